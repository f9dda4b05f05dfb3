package com.meltavex.mini.android.chat.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.chat.ChatNewsCancel;

/**
 * 点击聊天通知时收到的广播（extras: uid, username, chat_type）。交给 ChatNewsCancel 取消该用户的通知并打开聊天。
 */
public class ChatNewsCancelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, ChatNewsCancel.class);
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
