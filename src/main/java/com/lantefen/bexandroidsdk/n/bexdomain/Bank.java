/*
 * Bank record with string and boolean fields; Lombok generates accessors, equality and toString.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;

/**
 * Holds individual bank details
 */
@Data
public class Bank {
    String id;
    String name;
    String serviceUrl;
    boolean campaign;
    String extraParams;
    boolean acquirerExpSign;
    String issuerExpSign;
    boolean atmSupported;
    boolean transferSupported;
}
