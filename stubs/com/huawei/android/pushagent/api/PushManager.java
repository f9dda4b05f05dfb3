/*
 * Stand-in for the Huawei push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. A token request is accepted and never answered, so
 * onToken never follows.
 */
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
    private PushManager() {
    }

    public static void requestToken(Context context) {
    }
}
