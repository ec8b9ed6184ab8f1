/*
 * Data carrier for a registration request. Lombok generates accessors and the all-args constructor
 * that the Parcel reader fills in field order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RegistrationRequest {
    String name;
    String surname;
    String email;
    String password;
    String passwordCheck;
    boolean acceptTerms;
    boolean sendCampaignMail;
    String channel;
    String welcomeMessage;
}
