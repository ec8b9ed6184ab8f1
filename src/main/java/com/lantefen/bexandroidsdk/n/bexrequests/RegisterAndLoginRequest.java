/*
 * Plain data carrier for a register-and-login request. Lombok adds accessors and the all-args
 * constructor whose parameter order the Parcel reader depends on.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RegisterAndLoginRequest {


    String name;
    String surname;
    String email;
    String password;
    String passwordCheck;
    boolean acceptTerms;
    boolean sendCampaignMail;
    String channel;
    String welcomeMessage;
    DeviceInfo deviceInfo;
    String flow;


}
