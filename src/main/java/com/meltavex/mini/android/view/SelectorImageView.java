/*
 * Image view that gives press feedback by dropping to half opacity while pressed and returning to
 * full opacity when released.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SelectorImageView extends ImageView {
    /**
     * Static and non-final, so changing it affects every instance of this class.
     */
    private static float PRESSED_ALPHA = 0.5f;

    public SelectorImageView(Context context) {
        this(context, null, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The super call runs first, so the pressed and drawable state update before the alpha
        // changes. Any alpha set elsewhere is overwritten on each press change.
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(PRESSED_ALPHA);
        } else {
            setAlpha(1.0f);
        }
    }
}
