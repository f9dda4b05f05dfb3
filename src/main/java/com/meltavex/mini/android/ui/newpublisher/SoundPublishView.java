/*
 * Linear layout whose handler, once any message reaches it, reposts to itself every 200 ms.
 */
package com.meltavex.mini.android.ui.newpublisher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class SoundPublishView extends LinearLayout {
    
    public SoundPublishView(Context context) {
        // Passes through the three-argument constructor and ends at the two-argument one with null
        // attributes.
        this(context, null, 0);
    }
    
    public SoundPublishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SoundPublishView(Context context, AttributeSet attrs, int defStyle) {
        // The style argument is dropped here.
        this(context, attrs);
    }

    private int counter = 0;
    
    Handler mHandler = new SoundPublishView$1(this);
    
}
