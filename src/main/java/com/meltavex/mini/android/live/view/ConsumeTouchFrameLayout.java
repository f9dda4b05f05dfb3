/*
 * FrameLayout that returns true from onTouchEvent for every event. Touches that no child takes
 * therefore stop here instead of passing on to the views behind it.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ConsumeTouchFrameLayout extends FrameLayout {
    public ConsumeTouchFrameLayout(Context context) {
        super(context);
    }

    public ConsumeTouchFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConsumeTouchFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Children still see events first through normal dispatch; only unclaimed events arrive
        // here.
        return true;
    }
}
