/*
 * Receives the at_freq_friends_back broadcast registered in AtLogic.init and hands its friends
 * string to insertAtFriends. The from_which extra must be 0 when the host context is an
 * InputPublisherActivity and 1 otherwise. A missing extra reads as -1, which neither branch
 * accepts, so such a broadcast is ignored.
 */
package com.meltavex.mini.android.friends.at;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.publisher.InputPublisherActivity;

public class AtLogic$FreqFriendReceiver extends BroadcastReceiver
{
    private AtLogic logic;
    
    public AtLogic$FreqFriendReceiver(final AtLogic logic) {
        this.logic = logic;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            final String stringExtra = intent.getStringExtra("friends");
            final int intExtra = intent.getIntExtra("from_which", -1);
            if (this.logic.mContext instanceof InputPublisherActivity) {
                if (intExtra == 0) {
                    this.logic.insertAtFriends(stringExtra);
                }
            }
            else if (intExtra == 1) {
                this.logic.insertAtFriends(stringExtra);
            }
        }
    }
}
