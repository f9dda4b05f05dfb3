/*
 * Holds an image view's offset, size and scale type, and compares two settings by value.
 */
package com.meltavex.mini.android.newsfeed;

import android.widget.ImageView.ScaleType;

public class ImageViewSetting {
	public int w;
	public int h;
	private int offsetX;
	private int offsetY;
	public ScaleType scaleType;

	/**
	 * @param scaleType
	 *            放缩类型
	 */
	public ImageViewSetting(int offsetX, int offsetY, int w, int h,
			ScaleType scaleType) {
		this.w = w;
		this.h = h;
		this.scaleType = scaleType;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * Returns true only when all five fields match; a null or foreign object fails instanceof and
	 * gives false, and scaleType is an enum, so == compares its constants.
	 */
	public boolean equals(Object o) {
		if (o instanceof ImageViewSetting) {
			ImageViewSetting rhs = (ImageViewSetting) o;
			if (rhs.w == w && rhs.h == h && rhs.offsetX == offsetX
					&& rhs.offsetY == offsetY && rhs.scaleType == scaleType) {
				return true;
			}
		}
		return false;
	}
}
