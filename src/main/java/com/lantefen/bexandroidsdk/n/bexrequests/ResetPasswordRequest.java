/*
 * Plain holder for a password reset request; @Data adds accessors, and the parcel wrapper reads
 * the package-private fields directly.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class ResetPasswordRequest {
    String idNo;
    String pwd;
    String resetCode;
    String email;
    boolean hasCard;

    public ResetPasswordRequest(String idNo, String pwd, String resetCode, String email, boolean hasCard) {
        this.idNo = idNo;
        this.pwd = pwd;
        this.resetCode = resetCode;
        this.email = email;
        this.hasCard = hasCard;
    }
}
