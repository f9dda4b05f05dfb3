/*
 * Maps RelationStatus ordinals to switch case numbers: APPLY_WATCH to 1 and SINGLE_WATCH to 2,
 * with every other status left at 0. Each NoSuchFieldError catch lets the class still load if that
 * enum constant is absent at run time.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.relation.RelationStatus;

class BaseLiveRoomFragment$127 {
    static final int[] $SwitchMap$com$renren$mini$android$relation$RelationStatus = new int[RelationStatus.values().length];

    static {
        try {
            $SwitchMap$com$renren$mini$android$relation$RelationStatus[RelationStatus.APPLY_WATCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$relation$RelationStatus[RelationStatus.SINGLE_WATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
