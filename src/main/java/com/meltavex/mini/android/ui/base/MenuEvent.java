package com.meltavex.mini.android.ui.base;

/**
 * The menu events a screen can answer: exit (MenuEvent$ExitCallback), refresh
 * (MenuEvent$RefreshCallback) and return to top (MenuEvent$ReturnTopCallback).
 */
public final class MenuEvent {
    private MenuEvent() {
    }
}
