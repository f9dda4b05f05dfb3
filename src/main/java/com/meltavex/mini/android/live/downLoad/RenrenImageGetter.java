package com.meltavex.mini.android.live.downLoad;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Html.ImageGetter for the images inside comment HTML: each image is fetched by an
 * ImageDownloadTask on the room's thread pool, and waited for a short while. An image that fails
 * or takes too long is left out (null).
 */
public class RenrenImageGetter implements Html.ImageGetter {

    private static final long TIMEOUT_SECONDS = 5L;
    private final ExecutorService executorService;

    public RenrenImageGetter(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source == null || executorService == null || executorService.isShutdown()) {
            return null;
        }
        try {
            Future<Object> future = executorService.submit(new ImageDownloadTask(source));
            return (Drawable) future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
