/*
 * Stand-in for the Xiaomi push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. Registration is accepted and never answered, so no receiver
 * callback follows.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
