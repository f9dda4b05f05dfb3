/*
 * Draws a clip-range selector for a video strip: a translucent box with two draggable handles, a
 * playback cursor line and a centered duration label, and turns handle x positions into seconds.
 * setVideoLength fixes the pixel scale, the minimum and maximum selection widths and creates both
 * handle points. Until it runs, onDraw draws nothing and touch handling has no points to test.
 * Touch events pick a handle with hitTestPoint, and movePoint moves and clamps it. Each onDraw
 * clamps the box to leftBound and rightBound and recomputes each point's timePoint, which
 * getStartTimeMs and getEndTimeMs later read. translate shifts every reported time by baseTime,
 * and updateCursorTime moves the cursor from the range stored in ShortVideoEditSaveInfo.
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
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Implements ITranslateData through translate, which turns a pixel offset into the baseTime added
 * to every shown and returned time.
 */
public class CropControlTopView extends View implements ITranslateData {
    private static final String TAG = CropControlTopView.class.getSimpleName();
    /**
     * Stroke width of the selection border in pixels. Half of it insets leftBound, rightBound and
     * the selection's top and bottom, so the stroke is not clipped at the edges.
     */
    private int borderWidth;
    private Paint maskPaint;
    private Paint borderPaint;
    private Paint tickPaint;
    private TextPaint textPaint;
    private Paint handlePaint;
    private RectF selectionRect;
    /**
     * Width in pixels of the start handle's touch zone, measured right from its x before touch
     * slop widens it.
     */
    private int pointWidth;
    private int handleWidth;
    /**
     * top and viewHeight fix the selection's vertical extent and are only read by init.
     */
    private int top;
    private int viewHeight;
    private float cornerRadius;
    private int defaultMaxWidth;
    /**
     * leftBound and rightBound form the x range both handles are clamped to. init estimates them
     * from the screen width, and onMeasure replaces them with the measured width.
     */
    private int leftBound;
    private int rightBound;
    private int canvasWidth;
    /**
     * 视频长度，单位为 秒 。该参数需在调用本对象的 {@link #setVideoLength(double)} 后，才会被设置。默认 150.0
     */
    private double videoLength;
    /**
     * 视频最大选中时长30秒
     */
    private static final double MAX_DURATION = 30.0;
    /**
     * Seconds that the full selectable width stands for: the video length when it is at most 30 s,
     * otherwise 30.
     */
    private double videoDuration;
    private double minSelectTime;
    private double maxSelectTime;
    /**
     * Pixel widths of the shortest and longest selection, that is minSelectTime and maxSelectTime
     * at the current scale. Both stay 0 until setVideoLength runs.
     */
    private double minWidth;
    private double maxWidth;
    /**
     * Seconds added to every position-derived time, both for display and in getStartTimeMs and
     * getEndTimeMs. Set by translate.
     */
    private double baseTime;

    /**
     * All three constructors set the same defaults and then call init. init must run last because
     * it reads borderWidth, top, viewHeight and handleWidth.
     */
    public CropControlTopView(Context context) {
        super(context);
        borderWidth = dpToPx(2f);
        pointWidth = dpToPx(10.5f);
        handleWidth = dpToPx(8f);
        top = dpToPx(0);
        viewHeight = dpToPx(50f);
        cornerRadius = dpToPx(4f);
        defaultMaxWidth = dpToPx(188f);
        leftBound = 0;
        rightBound = 0;
        videoLength = 150.0;
        minSelectTime = 5.0D;
        maxSelectTime = 30.0D;
        videoDuration = 30.0D;
        baseTime = 0.0D;
        pxPerSecond = 0.0D;
        saveLayerId = -1;
        cursorOffset = 0;
        touchedPoint = 0;
        isDragging = false;
        init();
    }

