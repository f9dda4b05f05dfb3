/*
 * Receives the "friends" string sent back by the picker and passes it to
 * AtLogic.handleFriendsString. It does this only when the "from_which" extra matches the owning
 * screen: 0 for InputPublisherActivity and 1 for any other screen.
 */
package com.meltavex.mini.android.ui.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.publisher.InputPublisherActivity;

public class AtLogic$FreqFriendReceiver extends BroadcastReceiver {
    private AtLogic logic;

    @Override
    public void onReceive(Context context, Intent intent) {
        String str;
        if (intent != null) {
            str = intent.getStringExtra("friends");
            if (!TextUtils.isEmpty(str)) {
                // A missing extra gives -1, which matches neither screen, so the broadcast is
                // dropped.
                int fromWhich = intent.getIntExtra("from_which", -1);
                if ((logic.context instanceof InputPublisherActivity)) {
                    if (fromWhich == 0) {
                        logic.handleFriendsString(str);
                        return;
                    }
                    return;
                }
                if (fromWhich != 1) {
                    return;
                }
                logic.handleFriendsString(str);
            }
        }
    }
}
