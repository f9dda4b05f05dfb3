package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 第三方推送中特别关注的通知被点击：打开对应的内容
 */
public class SpecialAttentionFeedPushReceiver extends BroadcastReceiver {
    /** CommonNewsPushReceiver中特别关注的类型 */
    private static final int MODEL_TYPE = 60002;

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        CommonNewsPushReceiver.dispatchNotification(context, MODEL_TYPE, data, false);
    }
}
