/*
 * Defines the callback that receives the play task's lifecycle events: waiting, start, stop,
 * errors and progress positions.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public interface SoundMediaPlayTask$MediaPlayCallBack {
    void onError(SoundMediaPlayTask$MediaPlayError error);

    void onWaiting();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onComplete();

    void onProgress(float progress);
}
