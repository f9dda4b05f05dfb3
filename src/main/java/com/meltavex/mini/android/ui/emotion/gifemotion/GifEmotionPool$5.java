/*
 * Turns the file fetched by GifEmotionPool.downloadGif into a Gif for the listener.
 * onResponseStatus records the reported length, and onSuccess accepts the file only when that
 * length is positive and equals the file's size on disk. When the file is accepted, the same Gif
 * goes to the listener, into the pool's soft-reference cache under tag, and into the temp or gif
 * directory as a copy. When it is rejected, or the download fails, the listener gets null under
 * the same tag.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import com.meltavex.mini.android.ui.GifView$EmotionDownListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

class GifEmotionPool$5 extends FileHttpResponseHandler {
    private GifEmotionPool pool;
    private boolean useTempDir;
    private GifView$EmotionDownListener listener;
    private String tag;
    /**
     * Stays 0 unless onResponseStatus runs, so a response with no reported length is handled like
     * a failed download.
     */
    private long contentLength = 0;

    GifEmotionPool$5(GifEmotionPool pool, GifView$EmotionDownListener listener, String tag, boolean useTempDir) {
        this.pool = pool;
        this.listener = listener;
        this.tag = tag;
        this.useTempDir = useTempDir;
    }

    /**
     * Takes the same steps as onFailure, with the file already cast.
     */
    private void onDownloadFailure(Throwable t, File file) {
        Methods.logInfo("emotionqbb", "onFailure");
        super.onFailure(t, file);
        if (listener != null) {
            Methods.logInfo("emotionqbb", "listener B3");
            listener.onEmotionDownloaded(null, tag);
        }
    }

    /**
     * Takes the same steps as onSuccess, with the file already cast.
     */
    private void onDownloadSuccess(File file) {
        Methods.logInfo("emotionqbb", "onSuccess");
        if (contentLength > 0 && contentLength == file.length()) {
            Gif gif = new Gif(file.getAbsolutePath());
            Methods.logInfo("emotionqbb", "download gif: " + gif);
            if (listener != null) {
                Methods.logInfo("emotionqbb", "listener B1");
                listener.onEmotionDownloaded(gif, tag);
            }
            pool.cacheGif(tag, gif);
            if (useTempDir) {
                pool.copyToTempDir(tag, file);
                return;
            } else {
                pool.copyToGifDir(tag, file);
                return;
            }
        }
        if (listener != null) {
            Methods.logInfo("emotionqbb", "listener B2");
            listener.onEmotionDownloaded(null, tag);
        }
    }

    @Override
    public final boolean onResponseStatus(int statusCode, long contentLength) {
        Methods.logInfo("emotionqbb", "onAccept");
        // Stored for the size check in onSuccess; the base class still decides whether to accept
        // the status.
        this.contentLength = contentLength;
        return super.onResponseStatus(statusCode, contentLength);
    }

    @Override
    public final void onFailure(Throwable t, Object errorResponse) {
        File file = (File) errorResponse;
        Methods.logInfo("emotionqbb", "onFailure");
        super.onFailure(t, file);
        if (listener != null) {
            Methods.logInfo("emotionqbb", "listener B3");
            // On failure the listener always gets a null Gif, with the same tag a success would
            // carry.
            listener.onEmotionDownloaded(null, tag);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        File file = (File) response;
        Methods.logInfo("emotionqbb", "onSuccess");
        // Example: a reported length of 2048 and a 2048-byte file pass. A 1500-byte file, or a
        // reported length of 0 or -1, falls through to the B2 null callback.
        if (contentLength > 0 && contentLength == file.length()) {
            Gif gif = new Gif(file.getAbsolutePath());
            Methods.logInfo("emotionqbb", "download gif: " + gif);
            if (listener != null) {
                Methods.logInfo("emotionqbb", "listener B1");
                listener.onEmotionDownloaded(gif, tag);
            }
            // The listener is notified before caching, and both hold the same Gif instance.
            pool.cacheGif(tag, gif);
            // useTempDir is true on the hashed-path route started through the AsyncTask, where tag
            // is the MD5 of the path, which is the file name loadGifByMd5 reads back.
            if (useTempDir) {
                pool.copyToTempDir(tag, file);
                return;
            } else {
                pool.copyToGifDir(tag, file);
                return;
            }
        }
        if (listener != null) {
            Methods.logInfo("emotionqbb", "listener B2");
            listener.onEmotionDownloaded(null, tag);
        }
    }
}
