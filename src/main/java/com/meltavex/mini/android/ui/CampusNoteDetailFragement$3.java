/*
 * Receives a broadcast holding a chat image path and passes the path and the intent to a Runnable
 * that runs on the fragment's UI thread.
 */
package com.meltavex.mini.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class CampusNoteDetailFragement$3 extends BroadcastReceiver {
    final CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$3(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("chat_image_path");
        // A missing or empty extra is dropped here, so the Runnable only ever gets a non-empty
        // path.
        if (!TextUtils.isEmpty(stringExtra)) {
            this.fragment.runOnUiThread(new CampusNoteDetailFragement$3$1(this, stringExtra, intent));
        }
    }
}
