/*
 * Holds two flags for a view's translation: active and blocked. onTranslateEnd clears active and
 * sets blocked, getTranslateActive reports the active flag, and canScroll allows scrolling while
 * the translation is active or not blocked.
 */
package com.meltavex.mini.android.photo;

/**
 * 类用于记录当前view是否处于被平移到边界的状态
 */
public class TranslateStateListener {
    private boolean translateActive = false;
    private boolean translateBlocked = false;

    private void clearBlocked() {
        translateBlocked = false;
    }

    private void resetState() {
        translateActive = false;
        translateBlocked = false;
    }

    private boolean canScroll() {
        boolean translatable = false;
        translatable = translateActive
                || !translateBlocked;
        return translatable;
    }

    public final boolean getTranslateActive() {
        return translateActive;
    }

    public final void onTranslateEnd(boolean blocked) {
        translateActive = false;
        translateBlocked = true;
    }

}
