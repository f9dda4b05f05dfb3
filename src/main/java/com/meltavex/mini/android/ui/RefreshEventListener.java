/*
 * Callback for a single refresh event, with no arguments and no result.
 */
package com.meltavex.mini.android.ui;

public interface RefreshEventListener {
    void onRefresh();
}
