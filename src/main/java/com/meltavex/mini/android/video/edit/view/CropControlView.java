/*
 * Timeline crop control that stacks a thumbnail strip under a draggable selection overlay and
 * keeps the two in step. setVideoLength asks the overlay for its pixels-per-second and the strip
 * for its frame width, then derives how many thumbnails to show and how wide the last one must be.
 * When a touch is lifted, the overlay's start and end times are sent through the seek handler, and
 * a narrow touch strip is moved to whichever edge the overlay reports its handle is resting on.
 * Scroll distances reach both children through translate.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.FrameLayout;

import com.meltavex.mini.android.video.edit.VideoTimeCropManager$SeekHandler;

import java.util.ArrayList;

public class CropControlView extends FrameLayout implements ITranslateData {
    private static final String TAG = CropControlView.class.getSimpleName();
    private long cachedDuration;
    /**
     * Package-private so the posted CropControlView$1 can reach the strip.
     */
    CropControlBottomListView bottomListView;
    private CropControlTopView topView;

    private VideoTimeCropManager$SeekHandler seekHandler;

    private double videoLength;//视频时长
    private double distancePerSecond;//每一秒对应的距离
    private long frameCount;//总共需要展示的帧缩略图数
    private long frameWidth;//每一帧的宽度
    private double framesPerSecond;//每一秒对应的帧数

    public CropControlView(Context context) {
        super(context);
        init();
    }

    public CropControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void init() {
        // The strip is added before the overlay, so the overlay is drawn on top and is offered
        // touches first.
        bottomListView = new CropControlBottomListView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = dpToPx(1);
        params.rightMargin = dpToPx(1);
        this.addView(bottomListView, params);


        topView = new CropControlTopView(getContext());
        topView.setTag("CropTop");
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.addView(topView, params1);

        updateTouchDelegate(true);
    }

    /**
     * Builds a strip 4 dp wide from the visible rectangle, at its left edge or its right edge.
     * Touches landing in it are forwarded to the overlay. Each call replaces the previous
     * delegate, so only one edge has the strip at a time.
     */
    private void updateTouchDelegate(boolean left) {
        Rect r = new Rect();
        getLocalVisibleRect(r);
        if (left) {
            r.left = 0;
            r.right = dpToPx(4);
        } else {
            r.left = r.right - dpToPx(4);
        }
        setTouchDelegate(new TouchDelegate(r, topView));
    }


    /**
     * 设置底部 小方格 缩略图资源
     *
     * @param frameList
     */
    public final void setFrameList(ArrayList<String> frameList) {
        new StringBuilder("资源 :").append(frameList.size());
        // Posting defers the update to the strip's message queue instead of setting the images
        // immediately.
        bottomListView.post(new CropControlView$1(this, frameList));
    }

    public final long getFrameCount() {
        return frameCount;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP, so the handler gets one message with the "startTime" and
        // "endTime" values only when a finger is lifted.
        if (event.getAction() == 1 && seekHandler != null) {
            Bundle b = new Bundle();
            b.putLong("startTime", topView.getStartTimeMs());
            b.putLong("endTime", topView.getEndTimeMs());
            Message message = Message.obtain();
            message.setData(b);
            seekHandler.sendMessage(message);
            if (topView != null) {
                // If both handles are at their bounds, the right-edge strip wins because it is set
                // last.
                if (topView.isStartAtBound()) {
                    updateTouchDelegate(true);
                }
                if (topView.isEndAtBound()) {
                    updateTouchDelegate(false);
                }
            }
        }
        // The event is still dispatched normally, so children see the same touch stream whether or
        // not a message was sent.
        return super.dispatchTouchEvent(event);
    }

    public void setHandler(VideoTimeCropManager$SeekHandler handle) {
        this.seekHandler = handle;
    }

    public void setProgress(long progress) {
        topView.updateCursorTime(progress);
    }

    public void setVideoLength(double videoLength) {
        // The overlay gets the new length before its pixels-per-second and maximum width are read
        // below.
        topView.setVideoLength(videoLength);
        this.videoLength = videoLength;
        //每一秒对应的距离
        distancePerSecond = topView.getPxPerSecond();
        //每一帧的宽度
        frameWidth = bottomListView.getFrameWidth();

        new StringBuilder("视频时长 =").append(this.videoLength);
        new StringBuilder("每一秒对应的距离 =").append(this.distancePerSecond);
        new StringBuilder("每一帧的宽度 =").append(this.frameWidth);

        //每一秒对应多少帧
        framesPerSecond = distancePerSecond / frameWidth;
        new StringBuilder("每一秒对应的帧数 =").append(this.framesPerSecond);

        //总共需要展示的帧缩略图数
        this.frameCount = (int) Math.floor(framesPerSecond * videoLength);
        if (this.frameCount < 17L) {
            this.frameCount = 17L;
        }

        new StringBuilder("总共需要展示的帧缩略图数 =").append(this.frameCount);
        long selectFrameWidth = frameCount * frameWidth;
        new StringBuilder("总共需要展示的帧缩略图的宽度 =").append(selectFrameWidth);
        new StringBuilder("视频时长所对应的宽度  =").append(topView.getMaxWidthPx());

        // The last thumbnail absorbs the difference between the overlay's full width and the whole
        // frames. Example: a maximum width of 3050 minus 30 × 100 leaves 50, so the last item is
        // 50 + 100 = 150 px wide.
        long lastFrameWidth = (long) topView.getMaxWidthPx() - selectFrameWidth;

        new StringBuilder("理论上的宽度 - 所选缩略图的宽度  =").append(lastFrameWidth);
        new StringBuilder("最后一帧的宽度  =").append(lastFrameWidth + frameWidth);

        this.bottomListView.setLastFrameWidth(lastFrameWidth + frameWidth);
    }

    @Override
    public final void translate(int distance) {
        this.topView.translate(distance);
        this.bottomListView.translate(distance);
    }
}