    public CropControlTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = dpToPx(2f);
        pointWidth = dpToPx(10.5f);
        handleWidth = dpToPx(8f);
        top = dpToPx(0);
        viewHeight = dpToPx(50f);
        cornerRadius = dpToPx(4f);
        defaultMaxWidth = dpToPx(188f);
        leftBound = 0;
        rightBound = 0;
        videoLength = 150.0;
        minSelectTime = 5.0D;
        maxSelectTime = 30.0D;
        videoDuration = 30.0D;
        baseTime = 0.0D;
        pxPerSecond = 0.0D;
        saveLayerId = -1;
        cursorOffset = 0;
        touchedPoint = 0;
        isDragging = false;
        init();
    }

    public CropControlTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderWidth = dpToPx(2f);
        pointWidth = dpToPx(10.5f);
        handleWidth = dpToPx(8f);
        top = dpToPx(0);
        viewHeight = dpToPx(50f);
        cornerRadius = dpToPx(4f);
        defaultMaxWidth = dpToPx(188f);
        leftBound = 0;
        rightBound = 0;
        videoLength = 150.0;
        minSelectTime = 5.0D;
        maxSelectTime = 30.0D;
        videoDuration = 30.0D;
        baseTime = 0.0D;
        pxPerSecond = 0.0D;
        saveLayerId = -1;
        cursorOffset = 0;
        touchedPoint = 0;
        isDragging = false;
        init();
    }

    /**
     * 初始化选择点对象
     */
    private void initSelectedPoints() {
        if (startPoint == null) {
            startPoint = new SelectedPointModel();
            startPoint.timePoint = 0;
            startPoint.switchX = leftBound;
        }
        if (endPoint == null) {
            endPoint = new SelectedPointModel();
            endPoint.timePoint = 5;
            endPoint.switchX = leftBound + (float) maxWidth;
        }
        selectionRect.left = startPoint.switchX;
        selectionRect.right = endPoint.switchX;
    }

    private static void logMovePoint(float left) {
        new StringBuilder("movePoint =======>").append(left);
    }

    /**
     * 移动开始和结束点
     *
     * @param offsetX 移动的偏移量
     */
    private void movePointTo(float offsetX) {
        float startPointx = startPoint.switchX;
        float endPointx = endPoint.switchX;
        if (touchedPoint == 1) {
            if (offsetX >= startPointx) {
                if (endPointx - offsetX < minWidth)
                    offsetX = (float) (endPointx - minWidth);
            } else {
                if (endPointx - offsetX > maxWidth)
                    offsetX = (float) (endPointx - maxWidth);
            }
            offsetX = offsetX < leftBound ? leftBound : offsetX;
            startPoint.switchX = offsetX;
            postInvalidate();
        } else if (touchedPoint == 2) {
            if (offsetX >= endPointx) {
                if (offsetX - startPointx > maxWidth)
                    offsetX = (float) (startPointx + maxWidth);
            } else {
                if (offsetX - startPointx < minWidth)
                    offsetX = (float) (startPointx + minWidth);
            }
            offsetX = offsetX > rightBound ? rightBound : offsetX;
            endPoint.switchX = offsetX;
            postInvalidate();
        }
    }

    /**
     * 获取触摸点，0--未触摸，1--开始，2--结束
     */
    private int hitTestPoint(float px) {
        // Each handle's zone is widened by touch slop on both sides. The start zone runs from its
        // x to x plus pointWidth, and the end zone from its x to x plus borderWidth. If only one
        // zone contains px, that handle is returned, with the start zone checked first; if neither
        // does, 0 is returned. For example, start at 100, pointWidth 31 and slop 24 make any px
        // from 76 to 155 return 1.
        float pa = startPoint.switchX;
        float pac = startPoint.switchX + pointWidth;
        float pb = endPoint.switchX;
        float pbc = endPoint.switchX + borderWidth;
        int tl, tr;
        if (isInRange(pa, pac, px) && isInRange(pb, pbc, px)) {
            float da = Math.abs(px - (pac - pa));
            float db = Math.abs(px - (pbc - pb));
            return da > db ? 1 : 2;
        }
        tl = isInRange(pa, pac, px) ? 1 : 0;
        tr = isInRange(pb, pbc, px) ? 2 : 0;
        return tl == 1 ? 1 : tr;
    }

    /**
     * 判断落点偏移量是否在起始-结束点范围内
     */
    private boolean isInRange(float pa, float pb, float px) {
        // The scaled touch slop comes from ViewConfiguration for this context, so the tolerance
        // follows screen density.
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int touchSlop = configuration.getScaledTouchSlop();
        return px >= pa - touchSlop && px <= pb + touchSlop;
    }

    private void init() {
        // init sets selectionRect's top and bottom only here, and onDraw changes just left and
        // right. right starts at minWidth, which is still 0 when the constructors call init.
        selectionRect = new RectF();
        selectionRect.left = 0;
        selectionRect.top = top + (borderWidth >> 1);
        selectionRect.right = (float) minWidth;
        selectionRect.bottom = top + viewHeight + (borderWidth >> 1);
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#ffffff"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#ffffff"));
        tickPaint.setStrokeWidth(handleWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(getTextSizePx(12));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#4dffffff"));
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        handlePaint = new Paint();
        handlePaint.setColor(Color.parseColor("#ff6934"));
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.FILL);
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.parseColor("#ffffff"));
        cursorPaint.setStrokeWidth(dpToPx(2));
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.FILL);
        // Until onMeasure runs, the usable width is estimated as the portrait screen width from
        // Variables minus 40 dp.
        canvasWidth = Variables.screenWidthForPortrait - dpToPx(40);
        new StringBuilder("CropControlTopView mCanvasWidth   ").append(canvasWidth);
        // Both bounds are inset by half the stroke, so a border drawn exactly on a bound stays
        // inside the view.
        leftBound = borderWidth >> 1;
        rightBound = canvasWidth - (borderWidth >> 1);
    }

    /**
     * 计算系数
     */
    private static double computeTimeRatio(double numerartor, int multiplier,
                                           int subtractor, double denominator) {
        // Returns numerator times (multiplier minus subtractor) divided by denominator, rounded
        // half up to three decimals. Building the BigDecimals from decimal strings avoids
        // binary-fraction noise. setVideoLength passes seconds, the two bounds and the duration,
        // which gives the pixel width of that many seconds: 5 s with bounds 1 and 999 over 20 s
        // gives 5 × 998 / 20 = 249.5.
        BigDecimal num = new BigDecimal(Double.toString(numerartor));
        BigDecimal mul = new BigDecimal(Integer.toString(multiplier));
        BigDecimal sub = new BigDecimal(Integer.toString(subtractor));
        BigDecimal den = new BigDecimal(Double.toString(denominator));
        double result = 1.0D;
        try {
            BigDecimal val = num.multiply(mul.subtract(sub)).divide(
                    den, 3, RoundingMode.HALF_UP);
            result = val.doubleValue();
        } catch (RuntimeException e) {
            result = 1.0D;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化开始/结束点的显示时间
     */
    private String formatPointTime(SelectedPointModel point) {
        new StringBuilder("========>").append(point.switchX);
        // Seconds are (switchX − leftBound) × maxSelectTime / maxWidth, rounded up to three
        // decimals. For example, switchX 251, leftBound 1, maxSelectTime 30 and maxWidth 600 give
        // 12.5.
        BigDecimal num1 = new BigDecimal(Float.toString(point.switchX));
        BigDecimal num2 = new BigDecimal(Float.toString(leftBound));
        BigDecimal num3 = new BigDecimal(Double.toString(maxSelectTime));
        BigDecimal num4 = new BigDecimal(Double.toString(maxWidth));
        double result = num1.subtract(num2).multiply(num3)
                .divide(num4, 3, RoundingMode.UP).doubleValue();
        // Storing the unshifted seconds in timePoint is a side effect that onDraw relies on. The
        // duration label and getStartTimeMs and getEndTimeMs read these values, so they refresh
        // only when a frame is drawn.
        point.timePoint = (float) result;
        BigDecimal num5 = new BigDecimal(Double.toString(result));
        BigDecimal num6 = new BigDecimal(Double.toString(baseTime));
        // The label adds baseTime, so with baseTime 2 the example above reads "14.5s".
        // DecimalFormat "0.0" keeps one decimal place.
        double totalResult = num5.add(num6).doubleValue();
        return new DecimalFormat("0.0").format(totalResult) + "s";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bounds follow the measured width. minWidth, maxWidth and pxPerSecond are not
        // recomputed here, so they keep the bounds that were current when setVideoLength last ran.
        canvasWidth = MeasureSpec.getSize(widthMeasureSpec);
        leftBound = borderWidth >> 1;
        rightBound = canvasWidth - (borderWidth >> 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float px = event.getX();
        // ACTION_DOWN chooses the handle, MOVE and UP drag it, and CANCEL only clears isDragging.
        // touchedPoint keeps its value until the next ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedPoint = hitTestPoint(px);
                break;
            case MotionEvent.ACTION_MOVE:
                // isDragging makes updateCursorTime paint the cursor transparent while a handle
                // moves.
                isDragging = true;
                new StringBuilder("movePoint =======>").append(px);
                movePoint(px, false);
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                movePoint(px, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Returning false for an ACTION_DOWN that hits no handle lets the rest of that gesture go
        // to other views. Returning true keeps the MOVE and UP events coming here.
        return touchedPoint > 0;
    }


    private void movePoint(float offsetX, boolean finish) {
        float startPointx = startPoint.switchX;
        float endPointx = endPoint.switchX;
        if (touchedPoint == 1) {
            // 如果当前落点大于起始点
            if (offsetX >= startPointx) {
                // Moving the start handle right must leave at least minWidth before the end. With
                // the end at 400 and minWidth 100, a drag to 350 stops at 300.
                if (endPointx - offsetX < minWidth)
                    offsetX = (float) (endPointx - minWidth);
            } else {
                // Moving the start handle left may not stretch the selection beyond maxWidth.
                if (endPointx - offsetX > maxWidth)
                    offsetX = (float) (endPointx - maxWidth);
            }
            // leftBound is applied after the width rules, so the bound wins when they conflict.
            offsetX = offsetX < leftBound ? leftBound : offsetX;
            startPoint.switchX = offsetX;
            // postInvalidate schedules onDraw, which also recomputes the times shown.
            postInvalidate();
        } else if (touchedPoint == 2) {
            // The end handle follows mirrored rules. Moving right is capped at maxWidth from the
            // start, and moving left keeps at least minWidth.
            if (offsetX >= endPointx) {
                if (offsetX - startPointx > maxWidth)
                    offsetX = (float) (startPointx + maxWidth);
            } else {
                if (offsetX - startPointx < minWidth)
                    offsetX = (float) (startPointx + minWidth);
            }
            // rightBound is applied last, so the end handle never passes it.
            offsetX = offsetX > rightBound ? rightBound : offsetX;
            endPoint.switchX = offsetX;
            postInvalidate();
        }
    }

    private float getTextTop() {
        // The font metrics top lies above the baseline and is negative, so its absolute value is
        // the text height above the baseline. Adding it to a top edge gives a baseline y.
        return Math.abs(textPaint.getFontMetrics().top);
    }

    private void checkTextOverlap(float startPointx, String startTimeText,
                                  float endPointx, String endTimeText) {
        float startTimeTextWidth = measureTextWidth(startTimeText + "**");
        float endTimeTextWidth = measureTextWidth(endTimeText);
        float rectWidth = selectionRect.right - selectionRect.left;
        if (startTimeTextWidth + endTimeTextWidth - rectWidth > 0) {
            float overlapX = measureTextWidth(endTimeText);
        }
    }

    public void setVideoLength(double videoLength) {
        // Lengths just above 30 s, up to 30.1, snap to 30 so they use the whole-video scale. Zero
        // or negative lengths become 5.
        if (videoLength > MAX_DURATION && videoLength <= MAX_DURATION + 0.1d) {
            videoLength = MAX_DURATION;
        }
        this.videoLength = videoLength > 0 ? videoLength : 5.0D;
        // Videos of 30 s or less fill the width between the bounds. For example, 20 s with bounds
        // 1 and 999 gives maxWidth 998, minWidth 249.5 and 49.9 px per second.
        if (MAX_DURATION >= this.videoLength) {
            minSelectTime = 5.0D;
            maxSelectTime = this.videoLength;
            videoDuration = this.videoLength;
            minWidth = CropControlTopView.computeTimeRatio(minSelectTime,
                    rightBound, leftBound, videoDuration);
            maxWidth = CropControlTopView.computeTimeRatio(maxSelectTime,
                    rightBound, leftBound, videoDuration);
            pxPerSecond = (rightBound - leftBound) / videoDuration;
        } else {
            // Longer videos map 30 s to canvasWidth minus borderWidth, and minWidth is one sixth
            // of that (5 of 30 s) by integer division. canvasWidth 1000 with border 2 gives
            // maxWidth 998, minWidth 166 and about 33.27 px per second.
            defaultMaxWidth = canvasWidth - borderWidth;
            minSelectTime = 5.0D;
            maxSelectTime = MAX_DURATION;
            videoDuration = MAX_DURATION;
            maxWidth = defaultMaxWidth;
            minWidth = defaultMaxWidth / 6;
            pxPerSecond = maxWidth / videoDuration;
        }

        new StringBuilder("maxWidth = ").append(maxWidth).append("minWidth = ")
                .append(minWidth);
        new StringBuilder("maxTime = ").append(maxSelectTime)
                .append("minTime = ").append(minSelectTime);

        // Handles are created only on the first call: the start at leftBound and the end maxWidth
        // further right. Later calls keep their positions and change only the scale.
        if (startPoint == null) {
            startPoint = new SelectedPointModel();
            startPoint.timePoint = 0;
            startPoint.switchX = leftBound;
        }
        if (endPoint == null) {
            endPoint = new SelectedPointModel();
            endPoint.timePoint = 5;
            endPoint.switchX = leftBound + (float) maxWidth;
        }
        selectionRect.left = startPoint.switchX;
        selectionRect.right = endPoint.switchX;
    }

    private void drawSelection(Canvas canvas, float startPointx,
                               float endPointx) {
        selectionRect.left = startPointx < leftBound ? leftBound
                : startPointx;
        selectionRect.right = endPointx < rightBound ? endPointx
                : rightBound;
        startPoint.switchX = selectionRect.left;
        endPoint.switchX = selectionRect.right;
        // 绘制区域框
        canvas.drawRect(selectionRect, maskPaint);
        float xpos = selectionRect.left + dpToPx(10);
        canvas.drawLine(xpos + cursorOffset, selectionRect.top, xpos + cursorOffset,
                selectionRect.bottom, cursorPaint);
        canvas.drawRoundRect(selectionRect, cornerRadius, cornerRadius,
                borderPaint);
        xpos = selectionRect.left + (borderWidth >> 1) + (handleWidth >> 1);
        canvas.drawLine(xpos, selectionRect.top, xpos, selectionRect.bottom,
                tickPaint);
        xpos = selectionRect.right - (borderWidth >> 1) - (handleWidth >> 1);
        canvas.drawLine(xpos, selectionRect.top, xpos, selectionRect.bottom,
                tickPaint);
        float cy = selectionRect.top
                + (selectionRect.bottom - selectionRect.top) / 2 - dpToPx(5);
        float cxLeft = selectionRect.left - (borderWidth >> 1) + dpToPx(4);
        float cxRight = selectionRect.right - (borderWidth >> 1) - handleWidth
                + dpToPx(4);
        Bitmap bitmapHanleSign = BitmapFactory.decodeResource(getResources(),
                R.drawable.video_edit_slider_triangle);
        canvas.drawBitmap(bitmapHanleSign, cxLeft, cy, handlePaint);
        canvas.drawBitmap(bitmapHanleSign, cxRight, cy, handlePaint);
        // 输出时间文字。。。
        // 绘制开始时间文字
        String labelStartPositionText = formatPointTime(startPoint);
        float labelStartPosition = startPoint.switchX
                - (borderWidth >> 1);
        float labelStartPositionTop = getTextTop();
        // 绘制结束时间文字
        String labelEndPositionText = formatPointTime(endPoint);
        float labelEndPosition = endPoint.switchX
                - measureTextWidth(labelEndPositionText);
        float labelEndPositionTop = getTextTop();
        // 自适应位置
        float startTimeTextWidth = measureTextWidth(labelStartPositionText
                + "**");
        float endTimeTextWidth = measureTextWidth(labelEndPositionText);
        float rectWidth = selectionRect.right - selectionRect.left;
        if (startTimeTextWidth + endTimeTextWidth - rectWidth > 0) {
            float labelEnd = measureTextWidth(labelEndPositionText);

        }
        // 计算合成文字
        float textTime = endPoint.timePoint - startPoint.timePoint;
        String time = new DecimalFormat("0.0").format(textTime) + "s";
        canvas.drawText(
                time,
                (selectionRect.right - selectionRect.left - measureTextWidth(time))
                        / 2 + selectionRect.left,
                (selectionRect.bottom - selectionRect.top) / 2
                        + selectionRect.top - textPaint.getTextSize()
                        / 2 + getTextTop(), textPaint);
    }

    /**
     * 绘制开始和结束切割线
     */
    private void drawHandles(Canvas canvas) {
        float xpos = selectionRect.left + (borderWidth >> 1)
                + (handleWidth >> 1);
        canvas.drawLine(xpos, selectionRect.top, xpos, selectionRect.bottom,
                tickPaint);
        xpos = selectionRect.right - (borderWidth >> 1) - (handleWidth >> 1);
        canvas.drawLine(xpos, selectionRect.top, xpos, selectionRect.bottom,
                tickPaint);
        float cy = selectionRect.top
                + (selectionRect.bottom - selectionRect.top) / 2 - dpToPx(5);
        float cxLeft = selectionRect.left - (borderWidth >> 1) + dpToPx(4);
        float cxRight = selectionRect.right - (borderWidth >> 1) - handleWidth
                + dpToPx(4);
        Bitmap bitmapHanleSign = BitmapFactory.decodeResource(getResources(),
                R.drawable.video_edit_slider_triangle);
        canvas.drawBitmap(bitmapHanleSign, cxLeft, cy, handlePaint);
        canvas.drawBitmap(bitmapHanleSign, cxRight, cy, handlePaint);
    }

    /**
     * 绘制开始/结束时间
     */
    private void drawTimeText(Canvas canvas) {
        // 绘制开始时间文字
        String labelStartPositionText = formatPointTime(startPoint);
        float labelStartPosition = startPoint.switchX
                - (borderWidth >> 1);
        float labelStartPositionTop = getTextTop();
        // 绘制结束时间文字
        String labelEndPositionText = formatPointTime(endPoint);
        float labelEndPosition = endPoint.switchX
                - measureTextWidth(labelEndPositionText);
        float labelEndPositionTop = getTextTop();
        // 自适应位置
        float startTimeTextWidth = measureTextWidth(labelStartPositionText
                + "**");
        float endTimeTextWidth = measureTextWidth(labelEndPositionText);
        float rectWidth = selectionRect.right - selectionRect.left;
        if (startTimeTextWidth + endTimeTextWidth - rectWidth > 0) {
            float labelEnd = measureTextWidth(labelEndPositionText);
        }
        // 计算合成文字
        float textTime = endPoint.timePoint - startPoint.timePoint;
        String time = new DecimalFormat("0.0").format(textTime) + "s";
        canvas.drawText(
                time,
                (selectionRect.right - selectionRect.left - measureTextWidth(time))
                        / 2 + selectionRect.left,
                (selectionRect.bottom - selectionRect.top) / 2
                        + selectionRect.top - textPaint.getTextSize()
                        / 2 + getTextTop(), textPaint);
    }

    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    private float measureTextWidth(String text) {
        return textPaint.measureText(text);
    }

    private int getTextSizePx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
    }

    /**
     * 获取视频秒数和像素比率
     */
    public final double getPxPerSecond() {
        // Stays 0 until setVideoLength sets the scale.
        return pxPerSecond;
    }

    public final double getMaxWidthPx() {
        // Pixel length of the whole video at the current scale. For example, 120 s at about 33.27
        // px/s is about 3992 px.
        return videoLength * pxPerSecond;
    }

    /**
     * 获取开始时间点定位的毫秒数
     */
    public final long getStartTimeMs() {
        // Adds baseTime to the timePoint from the last drawn frame and truncates to whole
        // milliseconds. A timePoint of 12.5 with baseTime 2 gives 14500. Returns 0 before
        // setVideoLength has created the point.
        return startPoint != null ? (long) ((startPoint.timePoint + baseTime) * 1000)
                : 0;
    }

    /**
     * 获取结束时间点定位的毫秒数
     */
    public final long getEndTimeMs() {
        // Same computation as getStartTimeMs, for the end handle.
        return endPoint != null ? (long) ((endPoint.timePoint + baseTime) * 1000)
                : 0;
    }

    public final boolean isStartAtBound() {
        // A handle within 5 pixels of its bound counts as resting on it.
        return startPoint != null
                && Math.abs(startPoint.switchX - leftBound) <= 5;
    }

    public final boolean isEndAtBound() {
        return endPoint != null
                && Math.abs(endPoint.switchX - rightBound) <= 5;
    }

    /**
     * 平移数据
     */
    @Override
    public final void translate(int offsetX) {
        // Converts a pixel offset into seconds at minWidth pixels per minSelectTime seconds. An
        // offset of 332 with minWidth 166 gives 10 s, and the following redraw shows the shifted
        // labels.
        baseTime = minSelectTime * offsetX / minWidth;
        new StringBuilder("baseTime ====> ").append(baseTime);
        postInvalidate();
    }

    /**
     * 开始时间新增节点
     */
    private SelectedPointModel startPoint;
    /**
     * 结束新增节点
     */
    private SelectedPointModel endPoint;

    /**
     * 每秒对应的像素数
     */
    private double pxPerSecond;

    /**
     * updateCursorTime switches this paint's color to hide or show the cursor.
     */
    private Paint cursorPaint;
    /**
     * Holds the id from saveLayerAlpha so onDraw can restore to the same level at its end.
     */
    private int saveLayerId;

    public final void updateCursorTime(long currentTime) {
        // The cursor's travel is the selection width minus 20 dp, scaled by the elapsed time over
        // the range length stored in the shared ShortVideoEditSaveInfo, in the units of its
        // startTime and endTime. A travel of 440 px, a range of 10000 and an elapsed time of 5000
        // give an offset of 220.
        long elapsedTime = currentTime - ShortVideoEditSaveInfo.getInstance().startTime;
        long maxTime = ShortVideoEditSaveInfo.getInstance().endTime - ShortVideoEditSaveInfo.getInstance().startTime;
        // 计算绘图起始点
        cursorOffset = (selectionRect.right - selectionRect.left - dpToPx(20))
                / maxTime * elapsedTime;
        // 播放结束偏差
        if (ShortVideoEditSaveInfo.getInstance().endTime - currentTime <= 160L) {
            // Within 160 units of endTime, the cursor is pinned at the end of its travel.
            cursorOffset = (selectionRect.right - selectionRect.left - dpToPx(20));
        }
        // While a handle is dragged the cursor is painted fully transparent. It turns white again
        // only when elapsed is between 0 and 160, near the start of the range.
        if (isDragging) {
            cursorPaint.setColor(Color.parseColor("#00000000"));
        } else {
            if (elapsedTime >= (0) && elapsedTime <= 160) {
                cursorPaint.setColor(Color.parseColor("#ffffff"));
            }
        }

        // 绘制动画
        postInvalidate();
    }

    /**
     * cursorOffset is the cursor's shift in pixels from its rest position. touchedPoint holds 0
     * for none, 1 for the start handle and 2 for the end handle.
     */
    private float cursorOffset;
    private int touchedPoint;

    /**
     * Set on ACTION_MOVE and cleared on UP and CANCEL.
     */
    private boolean isDragging;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setVideoLength has created both handles.
        if (startPoint == null || endPoint == null)
            return;
        // Drawing goes into an offscreen layer canvasWidth wide and 52.5 dp high at full alpha.
        // restoreToCount at the end composites it back.
        saveLayerId = canvas.saveLayerAlpha(0, 0, canvasWidth, dpToPx(52.5f),
                255, Canvas.ALL_SAVE_FLAG);
        float startPointx = startPoint.switchX;
        float endPointx = endPoint.switchX;
        // The selection is clamped to the bounds and written back to the points, so stored handle
        // positions never leave the bounds.
        selectionRect.left = startPointx < leftBound ? leftBound
                : startPointx;
        selectionRect.right = endPointx < rightBound ? endPointx
                : rightBound;
        startPoint.switchX = selectionRect.left;
        endPoint.switchX = selectionRect.right;
        // 绘制区域框
        canvas.drawRect(selectionRect, maskPaint);
        // 绘制游标
        float xpos = selectionRect.left + dpToPx(10);
        // The cursor line starts 10 dp inside the left edge and shifts by cursorOffset.
        canvas.drawLine(xpos + cursorOffset, selectionRect.top, xpos + cursorOffset,
                selectionRect.bottom, cursorPaint);
        // The border is drawn after the mask and cursor so it stays on top of both.
        canvas.drawRoundRect(selectionRect, cornerRadius, cornerRadius,
                borderPaint);
        // Each handle bar is inset by half the border stroke plus half its own stroke, so the
        // whole bar lies inside the border.
        xpos = selectionRect.left + (borderWidth >> 1) + (handleWidth >> 1);
        canvas.drawLine(xpos, selectionRect.top, xpos, selectionRect.bottom,
                tickPaint);
        xpos = selectionRect.right - (borderWidth >> 1) - (handleWidth >> 1);
        canvas.drawLine(xpos, selectionRect.top, xpos, selectionRect.bottom,
                tickPaint);
        // The triangle bitmaps sit 5 dp above the vertical center, 4 dp in from each handle.
        float cy = selectionRect.top
                + (selectionRect.bottom - selectionRect.top) / 2 - dpToPx(5);
        float cxLeft = selectionRect.left - (borderWidth >> 1) + dpToPx(4);
        float cxRight = selectionRect.right - (borderWidth >> 1) - handleWidth
                + dpToPx(4);
        Bitmap bitmapHanleSign = BitmapFactory.decodeResource(getResources(),
                R.drawable.video_edit_slider_triangle);
        canvas.drawBitmap(bitmapHanleSign, cxLeft, cy, handlePaint);
        canvas.drawBitmap(bitmapHanleSign, cxRight, cy, handlePaint);

        // 绘制开始时间文字
        String labelStartPositionText = formatPointTime(startPoint);
        float labelStartPosition = startPoint.switchX
                - (borderWidth >> 1);
        float labelStartPositionTop = getTextTop();
        // 绘制结束时间文字
        String labelEndPositionText = formatPointTime(endPoint);
        float labelEndPosition = endPoint.switchX
                - measureTextWidth(labelEndPositionText);
        float labelEndPositionTop = getTextTop();
        // 自适应位置
        float startTimeTextWidth = measureTextWidth(labelStartPositionText
                + "**");
        float endTimeTextWidth = measureTextWidth(labelEndPositionText);
        float rectWidth = selectionRect.right - selectionRect.left;
        if (startTimeTextWidth + endTimeTextWidth - rectWidth > 0) {
            float labelEnd = measureTextWidth(labelEndPositionText);

        }
        // 计算合成文字
        float textTime = endPoint.timePoint - startPoint.timePoint;
        // The formatPointTime calls above have just refreshed both timePoints, and baseTime
        // cancels out in their difference. For example, 2.5 and 12.5 give "10.0s".
        String time = new DecimalFormat("0.0").format(textTime) + "s";
        // Centered horizontally at left + (width − text width) / 2. Vertically, the middle minus
        // half the text size plus the text top becomes the baseline.
        canvas.drawText(
                time,
                (selectionRect.right - selectionRect.left - measureTextWidth(time))
                        / 2 + selectionRect.left,
                (selectionRect.bottom - selectionRect.top) / 2
                        + selectionRect.top - textPaint.getTextSize()
                        / 2 + getTextTop(), textPaint);
        // Composites the layer and returns the canvas to its state before saveLayerAlpha.
        canvas.restoreToCount(saveLayerId);
    }
}
