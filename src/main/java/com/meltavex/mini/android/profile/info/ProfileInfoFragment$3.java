/*
 * Receives signature-change broadcasts and applies them to the profile on screen. The broadcast's
 * "uid" extra must equal profileModel.uid. If it does, the "content" extra goes into
 * signatureInfo, which is created when absent. That text is then written back to
 * profileModel.signature, and the fragment's handler is asked to process message 102.
 */
package com.meltavex.mini.android.profile.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.profile.SignatureInfo;

class ProfileInfoFragment$3 extends BroadcastReceiver {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$3(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing "uid" extra defaults to -1, so such a broadcast only matches a profile whose
        // uid is -1.
        long longExtra = intent.getLongExtra("uid", -1);
        String stringExtra = intent.getStringExtra("content");
        if (this.fragment.profileModel != null && longExtra == this.fragment.profileModel.uid) {
            if (this.fragment.signatureInfo == null) {
                this.fragment.signatureInfo = new SignatureInfo();
            }
            this.fragment.signatureInfo.content = stringExtra;
            if (this.fragment.profileModel != null) {
                // The stored signature is whatever SignatureInfo.toString() produces, so
                // profileModel keeps the serialized form, not the raw content.
                this.fragment.profileModel.signature = this.fragment.signatureInfo.toString();
            }
            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendEmptyMessage(102);
            }
        }
    }
}
