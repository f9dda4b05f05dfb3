/*
 * Holds the four edges of the drawn cover image in view coordinates; the cover view fills it from
 * its working matrix and the drawable bounds.
 */
package com.meltavex.mini.android.profile;

class CoverViewV2$ImageState {
	private CoverViewV2 view;
	// 以下四个值是相对于View的值
	float left;
	private float top;
	private float right;
	private float bottom;

	CoverViewV2$ImageState(CoverViewV2 view) {
	}

	public final float getLeft() {
		return left;
	}

	public final float getTop() {
		return top;
	}

	public final float getRight() {
		return right;
	}

	public final float getBottom() {
		return bottom;
	}

	public final void setLeft(float left) {
		this.left = left;
	}

	public final void setTop(float top) {
		this.top = top;
	}

	public final void setRight(float right) {
		this.right = right;
	}

	public final void setBottom(float bottom) {
		this.bottom = bottom;
	}

}
