/*
 * Data holder; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

@lombok.Data
public class Brand {
    String  id;
    String  name;
    String  logoLink;
    CreditCard  card;
    Installment[]  insts;
}
