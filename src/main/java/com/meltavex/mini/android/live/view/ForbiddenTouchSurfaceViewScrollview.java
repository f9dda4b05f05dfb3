/*
 * ScrollView that intercepts every touch event, starting with the first down. Children therefore
 * never receive touches, and the whole gesture goes to ScrollView's own onTouchEvent, which
 * handles scrolling.
 */
package com.meltavex.mini.android.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ForbiddenTouchSurfaceViewScrollview extends ScrollView {
    public ForbiddenTouchSurfaceViewScrollview(Context context) {
        super(context);
    }

    public ForbiddenTouchSurfaceViewScrollview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ForbiddenTouchSurfaceViewScrollview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * The four-argument super constructor exists only from API 21.
     */
    @TargetApi(21)
    private ForbiddenTouchSurfaceViewScrollview(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
