package com.meltavex.mini.android.live.giftShow;

import android.view.View;

import android.widget.LinearLayout;

/**
 * Holds the notice layout of a notice barrage item; BarrageItemPool sets it.
 */
class BarrageItem$noticeHolder {
    private BarrageItem barrageItem;
    public LinearLayout noticeLayout;
    /** The inflated notice row; noticeLayout is its content container. */
    public View noticeView;

    BarrageItem$noticeHolder(BarrageItem barrageItem) {
    }
}
