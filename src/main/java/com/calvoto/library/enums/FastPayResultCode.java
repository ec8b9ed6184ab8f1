/*
 * Numeric result codes; the single constant, success, carries 0 for comparing with FastPayResult
 * codes.
 */
package com.calvoto.library.enums;

public enum FastPayResultCode {
    FastPayResultSuccess(0);

    private final int value;

    FastPayResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
