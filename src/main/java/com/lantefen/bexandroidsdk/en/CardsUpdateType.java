/*
 * Kinds of card list change: adding, updating or deleting.
 */
package com.lantefen.bexandroidsdk.en;

public enum CardsUpdateType {
    ADD, UPDATE, DELETE
}
