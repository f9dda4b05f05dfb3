/*
 * Receives playback events from a video player: rendering start, buffering start and end, play
 * state changes, seek and prepare completion, and a separate callback for each error kind. It also
 * inherits LiveErrorLogger. No method takes arguments, so an implementer learns only which event
 * fired.
 */
package com.meltavex.mini.android.live;

public interface VideoCallback extends LiveErrorLogger {
    void onVideoRenderingStart();

    void onInfoUnknown();

    void onAudioRenderingStart();

    void onVideoTrackLagging();

    void onBufferingStart();

    void onBufferingEnd();

    void onBadInterleaving();

    void onNotSeekable();

    void onMetadataUpdate();

    void onUnsupportedSubtitle();

    void onSubtitleTimedOut();

    void onVideoRotationChanged();

    void onErrorUnknown();

    void onErrorServerDied();

    void onErrorNotValidForProgressivePlayback();

    void onErrorIo();

    void onErrorMalformed();

    void onErrorUnsupported();

    void onErrorTimedOut();

    void onErrorReadThreadQuit();

    void onPlayStop();

    void onPlayResume();

    void onPlayComplete();

    void onSeekComplete();

    void onBufferUpdate();

    void onPrepareComplete();
}
