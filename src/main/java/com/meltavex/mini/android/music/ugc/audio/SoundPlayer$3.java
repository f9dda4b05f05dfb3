/*
 * Receives playback callbacks from SoundPlayer's play task, sets the player's state and forwards
 * loading, start and progress to its listeners, tagged with the player's currentUrl. A stop, or an
 * error while an error listener is set, moves the state to FINISHED and stops the whole player.
 */
package com.meltavex.mini.android.music.ugc.audio;

import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaPlayTask$MediaPlayCallBack;
import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaPlayTask$MediaPlayError;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

class SoundPlayer$3 implements SoundMediaPlayTask$MediaPlayCallBack {
    private SoundPlayer player;

    SoundPlayer$3(SoundPlayer soundPlayer) {
        this.player = soundPlayer;
    }

    @Override
    public final void onError(SoundMediaPlayTask$MediaPlayError mediaPlayError) {
        int errorCode = 0;
        if (player.errorListener != null) {
            // Only ERROR_CREATE reports an error, with code 1000; any other error sends nothing,
            // but onStop still runs because an error listener is set.
            switch (mediaPlayError) {
                case ERROR_CREATE:
                    errorCode = 1000;
                    break;
            }
            if (errorCode != 0) {
                player.errorListener.onError(new ErrorEvent(1000, ""));
            }
            onStop();
        }
    }

    @Override
    public final void onWaiting() {
        player.state = SoundPlayer$State.LOADING;
        if (player.playListener != null) {
            player.playListener.onPlayLoading(player.currentUrl);
        }
    }

    @Override
    public final void onStart() {
        player.state = SoundPlayer$State.PLAYING;
        if (player.playListener != null) {
            player.playListener.onPlayStarted(player.currentUrl);
            // The statistics start event fires only when a play listener is also set.
            if (player.statisticsListener != null) {
                player.statisticsListener.onPlayStart();
            }
        }
    }

    @Override
    public final void onStop() {
        player.state = SoundPlayer$State.FINISHED;
        player.speakerSwitcher.unregisterSensor();
        // player.stop then also notifies the play listener's onPlayFinished and clears currentUrl.
        player.stop();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onProgress(float progress) {
        player.state = SoundPlayer$State.PLAYING;
        if (player.playListener != null) {
            // The raw value is divided by 1000, so 500 reaches the listener as 0.5.
            player.playListener.onProgress(player.currentUrl, progress / 1000.0f);
        }
    }
}
