/*
 * Reply holding a TransactionsHistory array and an int param beyond BaseResponse, with Lombok
 * accessors, toString and superclass-aware equality.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.TransactionsHistory;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@Setter
@Getter
public class TransactionHistoryResponse extends BaseResponse {

    TransactionsHistory[] transactionsHistoryList;
    int param;
}
