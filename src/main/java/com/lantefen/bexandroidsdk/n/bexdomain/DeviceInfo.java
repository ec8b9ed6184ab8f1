/*
 * Describes the device and app as strings plus a jailbreak flag; Lombok adds accessors, equality
 * and toString.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DeviceInfo {
    boolean jailbreak;
    String deviceType;
    String deviceTypeCode;
    String deviceOs;
    String screenDensity;
    String appName;
    String appVersion;
}
