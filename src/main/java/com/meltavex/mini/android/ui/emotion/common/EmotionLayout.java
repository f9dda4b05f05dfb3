/*
 * A RelativeLayout that holds on to each touch gesture it receives. On every event except UP and
 * CANCEL it asks its parent not to intercept and blocks flipping in the wrapping fragment layout.
 * On UP or CANCEL it lifts both, and in every case it then dispatches the event normally.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.ui.base.WrapFragmentLayout;

public class EmotionLayout extends RelativeLayout {

    public EmotionLayout(Context context) {
        super(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                WrapFragmentLayout.setFlipBlockedForParent(getParent(), false);
                break;
            default:
                // Set again on every DOWN and MOVE, so the block holds for the whole gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                WrapFragmentLayout.setFlipBlockedForParent(getParent(), true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
