/*
 * Composites chart overlays onto video frame bitmaps. An animated PNG chart is opened by start,
 * then drawNextFrame is called once per output frame: it reads and decodes the next APNG frame,
 * renders it through ApngFrameRender and draws it scaled by the ratio of the output width to
 * viewWidth at the given offset. mergeView and mergeStamp instead draw a static View or stamp
 * bitmap, scaled once and cached in scaledViewBitmap, and only inside a window of frames chosen by
 * textChartType. reset rewinds the frame counter and recycles both cached bitmaps between runs.
 */
package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.meltavex.library.apng.ApngACTLChunk;
import com.meltavex.library.apng.ApngFrame;
import com.meltavex.library.apng.ApngFrameRender;
import com.meltavex.library.apng.ApngReader;
import com.meltavex.library.apng.FormatNotSupportException;
import com.meltavex.mini.android.video.entity.ChartConfig;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

import java.io.IOException;

public class ChartMergeHelper {
    private static String TAG = "ChartMergeHelper";
    private ApngFrameRender frameRender;

    private ChartConfig config;

    private int viewHeight;
    private int viewWidth;

    private ApngACTLChunk actlChunk;
    private ApngReader apngReader;

    /**
     * Count of APNG frames drawn since start or reset, compared with the ACTL frame count to
     * detect the end of the animation.
     */
    private int frameIndex = 0;
    private Bitmap lastFrameBitmap = null;

    /**
     * Scaled view or stamp image shared by drawView and drawStamp; null means the next of those
     * calls rebuilds it, so whichever runs first after reset fills it.
     */
    private Bitmap scaledViewBitmap;

    private Paint paint = new Paint();

    /**
     * Only size[0] is read; it becomes viewWidth, the on-screen width every draw divides the
     * output width by to get its scale ratio.
     */
    public ChartMergeHelper(int[] size) {
        paint.setAntiAlias(true);
        viewWidth = size[0];
    }

    /**
     * The scale is config.scale times scaleRatio, applied before the shift; the offset is scaled
     * by scaleRatio alone and truncated to whole pixels. With config.scale 0.5, scaleRatio 2 and
     * left 10 the bitmap is drawn at scale 1.0, shifted 20 pixels.
     */
    private void drawFrame(Bitmap newBitmap, Bitmap bitmap, float scaleRatio, int left, int top) {

        Canvas canvas = new Canvas(newBitmap);

        Matrix matrix = new Matrix();
        matrix.setScale(config.scale * scaleRatio, config.scale * scaleRatio);//缩放
        matrix.postTranslate((int) (left * scaleRatio), (int) (top * scaleRatio));
        canvas.drawBitmap(bitmap, matrix, null);
    }

    private void drawView(Bitmap newBitmap, View view, int bitmapWidth) {

        // Output width over viewWidth, capped at 1 so the view is only ever shrunk; an output of
        // 540 with viewWidth 1080 gives 0.5.
        float ratio = bitmapWidth * 1.0f / viewWidth;
        if (ratio > 1.0f) {
            ratio = 1.0f;
        }

        // The view is rendered and scaled only on the first call; later calls redraw the cached
        // bitmap, so changes to the view are not picked up until reset clears the cache.
        if (scaledViewBitmap == null) {
            Bitmap oriBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas oriCanvas = new Canvas(oriBitmap);
            view.draw(oriCanvas);
            AreaAveragingScale bitmapScale = new AreaAveragingScale(oriBitmap);

            int srcW, srcH;
            srcW = (int) (oriBitmap.getWidth() * ratio);
            srcH = (int) (oriBitmap.getHeight() * ratio);

            scaledViewBitmap = bitmapScale.createScaledBitmap(srcW, srcH);
        }
        Canvas canvas = new Canvas(newBitmap);
        // The view's position in its parent is scaled by the same ratio, so the overlay keeps its
        // place relative to the frame.
        int left = (int) (view.getLeft() * ratio);
        int top = (int) (view.getTop() * ratio);
        canvas.drawBitmap(scaledViewBitmap, left, top, paint);
    }

    /**
     * Same capped ratio and caching as drawView, but the source is the stamp model's bitmap and
     * the position comes from its left and top.
     */
    private void drawStamp(Bitmap newBitmap, VideoStampMergeHelper$StampChartModel chartModel, int bitmapWidth) {

        float ratio = bitmapWidth * 1.0f / viewWidth;
        if (ratio > 1.0f) {
            ratio = 1.0f;
        }

        if (scaledViewBitmap == null) {
            Bitmap oriBitmap = chartModel.bitmap;

            AreaAveragingScale bitmapScale = new AreaAveragingScale(oriBitmap);

            int srcW, srcH;
            srcW = (int) (oriBitmap.getWidth() * ratio);
            srcH = (int) (oriBitmap.getHeight() * ratio);

            scaledViewBitmap = bitmapScale.createScaledBitmap(srcW, srcH);
        }
        Canvas canvas = new Canvas(newBitmap);
        int left = (int) (chartModel.left * ratio);
        int top = (int) (chartModel.top * ratio);
        canvas.drawBitmap(scaledViewBitmap, left, top, paint);
    }

