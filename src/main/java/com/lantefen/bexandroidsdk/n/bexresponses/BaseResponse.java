/*
 * Holds the status and error strings that each response class here inherits.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;

@Data
public class BaseResponse {

    String status;
    String errorId;
    String errorDesc;

    public BaseResponse(){}

}
