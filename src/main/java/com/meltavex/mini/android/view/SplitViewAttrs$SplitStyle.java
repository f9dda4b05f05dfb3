/*
 * Maps the integer codes read from layout attributes to split styles; fromValue returns the
 * constant whose code equals its argument and null for any other number.
 */
package com.meltavex.mini.android.view;

public enum SplitViewAttrs$SplitStyle {
    TOP(1),
    MIDDLE(2),
    BOTTOM(3),
    ALL_IN_ONE(4),
    INVALID(-1);

    private final int value;

    SplitViewAttrs$SplitStyle(int value) {
        this.value = value;
    }

    public static SplitViewAttrs$SplitStyle fromValue(int value) {
        if (TOP.value == value) {
            return TOP;
        } else if (MIDDLE.value == value) {
            return MIDDLE;
        } else if (BOTTOM.value == value) {
            return BOTTOM;
        } else if (ALL_IN_ONE.value == value) {
            return ALL_IN_ONE;
        } else if (INVALID.value == value) {
            return INVALID;
        }

        return null;
    }
}
