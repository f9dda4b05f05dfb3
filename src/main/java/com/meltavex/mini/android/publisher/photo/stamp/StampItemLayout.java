/*
 * Grid cell that ignores the size its parent offers and measures itself as a square whose side
 * depends only on the portrait screen width and the column count. Three columns first subtract an
 * extra 84dp from the width; every layout subtracts an 8dp gap per column plus one and splits the
 * rest evenly.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class StampItemLayout extends FrameLayout {
	private final static String TAG = "StampItemLayout";

	private final static int DEFAULT_NUM_COLUMNS = 4;

	private int mNumColumns = DEFAULT_NUM_COLUMNS;

	public StampItemLayout(Context context) {
		super(context);
	}

	public StampItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StampItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int availableScreenWidth = Variables.screenWidthForPortrait;
		// 3列时预留额外宽度
		if (mNumColumns == 3) {
			availableScreenWidth -= Methods.dpToPx(84);
		}
		// With a 1080-pixel width, four columns and 8dp equal to 24 pixels, each cell is (1080 -
		// 24 * 5) / 4 = 240 pixels; a column count of 0 would divide by zero.
		int finalWidth = (availableScreenWidth - Methods.dpToPx(8) * (mNumColumns + 1)) / mNumColumns;
		new StringBuilder("itemWidth = ").append(finalWidth);
		int itemWidth = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY);
		// The same exact spec for width and height makes every cell square.
		super.onMeasure(itemWidth, itemWidth);
	}

	/**
	 * Only stored; it applies at the next measure pass and must be positive.
	 */
	public void setNumColumns(int numColumns) {
		mNumColumns = numColumns;
	}
}
