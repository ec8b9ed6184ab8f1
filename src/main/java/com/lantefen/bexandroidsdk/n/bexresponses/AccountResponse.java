/*
 * Account details for a response; Lombok adds accessors and an equality that also compares the
 * superclass fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AccountResponse extends BaseResponse {
    String name;

    String surname;

    String email;

    String welcomeMessage;

    boolean sentCampaignMail;

    long citizenId;

    int citizenType;
}
