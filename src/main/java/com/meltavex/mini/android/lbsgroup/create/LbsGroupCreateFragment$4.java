/*
 * Receiver for portrait-upload broadcasts such as those sent by $15$1. It maps upload_state to a
 * message on the fragment's handler. Success first stores the four image URLs in uploadedPortrait
 * and then sends 10001; uploading sends 10002 and failed sends 10003. Any other state is ignored.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LbsGroupCreateFragment$4 extends BroadcastReceiver {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$4(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("upload_state");
        if (stringExtra.equals("success")) {
            // The URLs are stored before the message is sent because the handler in $5 reads them
            // from uploadedPortrait when it handles 10001.
            this.fragment.uploadedPortrait.put("img_tiny", intent.getStringExtra("img_tiny"));
            this.fragment.uploadedPortrait.put("img_head", intent.getStringExtra("img_head"));
            this.fragment.uploadedPortrait.put("img_main", intent.getStringExtra("img_main"));
            this.fragment.uploadedPortrait.put("img_large", intent.getStringExtra("img_large"));
            this.fragment.mHandler.sendEmptyMessage(10001);
        } else if (stringExtra.equals("uploading")) {
            this.fragment.mHandler.sendEmptyMessage(10002);
        } else if (stringExtra.equals("failed")) {
            this.fragment.mHandler.sendEmptyMessage(10003);
        }
    }
}
