/*
 * Request body carrying one email; Lombok generates accessors and an all-fields constructor.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EmailQueryRequest {
    String email;
}
