/*
 * One callback with no arguments, onSendText, set through setControlListener.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$onSendTextListener {
    void onSendText();
}
