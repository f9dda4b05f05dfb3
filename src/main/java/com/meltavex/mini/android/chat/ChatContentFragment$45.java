/*
 * Saves the given text as the draft for the fragment's current user id through Session.setDraft,
 * run as a database request.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatContentFragment$45 extends SampleDBUIRequest
{
    private ChatContentFragment mThis;
    private String text;
    
    ChatContentFragment$45(final ChatContentFragment mThis, final String text) {
        this.mThis = mThis;
        this.text = text;
    }
    
    @Override
    public void dbOperation() {
        // mUserId is read when the request runs, not when it was created, so the draft goes to
        // whichever user the fragment holds at that moment.
        Session.setDraft(this.mThis.mUserId, this.text);
    }
}
