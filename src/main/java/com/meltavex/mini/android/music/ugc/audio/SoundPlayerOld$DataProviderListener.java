/*
 * Callbacks from the MP3 data provider task. A completed download reports event 1 to the
 * statistics listener, but only when one is returned for the owner.
 */
package com.meltavex.mini.android.music.ugc.audio;

import com.meltavex.mini.android.music.ugc.audio.mp3.MP3DataProvideTask$MP3DataProviderListener;

class SoundPlayerOld$DataProviderListener implements MP3DataProvideTask$MP3DataProviderListener {
    private SoundPlayerOld owner;

    @Override
    public final void onComplete() {
        if (SoundPlayerOld.nullStatisticsListener(this.owner) != null) {
            SoundPlayerOld.nullStatisticsListener(this.owner).onEvent(1);
        }
    }

    /** A failed download is not counted by the statistics listener. */
    @Override
    public final void onError() {
    }
}
