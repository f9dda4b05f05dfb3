/*
 * A list view that turns off scrolling and drawing caches, appends a full-size, nearly transparent
 * footer, and can watch one registered layout. A touch that lands outside that layout's on-screen
 * bounds collapses it and is consumed by the list. setmLayout registers the layout, and
 * onInterceptTouchEvent clears it after one collapse, so it has to be registered again for the
 * next one.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.view.ScrollOverListView;

public class RenrenBaseListView extends ScrollOverListView {

    private View mLayout;

    /**
     * 25 dp converted to pixels, rounded to the nearest pixel by adding 0.5 before truncation; at
     * density 2.0 this gives 50.
     */
    private final int dte = (int) (25 * getResources().getDisplayMetrics().density + 0.5);

    public RenrenBaseListView(Context context) {
        this(context, null);
    }

    public RenrenBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollingCacheEnabled(false);
        setCacheColorHint(0xffffffff);
        setDrawingCacheEnabled(false);
        setAlwaysDrawnWithCacheEnabled(false);
        setWillNotCacheDrawing(true);
        View convertView = new View(context);
        convertView.setBackgroundColor(0x0fffffff);
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        addFooterView(convertView);
    }

    private View getLayoutView() {
        return mLayout;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        } catch (Exception e) {
            // 父类处理焦点变化时抛出的异常在这里只打印
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mLayout != null && (mLayout.getVisibility() == View.VISIBLE)) {
            int[] location = new int[2];
            mLayout.getLocationInWindow(location);
            int right = mLayout.getRight();
            int bottom = mLayout.getBottom();
            int left = mLayout.getLeft();
            int top = mLayout.getTop();
            // Right and bottom edges in window coordinates are the view's width and height added
            // to its window position; a 300-wide view at window x 20 gives realRight 320.
            int realRight = right - left + location[0];
            int realBottom = bottom - top + location[1];
            // The vertical offset applies only to the bounds test; the event itself is left as it
            // is, so super receives the original coordinates.
            float offsetY = dte + RenrenApplication.getContext().getResources().getDimension(2131165419);
            int x = (int) event.getX();
            int y = (int) (event.getY() + offsetY);
            // When the touch is outside, the registered view must be a RenrenBaseLayout or the
            // cast throws, and returning true takes the gesture away from the list's children.
            if (x < location[0] || x > realRight || y < location[1] || y > realBottom) {
                ((RenrenBaseLayout) mLayout).startCollapse();
                mLayout = null;
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setmLayout(View mLayout) {
        this.mLayout = mLayout;
    }

}
