/*
 * Holds a type and an insertion-ordered detail map; Lombok @Data adds accessors.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import java.util.LinkedHashMap;

import lombok.Data;

@Data
public class TransactionsHistory {
    String type;
    LinkedHashMap<String, Object> info;
}
