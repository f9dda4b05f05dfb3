/*
 * Clickable text span that forwards taps to an optional View.OnClickListener and draws its text in
 * a fixed colour without underline.
 */
package com.meltavex.mini.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ChatTextViewClickableSpan extends ClickableSpan{

	private String label;
	private View.OnClickListener clickListener;
	private int textColor;

	public ChatTextViewClickableSpan(int color, View.OnClickListener l) {
		this.clickListener = l;
		this.textColor = color;
	}

	private ChatTextViewClickableSpan(String url, int color,
			View.OnClickListener l) {
		super();
		this.clickListener = l;
		this.textColor = color;
	}
	    
	@Override
	public void onClick(View widget) {
		// With no listener a tap does nothing rather than throwing.
		if (clickListener == null) {
			return;
		}
		clickListener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Replaces ClickableSpan's default link colour and underline styling.
		ds.setColor(textColor);
		ds.setUnderlineText(false);
	}
}
