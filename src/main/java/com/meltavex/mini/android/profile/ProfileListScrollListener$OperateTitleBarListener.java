/*
 * Receives from ProfileListScrollListener whether the title bar should show (true) or hide
 * (false).
 */
package com.meltavex.mini.android.profile;

public interface ProfileListScrollListener$OperateTitleBarListener {
    void onTitleBarStateChanged(boolean needShow);
}
