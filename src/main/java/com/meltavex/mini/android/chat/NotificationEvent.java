package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.content.SharedPreferences;

import com.meltavex.mini.android.base.RenrenApplication;
import android.content.Context;

public class NotificationEvent {

    private static String TAG = "NotionficationAction";
    private static final String SHARE_NAME = "com.meltavex.mini.android.NotionficationEvent";
    private static int ACTION_DEFAULT = 10000;
    private static int ACTION_JOIN_GROUP = ACTION_DEFAULT + 1;
    private static int ACTION_GROUP_SHARE = ACTION_JOIN_GROUP + 1;
    private static int ACTION_SHARE_BAR_CODE = ACTION_GROUP_SHARE + 1;
    private static SharedPreferences prefs = RenrenApplication.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);

    public static void sendDefaultBroadcast() {
        Intent intent = new Intent("com.meltavex.mini.lbsgroup.activity");
        intent.putExtra("NotionficationAction", ACTION_DEFAULT);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    public static void handleAction(int action,
                                    String groupId, int groupNameResId) {
        new StringBuilder().append(action).append("  ").append(groupId).append("  ").append(groupNameResId);
        switch (action) {
            case 10001:
                if (isUnset(groupId + "#" + groupNameResId)) {
                    prefs.edit().putInt(groupId + "#" + groupNameResId, 1).commit();
                    Intent intent = new Intent("com.meltavex.mini.lbsgroup.activity");
                    intent.putExtra("NotionficationAction", 10001);
                    intent.putExtra("groupid", groupId);
                    RenrenApplication.getContext().sendBroadcast(intent);
                }
                break;
            case 10002:
                if (prefs.getInt(groupId + "#" + groupNameResId, -1) == 1) {
                    if (prefs.getInt(groupId + "&" + groupNameResId, -1) == 1) {
                        break;
                    } else {
                        Intent intent = new Intent("com.meltavex.mini.lbsgroup.activity");
                        intent.putExtra("NotionficationAction", 10002);
                        intent.putExtra("groupid", groupId);
                        RenrenApplication.getContext().sendBroadcast(intent);
                        prefs.edit().putInt(groupId + "&" + groupNameResId, 1).commit();
                    }
                }
                break;
            case 10003:
                new StringBuilder("share bar code ").append(prefs.getInt(groupId + "#" + groupNameResId, -1));
                if (prefs.getInt(groupId + "#" + groupNameResId, -1) == 1) {
                    if (prefs.getInt(groupId + "&" + groupNameResId, -1) == 1) {
                        if (prefs.getInt(groupId + "#" + groupNameResId, -1) == 0) {
                            /**
                             * 已经发送过，遗弃掉该广播
                             */
                        } else {
                            boolean result = prefs.edit().putInt(groupId + "#" + groupNameResId, 0).commit();
                            new StringBuilder("modify result ").append(result);
                            new StringBuilder("after modify code ").append(prefs.getInt(groupId + "#" + groupNameResId, -1));
                            Intent intent = new Intent("com.meltavex.mini.lbsgroup.activity");
                            intent.putExtra("NotionficationAction", 10003);
                            intent.putExtra("groupid", groupId);
                            RenrenApplication.getContext().sendBroadcast(intent);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }


    public static void recordAction(String s, int groupNameResId, int action) {
        switch (action) {
            case 10001:
                if (isUnset(s + "#" + groupNameResId)) {
                    prefs.edit().putInt(s + "#" + groupNameResId, 1).commit();
                }
                break;
            case 10002:
                prefs.edit().putInt(s + "&" + groupNameResId, 1).commit();
                break;
            case 10003:
                prefs.edit().putInt(s + "#" + groupNameResId, 0).commit();
                break;
            default:
                break;
        }

    }

    private static boolean isUnset(String shardKey) {
        return prefs.getInt(shardKey, -1) == -1;
    }

    public static int getAction(Intent data) {
        return data == null ? ACTION_DEFAULT : data.getIntExtra("NotionficationAction", ACTION_DEFAULT);
    }

    public static boolean hasAction(Intent data) {
        return getAction(data) != ACTION_DEFAULT;
    }

    public static void log(String s) {

    }
}
