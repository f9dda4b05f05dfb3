/*
 * Background thread that takes GiftAnimItems from the owner view's blocking queue one at a time
 * and draws their APNG frames onto the view's surface. For each item, run posts a start callback,
 * reads the file with ApngReader, posts the background, and draws the frames through one
 * ApngFrameRender with a sleep after each. It then removes the background and posts an end
 * callback; when the queue is empty it clears the surface and posts a queue-empty callback. Frames
 * are drawn only while running is set by the surface callbacks, and owner.playing ends an item
 * early. Listener and background work always goes through runnables posted to the application
 * handler.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.os.Process;
import android.text.TextUtils;

import com.meltavex.library.apng.ApngACTLChunk;
import com.meltavex.library.apng.ApngFrame;
import com.meltavex.library.apng.ApngFrameRender;
import com.meltavex.library.apng.ApngReader;
import com.meltavex.library.apng.FormatNotSupportException;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.assist.ApngUtils;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.IOException;

class ApngSurfaceView$PlayThread extends Thread
{
    /**
     * Written by the surface callbacks on another thread, hence volatile; while it is false,
     * drawFrame and clearCanvas return without touching the surface.
     */
    private volatile boolean running;
    /**
     * Factor applied to both axes of the next frame; drawFrame recomputes it for every frame.
     */
    private float scale;
    /**
     * Size of the current item's first frame; computeScale divides by these, and run sets them
     * before the item's first frame is drawn.
     */
    private int frameWidth = 0;
    private int frameHeight = 0;

    /**
     * Created at the start of run and recycled when run exits, so it is null until the thread
     * starts.
     */
    private ApngFrameRender frameRender;
    final ApngSurfaceView owner;

    public ApngSurfaceView$PlayThread(ApngSurfaceView sv)
    {
        owner = sv;
        /** 此处设置为比较高的优先级 */
        Process.setThreadPriority(-4);
    }

    /**
     * Returns the factor applied to both axes of each frame. The screen orientation first
     * overwrites item.scaleType: portrait forces 1 and landscape forces 4096, so the item's stored
     * value is only used in other orientations. Any other type keeps a factor of 1.0. Example: a
     * 300-pixel-wide frame in a 1080-pixel-wide portrait view gives 1080 / 300 = 3.6.
     */
    private float computeScale(GiftAnimItem item, int targetWidth, int targetHeight)
    {
        if (owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            item.scaleType = 1;
        }
        else if (owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            item.scaleType = 4096;
        }
        float scale = 1.0F;
        int scaleType = item.scaleType;
        if (scaleType == 1)
        {
            scale = (float) targetWidth / this.frameWidth;
        }
        else if (scaleType == 16)
        {
            scale = (float) targetHeight / this.frameHeight;
        }
        else if (scaleType == 256)
        {
            float scaleW = (float) targetWidth / this.frameWidth;
            float scaleH = (float) targetHeight / this.frameHeight;
            // Takes the smaller ratio so the whole frame fits: a 300x400 frame in a 1080x1920 view
            // gives min(3.6, 4.8) = 3.6.
            scale = scaleW <= scaleH ? scaleW : scaleH;
        }
        else if (scaleType == 4096)
        {
            // This branch divides the view height by the frame width: a 300-wide frame in a
            // 1080-high view scales by 3.6.
            float scaleW = (float) targetHeight / this.frameWidth;
            scale = scaleW;
        }

        return scale;
    }

    /**
     * Composes one frame through frameRender, clears the surface, and draws the result scaled by
     * scale and shifted by the offset ApngUtils computes from the item's file type and duration.
     * It does nothing while the surface is unavailable or the thread is interrupted, and any
     * exception from locking or drawing is logged so the frame is skipped.
     */
    private void drawFrame(GiftAnimItem item, ApngFrame frame, Bitmap bitmap)
    {
        if ((!this.running) || (isInterrupted()))
        {
            return;
        }
        try
        {
            float scale = computeScale(item, owner.getWidth(), owner.getHeight());
            this.scale = scale;
            Matrix matrix = new Matrix();
            matrix.setScale(this.scale, this.scale);
            Bitmap newBitmap = this.frameRender.render(frame, bitmap);
            // lockCanvas can return null when the surface is gone; the exception that follows is
            // caught below.
            Canvas c = owner.getHolder().lockCanvas();
            // Clearing first removes the previous frame, which would otherwise show through on the
            // translucent surface.
            c.drawColor(0, PorterDuff.Mode.CLEAR);
            float[] xy = ApngUtils.computeDrawOffset(c, newBitmap, item.fileType, this.scale, item.duration);

            c.setDrawFilter(new PaintFlagsDrawFilter(0, 3));

            // The translation is applied after the scale, so the offset is in view pixels rather
            // than frame pixels.
            matrix.postTranslate(xy[0], xy[1]);

            c.drawBitmap(newBitmap, matrix, null);
            // Posting the canvas releases the lock taken above; the next lockCanvas needs it
            // released.
            owner.getHolder().unlockCanvasAndPost(c);
        }
        catch (Exception e)
        {
            Methods.logInfo("ApngSurfaceView", "绘制出错");
        }
    }

    /**
     * 设置动画背景
     * @param withBackground 加背景还是撤销背景
     * @param item 动画的item
     */
    private void postBackground(boolean withBackground, GiftAnimItem item)
    {
        // Posts the change to the application handler, so the view calls in the runnable run on
        // that handler's thread rather than this one.
        RenrenApplication.getApplicationHandler().post(new ApngSurfaceView$PlayThread$2(this, withBackground, item));
    }

    /**
     * Blanks the surface once, with the same running and interrupt guard and error logging as
     * drawFrame.
     */
    private void clearCanvas()
    {
        if ((!this.running) || (isInterrupted()))
        {
            return;
        }
        try
        {
            Canvas c = owner.getHolder().lockCanvas();
            c.drawColor(0, PorterDuff.Mode.CLEAR);
            owner.getHolder().unlockCanvasAndPost(c);
        }
        catch (Exception e)
        {
            Methods.logInfo("ApngSurfaceView", "绘制出错");
        }
    }

    /**
     * The listener is checked here and again in the posted runnable, because the field can change
     * in between.
     */
    private void notifyQueueEmpty()
    {
        if (owner.animationListener != null)
        {
            RenrenApplication.getApplicationHandler().post(new ApngSurfaceView$PlayThread$3(this));
        }
    }

    /**
     * 绘制背景遮罩色
     * @param withBackground true 绘制背景色
     */
    private void postBackgroundColor(boolean withBackground)
    {
        // Posts only the mask-color or transparent background, with no resource URL handling.
        RenrenApplication.getApplicationHandler().post(new ApngSurfaceView$PlayThread$1(this, withBackground));
    }

    /**
     * Plays one item the way the loop in run does: sets owner.playing, shows the background, then
     * draws every frame for the computed number of passes. An unreadable file is skipped, and a
     * file in an unsupported format is deleted from disk. An InterruptedException from the frame
     * sleep reaches the caller after the background has been removed.
     */
    private void playItem(GiftAnimItem item) throws InterruptedException
    {
        try
        {
            ApngReader creader = new ApngReader(item.imagePath);
            ApngACTLChunk actlChunk = creader.getActlChunk();
            // Set for each item, so a stopPlaying call made before this point has no effect on
            // this item.
            owner.playing = true;
            try
            {
                if (hasBackground(item))
                {
                    postBackground(true, item);
                }
                /** 如果是apng ack chunk的loop_count 为0 则设置为1 */
                int loopCount = actlChunk.getPlayCount() == 0 ? 1 : actlChunk.getPlayCount();

                int loopCountPerTask = item.maxPlays;

                // Total passes are maxPlays times the APNG play count, with a play count of 0 read
                // as 1: maxPlays 2 and a play count of 3 give 6 passes; maxPlays 0 gives none and
                // nothing is drawn.
                int taskLoopCount = loopCountPerTask * loopCount;

                for (int j = 0; (owner.playing) && ( j < taskLoopCount); j++)
                {
                    if (j > 0) {
                        // Rewinds the reader so each later pass starts again from the first frame.
                        creader.reset();
                    }
                    int count = actlChunk.getFrameCount();
                    for (int i = 0; (owner.playing) && (i < count); i++)
                    {
                        long timestamp = System.currentTimeMillis();
                        /** 读取帧 */
                        ApngFrame frame = creader.nextFrame();
                        if (frame == null) {
                            // A missing frame or an undecodable image ends only the current pass;
                            // the next pass resets the reader and tries again.
                            break;
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(frame.getImageStream());

                        if (bitmap == null) {
                            break;
                        }
                        long now = System.currentTimeMillis();

                        Methods.logInfo("ApngSurfaceView", "读取第" + i + "帧所用的时间:" + (now - timestamp) + "ms");
                        /** 根据第一帧的图片大小 设置播放时的缩放比例 */
                        if ((j == 0) && (i == 0))
                        {
                            this.frameWidth = frame.getWidth();
                            this.frameHeight = frame.getHeight();
                            // The first frame of the first pass fixes the frame size for the whole
                            // item and sizes the renderer to match.
                            this.scale = computeScale(item, owner.getWidth(), owner.getHeight());

                            this.frameRender.setSize(this.frameWidth, this.frameHeight);
                        }

                        /** 绘制一帧 */
                        drawFrame(item, frame, bitmap);
                        // The decoded bitmap is released right after drawing and before the sleep.
                        bitmap.recycle();
                        /** 获得当前帧需要等待的时间 */
                        int millis = Math.round(1000.0F * frame.getDelayNum() / frame.getDelayDen());
                        int delta = millis - (int) (System.currentTimeMillis() - timestamp);
                        // Sleeps for the frame delay minus the time spent reading and drawing: a
                        // delay of 1/10 is 100 ms, so after 30 ms of work it sleeps 70 ms; a frame
                        // that is already late sleeps 0.
                        sleep(delta > 0 ? delta : 0);
                    }
                }
            }
            finally
            {
                // Runs even when the sleep is interrupted or a read fails mid-pass, so a posted
                // background is taken down in those cases too.
                if (hasBackground(item)) {
                    postBackground(false, item);
                }
            }
        }
        catch (IOException e)
        {
            // 读取失败时跳过该项
        }
        catch (FormatNotSupportException e)
        {
            // A file the reader rejects as unsupported is removed from disk; an IOException leaves
            // the file in place.
            FileUtils.deleteFileByPath(item.imagePath);
        }
    }

    /**
     * 是否允许背景
     */
    private static boolean hasBackground(GiftAnimItem item)
    {
        // True when there is a resource URL or looping is enabled; both postBackground calls test
        // it, so adding and removing the background stay paired.
        return (!TextUtils.isEmpty(item.resourceUrl)) || (item.loopEnabled);
    }

    private void notifyItemStart(GiftAnimItem item)
    {
        if (owner.animationListener != null)
        {
            RenrenApplication.getApplicationHandler().post(new ApngSurfaceView$PlayThread$4(this, item));
        }
    }

    private void notifyItemEnd(GiftAnimItem item)
    {
        if (owner.animationListener != null)
        {
            RenrenApplication.getApplicationHandler().post(new ApngSurfaceView$PlayThread$5(this, item));
        }
    }

    /**
     * Called from the surface callbacks. It only gates drawing, so frames keep being read and
     * timed while it is false.
     */
    public final void setRunning(boolean running)
    {
        this.running = running;
    }

    /**
     * Loops until interrupted, blocking on the queue between items. The start callback is posted
     * before the file is opened and the end callback after playback, so the two also pair for
     * items that fail to load.
     */
    public void run()
    {
        this.frameRender = new ApngFrameRender();
        try {
            /** 不断从队列中取得gift信息进行播放 */
            while (!(isInterrupted())) {
                try
                {
                    // take blocks while the queue is empty; an interrupt makes it throw
                    // InterruptedException, which ends the loop.
                    GiftAnimItem item = owner.itemQueue.take();
                    notifyItemStart(item);
                    try
                    {
                        ApngReader creader = new ApngReader(item.imagePath);
                        ApngACTLChunk actlChunk = creader.getActlChunk();
                        // Set afresh for each item, so stopPlaying only cuts short the item that
                        // is currently playing.
                        owner.playing = true;
                        try
                        {
                            if (hasBackground(item))
                            {
                                postBackground(true, item);
                            }
                            /** 如果是apng ack chunk的loop_count 为0 则设置为1 */
                            int loopCount = actlChunk.getPlayCount() == 0 ? 1 : actlChunk.getPlayCount();
                            int loopCountPerTask = item.maxPlays;
                            // maxPlays 1 with an APNG play count of 0 plays a single pass.
                            int taskLoopCount = loopCountPerTask * loopCount;
                            for (int j = 0; (owner.playing) && (j < taskLoopCount); j++)
                            {
                                if (j > 0) {
                                    creader.reset();
                                }
                                int count = actlChunk.getFrameCount();
                                for (int i = 0; (owner.playing) && (i < count); i++)
                                {
                                    long timestamp = System.currentTimeMillis();
                                    /** 读取帧 */
                                    ApngFrame frame = creader.nextFrame();
                                    if (frame == null) {
                                        break;
                                    }
                                    Bitmap bitmap = BitmapFactory.decodeStream(frame.getImageStream());

                                    if (bitmap == null) {
                                        break;
                                    }
                                    long now = System.currentTimeMillis();

                                    Methods.logInfo("ApngSurfaceView", "读取第" + i + "帧所用的时间:" + (now - timestamp) + "ms");
                                    /** 根据第一帧的图片大小 设置播放时的缩放比例 */
                                    if ((j == 0) && (i == 0))
                                    {
                                        this.frameWidth = frame.getWidth();
                                        this.frameHeight = frame.getHeight();
                                        this.scale = computeScale(item, owner.getWidth(), owner.getHeight());

                                        this.frameRender.setSize(this.frameWidth, this.frameHeight);
                                    }
                                    /** 绘制一帧 */
                                    drawFrame(item, frame, bitmap);
                                    bitmap.recycle();
                                    /** 获得当前帧需要等待的时间 */
                                    int millis = Math.round(1000.0F * frame.getDelayNum() / frame.getDelayDen());
                                    int delta = millis - (int) (System.currentTimeMillis() - timestamp);
                                    // An interrupt during this sleep throws out of the item: the
                                    // finally below removes the background, and the outer catch
                                    // stops the thread.
                                    sleep(delta > 0 ? delta : 0);
                                }
                            }
                        }
                        finally
                        {
                            if (hasBackground(item)) {
                                postBackground(false, item);
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        // 读取失败时跳过该项
                    }
                    catch (FormatNotSupportException e)
                    {
                        // After the delete, notifyItemEnd below still runs for this item.
                        FileUtils.deleteFileByPath(item.imagePath);
                    }
                    notifyItemEnd(item);
                    // Checked after each item, so the surface is cleared and onQueueEmpty posted
                    // only when nothing else is waiting; an item added just after this check still
                    // plays next.
                    if (owner.itemQueue.isEmpty())
                    {
                        /** 队列为空 因此绘制一次透明画布 */
                        /** 在动画队列中播放完的时候 才去绘制透明画布 */
                        if ((this.running) && (!isInterrupted()))
                        {
                            try
                            {
                                Canvas c = owner.getHolder().lockCanvas();
                                c.drawColor(0, PorterDuff.Mode.CLEAR);
                                owner.getHolder().unlockCanvasAndPost(c);
                            }
                            catch (Exception e)
                            {
                                Methods.logInfo("ApngSurfaceView", "绘制出错");
                            }
                        }
                        notifyQueueEmpty();
                    }
                }
                catch (InterruptedException e)
                {
                    // Leaving the loop here passes control to the finally, which recycles the
                    // renderer.
                    break;
                }
            }
        } finally {
            this.frameRender.recycle();
        }
    }
}
