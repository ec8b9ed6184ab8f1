/*
 * Payment result with OTP mobile info, token and CSRF token; Lombok equality includes
 * BaseResponse's fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DoPaymentResponse extends BaseResponse {
    OtpMobileInfo otpMobileInfo;
    String token;
    String csrfToken;
}
