package com.meltavex.mini.android.utils;

/**
 * A plain callback. Each user implements the one call it makes: onAction or onClick (the clear
 * icon of an edit text) or listen (a value handed back).
 */
public interface Listener {

    default void onAction() {
    }

    default void onClick() {
    }

    default void listen(Object obj) {
    }
}
