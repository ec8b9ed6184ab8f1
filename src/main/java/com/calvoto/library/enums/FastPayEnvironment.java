/*
 * Chooses FastPay.init's page address; Custom leaves the address unchanged.
 */
package com.calvoto.library.enums;

public enum FastPayEnvironment {
    FastPayEnvironmentDev, FastPayEnvironmentProd, FastPayEnvironmentCustom
}
