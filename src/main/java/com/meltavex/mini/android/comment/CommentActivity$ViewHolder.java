/*
 * Wraps a view so an ObjectAnimator can drive its background through an int property named
 * "color". The int is used as the alpha of a black background.
 */
package com.meltavex.mini.android.comment;

import android.graphics.Color;
import android.view.View;

import com.meltavex.mini.android.base.annotations.ProguardKeep;

public class CommentActivity$ViewHolder {
    private int color;
    private View view;

    public CommentActivity$ViewHolder(View view) {
        this.view = view;
    }

    /**
     * ObjectAnimator finds getColor and setColor by name through reflection. They must therefore
     * keep these exact names.
     */
    @ProguardKeep
    public int getColor() {
        return this.color;
    }

    @ProguardKeep
    public void setColor(int color) {
        this.color = color;
        // The value is passed to Color.argb as alpha and should stay within 0 to 255. For example,
        // 166 gives black at about 65 percent opacity.
        this.view.setBackgroundColor(Color.argb(color, 0, 0, 0));
        this.view.invalidate();
    }
}
