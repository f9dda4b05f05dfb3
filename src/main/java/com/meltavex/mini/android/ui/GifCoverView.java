/*
 * Cover view that plays an animated GIF frame by frame through a Handler loop. setGif wraps the
 * Gif in a pool node, shows its current frame and posts message 0; each message shows the next
 * frame and reposts itself after the node's delay, cycling index back to 0 at size. The loop runs
 * while playing is true and the static animationEnabled flag is set. release clears the node,
 * cached bitmaps and counters and removes pending messages; detaching, going GONE, or a frame
 * message arriving with animation off all call it, while INVISIBLE only pauses.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.profile.CoverViewV2;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool$GifNode;
import com.meltavex.mini.android.utils.gif.Gif;

public class GifCoverView extends CoverViewV2 {
    private static final String TAG = "GifView";

    private static int defaultFrame = -1;

    Bitmap currentBitmap;

    private long lastFrameTime;

    /**
     * Bitmap of frame 0, kept only when setGif starts at frame 0; release clears it.
     */
    private Bitmap firstFrame;

    GifEmotionPool$GifNode gifNode;

    /**
     * Bound to the looper of the thread that constructs the view; every message, whatever its
     * what, either releases the view when animation is globally off or advances one frame.
     */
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
     * index is the next frame to show and stays in the range 0 to size-1 once a GIF is set; size
     * is the GIF's frame count.
     */
    int index = 0;
    int size = 0;

    boolean playing = true;

    /**
     * Static, so shared by every GifCoverView but separate from GifView's flag; turning it off
     * makes each view release on its next frame message.
     */
    public static boolean animationEnabled = true;

    public GifCoverView(Context context) {
        this(context, null, 0);
    }

    public GifCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SystemClock.uptimeMillis();
    }

    private Bitmap getFirstFrame() {
        return this.firstFrame;
    }

    /**
     * Shows frame index, advances it with wrap-around and schedules the next call after the node's
     * delay; with playing false or no node nothing is reposted, so the loop ends.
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
     * Example: a 4-frame GIF whose node is at frame 3 shows frame 3 and sets index to 0, and the
     * immediate message then shows frame 0 before the first delay.
     */
    public final void setGif(Gif gif) {
        gifNode = GifEmotionPool.getInstance().toGifNode(gif);
        // With no node, the early return leaves any queued frame message to find gifNode null and
        // stop the loop.
        if (gifNode == null) {
            return;
        }

        size = gifNode.gif.getFrameCount();
        index = gifNode.getCurrentFrame();
        currentBitmap = null;
        playing = true;

        if (mHandler != null) {
            // Drops a pending frame from a previous GIF so two loops do not run at once.
            mHandler.removeMessages(0);
        }

        if (gifNode != null) {
            currentBitmap = gifNode.getBitmap(false, index);
            if (index == 0) {
                this.firstFrame = currentBitmap;
            }

            index++;
            if (index >= size) {
                index = 0;
            }
            setImageBitmap(currentBitmap);
        }

        // Starts the loop at once; the first message shows the following frame without waiting.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * Calling it again leaves the same reset state; only a new setGif restarts playback.
     */
    public final void release() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        playing = false;
        gifNode = null;

        currentBitmap = null;
        firstFrame = null;

        size = 0;
        index = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // GONE on this view or its direct parent releases the GIF; GONE on any other ancestor only
        // pauses it.
        if (changedView == this || changedView == getParent()) {
            if (visibility == View.GONE) {
                release();
            }
        }
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            playing = false;
        } else {
            // Becoming visible replaces any pending message with one immediate message; after a
            // release there is no node, so that message ends the loop at once.
            playing = true;

            if (mHandler != null) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(0);
            }
        }
    }
}
