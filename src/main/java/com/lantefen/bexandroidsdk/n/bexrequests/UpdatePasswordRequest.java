/*
 * Carries a user id, a current password and two new-password strings. @Data adds accessors and
 * equality, and the explicit four-argument constructor is the only way to create one.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class UpdatePasswordRequest {

    String userId;
    String password;
    String niwPassword;
    String niwPwdCheck;

    public UpdatePasswordRequest(String userId, String password, String niwPassword, String niwPwdCheck) {
        this.userId = userId;
        this.password = password;
        this.niwPassword = niwPassword;
        this.niwPwdCheck = niwPwdCheck;
    }
}
