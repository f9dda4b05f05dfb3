package com.meltavex.mini.android.live.giftShow;

import android.view.View;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds the views of a normal barrage item; BarrageItemPool sets them.
 */
class BarrageItem$viewHolder {
    private BarrageItem barrageItem;
    public ViewGroup container;
    public TextView textView;
    public ScrollView scrollView;
    /** A view shown instead of textView when the barrage carries its own view. */
    public View customView;

    BarrageItem$viewHolder(BarrageItem barrageItem) {
    }
}
