/*
 * Draws overlays onto single video frame bitmaps: sticker images, a rendered ImageView, and timed
 * subtitle text. Overlay sizes scale with the frame width relative to
 * Variables.screenWidthForPortrait, capped at 1. Positions scale with the frame width relative to
 * the view width passed to the constructor. Subtitle timing comes from an internal frame counter
 * at 17 frames per second, which consumes the config's line queue from its head. setConfig must be
 * called before drawSubtitleFrame, and reset refills the queue from originalLines and restarts the
 * count.
 */
package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.entity.SubtitleConfig;
import com.meltavex.mini.android.video.entity.SubtitleLine;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SubtitleMergeHelper {
    private static String TAG = "SubtitleMergeHelper";
    /**
     * Frames seen by drawSubtitleFrame since the last setConfig or reset; it is the only clock for
     * subtitle timing.
     */
    private int frameCount = 0;
    /**
     * -1 means the text size has not yet been derived from a frame width.
     */
    private float textSizeScale = -1.0f;
    private SubtitleConfig subtitleConfig;

    private Paint paint = new Paint();
    /**
     * Holds the most recently scaled overlay; each draw call replaces it.
     */
    private Bitmap stampBitmap;
    private int viewWidth;
    private int viewHeight;
    private TextPaint textPaint;
    private SubtitleLine currentLine;
    private int lineCount;
    private int lineHeight;


    public SubtitleMergeHelper(int[] reference) {
        this.paint.setAntiAlias(true);
        this.textPaint = new TextPaint();
        this.textPaint.setTextSize(32.0f);
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFilterBitmap(true);
        this.textPaint.setDither(true);
        this.textPaint.setTypeface(Typeface.MONOSPACE);
        // reference[0] is the view width that overlay coordinates are measured in.
        this.viewWidth = reference[0];
    }

    /**
     * Scales the sticker by the frame-to-screen ratio and places it so its bottom-right corner
     * lands on the model's right and bottom, mapped into frame pixels. Example: a 540-wide frame
     * with a 1080 screen and a 1080 view width gives a factor of 0.5. A 200x100 sticker then
     * becomes 100x50, and right 900, bottom 1200 give a top-left of (350, 550). Both axes use the
     * width ratio. Nothing is drawn when the model has no bitmap.
     */
    public final void drawStamp(Bitmap bitmap, VideoStampMergeHelper$StampChartModel stampChartModel) {
        float width = (((float) bitmap.getWidth()) * 1.0f) / ((float) Variables.screenWidthForPortrait);
        if (width > 1.0f) {
            width = 1.0f;
        }
        this.stampBitmap = stampChartModel.bitmap;
        if (this.stampBitmap != null) {
            int width2 = (int) (((float) this.stampBitmap.getWidth()) * width);
            int height = (int) (((float) this.stampBitmap.getHeight()) * width);
            this.stampBitmap = new AreaAveragingScale(this.stampBitmap).createScaledBitmap(width2, height);
            Canvas canvas = new Canvas(bitmap);
            float width3 = (((float) bitmap.getWidth()) * 1.0f) / ((float) this.viewWidth);
            canvas.drawBitmap(this.stampBitmap, (float) (((int) (((float) stampChartModel.right) * width3)) - width2), (float) (((int) (((float) stampChartModel.bottom) * width3)) - height), this.paint);
        }
    }

    public final void setConfig(SubtitleConfig subtitleConfig2) {
        this.frameCount = 0;
        this.subtitleConfig = subtitleConfig2;
    }

    /**
     * Renders the view into a new bitmap of its measured size and stamps it with the same scaling
     * and bottom-right placement as drawStamp, using the view's right and bottom edges. The view
     * must already be measured with a non-zero size, because Bitmap.createBitmap rejects zero
     * dimensions.
     */
    public final void drawView(Bitmap bitmap, ImageView view) {
        float width = (((float) bitmap.getWidth()) * 1.0f) / ((float) Variables.screenWidthForPortrait);
        if (width > 1.0f) {
            width = 1.0f;
        }
        this.stampBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        if (this.stampBitmap != null) {
            int width2 = (int) (((float) this.stampBitmap.getWidth()) * width);
            int height = (int) (((float) this.stampBitmap.getHeight()) * width);
            view.draw(new Canvas(this.stampBitmap));
            this.stampBitmap = new AreaAveragingScale(this.stampBitmap).createScaledBitmap(width2, height);
            Canvas canvas = new Canvas(bitmap);
            float width3 = (((float) bitmap.getWidth()) * 1.0f) / ((float) this.viewWidth);
            canvas.drawBitmap(this.stampBitmap, (float) (((int) (((float) view.getRight()) * width3)) - width2), (float) (((int) (((float) view.getBottom()) * width3)) - height), this.paint);
        }
    }


    // Frames are counted at 17 per second to find the current subtitle line.
    public final boolean drawSubtitleFrame(Bitmap bitmap, int n) {
        if (this.textSizeScale == -1.0f) {
            // n is the target width: the text size is 32 scaled by n over the view width and
            // truncated, so n 540 with a view width of 1080 gives 16. It is computed only on the
            // first call after construction, and later frames keep that size.
            this.textSizeScale = (int) ((((float) n) * 1.0f) / ((float) this.viewWidth) * 32.0f);
            this.textPaint.setTextSize(this.textSizeScale);
        }
        // The counter advances even on frames that draw nothing, so time keeps running before a
        // line starts.
        this.frameCount++;
        if (this.subtitleConfig.subtitleItem.lines.isEmpty()) {
            return false;
        }
        SubtitleLine subtitleLine = this.subtitleConfig.subtitleItem.lines.peek();
        String str = subtitleLine.text;
        // posX is used as the start time and posY as the end time, both in seconds; for example,
        // frame 34 is 2.0 s.
        double d = ((double) this.frameCount) / 17.0d;
        Methods.log("SubtitleMergeHelper-视频时长:" + d + "s, 帧数：" + this.frameCount + ", start:" + subtitleLine.posX + "s, " + "end:" + subtitleLine.posY + "s");
        if (d < subtitleLine.posX) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] measureLines = measureLines(str, width);
        // The text block sits 8 dp above the bottom: the frame height minus line height times line
        // count, with a count of 0 treated as 2. Example: a 960-high frame with line height 20 and
        // 2 lines puts the top at 920 minus 8 dp.
        int dpToPx = (height - ((measureLines[1] == 0 ? 2 : measureLines[1]) * measureLines[0])) - Methods.dpToPx(8);
        Canvas canvas = new Canvas(bitmap);
        // StaticLayout wraps the text to the full frame width and centres each line.
        StaticLayout staticLayout = new StaticLayout(str, this.textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        canvas.translate(0.0f, (float) dpToPx);
        staticLayout.draw(canvas);
        // The line is removed only after it is drawn, so the first frame past its end still shows
        // it. With start 1.5 and end 3.0, frames 26 through 52 draw the line and frame 52 removes
        // it.
        if (d > subtitleLine.posY) {
            this.subtitleConfig.subtitleItem.lines.poll();
        }
        return true;
    }

    /**
     * Refills the subtitle queue from originalLines and restarts the frame clock; textSizeScale is
     * kept. The queue is left alone when no config or item is set.
     */
    public final void reset() {
        if (!(this.subtitleConfig == null || this.subtitleConfig.subtitleItem == null)) {
            this.subtitleConfig.subtitleItem.lines.clear();
            this.subtitleConfig.subtitleItem.lines.addAll(this.subtitleConfig.subtitleItem.originalLines);
        }
        this.frameCount = 0;
    }

    // Returns {line height, line count including wrapped lines}.
    private int[] measureLines(String str, int width) {
        int i = 0;
        Rect rect = new Rect();
        int lineCount2 = 0;
        float lineHeight2 = -1.0f;
        if (!TextUtils.isEmpty(str)) {
            // A run of newlines counts as one break, so blank lines add nothing.
            String[] split = str.split("\n{1,}");
            int length = split.length;
            float f = -1.0f;
            while (i < split.length) {
                this.textPaint.getTextBounds(split[i], 0, split[i].length(), rect);
                int width2 = rect.width();
                if (width2 > width) {
                    // A segment wider than width adds the extra lines it would wrap into: 1200 px
                    // in a 500 px width adds ceil(700 / 500) = 2, so it counts as 3.
                    int ceil = (int) Math.ceil(((float) (width2 - width)) / ((float) width));
                    if (ceil > 0) {
                        length += ceil;
                    }
                }
                // Line height is taken from the first segment's bounds only.
                if (f == -1.0f) {
                    f = (float) rect.height();
                }
                i++;
            }
            lineCount2 = length;
            lineHeight2 = f;
        }
        // Empty or null text returns a height of -1 and a count of 0.
        return new int[]{(int) lineHeight2, lineCount2};
    }

    private static void saveBitmap(Bitmap bitmap, int i) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = new File(FileUtils.getShortVideoDir());
            if (!file.exists()) {
                file.mkdir();
            }
            File file2 = new File(FileUtils.getShortVideoDir() + "/" + i + ".png");
            if (file2.exists()) {
                file2.delete();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
