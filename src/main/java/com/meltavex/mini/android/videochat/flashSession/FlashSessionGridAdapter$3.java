package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.module.Session;

class FlashSessionGridAdapter$3 implements Runnable {
    private FlashSessionGridAdapter adapter;
    private Session session;

    FlashSessionGridAdapter$3(FlashSessionGridAdapter flashSessionGridAdapter, Session session) {
        this.session = session;
    }

    @Override
    public void run() {
        FlashSessionDB.deleteSession(this.session);
    }
}
