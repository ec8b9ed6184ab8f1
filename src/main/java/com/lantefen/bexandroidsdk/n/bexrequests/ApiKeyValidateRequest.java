/*
 * Holds the values of an API key validation request; Lombok's @Data generates the setters the
 * constructor calls.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class ApiKeyValidateRequest {

    String token;
    String apiKey;
    int requestType;

    public ApiKeyValidateRequest(String token, String apiKey, int requestType) {

        setToken(token);
        setApiKey(apiKey);
        setRequestType(requestType);
    }

}
