/*
 * Keeps a gesture that starts inside this frame from being taken over by enclosing views. While a
 * touch sequence is in progress it asks its parent not to intercept and blocks page flipping
 * through WrapFragmentLayout, and it lifts both when the gesture ends with ACTION_UP or
 * ACTION_CANCEL. The events themselves are then dispatched normally.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meltavex.mini.android.ui.base.WrapFragmentLayout;

public class ChatPublisherLayout extends FrameLayout {
    public ChatPublisherLayout(Context context) {
        super(context);
    }

    public ChatPublisherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPublisherLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            WrapFragmentLayout.setFlipBlockedForParent(getParent(), false);
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
            WrapFragmentLayout.setFlipBlockedForParent(getParent(), true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
