/*
 * Data holder for cancel-URL attributes; Lombok @Data adds accessors, equals and hashCode.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

@lombok.Data
public class CancelUrlAttribute {
    String  token;
    String  cancelUrl;
    int     failureCode;
    String  posReference;
    String  timestamp;
    String  signature;
}
