package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveGift;

/**
 * Notified when a gift has been sent from the mall (with the count sent), and when the mall is
 * hidden.
 */
public interface LiveGiftMallFragment$ILiveGiftListener {
    void onGiftEffectEnd();

    void onGiftSelected(LiveGift liveGift, int i);
}
