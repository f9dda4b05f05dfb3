package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo under a doodle: shown whole, centred in the screen.
 */
public class DoodlePreViewImage extends ImageView {

    public DoodlePreViewImage(Context context) {
        this(context, null);
    }

    public DoodlePreViewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
