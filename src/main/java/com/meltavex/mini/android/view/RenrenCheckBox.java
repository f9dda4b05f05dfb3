/*
 * A CheckBox that records every drawable passed to setButtonDrawable so that
 * getCompoundPaddingLeft can read its intrinsic width on older platforms.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.meltavex.mini.android.utils.Methods;

public class RenrenCheckBox extends CheckBox {

	private Drawable buttonDrawable;

	public RenrenCheckBox(Context context) {
		super(context);
	}

	public RenrenCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RenrenCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getCompoundPaddingLeft() {
		// Below API 17, add the button drawable's width to the left padding.
		if (Methods.isSdkAtLeast(17)) {
			return super.getCompoundPaddingLeft();
		} else {
			int left = super.getCompoundPaddingLeft();
			// With no drawable recorded, the superclass padding is returned unchanged.
			if (buttonDrawable != null) {
				int dw = buttonDrawable.getIntrinsicWidth();
				left += dw;
			}
			return left;
		}
	}

	@Override
	public void setButtonDrawable(Drawable d) {
		// The field is written before the super call, so the drawable is already recorded if the
		// superclass triggers a layout or padding query.
		buttonDrawable = d;
		super.setButtonDrawable(d);
	}

}
