/*
 * Broadcast receiver that starts a secret gift state refresh from intent extras. Given a sender id
 * and a record id, it asks the service for that private gift's state, with the current user as the
 * receiving side. The reply passes through the $1 callback, then a database update of the message
 * history, then a UI reload of the chat list. Nothing is requested when the sender id is empty,
 * Variables.user_id is not positive, or the record id is empty.
 */
package com.meltavex.mini.android.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.HashSet;
import java.util.Set;

public class GetSecretGiftStateReceiver extends BroadcastReceiver {
    private static String SECRET_FROM_ID_EXTRA = "secret_from_id";
    private static String SECRET_TO_ID_EXTRA = "secret_to_id";
    private static String SECRET_RECORD_ID_EXTRA = "secret_record_id";
    private static Set<String> pendingSecretIds;
    private String TAG;

    static {
        new HashSet<>();
    }

    private void sendSecretGiftStateRequest(String fromId, String toId, String recordId) {
        ServiceProvider.getPrivateGiftByRecord(recordId, fromId, toId, new GetSecretGiftStateReceiver$1(this, recordId, fromId), false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Methods.logInfo("GetSecretGiftStateReceiver", "@onReceive() ");
        String fromId = intent.getStringExtra(SECRET_FROM_ID_EXTRA);
        String recordId = intent.getStringExtra(SECRET_RECORD_ID_EXTRA);
        // The sender id and user id are checked first; an empty recordId then returns before any
        // request is made.
        if (!TextUtils.isEmpty(fromId) && Variables.user_id > 0) {
            if (TextUtils.isEmpty(recordId)) {
                return;
            }
            // The receiving id sent to the service is the current user id turned into a string,
            // and false is passed as the request's last argument.
            ServiceProvider.getPrivateGiftByRecord(recordId, fromId, "" + Variables.user_id, new GetSecretGiftStateReceiver$1(this, recordId, fromId), false);
        }
    }
}
