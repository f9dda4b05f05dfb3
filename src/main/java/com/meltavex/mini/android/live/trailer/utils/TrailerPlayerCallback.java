package com.meltavex.mini.android.live.trailer.utils;

/**
 * Step-by-step callback of a trailer TV player, for screens that follow the playback stages.
 */
public interface TrailerPlayerCallback {
    void onSelectPlayUrl(String url);

    void onPreparing();

    void onPrepared();

    void onStopped();

    void onError(int error);

    void onStartReplay();

    void onBufferUpdate(int percent);
}
