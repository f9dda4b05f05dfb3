/*
 * Broadcast receiver triggered by the repeating alarm that TalkLogUploader schedules. Each
 * delivery starts an upload pass that runs only on Wi-Fi and shows no toasts.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

public class TalkLogTaskReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Methods.log("onReceive");
        TalkLogUploader.INSTANCE.uploadAll(true, false);
    }
}
