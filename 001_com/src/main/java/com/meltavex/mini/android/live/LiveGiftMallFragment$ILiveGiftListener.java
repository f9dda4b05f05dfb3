package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveGift;

/**
 * Notified when the gift list refreshes and when a gift is picked.
 */
public interface LiveGiftMallFragment$ILiveGiftListener {
    void onGiftListUpdated();

    void onGiftSelected(LiveGift liveGift, int i);
}
