/*
 * Server environment handed to SdkSession when AppConfig starts a job.
 */
package com.lantefen.bexandroidsdk.en;

public enum Environment {
    TEST, PREPROD, PROD
}
