/*
 * Receives playback and download failures as an ErrorEvent with a numeric code.
 */
package com.meltavex.mini.android.music.ugc.audio;

import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

public interface SoundPlayer$SoundPlayErrorListerner {
    void onError(ErrorEvent errorEvent);
}
