/*
 * Callbacks a match dialog uses to report cancel, show, and match outcomes.
 */
package com.meltavex.mini.android.live.pkgame;

public interface LiveStarPkDialog$DialogListenerI {
    void onDialogCancel(boolean z);

    void onDialogShown();

    void onMatchFailed();

    void onMatched(int i, int i2);
}
