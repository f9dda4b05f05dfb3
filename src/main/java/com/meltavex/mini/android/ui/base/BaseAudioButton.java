/*
 * Base image view for audio buttons; subclasses choose the drawables for each state and step
 * through frames.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class BaseAudioButton extends ImageView {

    /**
     * Starts at -1 so the first frame step lands on 0.
     */
    protected int frameIndex = -1;

    protected abstract void startAnimation();

    protected abstract void setState(int state);

    public BaseAudioButton(Context context) {
        super(context);
    }

    public BaseAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
