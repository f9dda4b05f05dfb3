package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.List;

final class FlashSessionDB$2 implements FlashSessionListRepose$IResponse {
    @Override
    public final void onSessionListLoaded(List<Session> list) {
        for (Session session : list) {
            FlashSessionDB.saveSession(session);
        }
    }
}
