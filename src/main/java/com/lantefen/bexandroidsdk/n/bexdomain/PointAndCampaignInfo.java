/*
 * Plain holder of point, campaign and bank data; Lombok supplies the getters, setters and no-arg
 * constructor that PointAndCampaignInfo$$Parcelable calls.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class PointAndCampaignInfo {

    String point;

    String pointAmount;

    String pointUsageAmount;

    String remainingAmount;

    String totalPoint;

    String totalPointAmount;

    boolean usePoint;

    CampaignDetails[] arrCampaignDetails;

    Bank bank;

    boolean pointAllowed;
}
