/*
 * Authorization-finish listener for the music SDK that only logs the status code it receives under
 * the DesktopActivityLog tag.
 */
package com.meltavex.mini.android.desktop;

import com.baidu.music.interfaces.OAuthInterface$onAuthorizeFinishListener;
import com.baidu.utils.LogUtil;

class NewDesktopActivity$45 implements OAuthInterface$onAuthorizeFinishListener {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$45(NewDesktopActivity desktopactivity) {
    }

    @Override
    public void onAuthorizeFinish(int i) {
        LogUtil.d("DesktopActivityLog", " onAuthorizeFinish status = " + i);
    }
}
//百度音乐SDK E
