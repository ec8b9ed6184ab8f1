/*
 * Simple holder for a consumer id, an int status and a user id, with accessors from @Data.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class SetConsumerRequest {
    String consumerId;
    int status;
    String userId;

    public SetConsumerRequest(String consumerId, int status, String userId) {
        this.consumerId = consumerId;
        this.status = status;
        this.userId = userId;
    }
}
