package com.meltavex.mini.android.ui.base;

/**
 * A screen that reloads its content when the menu's refresh is chosen.
 */
public interface MenuEvent$RefreshCallback {
    void refresh();
}
