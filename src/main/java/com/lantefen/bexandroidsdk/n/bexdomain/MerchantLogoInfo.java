/*
 * Plain data holder with fifteen fields; Lombok gives it getters, setters, equals, hashCode and
 * toString, and MerchantLogoInfo$$Parcelable reads and writes the fields directly.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@Data
@ToString
public class MerchantLogoInfo {
    int id;
    String name;
    String url;
    String logoUrl;
    boolean ready;
    String shortLink;
    boolean appIntegrated;
    boolean androidAppIntegrated;
    String storeUrl;
    String urlScheme;
    int stripeRed;
    int stripeGreen;
    int stripeBlue;
    float stripeAlpha;
    String merchantId;
}
