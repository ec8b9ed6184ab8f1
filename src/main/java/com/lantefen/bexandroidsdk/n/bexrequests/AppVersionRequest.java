/*
 * Holds the deviceTypeCode value of an app version request; @Data adds the accessors.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class AppVersionRequest {

    String deviceTypeCode;

    public AppVersionRequest(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }
}
