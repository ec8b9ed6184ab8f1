/*
 * Response to adding a card, adding an OTP flag and nested mobile OTP details to BaseResponse.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CardAddResponse extends BaseResponse {

    boolean otpStatus;
    OtpMobileInfo otpMobileInfo;

    public CardAddResponse(){}
}
