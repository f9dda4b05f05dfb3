/*
 * Plays an animated PNG as a Drawable that is also its own Runnable. start() opens the reader
 * once, and then run() acts as the tick: it advances the frame index, counts finished loops, marks
 * a frame as due and asks for a redraw. The next draw() reads one frame from the reader, decodes
 * it, composes it through the frame renderer, draws it scaled from the top-left corner and
 * reschedules the tick with that frame's own delay. Draws between ticks repeat the last composed
 * bitmap. stop() rewinds the reader and the counters so that a later start() plays from the first
 * frame.
 */
package com.meltavex.mini.android.view.apng.animaware;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.library.apng.ApngACTLChunk;
import com.meltavex.library.apng.ApngFrame;
import com.meltavex.library.apng.ApngFrameRender;
import com.meltavex.library.apng.ApngReader;
import com.meltavex.library.apng.FormatNotSupportException;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.IOException;

/**
 * Plays an APNG file as a Drawable. The first draw after each tick decodes the next frame from the
 * reader, and the drawable reschedules itself as its own Runnable. The reader is opened lazily on
 * the first start().
 */
public class ApngAnimDrawable extends Drawable implements Runnable {
    private String filePath;

    private ApngFrameRender frameRender;
    private ApngReader apngReader;
    private ApngACTLChunk actlChunk;

    private static String TAG = "ApngAnimDrawable";
    /**
     * Compared for equality against the three mode constants; the default 1 equals SCALE_WIDTH, so
     * frames are scaled to fill the canvas width.
     */
    private int scaleMode = 1;
    /**
     * The mode values are 256, 1 and 16; a scaleMode matching none of them draws at scale 1.
     */
    private static int SCALE_FIT =
            1 << 8;
    private static int SCALE_WIDTH =
            1 << 0;
    private static int SCALE_HEIGHT =
            1 << 4;
    private boolean isPrepared = false;
    private boolean isRunning = false;
    /**
     * Milliseconds until the next tick; it starts at 100 and is replaced by each decoded frame's
     * delay.
     */
    private long frameDelay = 100;
    private int frameCount;
    private Paint mPaint;
    private static final float MILLIS_PER_SECOND = 1000.0f;
    /**
     * Index of the frame being played; -1 means none yet, and run() sets it back to -1 after the
     * last frame before incrementing.
     */
    private int currentFrame;
    /**
     * Number of loops to play; 0 or less means run() never stops playback on its own.
     */
    private int loopCount;
    private int playedLoops;
    /**
     * Set by run() and cleared by the next drawFrame, so only one draw per tick reads a frame from
     * the reader.
     */
    private boolean frameDue;
    private Bitmap shownBitmap;

    public ApngAnimDrawable(String filePath) {
        super();
        mPaint = new Paint();
        this.currentFrame = -1;
        this.playedLoops = 0;
        this.filePath = filePath;
        this.frameRender = new ApngFrameRender();
    }

