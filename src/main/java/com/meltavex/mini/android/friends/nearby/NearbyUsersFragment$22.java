/*
 * Lookup tables that turn an enum constant's ordinal into a small case number, filled once in the
 * static initializer.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.relation.RelationStatus;

class NearbyUsersFragment$22 {
    /**
     * The table is sized to RelationStatus.values().length, so every ordinal is a valid index.
     * NO_WATCH maps to 1, SINGLE_WATCH to 2 and any other constant to the default 0.
     */
    static final int[] $SwitchMap$com$renren$mini$android$relation$RelationStatus = new int[RelationStatus.values().length];
    static final int[] $SwitchMap$com$renren$mini$android$friends$nearby$BaseNearbyUserFragment$NoErrorResult;

    static {
        // Each entry is set in its own try, so a NoSuchFieldError for one absent constant still
        // leaves the other entries filled and lets the class load.
        try {
            $SwitchMap$com$renren$mini$android$relation$RelationStatus[RelationStatus.NO_WATCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$relation$RelationStatus[RelationStatus.SINGLE_WATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$renren$mini$android$friends$nearby$BaseNearbyUserFragment$NoErrorResult = new int[BaseNearbyUserFragment$NoErrorResult.values().length];
        try {
            $SwitchMap$com$renren$mini$android$friends$nearby$BaseNearbyUserFragment$NoErrorResult[BaseNearbyUserFragment$NoErrorResult.NOERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$renren$mini$android$friends$nearby$BaseNearbyUserFragment$NoErrorResult[BaseNearbyUserFragment$NoErrorResult.NETWORKERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
    }
}
