package com.meltavex.mini.android.livetv.DialogManager;

/**
 * What the live TV room does when its "over" dialog is closed, by its button or the back key.
 */
public interface TVLiveOverDialog$TVLiveOverResponse {
    void close();
}
