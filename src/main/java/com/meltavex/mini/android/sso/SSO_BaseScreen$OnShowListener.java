/*
 * Callback with a single no-argument method, onShow, for screen display.
 */
package com.meltavex.mini.android.sso;

public interface SSO_BaseScreen$OnShowListener {
    /**
     * 目前只可由SSO_BaseScreen.setOnShowListener()设定监听者。
     */
    public void onShow();
}
