/*
 * Receives download callbacks from a player's data task. It turns errors into ErrorEvents for the
 * error listener and turns a download start into statistics event 1, while the other download
 * stages do nothing.
 */
package com.meltavex.mini.android.music.ugc.audio;

import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaDataTask$DataDownLoadCallBack;
import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaDataTask$DownLoadError;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;

class SoundPlayer$2 implements SoundMediaDataTask$DataDownLoadCallBack {
    private SoundPlayer player;

    SoundPlayer$2(SoundPlayer soundPlayer) {
        this.player = soundPlayer;
    }

    @Override
    public final void onError(SoundMediaDataTask$DownLoadError downLoadError) {
        int errorCode;
        // The speaker sensor is released on any download error, even when no error listener is
        // set.
        player.speakerSwitcher.unregisterSensor();
        if (player.errorListener != null) {
            errorCode = 0;
            // ERROR_NET maps to 1000 and ERROR_FILE to 3000, any other value keeps 0, and the
            // event always carries an empty message.
            switch (downLoadError) {
                case ERROR_NET:
                    errorCode = 1000;
                    break;
                case ERROR_FILE:
                    errorCode = 3000;
                    break;
            }
            player.errorListener.onError(new ErrorEvent(errorCode, ""));
        }
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onStart() {
        if (player.statisticsListener != null) {
            player.statisticsListener.onEvent(1);
        }
    }

    @Override
    public final void onProgress() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFileExist() {
    }

}
