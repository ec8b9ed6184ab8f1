/*
 * Lombok request bean of user id, token and channel, filled through its constructor.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class InitConsumerRequest {
    String userId;
    String token;
    String channel;
}
