/*
 * Holds the logout reply fields. Lombok adds accessors, and equality that includes the superclass
 * fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LogoutResponse extends BaseResponse {

    String username;
    String token;
    boolean authenticated;

}
