/*
 * Holds installment figures, mostly as strings; Lombok supplies accessors, equals, hashCode and
 * toString.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class Installment {
    int nofInst;
    String amountInst;
    String cAmount;
    String tAmount;
    boolean cPaid1stInst;
    String expInst;
}
