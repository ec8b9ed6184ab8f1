/*
 * Holds card details; Lombok adds accessors, equality and toString, and the wrapper sets the
 * fields directly.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CreditCard {
    String ccLast4Digits;
    String ccFirst6Digits;
    String label;
    int index;
    boolean cvvRequired;
}
