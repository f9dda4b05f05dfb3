/*
 * Lets a share flow ask its user interface to refresh.
 */
package com.meltavex.mini.android.wxapi;

public interface ShareUIController {
    /**
     * 刷新UI
     */
    public  void refresh();
}
