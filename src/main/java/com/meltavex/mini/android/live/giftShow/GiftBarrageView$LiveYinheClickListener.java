/*
 * Callbacks a host implements to receive each gift view GiftBarrageView adds and removes, and taps
 * on a scrolling gift through onGiftAnimClick.
 */
package com.meltavex.mini.android.live.giftShow;

import android.view.View;

import com.meltavex.mini.android.live.giftanim.GiftAnimItem;

public interface GiftBarrageView$LiveYinheClickListener {
    void addView(View view);

    void onGiftAnimClick(String str, long j, String str2, long j2, GiftAnimItem giftAnimItem);

    void onLiveGiftClick(String str, long j, String str2);

    void onLiveRoomClick(String str, long j, String str2);

    void removeView(View view);
}
