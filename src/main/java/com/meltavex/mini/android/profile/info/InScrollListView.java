/*
 * A ListView for use inside a scrolling container that measures itself tall enough to show every
 * row, with fading edges and the scrolling cache turned off.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 用于滚动容器内的ListView，按内容全部高度显示
 */
public class InScrollListView extends ListView {

    public InScrollListView(Context context, AttributeSet attrs) {
	super(context, attrs);
	setFadingEdgeLength(0);
	setVerticalFadingEdgeEnabled(false);
	setHorizontalFadingEdgeEnabled(false);
	setScrollingCacheEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// 以最大高度测量，使列表项全部显示
    	heightMeasureSpec = MeasureSpec.makeMeasureSpec(
    			0x1fffffff, MeasureSpec.AT_MOST);
    	// The AT_MOST spec with a very large size lets ListView add up all child heights instead
    	// of stopping at the parent's height, so the list itself never needs to scroll.
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
