package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;

/**
 * Holds the amounts, available brands and bank express entries of a bank list.
 */
@Data
public class BankListHolder {
    String sAmount;
    String cAmount;
    /**
     * A null array is written as length -1 and read back as null.
     */
    Brand[] brands;
    String[] bankExps;
    boolean instsProvided;
}