    public final void setLoopForever(int loopCount) {
        this.loopCount = 0x7fffffff;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawFrame(canvas);
        } else {
            // When stopped, the whole canvas is cleared to transparent rather than showing the
            // last frame.
            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        }
    }

    private void drawFrame(Canvas canvas) {
        Bitmap canvasBitmap = null;
        Bitmap frameBitmap;
        if (!frameDue) {
            // A redraw between ticks shows the last frame again without advancing the reader.
            if (shownBitmap != null) {
                float shownScale = computeScale(shownBitmap.getWidth(), shownBitmap.getHeight(), canvas.getWidth(), canvas.getHeight());
                canvas.drawBitmap(shownBitmap, null, new RectF(0, 0, shownBitmap.getWidth() * shownScale, shownBitmap.getHeight() * shownScale), mPaint);
            }
            return;
        }
        frameDue = false;
        try {
            ApngFrame nextFrame = apngReader.nextFrame();
            if (nextFrame == null) {
                return;
            }
            frameBitmap = BitmapFactory.decodeStream(nextFrame.getImageStream());
            if (frameBitmap == null) {
                return;
            }
            // The delay is num/den seconds converted to milliseconds, e.g. 1/20 gives round(1 *
            // 1000 / 20) = 50 ms.
            this.frameDelay = Math.round(nextFrame.getDelayNum() * MILLIS_PER_SECOND / nextFrame.getDelayDen());
            // Replaces the tick that run() posted with the previous delay, so the next tick is
            // timed from this draw with this frame's own delay.
            unscheduleSelf(this);
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
            // The renderer composes the decoded frame into its own bitmap; that result is what
            // gets drawn and kept for redraws between ticks.
            canvasBitmap = frameRender.render(nextFrame, frameBitmap);
            shownBitmap = canvasBitmap;
            if (canvasBitmap == null) {
                return;
            }
        } catch (RuntimeException e) {
            // The reader maps the file, so a damaged file fails here as a runtime exception.
            Methods.logInfo("ApngAnimDrawable", "读取Apng图片出现IO异常");
            return;
        }
        int bitmapWidth = canvasBitmap.getWidth();
        int bitmapHeight = canvasBitmap.getHeight();
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        float scale = computeScale(bitmapWidth, bitmapHeight, canvasWidth, canvasHeight);
        // Drawn from the top-left corner at the computed scale; in the default width mode a
        // 200x100 frame on a 400x300 canvas becomes 400x200 and leaves the bottom 100 pixels
        // undrawn.
        RectF dest = new RectF(0, 0, canvasBitmap.getWidth() * scale, canvasBitmap.getHeight() * scale);
        canvas.drawBitmap(canvasBitmap, null, dest, mPaint);

        //若当前帧已经全部绘制到canvasBitmap中，就recycle释放原始图片内存
        frameBitmap.recycle();
    }

    /**
     * 通过bitmap和ImageView的宽高计算出bitmap需要绘制到ImageView上的缩
     * 放或者压缩比例
     */
    private float computeScale(int contentWidth, int contentHeight,
                               int viewWidth, int viewHeight) {
        float scale = 1.0f;
        if (scaleMode == SCALE_WIDTH) {
            scale = (float) viewWidth / contentWidth;
        } else if (scaleMode == SCALE_HEIGHT) {
            scale = (float) viewHeight / contentHeight;
        } else if (scaleMode == SCALE_FIT) {
            // In fit mode the smaller ratio wins: content 200x100 in a 400x300 view gives scaleX 2
            // and scaleY 3, so the scale is 2 and the whole frame stays visible.
            float scaleX = (float) viewWidth / contentWidth;
            float scaleY = (float) viewHeight / contentHeight;
            if (scaleX <= scaleY) scale = scaleX;
            else scale = scaleY;
        }
        return scale;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void run() {
        // With 3 frames, the tick after frame 2 counts a finished loop, rewinds the reader and
        // sets the index to -1, which the increment below turns into 0.
        if (currentFrame >= (frameCount - 1)) {
            playedLoops++;
            // 下一次绘制从第0帧开始
            currentFrame = -1;
            // 如果已经不是第一次循环播放，就需要重置解码器
            if (playedLoops > 0) {
                apngReader.reset();
            }
        }
        // Checked after the loop count changes, so a loopCount of 1 stops right after the first
        // full pass; stop() clears isRunning, which skips the rest of the tick.
        if (loopCount > 0 && playedLoops >= loopCount) {
            stop();
        }
        if (isRunning())
            currentFrame++;

        if (isRunning) {
            if (currentFrame < 0 || currentFrame > frameCount - 1) {
                currentFrame = 0;
            }
            frameDue = true;
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
            Methods.logInfo("ApngAnimDrawable", "开始播放第" + currentFrame + "帧");
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    public final void start() {
        // isRunning is set before preparing so that the stop() fallback, which only acts while
        // running, can undo it.
        if (!isRunning) {
            isRunning = true;
            if (!isPrepared) {
                // Marked prepared before prepare() runs, so a failed preparation is not retried by
                // later start() calls; the reader stays null and each later start() stops again.
                isPrepared = true;
                prepare();
            }
            if (isPrepared && apngReader != null) {
                run();
            } else {
                stop();
            }
        }
    }

    public final void stop() {
        if (isRunning) {
            // Counters and reader are rewound so the next start() plays from the first frame;
            // invalidateSelf makes draw() clear the canvas.
            playedLoops = 0;
            currentFrame = -1;
            if (apngReader != null) {
                apngReader.reset();
            }
            unscheduleSelf(this);
            isRunning = false;
            invalidateSelf();
        }
    }

    private void updateFrameIndex() {
        if (loopCount > 0) {
            if (currentFrame >= (frameCount - 1)) {
                // 当前循环播放已经结束, 就把循环播放次数加1
                playedLoops++;
                // 下一次绘制从第0帧开始
                currentFrame = -1;
                // 如果已经不是第一次循环播放，就需要重置解码器
                if (playedLoops > 0) {
                    apngReader.reset();
                }
            }
        }
        if (loopCount > 0) {
            if (playedLoops >= loopCount) {
                stop();
            }
        }
        if (isRunning()) {
            currentFrame++;
        }
    }


    /**
     * Returns the ImageView's drawable only when it is an ApngDrawable; any other view or drawable
     * gives null.
     */
    private static ApngDrawable getApngDrawable(View view) {
        if (view == null) return null;
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable == null) return null;
            if (drawable instanceof ApngDrawable) {
                return (ApngDrawable) drawable;
            } else {
                return null;
            }
        }
        return null;
    }

    private boolean isRunning() {
        return isRunning;
    }

    private void prepare() {
        // The size comes from FileUtils.getApngSize; a null size or any caught failure leaves
        // apngReader null, which start() treats as unplayable.
        int[] size = FileUtils.getApngSize(filePath);
        if (size == null) return;
        int width = size[0];
        int height = size[1];
        try {
            frameRender.init(width, height);
            apngReader = new ApngReader(filePath);
            actlChunk = apngReader.getActlChunk();
            frameCount = actlChunk.getFrameCount();
        } catch (IOException e) {
        } catch (FormatNotSupportException e) {
            // A file in an unsupported format is deleted from disk.
            FileUtils.deleteFileByPath(filePath);
        } catch (OutOfMemoryError e) {
            Methods.logInfo("ApngAnimDrawable", "ApngFrameRender创建Bitmap出现内存溢出");
        }
    }
}
