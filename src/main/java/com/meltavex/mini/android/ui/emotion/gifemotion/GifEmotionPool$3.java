package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.os.AsyncTask;

import com.meltavex.mini.android.ui.GifView$EmotionDownListener;
import com.meltavex.mini.utils.Md5;

/**
 * Starts the download for path-keyed emotions. The URL is emotionKey and the tag is its MD5, with
 * useTempDir set. The file therefore lands at tmp_diygif/<md5>, which is where loadGifByMd5 looks.
 */
class GifEmotionPool$3 extends AsyncTask<Void, Void, Void> {
    private GifEmotionPool pool;
    private String emotionKey;
    private GifView$EmotionDownListener listener;

    GifEmotionPool$3(GifEmotionPool pool, String s, GifView$EmotionDownListener lis) {
        this.pool = pool;
        this.emotionKey = s;
        this.listener = lis;
    }

    private Void doDownload() {
        this.pool.downloadGif(this.emotionKey, this.listener, Md5.toMd5(this.emotionKey), true);
        return null;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param voids The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected Void doInBackground(Void[] voids) {
        // Only queues the HTTP request; the transfer and its callbacks run through HttpManager and
        // GifEmotionPool$5.
        this.pool.downloadGif(this.emotionKey, this.listener, Md5.toMd5(this.emotionKey), true);
        return null;
    }
}
