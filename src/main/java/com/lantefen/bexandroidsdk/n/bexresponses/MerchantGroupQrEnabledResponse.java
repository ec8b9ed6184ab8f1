/*
 * Adds a flag, a MerchantLogoInfo array and a string to the base reply. Lombok supplies accessors
 * and equality that includes the superclass fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.MerchantLogoInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantGroupQrEnabledResponse extends BaseResponse {

    MerchantLogoInfo[] merchantInfoList;
    String merchantIndicator;
    boolean qrEnabled;

}
