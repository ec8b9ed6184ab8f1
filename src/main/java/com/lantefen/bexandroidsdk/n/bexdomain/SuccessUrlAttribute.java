/*
 * Holds seven string fields; Lombok supplies the getters, setters and no-arg constructor that
 * SuccessUrlAttribute$$Parcelable uses.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class SuccessUrlAttribute {

    String token;

    String successUrl;

    String posMessage;

    String xid;

    String md;

    String timestamp;

    String signature;
}
