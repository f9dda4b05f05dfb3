/*
 * Progress hooks for loadAccountWithProgress, which shows the bar; the load response then
 * dismisses it and calls onComplete.
 */
package com.meltavex.mini.android.chat;

public interface PublicServiceSettingFragment$IProgressHandler {
    void onComplete();

    void showProgressBar();

    void dismissProgressBar();
}
