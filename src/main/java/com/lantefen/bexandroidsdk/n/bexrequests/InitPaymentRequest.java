/*
 * Request value of four strings. Lombok adds accessors and a constructor that takes the fields in
 * field order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class InitPaymentRequest {
    String userId;
    String token;
    String csrfToken;
    String channel;
}
