package com.meltavex.mini.android.live.giftShow;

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

    BarrageItem$viewHolder(BarrageItem barrageItem) {
    }
}
