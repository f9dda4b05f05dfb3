/*
 * A HorizontalScrollView that forwards each scroll change to a single optional listener, passing
 * only the new and old horizontal offsets.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    private HorizontalScrollViewListener listener = null;

    public ScrollListenerHorizontalScrollView(Context context,
                                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollListenerHorizontalScrollView(Context context,
                                              AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, and the listener is called only when one is set; the vertical
        // offsets are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener != null) {
            listener.onScrollChanged(l, oldl);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setHorizontalScrollViewListener(HorizontalScrollViewListener listener) {
        this.listener = listener;
    }

    public interface HorizontalScrollViewListener {
        public void onScrollChanged(int scrollX, int oldScrollX);
    }
}
