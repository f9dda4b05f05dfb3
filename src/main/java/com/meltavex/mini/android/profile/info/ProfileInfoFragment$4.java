/*
 * Receives name-change broadcasts. When the "uid" extra equals the shown profile's uid, it copies
 * the "changeName" extra into profileModel.user_name and asks the fragment's handler to process
 * message 102.
 */
package com.meltavex.mini.android.profile.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileInfoFragment$4 extends BroadcastReceiver {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$4(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            long longExtra = intent.getLongExtra("uid", -1);
            // getStringExtra returns null when "changeName" is absent, so a matching broadcast
            // without it sets user_name to null.
            String stringExtra = intent.getStringExtra("changeName");
            if (this.fragment.profileModel != null && longExtra == this.fragment.profileModel.uid) {
                if (this.fragment.profileModel != null) {
                    this.fragment.profileModel.user_name = stringExtra;
                }
                if (this.fragment.mHandler != null) {
                    this.fragment.mHandler.sendEmptyMessage(102);
                }
            }
        }
    }
}
