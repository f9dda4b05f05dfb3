/*
 * ViewPager whose paging can be switched off and whose height wraps its tallest page. With
 * canScroll false it neither intercepts nor handles touches and ignores scrollTo, so the current
 * page stays put.
 */
package com.meltavex.mini.android.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CommentEditPager extends ViewPager {

	private boolean canScroll = true;
	private boolean touchLocked;

	public CommentEditPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

	    if (canScroll) {
                return super.onInterceptTouchEvent(event);
	    }
	    
	    return false;
	}

	// 以最高的子 View 高度作为 ViewPager 的高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int height = 0;
	    
	    for (int i = 0; i < getChildCount(); i++) {
	        View child = getChildAt(i);
	        // An UNSPECIFIED height lets each child report its natural height; only the children
	        // the pager currently holds are measured.
	        child.measure(widthMeasureSpec,
	                      MeasureSpec.makeMeasureSpec(0 , MeasureSpec.UNSPECIFIED));
	        
	        int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
	    }

	    // Children of 120 and 300 px give an exact height of 300; with no children the height is
	    // 0.
	    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
	    
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    
	    if (canScroll) {
	        return super.onTouchEvent(event);
	    }
	    
	    return false;
	   
	}

	@Override
	public void scrollTo(int x, int y) {
	    
	    if (canScroll) {
                super.scrollTo(x, y);
	    }
	    
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}
}
