package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

final class FlashSessionDB$3 extends SampleDBUIRequest {
    private long sessionId;
    private int sourceType;
    private long timestamp;

    FlashSessionDB$3(long sessionId, int sourceType, long timestamp) {
        this.sessionId = sessionId;
        this.sourceType = sourceType;
        this.timestamp = timestamp;
    }

    @Override
    public final void dbOperation() {
        MessageSource messageSource;
        Contact.getOrCreate(String.valueOf(this.sessionId), "", "");
        Session session = Model.load(Session.class, "sid = ?", Long.valueOf(this.sessionId));
        if (session != null) {
            session.flashUnreadCount = session.flashUnreadCount.intValue() < 0 ? 1 : Integer.valueOf(session.flashUnreadCount.intValue() + 1);
        } else {
            session = new Session();
            session.sid = Long.toString(this.sessionId);
            session.flashUnreadCount = 1;
            if (this.sourceType == 1) {
                messageSource = MessageSource.SINGLE;
            } else if (this.sourceType != 2) {
                return;
            } else {
                messageSource = MessageSource.GROUP;
            }
            session.source = messageSource;
            session.chatType = 112;
        }
        session.lastMsgTime = this.timestamp;
        FlashSessionDB.saveIfValid(session);
    }
}
