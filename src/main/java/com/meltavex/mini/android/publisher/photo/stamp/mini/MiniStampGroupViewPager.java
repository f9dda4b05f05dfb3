/*
 * A ViewPager that intercepts every hover event, so hover events go to the pager's own
 * onHoverEvent instead of its pages' views; touch and paging behave as inherited.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MiniStampGroupViewPager extends ViewPager {
    public MiniStampGroupViewPager(Context context) {
        super(context);
    }

    public MiniStampGroupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return true;
    }
}
