/*
 * ImageView that animates a GIF through a Handler loop fed by three entry points: setGif converts
 * a Gif to a pool node, the public loadGif looks the GIF up in the pool by path first, and
 * loadEmotion decodes an emotion code and builds a node itself. Each entry cancels the pending
 * frame message, shows the node's current frame and posts message 0; playNextFrame then shows each
 * following frame and reposts after the node's delay, wrapping index to 0 at size. release, also
 * reached through recycle, stop, detaching, GONE and a frame message with the static
 * animationEnabled off, removes the pending message and clears the node and counters.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool$GifNode;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gif.Gif;

public class GifView extends ImageView {
    private static final String TAG = "GifView";

    private static int defaultFrame = -1;

    Bitmap currentBitmap;

    private long lastFrameTime;

    GifEmotionPool$GifNode gifNode;

    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (!animationEnabled) {
                release();
                return;
            } else {
                currentBitmap = null;
                playNextFrame();
            }
        }
    };

    /**
     * index is the next frame to show, kept in the range 0 to size-1; size is the frame count of
     * the current node.
     */
    int index = 0;
    int size = 0;

    boolean playing = true;

    /**
     * Static, so shared by every GifView and separate from GifCoverView's flag.
     */
    public static boolean animationEnabled = true;

    public GifView(Context context) {
        this(context, null, 0);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Repeats setGif's steps line for line.
     */
    private void loadGif(Gif gif) {
        gifNode = GifEmotionPool.getInstance().toGifNode(gif);
        if (gifNode == null) {
            return;
        }

        size = gifNode.gif.getFrameCount();
        index = gifNode.getCurrentFrame();
        currentBitmap = null;
        playing = true;

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        if (gifNode != null) {
            currentBitmap = gifNode.getBitmap(false, index);
            index++;
            if (index >= size) {
                index = 0;
            }
            setImageBitmap(currentBitmap);
        }

        mHandler.sendEmptyMessage(0);
    }

    /**
     * Stops the loop by not reposting when playing is false or there is no node.
     */
    private void playNextFrame() {
        if (!playing) {
            return;
        }
        if (gifNode != null) {
            currentBitmap = gifNode.getBitmap(true, index);

            index++;
            if (index >= size) {
                index = 0;
            }

            int delay = gifNode.getDelay();
            setImageBitmap(currentBitmap);

            mHandler.sendEmptyMessageDelayed(0, delay);
        }
    }

    /**
     * Example: a 1-frame GIF shows frame 0, index wraps from 1 back to 0, and every later message
     * redraws frame 0 after the node's delay.
     */
    public final void setGif(Gif gif) {
        gifNode = GifEmotionPool.getInstance().toGifNode(gif);
        if (gifNode == null) {
            return;
        }

        size = gifNode.gif.getFrameCount();
        index = gifNode.getCurrentFrame();
        currentBitmap = null;
        playing = true;

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        if (gifNode != null) {
            currentBitmap = gifNode.getBitmap(false, index);
            index++;
            if (index >= size) {
                index = 0;
            }
            setImageBitmap(currentBitmap);
        }

        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public final void release() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        playing = false;
        gifNode = null;

        currentBitmap = null;

        size = 0;
        index = 0;
    }

    /**
     * recycle and stop both only release, so after either one only a new load resumes playback.
     */
    public final void recycle() {
        release();
    }

    public final void stop() {
        release();
    }

    /**
     * Shows the GIF at the path at once when it is cached or on disk; otherwise the listener is
     * told when the download ends. Returns -1 when the GIF has to be downloaded first.
     */
    public final int loadGif(String path, GifView$EmotionDownListener listener) {
        // A result of 0 means setGif ran, though setGif can still return early with no node if
        // conversion fails.
        Gif gif = GifEmotionPool.getInstance().getGifHashed(path, listener);
        if (gif == null) {
            return -1;
        }
        setGif(gif);
        return 0;
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SystemClock.uptimeMillis();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // GONE on this view or its direct parent releases; GONE on another ancestor only pauses,
        // and becoming visible again restarts the loop with one immediate message.
        if (changedView == this || changedView == getParent()) {
            if (visibility == View.GONE) {
                release();
            }
        }
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            playing = false;
        } else {
            playing = true;

            if (mHandler != null) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Decodes the emotion named by code through the pool's name map (its asset, or a big emotion's
     * file) and wraps it in a new node. Returns -1 when decoding fails, leaving gifNode null, and 0
     * once playback has started.
     */
    public final int loadEmotion(String code, GifView$EmotionDownListener listener) {

        GifEmotionPool pool = GifEmotionPool.getInstance();
        Gif gif = pool.getGif(code, null);

        // Builds its own node around the decoded Gif instead of asking the pool to convert it.
        gifNode = gif == null ? null : new GifEmotionPool$GifNode(pool, gif);
        if (gifNode == null) {
            Methods.logInfo("emotionqbb", "Decode_Asset_FAILED");
            return -1;
        }

        size = gifNode.gif.getFrameCount();
        index = gifNode.getCurrentFrame();
        currentBitmap = null;
        playing = true;

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        if (gifNode != null) {
            currentBitmap = gifNode.getBitmap(false, index);
            index++;
            if (index >= size) {
                index = 0;
            }
            setImageBitmap(currentBitmap);
        }

        // Returns 0 once the loop is queued; the first message shows the next frame at once.
        mHandler.sendEmptyMessage(0);
        return 0;

    }
}
