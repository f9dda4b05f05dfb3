/*
 * A TextView whose background is a single GradientDrawable, starting transparent with a zero-width
 * stroke. Its fill, border and corner radii are all changed on that same drawable.
 */
package com.lorletec.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public final class RoundedTextView extends TextView {
	private GradientDrawable background = new GradientDrawable();

	public RoundedTextView(Context context) {
		super(context);
		this.background.setStroke(0, Color.BLACK);
		this.background.setColor(android.graphics.Color.TRANSPARENT);
		setBackgroundDrawable(this.background);
		setClickable(false);
	}

	public final void resetFill(int color) {
		this.background.setColor(color);
		setBackgroundDrawable(this.background);
	}

	public final void setBorder(int width, int color) {
		// This changes the drawable that is already the background, so it is not set again here.
		this.background.setStroke(width, color);
	}

	public final void applyRoundCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
		// GradientDrawable expects an x and a y radius for each corner, in the order top-left,
		// top-right, bottom-right, bottom-left. Each int is used for both radii, giving circular
		// corners.
		this.background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
		setBackgroundDrawable(this.background);
	}
}
