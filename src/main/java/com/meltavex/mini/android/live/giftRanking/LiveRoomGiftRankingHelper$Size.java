/*
 * Immutable pair of integer width and height, read through getters, used as the value that size
 * animations interpolate and apply.
 */
package com.meltavex.mini.android.live.giftRanking;

public class LiveRoomGiftRankingHelper$Size {
    private int w;
    private int h;

    public LiveRoomGiftRankingHelper$Size(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public final int getWidth() {
        return this.w;
    }

    public final int getHeight() {
        return this.h;
    }
}
