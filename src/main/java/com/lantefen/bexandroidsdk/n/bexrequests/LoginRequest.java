/*
 * Login request value with a nested DeviceInfo. Lombok's constructor takes the fields in their
 * declared order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LoginRequest {

    String username;
    String password;
    DeviceInfo deviceInfo;
    String flow;

}
