/*
 * A RelativeLayout that watches every touch passing through it without taking the touch from its
 * children. dispatchTouchEvent records coordinates and forwards each movement step to a handler
 * taken from the hosting fragment. On release it also reports a horizontal swipe to the slide
 * listener, and only then dispatches normally. lastX and lastY are updated after each event, so
 * each forwarded delta covers only the step since the previous event.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.ui.base.BaseActivity;

public class TouchEventOfUserRelativeLayout extends RelativeLayout {

    private static final String TAG = "TouchEventOfUserRelativeLayout";

    // for click state
    private int downX = 0;
    /**
     * With downX, holds local coordinates at touch down. upX and upY follow the latest move or
     * release and are compared with these on release.
     */
    private int downY = 0;
    private int upX = 0;
    private int upY = 0;

    // for slide state
    private boolean touchHandled;
    /**
     * Coordinates of the previous event, set at the end of every dispatch, so the first move after
     * a down is measured from the down point.
     */
    private float lastX;
    private float lastY;
    private float currentX;
    private float currentY;
    private float moveDeltaX;
    private float moveDeltaY;

    private TouchEventOfUserRelativeLayout$OnSlideListener slideListener;
    /**
     * Stays null unless init finds a matching fragment, and then no move messages are sent.
     */
    private HeadLayoutPositionChangeHandler handler;

    public TouchEventOfUserRelativeLayout(Context context) {
        super(context);
        init();
    }

    public TouchEventOfUserRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchEventOfUserRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Packs the step and a finger-lifted flag into a Bundle under moveX, moveY and isActionUp,
     * with what = 2, and passes it to handler.sendMessage. Does nothing without a handler.
     */
    private void sendMoveMessage(float moveX, float moveY, boolean isActionUp) {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 2;
            Bundle data = new Bundle();
            data.putFloat("moveX", moveX);
            data.putFloat("moveY", moveY);
            data.putBoolean("isActionUp", isActionUp);
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /**
     * Looks up the handler once, at construction. The context must be a BaseActivity whose current
     * fragment implements HeadLayoutPositionChangeHandler$TouchEventHandler; a fragment swapped in
     * later is not picked up.
     */
    private void init() {
        if (getContext() != null
                && getContext() instanceof BaseActivity
                && ((BaseActivity) getContext()).getCurrentFragment() instanceof HeadLayoutPositionChangeHandler$TouchEventHandler) {
            handler = ((HeadLayoutPositionChangeHandler$TouchEventHandler) ((BaseActivity) getContext()).getCurrentFragment())
                    .getHandler();
        }
    }

    private void resetTouchState() {

    }

    private void resetSlideState() {

    }

    /**
     * Never intercepts, so children keep receiving the gesture while dispatchTouchEvent still sees
     * every event first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                upX = (int) event.getX();
                upY = (int) event.getY();

                currentX = event.getX();
                currentY = event.getY();
                // Example: previous event at x 100 and this one at 112 give a moveX of 12.
                moveDeltaX = currentX - lastX;
                moveDeltaY = currentY - lastY;

                sendMoveMessage(moveDeltaX, moveDeltaY, false);

                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                currentX = event.getX();
                currentY = event.getY();
                moveDeltaX = currentX - lastX;
                moveDeltaY = currentY - lastY;

                // Fires only when the finger ended more than 120 pixels to the right of where it
                // went down and the horizontal travel exceeds the vertical. For example, down (50,
                // 300) and up (200, 340) give 150 > 120 and 150 > 40.
                if (upX - downX > 0 && Math.abs(upX - downX) > 120
                        && slideListener != null) {
                    if (Math.abs(upX - downX) > Math.abs(upY - downY)) {// 水平滑动距离大于垂直滑动距离
                        slideListener.onSlideLeft();
                    }
                }
                // Sent on every release, whether or not the swipe fired, flagged as the final
                // step.
                sendMoveMessage(moveDeltaX, moveDeltaY, true);
                break;
        }
        // Runs for every action, including down, which seeds the reference point for the first
        // move.
        lastX = event.getX();
        lastY = event.getY();

        return super.dispatchTouchEvent(event);
    }

    /**
     * Consuming every event that reaches it keeps this layout as the gesture target after the
     * down, even when no child handles the touch. Later moves and the release therefore still pass
     * through dispatchTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setOnSlideListener(TouchEventOfUserRelativeLayout$OnSlideListener l) {
        slideListener = l;

    }

}
