/*
 * Reply holding only OtpMobileInfo beyond BaseResponse, with Lombok accessors, toString and
 * superclass-aware equality.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@Setter
@Getter
public class QuickPayVerfiyCardResponse extends BaseResponse {
    OtpMobileInfo otpMobileInfo;
}
