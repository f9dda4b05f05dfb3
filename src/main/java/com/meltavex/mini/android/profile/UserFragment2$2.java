/*
 * Receives signature-update broadcasts and applies one only when its "uid" extra equals the shown
 * profile's uid. A missing extra defaults to -1, which matches only a uid of -1. The new content
 * is stored in signatureInfo and serialized into profileModel.signatureJson. Message 2 then goes
 * to mHandler to redraw the signature.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserFragment2$2 extends BroadcastReceiver {
    private UserFragment2 fragment;

    UserFragment2$2(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long uid = intent.getLongExtra("uid", -1);
        String content = intent.getStringExtra("content");
        if ((this.fragment.profileModel != null) && uid == this.fragment.profileModel.uid) {
            // signatureInfo is created on first use, so an update can arrive before any signature
            // has loaded.
            if (this.fragment.signatureInfo == null) {
                this.fragment.signatureInfo = new SignatureInfo();
            }

            this.fragment.signatureInfo.content = content;
            if (this.fragment.profileModel != null) {
                this.fragment.profileModel.signatureJson = this.fragment.signatureInfo.toString();
                // The model is cached only for the owner's own profile.
                if (this.fragment.isSelf) {
                    ProfileDataHelper.setCachedModel(this.fragment.profileModel);
                }
            }

            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendEmptyMessage(2);
            }
        }
    }
}
