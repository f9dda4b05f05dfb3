/*
 * Receives the stages of a sticker load, keyed by url: start, parsed config, or failure.
 */
package com.meltavex.mini.android.videochat.dysticker;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;

public interface DyStickerLoadCallback {
    void onConfigLoaded(String url, DyStickerConfig config);

    void onLoadFailed(String url);

    void onLoadStart(String url);
}
