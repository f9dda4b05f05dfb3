/*
 * Holds the drawing settings of a split view: class-wide shadow colors and pixel sizes, loaded
 * once when the class is first used, and per-view border, shadow and style values read from XML
 * attributes in the constructor. Colors are copied from NewsFeedSkinManager and sizes from
 * dimension resources. defaultBorderSize becomes the fallback for each border side the layout
 * leaves unset.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;

public class SplitViewAttrs {

	/**
	 * Public and static, so every instance shares them; the colors keep the skin manager's values
	 * from class load unless other code assigns them.
	 */
	public static int shadowColorStart;
	public static int shadowColorMiddle;
	public static int shadowColorEnd;
	public static int defaultBorderSize;
	public static int shadowWidthLarge;
	public static int shadowWidthMedium;
	public static int shadowWidthSmall;
	public static int shadowOffsetLarge;
	public static int shadowOffsetMedium;
	public static int shadowOffsetSmall;
	public static int shadowRadiusLarge;
	public static int shadowRadiusSmall;

	static {
		// Runs on first use of the class, so the application context must already be set; a null
		// context would make getResources throw here.
		final Context context = RenrenApplication.getContext();
		final NewsFeedSkinManager skinManager = NewsFeedSkinManager.getInstance();
		final Resources res = context.getResources();

		shadowColorStart	= skinManager.shadowColorStart;
		shadowColorMiddle	= skinManager.shadowColorMiddle;
		shadowColorEnd		= skinManager.shadowColorEnd;

		// These sizes were named by numbers (2131296320-2131296338) of a numbering whose type 0x09 holds ids here.
		defaultBorderSize = res.getDimensionPixelSize(R.dimen.split_border_size);
		// getDimensionPixelSize converts each dimension to whole pixels for the current screen
		// density.
		shadowWidthLarge = res.getDimensionPixelSize(R.dimen.split_shadow_width_large);
		shadowWidthMedium = res.getDimensionPixelSize(R.dimen.split_shadow_width_medium);
		shadowWidthSmall = res.getDimensionPixelSize(R.dimen.split_shadow_width_small);
		shadowOffsetLarge = res.getDimensionPixelSize(R.dimen.split_shadow_offset_large);
		shadowOffsetMedium = res.getDimensionPixelSize(R.dimen.split_shadow_offset_medium);
		shadowOffsetSmall = res.getDimensionPixelSize(R.dimen.split_shadow_offset_small);
		res.getDimensionPixelSize(R.dimen.split_shadow_width_extra_a);
		res.getDimensionPixelSize(R.dimen.split_shadow_width_extra_b);
		res.getDimensionPixelSize(R.dimen.split_shadow_extra);
		res.getDimensionPixelSize(R.dimen.split_border_extra);
		shadowRadiusLarge = res.getDimensionPixelSize(R.dimen.split_shadow_radius_large);
		shadowRadiusSmall = res.getDimensionPixelSize(R.dimen.split_shadow_radius_small);

		// simple shadow
		SimpleShadow.create(new int[] { 1 }, new int[] { shadowColorStart });
	}

	public int borderColor = 0;				// border color
	public int shadowColor;					// shadow color
	public int shadowType = 0;				// shadow type

	// 1. simple shadow
	public SimpleShadow topShadow;			// top shadow
	public SimpleShadow bottomShadow;		// bottom shadow
	public SimpleShadow leftShadow;			// left shadow
	public SimpleShadow rightShadow;		// right shadow
	public boolean leftShadowEnabled;
	public boolean rightShadowEnabled;

	// 2. compound shadow
	public ComplexShadow compoundShadow;	// compound shadow

	/**
	 * Without an AttributeSet these stay 0, and splitStyle and compoundShadow stay null; with one,
	 * each side falls back to defaultBorderSize instead.
	 */
	public int leftBorderSize = 0;	// left border size
	public int topBorderSize = 0;		// top border size
	public int rightBorderSize = 0;	// right border size
	public int bottomBorderSize = 0;	// bottom border size

	public SplitViewAttrs$SplitStyle splitStyle;	// split style
	public Drawable background;		// background drawable

	public SplitViewAttrs(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// The numbers passed below are indexes into the splitAttrs styleable array, not
			// attribute ids.
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.splitAttrs);
			borderColor = ta.getColor(5, 0);
			// The default -2 matches no style code, so a layout without this attribute gets a null
			// splitStyle, not INVALID.
			splitStyle = SplitViewAttrs$SplitStyle.fromValue(ta.getInt(7, -2));
			shadowType = ta.getInt(6, 0);
			leftBorderSize = ta.getDimensionPixelSize(2, defaultBorderSize);
			topBorderSize = ta.getDimensionPixelSize(0, defaultBorderSize);
			rightBorderSize = ta.getDimensionPixelSize(3, defaultBorderSize);
			bottomBorderSize = ta.getDimensionPixelSize(1, defaultBorderSize);
			shadowColor = ta.getColor(4, 0);
			compoundShadow = ComplexShadow.getShadow(ComplexShadow$Type.fromValue(ta.getInt(8, -1)));
			// Recycling must come after the last read from ta.
			ta.recycle();
		}
	}

	@Override
	public String toString() {
		// Reports only the four border sizes, one per line.
		StringBuilder sb = new StringBuilder();
		sb.append("LeftBorderSize = " + leftBorderSize + "\n")
		.append("TopBorderSize = " + topBorderSize + "\n")
		.append("RightBorderSize = " + rightBorderSize + "\n")
		.append("BottomBorderSize = " + bottomBorderSize + "\n");

		return sb.toString();
	}
}
