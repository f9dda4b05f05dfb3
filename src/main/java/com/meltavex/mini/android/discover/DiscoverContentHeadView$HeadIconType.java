package com.meltavex.mini.android.discover;

/**
 * The icon laid over a head in DiscoverContentHeadView.
 */
public enum DiscoverContentHeadView$HeadIconType {
	HOT_IDENTIFY_ICON , ZHUBO_IDENTIFY_ICON ,NO_ICON
}
