package com.meltavex.mini.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scroll view of a blog page; it hands each touch event to a listener first (the page shows
 * or hides its bars by the drag).
 */
public class BlogContentScrollView extends ScrollView {
    private BlogContentScrollView$DispatchTouchListener dispatchTouchListener;

    public BlogContentScrollView(Context context) {
        super(context);
    }

    public BlogContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchTouchListener(BlogContentScrollView$DispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
