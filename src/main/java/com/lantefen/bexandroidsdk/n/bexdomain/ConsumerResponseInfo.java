/*
 * Holds response data in package-visible fields that its Parcel wrapper fills directly.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;

@Data
public class ConsumerResponseInfo {
    String consumerId, uid, mid;
    MerchantLogoInfo merchantLogoInfo;
    String matchingDate;
    boolean status;
    String changingDate;
    String resultUrl;
    String redirectURL;

    /**
     * Package-private, which lets the wrapper's read() build an empty instance.
     */
    ConsumerResponseInfo() {}
}
