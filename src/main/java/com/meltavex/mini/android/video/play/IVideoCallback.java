/*
 * Declares the events a video player reports to its listener: preparation, buffering, seeking,
 * rendering, lifecycle changes and media errors, with log inherited through LiveErrorLogger.
 */
package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.live.LiveErrorLogger;

public interface IVideoCallback extends LiveErrorLogger {
    void onMediaInfoUnknown();

    void onPrepared();

    void onCompletion();

    void onSeekComplete();

    void onBufferingStart();

    void onBufferingEnd();

    void onBufferUpdate(int percent);

    void onBadInterleaving();

    void onProgress();

    void onSeekStart();

    void onFrameRender();

    void onSurfaceCreated();

    void onRelease();

    // media_error
    void onErrorUnknown();

    /**
     * Together with onErrorUnknown above, the methods through onReadThreadQuit each name one error
     * case, so an implementation tells failures apart by which method is called.
     */
    void onServerDied();

    void onNotValidForProgressive();

    void onIoError();

    void onMalformedError();

    void onUnsupportedError();

    void onTimedOutError();

    void onReadThreadQuit();

    void onFirstFrame();

    void onRotate();

    void onVideoSizeChanged();

    void onFinish();

    void onReset();
}
