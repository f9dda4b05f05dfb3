/*
 * Pages vertically by swapping each touch event's axes before the standard horizontal ViewPager
 * logic sees it, paired with the transformer that redraws pages vertically.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewpager extends ViewPager
{
    public VerticalViewpager(@NonNull final Context context) {
        super(context);
    }
    
    public VerticalViewpager(@NonNull final Context context, @Nullable final AttributeSet set) {
        super(context, set);
        // Reverse drawing order is requested along with the transformer, and only this constructor
        // installs it.
        this.setPageTransformer(true, new VerticalViewpager$DefaultTransformer(this));
    }
    
    // Swaps x and y, scaled to the view size, so the horizontal pager reacts to vertical swipes
    private MotionEvent swapAxes(final MotionEvent motionEvent) {
        final float n = (float)this.getWidth();
        final float n2 = (float)this.getHeight();
        // With width 1080 and height 1920, a touch at (540, 480) becomes (270, 960), because each
        // coordinate keeps its fraction of the span it came from.
        motionEvent.setLocation(motionEvent.getY() / n2 * n, motionEvent.getX() / n * n2);
        return motionEvent;
    }
    
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // A copy is swapped and then recycled, so the original event keeps its coordinates when it
        // goes on to child views.
        final MotionEvent swapped = this.swapAxes(MotionEvent.obtain(motionEvent));
        final boolean intercepted = super.onInterceptTouchEvent(swapped);
        swapped.recycle();
        return intercepted;
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        return super.onTouchEvent(this.swapAxes(motionEvent));
    }
}
