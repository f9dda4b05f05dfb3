package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A transparent layer over the edit canvas that takes the taps on it through its click listener.
 */
public class VideoClickLayerView extends FrameLayout {
    public VideoClickLayerView(Context context) {
        super(context);
    }

    public VideoClickLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoClickLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
