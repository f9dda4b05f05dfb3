/*
 * Clickable text span that passes clicks to an optional listener and draws its text without an
 * underline, in a custom color when one is given.
 */
package com.meltavex.mini.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextViewClickableSpan extends ClickableSpan {
    private View.OnClickListener clickListener;
    private String label;
    private int textColor;

    public TextViewClickableSpan(View.OnClickListener listener) {
        this.textColor = 0;
        this.clickListener = listener;
    }

    public TextViewClickableSpan(int textColor, View.OnClickListener listener) {
        this.textColor = 0;
        this.clickListener = listener;
        this.textColor = textColor;
    }

    public TextViewClickableSpan(String label, int textColor, View.OnClickListener listener) {
        this.textColor = 0;
        this.clickListener = listener;
        this.textColor = textColor;
    }

    public void onClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    public void updateDrawState(TextPaint ds) {
        // Zero means no custom color, so the paint keeps the color the text view already set for
        // links.
        if (this.textColor != 0) {
            ds.setColor(this.textColor);
        }
        ds.setUnderlineText(false);
    }
}
