/*
 * Orders LiveGiftShowData by descending weight. For example, compare(weight 5, weight 9) returns 9
 * - 5 = 4, which is positive, so the weight-9 entry sorts first.
 */
package com.meltavex.mini.android.live.giftShow;

import java.util.Comparator;

public class GiftDataComparator implements Comparator {
    private static int compareByWeight(LiveGiftShowData first, LiveGiftShowData second) {
        return second.weight - first.weight;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        LiveGiftShowData first = (LiveGiftShowData) obj;
        return ((LiveGiftShowData) obj2).weight - first.weight;
    }
}
