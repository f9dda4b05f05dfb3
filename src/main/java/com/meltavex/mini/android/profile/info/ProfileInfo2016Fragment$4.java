/*
 * Broadcast receiver that applies a signature change to the loaded profile. It reads uid and
 * content from the intent and acts only when that uid equals profileModel's uid. It then stores
 * the content in signatureInfo, creating that object on first use. It writes signatureInfo's
 * string form into profileModel.signature and posts message 102 if a handler exists.
 */
package com.meltavex.mini.android.profile.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.profile.SignatureInfo;

class ProfileInfo2016Fragment$4 extends BroadcastReceiver {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$4(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // With no uid extra, the default -1 is compared against the profile uid, so such a
            // broadcast matches only a profile whose uid is -1.
            long longExtra = intent.getLongExtra("uid", -1);
            String stringExtra = intent.getStringExtra("content");
            if (this.fragment.profileModel != null && longExtra == this.fragment.profileModel.uid) {
                if (this.fragment.signatureInfo == null) {
                    this.fragment.signatureInfo = new SignatureInfo();
                }
                this.fragment.signatureInfo.content = stringExtra;
                if (this.fragment.profileModel != null) {
                    this.fragment.profileModel.signature = this.fragment.signatureInfo.toString();
                }
                if (this.fragment.mHandler != null) {
                    this.fragment.mHandler.sendEmptyMessage(102);
                }
            }
        }
    }
}
