/*
 * Launches the flash-chat activity for the current user. It passes a Session read from the local
 * database or, when none is stored, one built on the spot.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.videochat.FlashChatActivity;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

class ChatContentFragment$InputEvent$5 implements View.OnClickListener {
    private ChatContentFragment$InputEvent inputEvent;

    ChatContentFragment$InputEvent$5(ChatContentFragment$InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    @Override
    public void onClick(View view) {
        String sid = Long.toString(this.inputEvent.chatFragment.mUserId);
        // The sid column is matched against the decimal string form of mUserId. A missing row
        // comes back as null, which the next branch handles.
        Session session = (Session) new Select().from(Session.class).where("sid = ?", sid).executeSingle();
        // No stored session yet: build a single-chat one for this user
        if (session == null) {
            // The fallback Session is not saved; it only travels inside the intent, as a
            // Serializable extra.
            session = new Session();
            session.sid = sid;
            session.source = MessageSource.SINGLE;
            session.name = this.inputEvent.chatFragment.mUserName;
            session.sessionType = 112;
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent(RenrenApplication.getContext(), FlashChatActivity.class);
        bundle.putSerializable("flash_chat_session", session);
        // SINGLE_TOP reuses a FlashChatActivity that is already at the top of the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        this.inputEvent.chatFragment.activity.startActivity(intent);
    }
}
