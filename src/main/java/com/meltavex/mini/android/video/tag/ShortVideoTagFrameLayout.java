/*
 * Frame layout that sees every touch passing through it before its children do, and reports
 * vertical drag direction to a listener without consuming anything. On ACTION_DOWN it stores the
 * raw Y. On each ACTION_MOVE it compares the current raw Y with that start point and calls
 * onScrollDown when the finger has moved down past mOffset, or onScrollUp when it has moved up
 * past it.
 */
package com.meltavex.mini.android.video.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;

public class ShortVideoTagFrameLayout extends FrameLayout {
    private float lastTouchY;
    /**
     * Dead zone around the start point: moves within ±mOffset report nothing, and 0 makes any
     * movement count.
     */
    private int mOffset = 0;
    private int scrollThreshold = Methods.dpToPx(30);
    private ShortVideoTagFrameLayout$OnScrollTouchListener scrollTouchListener;
    private BaseFragment fragment;

    public ShortVideoTagFrameLayout(Context context) {
        super(context);
    }

    public ShortVideoTagFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoTagFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Raw screen Y keeps the measure independent of content moving under the finger.
        float rawY = event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is set only on DOWN, so deltaY is the total travel of the gesture.
                // For example, a start at 500 and a finger at 470 give -30, which with mOffset 0
                // reports up.
                float deltaY = (rawY - lastTouchY);
                if (deltaY > mOffset) {
                    if (scrollTouchListener != null) {
                        scrollTouchListener.onScrollDown();
                    }
                } else if (deltaY < -mOffset) {
                    if (scrollTouchListener != null) {
                        scrollTouchListener.onScrollUp();
                    }
                }
                break;
        }
        // The event is passed on unchanged so children keep scrolling normally.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOffset(int mOffset) {
        this.mOffset = mOffset;
    }

    public void setOnScrollTouchListener(ShortVideoTagFrameLayout$OnScrollTouchListener listener) {
        this.scrollTouchListener = listener;
    }
}