    /**
     * textChartType 1 draws only up to frame 51, type 256 only for the last 51 frames, and any
     * other type on every frame. With totalFrames 300, type 256 draws from frame 249 on.
     */
    public final void mergeView(Bitmap newBitmap, View view, int bitmapWidth,int frameNum,int textChartType) {
        if (textChartType == 1) {
            if(frameNum > 51){
                return;
            }
        } else if (textChartType == 256) {
            if(frameNum < (ShortVideoEditSaveInfo.getInstance().totalFrames - 51)){
                return;
            }
        }
        drawView(newBitmap, view, bitmapWidth);
    }

    /**
     * Resets frameIndex and creates a fresh renderer, then opens the APNG at config.imagePath; if
     * opening or reading the ACTL chunk fails, actlChunk stays null and drawNextFrame returns
     * false on every call.
     */
    public final void start(ChartConfig chartConfig) {
        this.frameIndex = 0;
        this.config = chartConfig;
        this.frameRender = new ApngFrameRender();
        this.actlChunk = null;
        try {
            apngReader = new ApngReader(config.imagePath);
            this.actlChunk = apngReader.getActlChunk();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (FormatNotSupportException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no config or ACTL chunk, a frame cannot be read or decoded, or a finished
     * layer-16 animation has just redrawn its last frame. Otherwise it returns true, including
     * before the delay ends.
     */
    public final boolean drawNextFrame(Bitmap newBitmap, int frameNum,
            int bitmapWidth, int left, int top) {

        if (config == null || actlChunk == null) {
            return false;
        }

        // Unlike drawView this ratio is not capped, so a wider output scales the chart up.
        float ratio = bitmapWidth * 1.0f / viewWidth;
        new StringBuilder("chart-time:").append(config.layerIndex);

        int delayFrame = 0;

        //设置延迟
        if (config.layerIndex == 256) {
            // Layer 256 waits so its animation ends on the video's last frame: 300 total frames
            // with a 60-frame APNG gives a delay of 240, and an animation longer than the video
            // clamps the delay to 0.
            delayFrame = ShortVideoEditSaveInfo.getInstance().totalFrames - actlChunk.getFrameCount();
        }
        if (delayFrame < 0) {
            delayFrame = 0;
        }

        // Consumes exactly one APNG frame per call once frameNum reaches the delay.
        if (frameIndex < actlChunk.getFrameCount() && frameNum >= delayFrame) {

            ApngFrame frame = null;
            try {
                frame = apngReader.nextFrame();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(frame == null){
                return false;
            }
            Bitmap mapBitmap;

            mapBitmap = BitmapFactory.decodeStream(frame.getImageStream());
            if (mapBitmap == null) {
                return false;
            }
            //初始化
            if (frameIndex == 0) {
                // On the first frame the frame's size becomes the config's content size,
                // computeScale runs with config.scaleType to set the scale drawFrame uses, and the
                // renderer is sized to match.
                config.contentWidth = frame.getWidth();
                config.contentHeight = frame.getHeight();
                config.computeScale(config.scaleType);
                frameRender.init(config.contentWidth, config.contentHeight);
            }
            Bitmap frameBtm = frameRender.render(frame, mapBitmap);
            drawFrame(newBitmap, frameBtm, ratio, left, top);
            // Kept so a finished layer-16 animation can keep drawing its final frame.
            this.lastFrameBitmap = frameBtm;
            frameIndex++;

        }

        // Once all frames are used, layers other than 16 draw nothing further and keep returning
        // true.
        if (frameIndex >= actlChunk.getFrameCount() && config.layerIndex == 16 && lastFrameBitmap != null) {
            drawFrame(newBitmap, this.lastFrameBitmap, ratio, left, top);
            return false;
        }

        return true;
    }

    /**
     * Same frame window as mergeView; the result is true in every case, including when the stamp
     * is skipped.
     */
    public final boolean mergeStamp(Bitmap newBitmap, VideoStampMergeHelper$StampChartModel chartModel, int bitmapWidth,int frameNum,int textChartType) {
        if (textChartType == 1) {
            if(frameNum > 51){
                return true;
            }
        } else if (textChartType == 256) {
            if(frameNum < (ShortVideoEditSaveInfo.getInstance().totalFrames - 51)){
                return true;
            }
        }
        drawStamp(newBitmap, chartModel, bitmapWidth);
        return true;
    }

    /**
     * Does not reopen apngReader or clear config or actlChunk; start is what reopens the file.
     */
    public final void reset() {
        this.frameIndex = 0;
        if (lastFrameBitmap != null && !lastFrameBitmap.isRecycled()) {
            lastFrameBitmap.recycle();
            lastFrameBitmap = null;
        }
        if (scaledViewBitmap != null && !scaledViewBitmap.isRecycled()) {
            scaledViewBitmap.recycle();
            scaledViewBitmap = null;
        }
    }
}
