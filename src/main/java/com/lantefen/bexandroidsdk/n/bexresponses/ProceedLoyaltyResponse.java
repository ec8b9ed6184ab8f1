/*
 * Holds a point and campaign record and a CSRF token alongside BaseResponse state, with
 * Lombok-built accessors, equality and toString.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.PointAndCampaignInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ProceedLoyaltyResponse extends BaseResponse {
    PointAndCampaignInfo pointAndCampaignInfo;
    String csrfToken;
}
