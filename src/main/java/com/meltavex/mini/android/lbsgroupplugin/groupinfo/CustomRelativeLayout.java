/*
 * A RelativeLayout that claims every touch gesture for itself, so its child views never receive
 * touch events.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Returning true for every event, ACTION_DOWN included, keeps events from reaching children
     * and routes the rest of the gesture to this layout's onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
