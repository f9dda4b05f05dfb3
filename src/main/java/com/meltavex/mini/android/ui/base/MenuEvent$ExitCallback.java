package com.meltavex.mini.android.ui.base;

/**
 * A screen that drops its content when the menu's exit is chosen.
 */
public interface MenuEvent$ExitCallback {
    void clear();
}
