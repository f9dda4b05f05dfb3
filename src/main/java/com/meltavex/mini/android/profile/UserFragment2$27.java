/*
 * Listens for sound playback errors and stops playback through stopSoundPlay for any error event,
 * whatever its error code or message.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

class UserFragment2$27 implements SoundPlayer$SoundPlayErrorListerner {
    private UserFragment2 fragment;

    UserFragment2$27(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorEvent event) {
        new StringBuilder("sound play error, code is ").append(event.getErrorCode()).append(", msg is ").append(event.getErrorMessage());
        this.fragment.stopSoundPlay();
    }
}
