package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RenrenBaseViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public RenrenBaseViewPager(Context context) {
        this(context, null);
    }

    public RenrenBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled the pager never intercepts, so children get every touch.
        // Touches the pager receives directly are ignored as well.
        return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled ? super.onTouchEvent(ev) : false;
    }

    public void setViewPagerScroll(boolean isScroll) {
        scrollEnabled = isScroll;
    }
}
