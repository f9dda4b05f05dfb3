package com.meltavex.mini.android.video.edit.util;

import com.meltavex.filter.gpuimage.util.DyStickersParam;

/**
 * Progress of loading a sticker chart by its url. Called on a loader thread.
 */
public interface StickerChartLoadCallback {
    void onLoadStart(String url);

    void onLoadSuccess(String url, DyStickersParam param);

    void onLoadFailed(String url);
}
