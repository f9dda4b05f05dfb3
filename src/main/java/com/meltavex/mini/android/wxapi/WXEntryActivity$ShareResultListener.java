/*
 * Callback pair a sharing flow can use to report whether a share succeeded or failed.
 */
package com.meltavex.mini.android.wxapi;

public interface WXEntryActivity$ShareResultListener {
    void onShareFailure();

    void onShareSuccess();
}
