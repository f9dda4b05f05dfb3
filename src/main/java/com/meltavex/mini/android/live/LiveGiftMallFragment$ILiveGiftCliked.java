/*
 * Callback receiving a clicked gift together with an int array.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveGift;

public interface LiveGiftMallFragment$ILiveGiftCliked {
    void onGiftClicked(LiveGift liveGift, int[] iArr);
}
