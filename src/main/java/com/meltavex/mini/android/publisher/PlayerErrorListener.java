/*
 * Reacts to any playback error from the shared SoundPlayer by stopping it, and leaves the owning
 * view's tag, icons and countdown as they are.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

class PlayerErrorListener implements SoundPlayer$SoundPlayErrorListerner {
    private PublisherPlayerView owner;

    PlayerErrorListener(PublisherPlayerView view) {
    }

    @Override
    public final void onError(ErrorEvent errorCode) {
        SoundPlayer.getInstance().stop();
    }
}
