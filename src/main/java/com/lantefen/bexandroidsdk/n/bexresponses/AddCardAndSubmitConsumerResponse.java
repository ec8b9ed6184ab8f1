/*
 * Response carrying an OTP action code and mobile OTP details besides the inherited status fields;
 * Lombok generates accessors and superclass-inclusive equality.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.en.OtpActionCodes;
import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AddCardAndSubmitConsumerResponse extends BaseResponse {
    OtpActionCodes otpActionCodes;
    OtpMobileInfo otpMobileInfo;
}
