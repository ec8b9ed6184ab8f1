/*
 * Holds the login reply fields. Lombok adds accessors, and equality that includes the superclass
 * fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LoginResponse extends BaseResponse {

    String username;
    String userId;
    String token;
    String authenticated;
    String welcomeMessage;
}
