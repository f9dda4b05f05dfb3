package com.meltavex.mini.android.view.apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;

import com.meltavex.library.apng.ApngACTLChunk;
import com.meltavex.library.apng.ApngFrame;
import com.meltavex.library.apng.ApngFrameRender;
import com.meltavex.library.apng.ApngReader;
import com.meltavex.mini.android.utils.Methods;

/**
 * Plays an APNG file as a Drawable scaled into its bounds. Each tick reads and renders the next
 * frame, waits the frame's own delay (or 1000 / frame rate when a rate is set) and schedules the
 * next one. After the last frame a loop is counted; when the loops set by setNumPlays are done
 * (the file's own count when none is set, 0 or less meaning forever) playback stops and the
 * listener's onAnimationEnd is called.
 */
public class ApngDrawable extends Drawable implements Animatable, Runnable {
    private final String filePath;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ApngFrameRender frameRender = new ApngFrameRender();
    private ApngReader reader;
    private Bitmap currentBitmap;
    private ApngDrawable$AnimationListener animationListener;
    private Integer numPlays;
    private int frameRate;
    private int playedLoops;
    private boolean running;

    /**
     * uri points at the APNG file; cachePath is its copy in the image cache, used when the uri
     * has no path; size holds the width and height the drawable reports.
     */
    public ApngDrawable(Uri uri, String cachePath, int[] size) {
        String path = uri == null ? null : uri.getPath();
        this.filePath = path != null ? path : cachePath;
        this.width = size != null && size.length > 1 ? size[0] : -1;
        this.height = size != null && size.length > 1 ? size[1] : -1;
    }

    public void setAnimationListener(ApngDrawable$AnimationListener listener) {
        this.animationListener = listener;
    }

    /** How many times the animation plays; 0 or less plays it until stop(). */
    public void setNumPlays(int numPlays) {
        this.numPlays = numPlays;
    }

    public void setPlayCount(int playCount) {
        setNumPlays(playCount);
    }

    /** Frames per second that override the file's frame delays; 0 or less keeps them. */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    private boolean prepare() {
        if (reader != null) {
            return true;
        }
        try {
            reader = new ApngReader(filePath);
            if (numPlays == null) {
                ApngACTLChunk actl = reader.getActlChunk();
                numPlays = actl == null ? 0 : actl.getPlayCount();
            }
            return true;
        } catch (Exception e) {
            Methods.logInfo("ApngDrawable", "APNG file cannot be read: " + filePath);
            reader = null;
            return false;
        }
    }

    @Override
    public void start() {
        if (running || !prepare()) {
            return;
        }
        running = true;
        playedLoops = 0;
        reader.reset();
        run();
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            unscheduleSelf(this);
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Stops and drops the reader and the current frame. */
    public void release() {
        stop();
        reader = null;
        currentBitmap = null;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        ApngFrame frame = reader.nextFrame();
        if (frame == null) {
            playedLoops++;
            if (numPlays != null && numPlays > 0 && playedLoops >= numPlays) {
                stop();
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
                return;
            }
            reader.reset();
            frame = reader.nextFrame();
            if (frame == null) {
                stop();
                return;
            }
        }
        long delay = frameRate > 0 ? 1000L / frameRate : 100L;
        try {
            Bitmap frameBitmap = BitmapFactory.decodeStream(frame.getImageStream());
            if (frameBitmap != null) {
                currentBitmap = frameRender.render(frame, frameBitmap);
                frameBitmap.recycle();
            }
            if (frameRate <= 0 && frame.getDelayDen() != 0) {
                delay = Math.round(frame.getDelayNum() * 1000.0f / frame.getDelayDen());
            }
        } catch (Exception e) {
            Methods.logInfo("ApngDrawable", "APNG frame cannot be read: " + filePath);
        }
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + delay);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = currentBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            Rect bounds = getBounds();
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
