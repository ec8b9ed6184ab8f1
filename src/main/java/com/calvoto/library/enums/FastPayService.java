package com.calvoto.library.enums;

/**
 * The service a payment view runs; its value is sent as the request's Method.
 */
public enum FastPayService {
    FastPayPaymentService("Payment");

    private final String value;

    FastPayService(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
