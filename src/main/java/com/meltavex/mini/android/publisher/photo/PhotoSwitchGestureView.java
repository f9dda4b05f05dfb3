/*
 * Turns one touch stroke into a four-way swipe callback and reports every touch to an optional
 * outside-touch listener. The start point is recorded on down. On up or cancel, the displacement
 * is classified by a distance threshold and by which axis dominates.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.publisher.photo.stamp.StampEditView;

/**
 * 图片编辑界面滑动手势View
 */
public final class PhotoSwitchGestureView extends View {
    
    private static final String TAG = "PhotoSwitchGestureView";
    /**
     * Minimum movement in pixels on at least one axis for a stroke to count as a swipe.
     */
    private static final int swipeThreshold = 50;
    private float downX;
    private float downY;
    private boolean gestureEnabled = true;
    private PhotoSwitchGestureView$OnSwitchGestureListener switchListener;
    private StampEditView.OnOutsideTouchListener outsideTouchListener;
    
    public PhotoSwitchGestureView(Context context) {
        super(context);
    }
    
    public PhotoSwitchGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public PhotoSwitchGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called for every event, before the gesture checks, so it fires even when gestures are
        // off.
        if (outsideTouchListener != null) {
            outsideTouchListener.onOutsideTouch();
        }
        
        // With gestures off or no listener, the default View handling decides whether the stroke
        // is consumed.
        if (!gestureEnabled || switchListener == null) {
            return super.onTouchEvent(event);
        }
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            break;
        
        case MotionEvent.ACTION_UP:
        // A cancelled stroke is judged the same way as a finished one.
        case MotionEvent.ACTION_CANCEL:
            float upX = event.getX();
            float upY = event.getY();

            // 判断是否达到触发条件
            float absX = Math.abs(upX - downX);
            float absY = Math.abs(upY - downY);
            // Moves under 50 pixels on both axes are taps, not swipes; for example, dx 30 and dy
            // 40 trigger nothing.
            if (absX < swipeThreshold && absY < swipeThreshold) {
                break;
            }
            
            // 以正负倍数2来做纵向、横向的小范围优化
            if (absX > absY * 2) {
                 if (upX > downX) {
                     switchListener.onSwipeRight();
                 } else {
                     switchListener.onSwipeLeft();
                 }
             } else if (absY > absX * 2) {
                 if (upY > downY) {
                     switchListener.onSwipeDown();
                 } else {
                     switchListener.onSwipeUp();
                 }
             }
        
        default:
            break;
        }

        // Consuming the event once the gesture is active keeps the later move and up events coming
        // to this view.
        return true;
    }
    
    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }
    
    public void setOnSwitchGestureListener(
            PhotoSwitchGestureView$OnSwitchGestureListener onSwitchListener) {
        switchListener = onSwitchListener;
    }
    
    public void setStampOutsideTouchListener(
            StampEditView.OnOutsideTouchListener touchListener) {
        outsideTouchListener = touchListener;
    }
}
