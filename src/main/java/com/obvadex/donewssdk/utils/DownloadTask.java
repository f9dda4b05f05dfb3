/*
 * Runs on a pool thread to fetch one image. It posts the bitmap, which is null if the download
 * failed, to the caller's Handler. It then stores the bitmap under the cache key on disk and in
 * memory.
 */
package com.obvadex.donewssdk.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * 下载任务
 *
 */

class DownloadTask implements Runnable {

    private ImageLoader loader;
    private String url;
    private Handler handler;
    private String cacheKey;

    DownloadTask(ImageLoader loader, String url, Handler handler, String cacheKey){
        this.loader = loader;
        this.url = url;
        this.handler = handler;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        //下载图片
        Bitmap bh = ImageLoader.downloadBitmap(url);

        //发送到消息队列中
        Message msg = handler.obtainMessage();
        msg.obj = bh;
        // The message is sent before any caching, so the handler can run before the bitmap is in
        // either cache.
        handler.sendMessage(msg);

        //缓存至本地
        try {
            // A failed disk write is only logged, and the memory-cache step below still runs.
            loader.fileUtils.saveBitmap(cacheKey, bh);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //缓存至内存
        loader.cacheBitmap(cacheKey, bh);
    }
}
