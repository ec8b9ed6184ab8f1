/*
 * Holds a user id and whether campaign mail is sent; @Data supplies accessors.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class SendCampaignMailRequest {
    String userId;
    boolean sendCampaignMail;

    public SendCampaignMailRequest(String userId, boolean sendCampaignMail) {
        this.userId = userId;
        this.sendCampaignMail = sendCampaignMail;
    }
}
