/*
 * Two callbacks with no arguments, onSendVoice and onCancelVoice, for voice input.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$onSendVoiceListener {
    void onSendVoice();

    void onCancelVoice();
}
