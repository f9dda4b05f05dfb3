package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

/**
 * Receiver that closes the hosting activity for this chat screen.
 */
class ChatContentFragment$5 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$5(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Methods.logDebugMessage(null, "screen", "receiver finishself ChatContent");
        // Does nothing when the fragment has no activity.
        if (this.fragment.activity != null) {
            Methods.logDebugMessage(null, "screen", "receiver finishself set notToDestroy");
            // The flag is raised before finish(), so it is already set once the activity starts
            // closing.
            this.fragment.keepVariables = true;
            this.fragment.activity.finish();
        }
    }
}
