/*
 * A horizontal scroll view with its scrollbar hidden. It runs the default touch handling but
 * reports every touch as not consumed. Each constructor disables the scrollbar directly.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class NoTouchScrollView extends HorizontalScrollView {
    public NoTouchScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public NoTouchScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setHorizontalScrollBarEnabled(false);
    }

    public NoTouchScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setHorizontalScrollBarEnabled(false);
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
    }

    /** Lets the default handling run but reports the touch as not consumed. */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The default handling still runs, but returning false on a down event means, under
        // Android's touch dispatch, that the rest of that gesture is not delivered here.
        super.onTouchEvent(motionEvent);
        return false;
    }
}
