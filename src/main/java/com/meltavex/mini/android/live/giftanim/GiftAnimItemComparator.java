/*
 * Orders GiftAnimItem objects by weight, highest first: weights 5 and 2 give 2 - 5 = -3, so the
 * weight-5 item sorts first. Any other object type throws ClassCastException.
 */
package com.meltavex.mini.android.live.giftanim;

import java.util.Comparator;

public class GiftAnimItemComparator implements Comparator {
    private static int compareByWeight(GiftAnimItem giftAnimItem1, GiftAnimItem giftAnimItem2) {
        return giftAnimItem2.weight - giftAnimItem1.weight;
    }

    public int compare(Object object1, Object object2) {
        GiftAnimItem giftAnimItem1 = (GiftAnimItem) object1;
        GiftAnimItem giftAnimItem2 = (GiftAnimItem) object2;
        return giftAnimItem2.weight - giftAnimItem1.weight;
    }
}
