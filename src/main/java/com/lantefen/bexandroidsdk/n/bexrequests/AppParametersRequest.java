/*
 * Holds the name-value pairs of an app parameters request; Lombok's @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.BKMNameValuePair;

import lombok.Data;

@Data
public class AppParametersRequest {

    BKMNameValuePair[] parameters;

    public AppParametersRequest(BKMNameValuePair[] parameters) {
        this.parameters = parameters;
    }
}
