/*
 * Draws a draggable selection window over the thumbnail strip, with a handle on each edge, and
 * turns its edges into seconds. On ACTION_DOWN a touch picks a mode. dragPoint then moves the
 * start edge, the end edge or the whole window, keeping it inside minX..maxX and between minWidth
 * and maxWidth pixels wide. onDraw writes the clamped edges back into the two SelectedPointModel
 * objects and recomputes their times, which translate offsets by the strip's scroll.
 * setVideoLength has to run before the first touch or time query, since it creates both points and
 * sets the width limits and pixelsPerSecond.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CoverSelectTopView extends View implements ITranslateData {

    /**
     * Videos no longer than this many seconds use their own length as the span across the strip;
     * longer ones use this span.
     */
    private static final double defaultSpanSeconds = 30;

    private static final String TAG = CoverSelectTopView.class.getSimpleName();
    // 开始结束点的宽度
    private int handleWidth = dpToPx(2);
    /**
     * Field initializers run after the View constructor, so getResources is usable by dpToPx here.
     * This is the hit band to the right of the start edge; the end edge only gets handleWidth.
     */
    private int startHitWidth = dpToPx(10.5f);
    private int lineWidth = dpToPx(7);

    private int top = dpToPx(0);
    private int viewWidth;
    private int viewHeight = dpToPx(50);

    // 画笔
    private Paint borderPaint;
    private Paint linePaint;
    private Paint iconPaint;
    private TextPaint textPaint;

    private float cornerRadius = dpToPx(4);

    /**
     * Fixed pixel width used as maxWidth when the video is longer than defaultSpanSeconds.
     */
    private int defaultMaxWidth = dpToPx(188);
    /**
     * Zero until setVideoLength sets it to 30 dp, so the rectangle built in init starts with zero
     * width.
     */
    private double minWidth;
    /**
     * Inset by half the border stroke from each side, so a handle at the edge keeps its stroke
     * inside the view.
     */
    private int minX = 0;
    private int maxX = 0;

    // 最短是3秒
    private double minTime = 3;
    // 最多是30秒
    private double maxTime = 30;

    // 关于整个时间轴的表述
    private double videoLength = 150;
    private double spanSeconds = defaultSpanSeconds;
    /**
     * Seconds the strip has scrolled past, set by translate and added to both labels and to
     * getStartTimeMs and getEndTimeMs.
     */
    private double baseTime = 0;
    /**
     * Strip pixels per second of video, (maxX - minX) / spanSeconds; zero until setVideoLength
     * runs.
     */
    private double pixelsPerSecond = 0;

    private int layerSaveCount = -1;

    // 可以选取的开始结束时间点
    private RectF selectRect;
    // 标记操作的是左侧的开始点还是右侧的结束点，当前的类型点
    // 1 开始点 2 结束点 0 表示未有任何点
    private int dragMode;
    // 上一次的点击点
    private float lastTouchX;

    private SelectedPointModel startPoint;
    private SelectedPointModel endPoint;

    /**
     * Pixel width that stands for maxTime seconds: formatPointTime divides by it, and dragPoint
     * keeps the selection from growing wider than it.
     */
    private double maxWidth;

    public CoverSelectTopView(Context context) {
        super(context);
        init();
    }

    public CoverSelectTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverSelectTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Computes value * (upperPos - lowerPos) / spanTime in decimal, going through strings so
     * binary float error does not enter, and rounds half up to three places. Example: value 3,
     * positions 959 and 1 and span 20 give 3 * 958 / 20 = 143.7.
     */
    private static double calcScaledValue(double value, int upperPos, int lowerPos,
            double spanTime) {
        BigDecimal decMaxTime = new BigDecimal(Double.toString(value));
        BigDecimal upper = new BigDecimal(Integer.toString(upperPos));
        BigDecimal lower = new BigDecimal(Integer.toString(lowerPos));
        BigDecimal spanSeconds = new BigDecimal(Double.toString(spanTime));
        return decMaxTime.multiply(upper.subtract(lower)).divide(spanSeconds,
                3, RoundingMode.HALF_UP).doubleValue();

    }

    /**
     * 根据当前两个点的位置来计算时间
     */
    private String formatPointTime(SelectedPointModel point) {
        // Stores the time relative to the strip's visible start in point.timePoint; the label and
        // getStartTimeMs/getEndTimeMs add baseTime.
        // Rounding mode 0 rounds up. Example: position 96, minX 1, maxTime 3, maxWidth 188 gives
        // 95 * 3 / 188 = 1.516, labelled "1.5s" when baseTime is 0.
        BigDecimal startPoint = new BigDecimal(Float.toString(point.switchX));
        BigDecimal startHandle = new BigDecimal(Float.toString(minX));
        BigDecimal spanSecond = new BigDecimal(Double.toString(maxTime));
        BigDecimal spanWidth = new BigDecimal(Double.toString(maxWidth));
        double labelTime = startPoint.subtract(startHandle).multiply(spanSecond).divide(
                spanWidth, 3, 0).doubleValue();
        point.timePoint = (float) labelTime;
        labelTime = new BigDecimal(Double.toString(labelTime)).add(
                new BigDecimal(Double.toString(baseTime))).doubleValue();
        return (new DecimalFormat("0.0").format(labelTime) + "s");
    }

    /**
     * When both labels plus a two-character spacer are wider than the selection, pushes them apart
     * and shares the excess by the room left on each side. Example: excess 30, with 20 px of room
     * on the left and 60 on the right, gives leftRate 0.25, so the left label moves 7.5 px left
     * and the right one 22.5 px right.
     */
    private void drawTimeLabels(Canvas canvas, float leftLabelPos, float labelTop,
            String timeLabel, float rightLabelPos, float rightLabelTop, String remainTime) {
        float totalTextWidth = measureTextWidth(timeLabel + "**") + measureTextWidth(remainTime);
        float selectedWidth = selectRect.right - selectRect.left;
        float overlapWidth = totalTextWidth - selectedWidth;
        if (overlapWidth > 0) {
            // 算出左右各该消耗多少
            final float leftSide = leftLabelPos - minX;
            final float rightSide = maxX - measureTextWidth(remainTime) - rightLabelPos;
            float leftRate = leftSide / (leftSide + rightSide);
            leftLabelPos -= overlapWidth * leftRate;
            rightLabelPos += overlapWidth * (1f - leftRate);
        }

        canvas.drawText(timeLabel, leftLabelPos, labelTop, textPaint);
        canvas.drawText(remainTime, rightLabelPos, rightLabelTop, textPaint);
    }

    /**
     * In start mode, moving right keeps at least minWidth to the end edge and moving left keeps at
     * most maxWidth, then the edge is clamped to minX. Example: with the end at 200 and minWidth
     * 90, a start dragged from 50 to 150 stops at 110.
     */
    private void dragPoint(float currentX, boolean up) {
        float tempStartPointX = startPoint.switchX;
        float tempEndPointX = endPoint.switchX;

        if (dragMode == 1) {
            if (currentX >= tempStartPointX) {
                if (tempEndPointX - currentX < minWidth) {
                    currentX = (float) (tempEndPointX - minWidth);
                }
            } else {
                if ((tempEndPointX - currentX) > maxWidth) {
                    currentX = (float) (tempEndPointX - maxWidth);
                }
            }

            if (currentX < minX) {
                currentX = minX;
            }
            startPoint.switchX = currentX;
            postInvalidate();
        } else if (dragMode == 2) {
            // 保证结束点在起始点的右边
            if (currentX >= tempEndPointX) {
                if (currentX - tempStartPointX > maxWidth) {
                    currentX = (float) (tempStartPointX + maxWidth);
                }
            } else {
                if (currentX - tempStartPointX < minWidth) {
                    currentX = (float) (tempStartPointX + minWidth);
                }
            }

            // The maxX clamp runs after the width rules, so the view edge takes precedence over
            // them.
            if (currentX > maxX) {
                currentX = maxX;
            }
            endPoint.switchX = currentX;
            postInvalidate();
        } else {
            // Whole-window mode moves both edges by the distance since the previous event,
            // shortening the step so neither edge leaves minX..maxX; the width stays the same.
            float offsetX = currentX - lastTouchX;
            if (startPoint.switchX + offsetX < minX) {
                offsetX = minX - startPoint.switchX;
            }
            if (endPoint.switchX + offsetX > maxX) {
                offsetX = maxX - endPoint.switchX;
            }
            startPoint.switchX += offsetX;
            endPoint.switchX += offsetX;
            postInvalidate();
        }
    }

    /**
     * Does the same clamping and drawing as the body of onDraw, without the offscreen layer; the
     * clamped edges are written back so the points match what is drawn.
     */
    private void drawSelectionRange(Canvas canvas, float tempStartPointX, float tempEndPointX) {

        if (tempStartPointX < minX) {
            tempStartPointX = minX;
        }
        if (tempEndPointX < maxX) {
            selectRect.right = tempEndPointX;
        } else {
            selectRect.right = maxX;
        }

        selectRect.left = tempStartPointX;

        startPoint.switchX = selectRect.left;
        endPoint.switchX = selectRect.right;

        canvas.drawRoundRect(selectRect, cornerRadius, cornerRadius, borderPaint);

        // Each white bar is centred half a handle plus half a bar inside its edge, so it sits
        // within the rounded border.
        float x = selectRect.left + (handleWidth >> 1);
        canvas.drawLine(x + (lineWidth >> 1), selectRect.top, x + (lineWidth >> 1),
                selectRect.bottom, linePaint);
        x = selectRect.right - (handleWidth >> 1) - (lineWidth >> 1);
        canvas.drawLine(x, selectRect.top, x, selectRect.bottom, linePaint);

        float iconY = selectRect.top + (selectRect.bottom - selectRect.top) / 2f - dpToPx(5);
        float iconLeftX = selectRect.left - (handleWidth >> 1) + dpToPx(3.5f);
        float iconRightX = selectRect.right - (handleWidth >> 1) - (lineWidth >> 0)
                + dpToPx(3.5f);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.friend_message_video_switch_normal);
        canvas.drawBitmap(bitmap, iconLeftX, iconY, iconPaint);
        canvas.drawBitmap(bitmap, iconRightX, iconY, iconPaint);

        // 更新两个点对应的时间
        formatPointTime(startPoint);
        getTextAscent();
        measureTextWidth(formatPointTime(endPoint));
        getTextAscent();
    }

    /**
     * Truncates toward zero; for example 10.5 dp at density 2.75 is 28.875 px and becomes 28.
     */
    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }

    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the screen-based estimate from init with the measured width. setVideoLength
        // reads minX and maxX, so limits computed before measurement use the estimate.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        minX = handleWidth >> 1;

        maxX = viewWidth - (handleWidth >> 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startPoint != null && endPoint != null) {
            // Draws into an offscreen layer 52.5 dp tall, enough for the 50 dp box plus its
            // stroke; restoreToCount at the end pops it.
            layerSaveCount = canvas.saveLayerAlpha(0, 0, viewWidth, dpToPx(52.5f),
                    0xFF, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            float leftHandlePos = startPoint.switchX;
            float rightHandlePos = endPoint.switchX;
            // Clamps the start up to minX and the end down to maxX before drawing and writes them
            // back, so later drags start from the clamped positions.
            if (leftHandlePos < minX) {
                leftHandlePos = minX;
            }
            selectRect.left = leftHandlePos;
            if (rightHandlePos < maxX) {
                selectRect.right = rightHandlePos;
            } else {
                selectRect.right = maxX;
            }
            startPoint.switchX = selectRect.left;
            endPoint.switchX = selectRect.right;

            // 画边框
            canvas.drawRoundRect(selectRect, cornerRadius, cornerRadius, borderPaint);

            float x = selectRect.left + (handleWidth >> 1);
            canvas.drawLine(x + (lineWidth >> 1), selectRect.top, x + (lineWidth >> 1),
                    selectRect.bottom, linePaint);
            x = selectRect.right - (handleWidth >> 1) - (lineWidth >> 1);
            canvas.drawLine(x, selectRect.top, x, selectRect.bottom, linePaint);
            float iconY = selectRect.top + (selectRect.bottom - selectRect.top) / 2f - dpToPx(5);

            float iconLeftX = selectRect.left - (handleWidth >> 1) + dpToPx(3.5f);
            float iconRightX = selectRect.right - (handleWidth >> 1) - (lineWidth >> 0)
                    + dpToPx(3.5f);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.friend_message_video_switch_normal);
            canvas.drawBitmap(bitmap, iconLeftX, iconY, iconPaint);
            canvas.drawBitmap(bitmap, iconRightX, iconY, iconPaint);

            // 更新两个点对应的时间
            formatPointTime(startPoint);
            getTextAscent();
            measureTextWidth(formatPointTime(endPoint));
            getTextAscent();

            canvas.restoreToCount(layerSaveCount);
        }
    }

    private float getTextAscent() {
        // The top metric is negative above the baseline, so its absolute value is the height above
        // it.
        return Math.abs(textPaint.getFontMetrics().top);
    }

    private void init() {
        // The box runs from half a stroke below top to viewHeight plus half a stroke, keeping the
        // border inside; its width stays zero until setVideoLength sets the edges.
        selectRect = new RectF(0, top + (handleWidth >> 1), (float) minWidth, top + viewHeight
                + (handleWidth >> 1));
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#ffffff"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(handleWidth);
        borderPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ffffff"));
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(spToPx(12f));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);


        iconPaint = new Paint();
        iconPaint.setColor(Color.parseColor("#ff6934"));
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);

        // Estimates the width as the screen width minus 40 dp, the same width
        // CoverSelectBottomListView spreads its frames over, until onMeasure supplies the real
        // one.
        viewWidth = Variables.screenWidthForPortrait - dpToPx(40);
        minX = handleWidth >> 1;
        maxX = viewWidth - (handleWidth >> 1);

    }

    /**
     * Widens the range by the system touch slop on both sides. Example: a slop of 24 with range
     * 1..11 accepts touches from -23 to 35.
     */
    private boolean isTouchInRange(float min, float max, float touchX) {
        int padding = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return touchX >= min - padding && touchX <= max + padding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();

        switch (event.getAction()) {
            // The start band is tested first, so it wins where the two bands overlap; any other
            // touch drags the whole window.
            case MotionEvent.ACTION_DOWN:
                float tempStartPointX = startPoint.switchX;
                float tempStartHitWidth = startPoint.switchX + startHitWidth;

                float tempEndPointX = endPoint.switchX;
                float tempEndHitWidth = endPoint.switchX + handleWidth;

                if (isTouchInRange(tempStartPointX, tempStartHitWidth, touchX)) {
                    dragMode = 1;
                } else if (isTouchInRange(tempEndPointX, tempEndHitWidth, touchX)) {
                    dragMode = 2;
                } else {
                    dragMode = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragPoint(touchX, false);
                break;
            case MotionEvent.ACTION_UP: {
                dragPoint(touchX, true);
            }
                break;
        }
        // Stored after every event, so whole-window drags move by the per-event delta.
        lastTouchX = touchX;
        // dragMode is only ever 0, 1 or 2, so every gesture is consumed.
        return dragMode >= 0;
    }

    private float measureTextWidth(String text) {
        return textPaint.measureText(text);
    }

    /**
     * Both branches set maxTime to 3 and minWidth to 30 dp; they differ in how many pixels stand
     * for those 3 seconds. Example: 958 px between minX and maxX and a 20 s video give maxWidth 3
     * * 958 / 20 = 143.7 and pixelsPerSecond 47.9.
     */
    public void setVideoLength(double videoLength) {
        this.videoLength = videoLength;
        if (defaultSpanSeconds >= videoLength) {
            minTime = 0;
            maxTime = 3;
            spanSeconds = videoLength;
            maxWidth = calcScaledValue(maxTime, maxX, minX, spanSeconds);
            minWidth = Methods.dpToPx(30);
        } else {
            minTime = 0;
            maxTime = 3;
            spanSeconds = defaultSpanSeconds;
            maxWidth = defaultMaxWidth;
            minWidth = Methods.dpToPx(30);
        }

        pixelsPerSecond = (maxX - minX) / spanSeconds;
        // Points are created only on the first call; later calls keep the current edges but change
        // the limits and the scale.
        if (startPoint == null) {
            startPoint = new SelectedPointModel();
            startPoint.timePoint = 0;
            startPoint.switchX = minX;
        }

        if (endPoint == null) {
            endPoint = new SelectedPointModel();
            endPoint.timePoint = (float) 3;
            endPoint.switchX = (float) minWidth + minX;
        }
        selectRect.left = startPoint.switchX;
        selectRect.right = endPoint.switchX;
    }

    @Override
    public final void translate(int scrollOffset) {
        // Converts the strip's scroll distance into seconds added to both labels, at
        // pixelsPerSecond pixels per second.
        baseTime = scrollOffset / pixelsPerSecond;
        postInvalidate();
    }

    public final double getPixelsPerSecond() {
        return pixelsPerSecond;
    }

    /**
     * For videos up to defaultSpanSeconds this equals maxX - minX, for example 20 * 47.9 = 958 px.
     */
    public final double getVideoPixelWidth() {
        return videoLength * pixelsPerSecond;
    }

    public final boolean isSelectionAtMinWidth() {
        float left = startPoint.switchX;
        float right = endPoint.switchX;
        // Uses <= so a selection exactly minWidth wide counts as at the minimum.
        return (right - left) <= minWidth;
    }

    /**
     * Adds the scroll time and the saved edit start to the handle time, then adds the duration of
     * minWidth pixels. Example: timePoint 1.5, baseTime 2, saved start 0, minWidth 90, maxTime 3
     * and maxWidth 143.7 give 3500 + 1878 = 5378 ms.
     */
    public final long getStartTimeMs() {
        return startPoint != null ? (long) ((startPoint.timePoint + baseTime)*1000 + ShortVideoEditSaveInfo.getInstance().startTime)
                + (long)(minWidth * maxTime * 1000 / maxWidth): 0;
    }

    /**
     * Same sum as getStartTimeMs without the minimum-width term; returns 0 before setVideoLength
     * creates the point.
     */
    public final long getEndTimeMs() {
        return endPoint != null ? (long) ((endPoint.timePoint + baseTime)*1000 + ShortVideoEditSaveInfo.getInstance().startTime) : 0;
    }

    private long getMinDurationMs() {
		// Duration covered by minWidth pixels at maxTime seconds per maxWidth pixels, truncated to
		// whole milliseconds; this is the same term getStartTimeMs adds.
		return   (long)(minWidth * maxTime * 1000 / maxWidth ) ;
    }
}
