/*
 * Plays a Gif frame by frame into one reusable ARGB_8888 bitmap that has the Gif's own size. Each
 * decode writes the current frame into that bitmap, advances a counter that wraps to 0 after the
 * last frame, and records that frame's delay, raised to at least 100. Callers read getBitmap, then
 * getCurrentFrame and getDelay, which reflect the most recent decode.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.meltavex.mini.android.utils.gif.Gif;

public class GifEmotionPool$GifNode {
    private int width;
    private int height;
    private Rect srcRect;
    private Rect dstRect;
    private int frame;
    private int currentFrame;
    public Gif gif;
    private int delay;
    private static String TAG = "GifEmotionPool$GifNode";
    private Bitmap bitmap;
    private String path;
    private GifEmotionPool pool;
    private boolean released = false;

    public GifEmotionPool$GifNode(GifEmotionPool emotionPool, Gif gif) {
        super();
        this.gif = gif;
        frame = 0;
        width = this.gif.getWidth();
        height = this.gif.getHeight();
        new StringBuilder("width  ").append(width).append(" height ").append(height);
        srcRect = new Rect(0, 0, width, height);
        dstRect = new Rect(0, 0, width, height);
        String cachePath = GifEmotionPool.getInstance().cachePath;
    }

    private boolean decodeNextFrame() {
        if (gif == null)
            return false;
        try {
            // Example with 3 frames: successive calls give currentFrame 0, 1, 2, and frame wraps
            // from 3 back to 0, so the cycle repeats.
            currentFrame = frame++;
            if (frame >= gif.getFrameCount()) {
                frame = 0;
            }
            // Created once, lazily, and reused for every frame; a Gif whose width or height is 0
            // leaves bitmap null.
            if (bitmap == null && width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            gif.decodeFrame(currentFrame);
            gif.write(bitmap, false, srcRect, dstRect);
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
            return false;
        }
        delay = gif.getFrameDelay(currentFrame);
        if (delay < 100) {
            delay = 100;
        }
        return true;
    }

    public final int getCurrentFrame() {
        return currentFrame;
    }

    public final int getDelay() {
        return delay;
    }

    public final int getCount() {
        return gif.getFrameCount();
    }

    public final Bitmap getBitmap(boolean isFixWidth, int padding) {
        // Decodes only when currentFrame equals the second argument. Otherwise the previous bitmap
        // is returned unchanged, and on a fresh node with argument 0 that yields frame 0.
        if (currentFrame == padding) {
            decodeNextFrame();
        }
        return bitmap;
    }
}
