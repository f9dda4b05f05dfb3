/*
 * A frame layout whose height is always the news_base_tabs_layout_height dimension, while its
 * width follows the parent.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class RenrenBaseTabsLayout extends FrameLayout{

	public RenrenBaseTabsLayout(Context context) {
		super(context);
	}
	
	public RenrenBaseTabsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is thrown away and replaced with an exact one, so children are
		// always measured against that fixed height.
		heightMeasureSpec = MeasureSpec
				.makeMeasureSpec((int) RenrenApplication.getContext()
						.getResources().getDimension(
								R.dimen.news_base_tabs_layout_height),
						MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		
	}
}
