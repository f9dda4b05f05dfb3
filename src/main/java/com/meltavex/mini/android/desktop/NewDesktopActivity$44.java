/*
 * Callbacks for the music SDK's invalid-token events. Both methods only write a debug log under
 * the DesktopActivityLog tag and change no activity state.
 */
package com.meltavex.mini.android.desktop;

import com.baidu.music.SDKInterface;
import com.baidu.utils.LogUtil;

//百度音乐SDK S
class NewDesktopActivity$44 implements SDKInterface {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$44(NewDesktopActivity desktopactivity) {
    }

    @Override
    public void onAccountTokenInvalid() {
        LogUtil.d("DesktopActivityLog", "onAccountTokenInvalid");
    }

    @Override
    public void onOrdinaryInvalid() {
        LogUtil.d("DesktopActivityLog", "onAccountTokenInvalid");
    }
}
