/*
 * Interpolates between two Size values for the animation framework by linear blending of width and
 * height, truncated to int. Both arguments must be Size instances, otherwise the casts throw
 * ClassCastException.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.animation.TypeEvaluator;

public class LiveRoomGiftRankingHelper$SizeEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        LiveRoomGiftRankingHelper$Size start = (LiveRoomGiftRankingHelper$Size) startValue;
        LiveRoomGiftRankingHelper$Size end = (LiveRoomGiftRankingHelper$Size) endValue;
        // Example: start 100x40, end 200x80, fraction 0.25 gives 100 + 100 * 0.25 = 125 and 40 +
        // 40 * 0.25 = 50, so 125x50.
        return new LiveRoomGiftRankingHelper$Size((int) (((float) start.getWidth()) + (((float) (end.getWidth() - start.getWidth())) * fraction)), (int) (((float) start.getHeight()) + (((float) (end.getHeight() - start.getHeight())) * fraction)));
    }
}
