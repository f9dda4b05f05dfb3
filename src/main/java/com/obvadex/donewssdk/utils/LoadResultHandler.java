/*
 * Receives download results on the Looper thread it was created on. Each message's obj carries the
 * bitmap, or null when the download failed.
 */
package com.obvadex.donewssdk.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 图片加载完后的handler
 *
 */

class LoadResultHandler extends Handler {

    private ImageLoader.onImageLoaderListener listener;

    private String url;

    private ImageLoader loader;

    LoadResultHandler(ImageLoader loader, ImageLoader.onImageLoaderListener listener, String url){
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object bitmap = msg.obj;
    }
}
