package com.meltavex.mini.android.news;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Variables;

import java.util.LinkedList;

/**
 * 特别关注的推送：先排队，每次通知取出一条发通知
 */
public class SpecialAttentionFeedPushManager {
    /** CommonNewsPushReceiver中特别关注的类型 */
    private static final int MODEL_TYPE = 60002;

    private final LinkedList<String> pushData = new LinkedList<String>();

    public synchronized void addPushData(String data) {
        if (!TextUtils.isEmpty(data)) {
            pushData.add(data);
        }
    }

    private synchronized String pollPushData() {
        return pushData.poll();
    }

    public static void notifyNewPush(Context context) {
        SpecialAttentionFeedPushManager manager = Variables.attentionPushManager;
        if (manager == null) {
            return;
        }
        String data = manager.pollPushData();
        if (data != null) {
            CommonNewsPushReceiver.sendNotification(context, MODEL_TYPE, data);
        }
    }
}
