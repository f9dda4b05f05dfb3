/*
 * ScrollView whose touch scrolling can be switched off. While scrollable is false, onTouchEvent
 * returns false without calling the superclass, so drags are not consumed. Scrolling starts
 * enabled and setScrollable toggles it.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PublisherScrollView extends ScrollView
{
    private boolean scrollable;
    
    public PublisherScrollView(final Context context, final AttributeSet set) {
        super(context, set);
        this.scrollable = true;
    }
    
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.scrollable) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }
    
    public void setScrollable(final boolean scrollable) {
        this.scrollable = scrollable;
    }
}
