/*
 * Callback to signal that a voice's read status was set.
 */
package com.meltavex.mini.android.music.ugc;

public interface VoiceStatusController$SetVoiceStatusListener {
    void onStatusSet();
}
