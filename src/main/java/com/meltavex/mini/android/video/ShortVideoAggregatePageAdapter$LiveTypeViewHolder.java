/*
 * Holder kept as the tag of a live row's view; its controller receives each bound model.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.android.live.LiveAggregateHotViewCtrl;

public class ShortVideoAggregatePageAdapter$LiveTypeViewHolder {
    public LiveAggregateHotViewCtrl liveCtrl;

    public ShortVideoAggregatePageAdapter$LiveTypeViewHolder(ShortVideoAggregatePageAdapter adapter) {
    }
}
