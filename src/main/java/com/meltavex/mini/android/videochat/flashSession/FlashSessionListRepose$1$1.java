package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.List;

class FlashSessionListRepose$1$1 extends SampleDBUIRequest {
    private FlashSessionListRepose$1 outer;
    private List sessions;

    FlashSessionListRepose$1$1(FlashSessionListRepose$1 flashSessionListRepose$1, List sessions) {
        this.sessions = sessions;
    }

    @Override
    public void dbOperation() {
        for (Session session : (List<Session>) this.sessions) {
            Contact.getOrCreate(session.sid, "", "");
        }
    }
}
