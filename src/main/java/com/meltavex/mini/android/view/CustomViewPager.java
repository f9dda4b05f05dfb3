/*
 * Gives a ViewPager a height that follows one registered child, and lets touch paging be switched
 * off. Children are stored by position in a map. onMeasure measures the child stored under the
 * currentItem field and then sizes the pager exactly to that height. Touch paging starts off
 * because noScroll is initially true. Calls to setCurrentItem still change pages.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 自定义的ViewPager，用来实现ViewPager的高度自适应
 * 只需要在其中添加的对应子View中调用setObjectForPosition()注册该View
 */
public class CustomViewPager extends ViewPager {
	/**
	 * Last measured child height; it starts at 0, so with no child registered the pager is
	 * measured exactly 0 pixels tall.
	 */
	private int height = 0;
	/**
	 * Position whose child sets the height; this is separate from ViewPager's own current item and
	 * is changed only by updateLayoutHeight.
	 */
	private int currentItem;
	private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<Integer, View>();
	
    public CustomViewPager(Context context) {
    	super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
    private boolean noScroll = true;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means the pager neither consumes nor intercepts
        // the gesture, so it stays on its page and touches reach its children.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
    
    /**
     * 使用该方法注册子view
     * @param view 子view
     * @param position 子view的位置
     */
    public void setObjectForPosition(View view, int position) {
    	viewsByPosition.put(position, view);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (viewsByPosition.size() > currentItem){
    		View view = viewsByPosition.get(currentItem);
    		
    		// UNSPECIFIED lets the child report its full natural height instead of being capped by
    		// the pager's own height spec.
    		view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    		height = view.getMeasuredHeight();
    	}
    	super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    
    private void updateLayoutHeight(int index){
    	currentItem = index;
    	if(viewsByPosition.size() > currentItem){
    		// This assumes the parent is a LinearLayout; any other layout params make this cast
    		// throw ClassCastException.
    		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)getLayoutParams();
    		if(params == null){
    			params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
    		}else{
    			params.height = height;
    		}
    		
    		setLayoutParams(params);
    	}
    }

}
