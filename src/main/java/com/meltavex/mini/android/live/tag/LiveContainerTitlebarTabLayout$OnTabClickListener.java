/*
 * Callback run after a tap on a tab has been applied.
 */
package com.meltavex.mini.android.live.tag;

public interface LiveContainerTitlebarTabLayout$OnTabClickListener {
    void onTabClick();
}
