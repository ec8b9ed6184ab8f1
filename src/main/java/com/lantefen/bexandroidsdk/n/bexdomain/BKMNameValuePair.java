/*
 * Plain name and value strings; Lombok supplies accessors, equality and both constructors.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Holds name-value pair.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class BKMNameValuePair {
    String name;
    String value;
}
