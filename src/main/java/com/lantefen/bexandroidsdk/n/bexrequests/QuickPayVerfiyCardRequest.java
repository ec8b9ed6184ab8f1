/*
 * Holds card-check values; the constructor assigns through Lombok setters and boxes its primitive
 * boolean, so tcCitizen starts non-null.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class QuickPayVerfiyCardRequest {
    public String tckn;
    public String first6;
    public String last4;
    public Boolean tcCitizen;

    public QuickPayVerfiyCardRequest(String tckn, String first6, String last4, boolean tcCitizen) {
        this.setTckn(tckn);
        this.setFirst6(first6);
        this.setLast4(last4);
        this.setTcCitizen(tcCitizen);
    }
}
