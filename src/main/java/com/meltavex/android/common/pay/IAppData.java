package com.meltavex.android.common.pay;

/**
 * The user, device and client details a payment order is made with.
 */
public interface IAppData {
    long getUserId();

    String getVersion();

    int getAppId();

    int getClientType();

    int getChannelId();

    String getDeviceId();

    String getToken();

    String getSessionKey();
}
