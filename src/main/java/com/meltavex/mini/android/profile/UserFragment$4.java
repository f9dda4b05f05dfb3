/*
 * Receives signature updates for the shown profile. When the "uid" extra matches, it stores the
 * new content in signatureInfo, writes the text form into the profile model, refreshes the
 * adapter, and sends message 11 to the handler.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserFragment$4 extends BroadcastReceiver {
    private UserFragment owner;

    UserFragment$4(UserFragment fragment) {
        owner = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // A missing uid gives -1, which is compared like any other value.
        long uid = intent.getLongExtra("uid", -1L);
        String content = intent.getStringExtra("content");

        if (owner.profileModel != null && uid == owner.profileModel.uid) {
            // The signature object is created on the first update, so the content can be stored
            // even when none was loaded.
            if (owner.signatureInfo == null) {
                owner.signatureInfo = new SignatureInfo();
            }
            owner.signatureInfo.content = content;

            if (owner.profileModel != null) {
                owner.profileModel.signature = owner.signatureInfo.toString();
                owner.updateAdapter();
            }
            if (owner.mHandler != null) {
                owner.mHandler.sendEmptyMessage(11);
            }
        }
    }

}
