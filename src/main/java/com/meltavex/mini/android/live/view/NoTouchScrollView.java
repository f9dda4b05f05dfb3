/*
 * ScrollView that still lets the superclass process each touch but reports it as not consumed.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoTouchScrollView extends ScrollView{

    public NoTouchScrollView(Context context) {
        super(context);
    }

    public NoTouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because the event is reported as unconsumed, it goes on to the parent. A false return
        // for ACTION_DOWN also stops the rest of that gesture from being delivered here.
        super.onTouchEvent(ev);
        // report the event as not consumed
        return false;
    }
   
}
