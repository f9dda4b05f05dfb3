/*
 * Per-flower record that pairs an ImageView with its starting left and top offsets in pixels. The
 * helper uses these offsets both as layout margins and as the animation's start point.
 */
package com.meltavex.mini.android.view;

import android.widget.ImageView;

class ScatterFlowersHelper$FlowerItem {
    public ImageView imageView;
    private ScatterFlowersHelper helper;
    int left;
    int top;

    private ScatterFlowersHelper$FlowerItem(ScatterFlowersHelper scatterFlowersHelper) {
    }

    ScatterFlowersHelper$FlowerItem(ScatterFlowersHelper scatterFlowersHelper, byte b) {
        this(scatterFlowersHelper);
    }
}
