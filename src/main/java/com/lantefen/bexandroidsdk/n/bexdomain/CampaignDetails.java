/*
 * Data holder for campaign code, texts and flag; Lombok @Data adds accessors.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

@lombok.Data
public class CampaignDetails {
    String  code;
    String  description;
    String  message;
    boolean useCampaign;
}
