/*
 * Supplies the pay library with the client's identity: user id, version, channel, credentials and
 * a query-string session key, read from global variables and app config. Values are read again on
 * each call, so they follow the current global state. getClientType is the one getter that is not
 * final, so subclasses can override it.
 */
package com.meltavex.mini.android.service.pay;

import android.os.Build;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.utils.Variables;

public class AppData implements IAppData {

    @Override
    public final long getUserId() {
        return Variables.user_id;
    }

    @Override
    public final String getVersion() {
        return AppConfig.getVersion();
    }

    @Override
    public final int getAppId() {
        return 1;
    }

    @Override
    public int getClientType() {
        return 5;
    }

    @Override
    public final int getChannelId() {
        return AppConfig.getFromId();
    }

    @Override
    public final String getDeviceId() {
        return Variables.userToken;
    }

    @Override
    public final String getToken() {
        return Variables.secretkey;
    }

    @Override
    public final String getSessionKey() {
        // Joins app id, version name, channel id, device model, OS and IMEI as key=value pairs
        // with '&'; osName is the SDK level and release joined by '_', e.g. level 29 with release
        // 10 gives osName=29_10.
        return "appid=" + Variables.appid + "&version=" + AppConfig.getVersionName() + "&fromId="
                + AppConfig.getFromId() + "&model=" + Build.MODEL + "&osName=" + Build.VERSION.SDK_INT + "_"
                + Build.VERSION.RELEASE + "&deviceId=" + Variables.IMEI;
    }
}
