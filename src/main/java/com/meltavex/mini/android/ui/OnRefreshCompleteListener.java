package com.meltavex.mini.android.ui;

/**
 * Callback for when a refresh has finished.
 */
public interface OnRefreshCompleteListener {

    void onRefreshCompleted();
    
}
