/*
 * Wraps an array of consumer info records; Lombok equality also compares BaseResponse's fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.ConsumerResponseInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ConsumerInfoResponse extends BaseResponse {
    ConsumerResponseInfo[] consumerInfos;
}
