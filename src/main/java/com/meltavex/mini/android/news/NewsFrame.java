/*
 * RelativeLayout with its drawing cache turned off. onTouchEvent reports every event as handled
 * without processing it while touchEnabled is false; otherwise it defers to RelativeLayout.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NewsFrame extends RelativeLayout {
    private static String TAG = "NewsFrame";
    private boolean touchEnabled = true;
    
    public NewsFrame(Context context) {
        this(context, null);
    }
    
    public NewsFrame(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    
    public NewsFrame(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        // Both calls keep the view from building a drawing-cache bitmap.
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(true);
    }
    
    /**
     * dispatchTouchEvent and onInterceptTouchEvent only defer to RelativeLayout, so children
     * receive events as usual whatever touchEnabled holds.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
    
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
