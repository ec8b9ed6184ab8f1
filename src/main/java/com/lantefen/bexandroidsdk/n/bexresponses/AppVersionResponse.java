/*
 * Holds the app version check result on top of BaseResponse; Lombok's equals and hashCode also
 * compare the inherited fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AppVersionResponse extends BaseResponse {

    String deviceTypeCode;
    String lastVersion;
    String lastVersionUrl;
    String mandatoryVersion;
    String mandatoryVersionUrl;

    /**
     * read in the wrapper builds instances through this no-argument constructor before filling the
     * fields.
     */
    public AppVersionResponse(){}

}
