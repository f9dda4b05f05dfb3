/*
 * LinearLayout whose height is forced to the secondarybar_height dimension whatever its parent
 * offers, while the width spec passes through unchanged.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class Secondarybar extends LinearLayout {
	private int fixedHeight;

	public Secondarybar(Context context) {
		super(context);
	}

	public Secondarybar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Secondarybar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The dimension is read on every measure pass, and the cast truncates it, e.g. 48.7 px
		// becomes 48.
		this.fixedHeight = ((int) getResources().getDimension(R.dimen.secondarybar_height));
		// 1073741824 is MeasureSpec.EXACTLY (1 << 30), so the parent's height mode and size are
		// both replaced.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
				this.fixedHeight, 1073741824));
	}
}
