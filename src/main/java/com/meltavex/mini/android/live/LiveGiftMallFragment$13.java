package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveGift;

class LiveGiftMallFragment$13 implements LiveGiftMallFragment$ILiveGiftCliked {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$13(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.android.live.LiveGiftMallFragment$ILiveGiftCliked
    public final void onGiftClicked(LiveGift liveGift, int[] iArr) {
        if (liveGift == null) {
            return;
        }
        // Non-lucky-bag gifts always pass through. Lucky-bag gifts pass only when luckyBagUtil
        // exists and can still be bought; otherwise the click is ignored.
        if (liveGift.giftType != LiveGift.GIFT_TYPE_LUCKY_BAG || (liveGift.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG && this.fragment.luckyBagUtil != null && this.fragment.luckyBagUtil.canBuyLuckyBag)) {
            this.fragment.sendGift(liveGift, iArr);
        }
    }
}
