/*
 * Callbacks for a touch down, a tap, and the direction of a horizontal swipe.
 */
package com.meltavex.mini.android.live.view;

import android.view.MotionEvent;

public interface TouchEventHandleFrameLayout$TouchEventHandleListener
{
    void onHorizontalSwipe(boolean p0);
    
    void onTap(MotionEvent p0);
    
    void onTouchDown();
}
