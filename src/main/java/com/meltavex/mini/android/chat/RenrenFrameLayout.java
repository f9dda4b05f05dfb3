/*
 * Measures like a FrameLayout. On SDK 14 or higher it defers to the platform. On older versions it
 * sizes itself to its largest visible child plus margins and padding, no smaller than the
 * suggested minimum, and resolves that against the parent's specs.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.utils.Methods;

/**
 * API 14 及以上直接使用 FrameLayout 的测量，之前的版本按子View自行测量
 * @see android.widget.FrameLayout#onMeasure(int, int)
 */
public class RenrenFrameLayout extends FrameLayout {
    /**
     * Set once in each constructor and never changed afterwards.
     */
    private boolean superMeasure=false;
	public RenrenFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		superMeasure=Methods.isSdkVersionAtLeast(14);
	}

	public RenrenFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		superMeasure=Methods.isSdkVersionAtLeast(14);
	}

	public RenrenFrameLayout(Context context) {
		super(context);
		superMeasure=Methods.isSdkVersionAtLeast(14);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(superMeasure){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}else{
		      int count = getChildCount();

		        int maxHeight = 0;
		        int maxWidth = 0;

		        // Find rightmost and bottom-most child
		        for (int i = 0; i < count; i++) {
		            View child = getChildAt(i);
		            // GONE children are skipped and take no space, while INVISIBLE ones still
		            // count.
		            if (child.getVisibility() != GONE) {
		                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
		                LayoutParams lp = (LayoutParams) child.getLayoutParams();
		                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
		                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
		            }
		        }

		        // Account for padding too
		        maxWidth += getPaddingLeft() + getPaddingRight();
		        maxHeight += getPaddingTop() + getPaddingBottom();

		        // Check against minimum height and width
		        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
		        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

		        // resolveSize limits the wanted size by the spec. For example, children 80 and 120
		        // wide with 10-pixel side margins and 5-pixel padding give 120 + 20 + 10 = 150. An
		        // AT_MOST 100 width spec then yields 100, and an EXACTLY spec yields its own size.
		        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
		}
	}

}
