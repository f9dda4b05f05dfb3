/*
 * Stacks a thumbnail strip (bottomListView) under a selection overlay (topView) and ties both to
 * video timing. setVideoLength reads pixels per second from the overlay and frame width from the
 * strip. From these it works out how many whole thumbnails to show and how wide the last one must
 * be, then gives that width back to the strip. Touch moves and releases become seek messages that
 * carry the selection's start and end times and a pause flag. Scroll offsets that arrive through
 * translate go to both children.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meltavex.mini.android.video.edit.VideoCoverSelectManager$SeekHandler;

import java.util.ArrayList;

public class CoverSelectView extends FrameLayout implements ITranslateData {
    private static final String TAG = CoverSelectView.class.getSimpleName();
    private VideoCoverSelectManager$SeekHandler seekHandler;
    /**
     * Package-private so the posted CoverSelectView$1 can reach it.
     */
    CoverSelectBottomListView bottomListView;
    private CoverSelectTopView topView;
    private long lastSeekTime;

    private double videoLength; // 时间长
    private double distancePerSecond;
    private double framesPerSecond;
    private long frameWidth; // 每一帧的宽度
    private long thumbnailCount;

    public CoverSelectView(Context context) {
        super(context);
        init();
    }

    public CoverSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    /**
     * The strip is added before the overlay, and FrameLayout draws later children on top, so
     * topView is painted over the thumbnails.
     */
    private void init() {
        bottomListView = new CoverSelectBottomListView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = dpToPx(1);
        layoutParams.rightMargin = dpToPx(1);
        addView(bottomListView, layoutParams);

        topView = new CoverSelectTopView(getContext());
        FrameLayout.LayoutParams childLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(topView, childLayoutParams);
    }

    /**
     * View.post queues the update on the UI thread, so this can be called from a loader thread.
     */
    public final void showFrames(ArrayList<String> paths) {
        bottomListView.post(new CoverSelectView$1(this, paths));
    }

    /**
     * Stays 0 until setVideoLength has run.
     */
    public final long getThumbnailCount() {
        return thumbnailCount;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Other actions, such as down or cancel, send nothing and go straight to super.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (seekHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("startTime", topView.getStartTimeMs());
                bundle.putLong("endTime", topView.getEndTimeMs());
                bundle.putBoolean("isNeedPause", topView.isSelectionAtMinWidth());

                // During a drag, a seek is sent only while the selection sits at its minimum
                // width, and isNeedPause is then true.
                if (topView.isSelectionAtMinWidth()) {
                    Message message = Message.obtain();
                    message.setData(bundle);
                    seekHandler.sendMessage(message);
                }

            }
            break;
        // On release a message is sent whenever a handler is set, so the final start and end are
        // always reported.
        case MotionEvent.ACTION_UP:
            if (seekHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("startTime", topView.getStartTimeMs());
                bundle.putLong("endTime", topView.getEndTimeMs());
                bundle.putBoolean("isNeedPause", topView.isSelectionAtMinWidth());

                Message message = Message.obtain();
                message.setData(bundle);
                seekHandler.sendMessage(message);
            }
            break;
        }
        // The event still reaches the children after the message is queued, so topView handles the
        // drag itself.
        return super.dispatchTouchEvent(ev);
    }

    public void setHandler(VideoCoverSelectManager$SeekHandler handler) {
        seekHandler = handler;
    }

    public void setVideoLength(double videoLength) {
        topView.setVideoLength(videoLength);
        this.videoLength = videoLength;
        distancePerSecond = topView.getPixelsPerSecond();
        frameWidth = bottomListView.getFrameWidth();
        //视频时长，每一秒的距离，对应多少帧的缩略图
        new StringBuilder("视频时长 =").append(this.videoLength);
        new StringBuilder("每一秒对应的距离 =").append(distancePerSecond);
        new StringBuilder("每一帧的宽度 =").append(frameWidth);
        // This is a double division, so a fractional rate is kept. For example, 90 px per second
        // over 30 px frames gives 3.0.
        framesPerSecond = distancePerSecond / frameWidth;
        new StringBuilder("每一秒对应的帧数 =").append(framesPerSecond);

        // The floor drops any part frame. At 3 frames per second and 10.3 s, 30.9 becomes 30
        // thumbnails.
        thumbnailCount = (int) Math.floor(framesPerSecond * this.videoLength) ;
        // A short video, such as 3 fps over 5 s giving 15, is raised to 20. The total width can
        // then pass the video width, which is why the leftover below is held at 0.
        if(thumbnailCount < 20){
            thumbnailCount = 20; // 至少展示20帧
        }
        //尺寸计算控制
        new StringBuilder("总共需要展示的帧缩略图数 =").append(thumbnailCount);
        long totalThumbnailWidth = frameWidth * thumbnailCount;
        new StringBuilder("总共需要展示的帧缩略图的宽度 =").append(totalThumbnailWidth);
        new StringBuilder("视频时长所对应的宽度  =").append(topView.getVideoPixelWidth());
        // Leftover pixels between the video width and the whole-frame total. Example: 925 - 30*30
        // = 25. When the 20-frame minimum makes this negative, it is held at 0.
        long abs = Math.max(0L, (long) topView.getVideoPixelWidth() - totalThumbnailWidth);
        new StringBuilder("理论上的宽度 - 所选缩略图的宽度  =").append(abs);
        // The last frame absorbs the leftover: 30 + 25 = 55. With 20 forced frames it keeps the
        // full frame width.
        abs += frameWidth;
        new StringBuilder("最后一帧的宽度  =").append(abs);
        // The strip's adapter applies this as the width of its final item.
        bottomListView.setLastFrameWidth(abs);
    }

    @Override
    public final void translate(final int scrollOffset) {
        topView.translate(scrollOffset);
        bottomListView.translate(scrollOffset);
    }
}
