/*
 * One callback with no arguments, onSendCoolEmotion, held by MiniPublisherMode.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$onSendCoolEmotionListener {
    void onSendCoolEmotion();
}
