package com.meltavex.mini.android.live.giftShow;

import android.widget.LinearLayout;

/**
 * Holds the notice layout of a notice barrage item; BarrageItemPool sets it.
 */
class BarrageItem$noticeHolder {
    private BarrageItem barrageItem;
    public LinearLayout noticeLayout;

    BarrageItem$noticeHolder(BarrageItem barrageItem) {
    }
}
