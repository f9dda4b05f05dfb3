/*
 * Callbacks with no arguments, onOpen and onClose, for the publisher input state.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$OnInputStateChangeListener {
    void onOpen();

    void onClose();
}
