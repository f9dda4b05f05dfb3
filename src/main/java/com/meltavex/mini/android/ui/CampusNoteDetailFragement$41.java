/*
 * Handler that treats every message as a quick reply. The message's obj is cast to String and sent
 * through the fragment, between the two InputPublisherFragment marker calls.
 */
package com.meltavex.mini.android.ui;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

class CampusNoteDetailFragement$41 extends Handler {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$41(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public void handleMessage(Message message) {
        String str = "msg.shat = ";
        str = new StringBuilder(String.valueOf(str)).append(message.what).toString();
        InputPublisherFragment.markSentFlagOther();
        // A message whose obj is not a String throws ClassCastException at this cast.
        this.fragment.sendQuickReply((String) message.obj);
        InputPublisherFragment.markFinishMySelf();
    }
}
