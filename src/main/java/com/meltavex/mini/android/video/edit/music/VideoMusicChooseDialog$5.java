/*
 * Forwards player lifecycle events to the dialog's music player. Destroy releases the player,
 * pause pauses it, resume resumes it, and stop stops it. Both reset and start restart it.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.android.video.edit.IPlayerInfoNotify;

class VideoMusicChooseDialog$5 implements IPlayerInfoNotify {

    private VideoMusicChooseDialog dialog;

    VideoMusicChooseDialog$5(VideoMusicChooseDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onDestroy() {
        // Each callback checks musicPlayer for null, because an event can arrive before the player
        // exists and then does nothing.
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.release();
        }
    }

    @Override
    public final void onPause() {
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.pause();
        }
    }

    @Override
    public final void onReset() {
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.restart();
        }
    }

    @Override
    public final void onResume() {
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.resume();
        }
    }

    @Override
    public final void onStart() {
        // Start uses restart, the same call as onReset, so playback starts again from the
        // beginning.
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.restart();
        }
    }

    @Override
    public final void onStop() {
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.stop();
        }
    }
}
