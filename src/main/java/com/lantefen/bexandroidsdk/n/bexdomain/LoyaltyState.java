/*
 * Holds bin and hasLoyalty; Lombok adds accessors, equality and toString.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class LoyaltyState {
    String bin;
    boolean hasLoyalty;
}
