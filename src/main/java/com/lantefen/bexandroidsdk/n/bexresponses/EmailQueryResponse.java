/*
 * Adds one boolean hasCard to BaseResponse's fields; Lombok equality compares both.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class EmailQueryResponse extends BaseResponse{
    boolean hasCard;
}
