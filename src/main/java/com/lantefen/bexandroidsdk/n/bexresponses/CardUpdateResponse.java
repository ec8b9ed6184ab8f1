/*
 * Card update response with OTP fields: an action-code int, a used flag and nested OtpMobileInfo.
 * Lombok supplies accessors, equality and toString.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class CardUpdateResponse extends BaseResponse {
	int otpActionCodes;
	boolean otpUsed;
	OtpMobileInfo otpMobileInfo;
}
