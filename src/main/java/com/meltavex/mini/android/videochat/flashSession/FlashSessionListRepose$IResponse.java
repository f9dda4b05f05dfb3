package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.List;

public interface FlashSessionListRepose$IResponse {
    void onSessionListLoaded(List<Session> list);
}
