package com.meltavex.mini.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

/**
 * GIF 解码类: decodes a GIF (the work is android-gif-drawable's) and steps through its frames.
 * Every frame is handed out as a bitmap of its own, so a caller may recycle it.
 */
public class GIFDecode {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private GifDrawable gif;
    private int frameCount;
    private int currentFrame;
    private int status = STATUS_OK;

    /**
     * Reads the whole stream and decodes it; returns one of the STATUS_ codes.
     */
    public int read(InputStream is) {
        if (gif != null) {
            gif.recycle();
        }
        gif = null;
        frameCount = 0;
        currentFrame = 0;
        if (is == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            gif = new GifDrawable(out.toByteArray());
            gif.stop();
            frameCount = gif.getNumberOfFrames();
            status = frameCount > 0 ? STATUS_OK : STATUS_FORMAT_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            gif = null;
            status = STATUS_FORMAT_ERROR;
        }
        return status;
    }

    public int getCurrentFrameIndex() {
        return currentFrame;
    }

    /**
     * Display time of frame n in milliseconds; -1 when there is no such frame.
     */
    public synchronized int getFrameDelay(int n) {
        if (gif == null || n < 0 || n >= frameCount) {
            return -1;
        }
        return gif.getFrameDuration(n);
    }

    public int getDelay(int n) {
        return getFrameDelay(n);
    }

    /**
     * A copy of frame n; null when there is no such frame.
     */
    public synchronized Bitmap getFrame(int n) {
        if (gif == null || n < 0 || n >= frameCount) {
            return null;
        }
        Bitmap frame = gif.seekToFrameAndGet(n);
        return frame != null ? frame.copy(Bitmap.Config.ARGB_8888, false) : null;
    }

    /**
     * Moves to the next frame, back to the first after the last, and returns it.
     */
    public Bitmap nextFrame() {
        if (frameCount == 0) {
            return null;
        }
        currentFrame = (currentFrame + 1) % frameCount;
        return getFrame(currentFrame);
    }
}
