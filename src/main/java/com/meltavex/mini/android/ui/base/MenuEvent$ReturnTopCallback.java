package com.meltavex.mini.android.ui.base;

/**
 * A screen that scrolls back to its top when the menu's return-to-top is chosen.
 */
public interface MenuEvent$ReturnTopCallback {
    void returnTop();
}
