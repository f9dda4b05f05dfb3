package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

final class FlashSessionDB$4 extends SampleDBUIRequest {
    private long sessionId;

    FlashSessionDB$4(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final void dbOperation() {
        int i;
        if (this.sessionId == 0) {
            return;
        }
        Session session = Model.load(Session.class, "sid = ?", Long.valueOf(this.sessionId));
        if (session != null) {
            if (session.flashUnreadCount.intValue() > 0) {
                i = session.flashUnreadCount.intValue() - 1;
            } else if (session.flashUnreadCount.intValue() >= 0) {
                return;
            } else {
                i = 0;
            }
            session.flashUnreadCount = i;
            FlashSessionDB.saveIfValid(session);
        }
    }
}
