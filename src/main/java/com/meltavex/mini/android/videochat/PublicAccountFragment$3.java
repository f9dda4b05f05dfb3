/*
 * Loads the room sessions from the database as a DB request and puts them into the fragment's
 * list. dbOperation returns the result of Session.listRoomSessions(). onDbOperationFinishInUI
 * receives that list as its second argument, replaces the fragment's sessions with it, hides the
 * progress bar, refreshes the adapter and ends the pull-down refresh state.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.List;

class PublicAccountFragment$3 extends DBInUiRequest {
    
    private PublicAccountFragment fragment;
    
    PublicAccountFragment$3(PublicAccountFragment fragment, Object x0) {
        // The second constructor argument is not passed on; the request is built with null.
        super(null);
        this.fragment = fragment;
    }
    
    private static List<Session> loadSessionsFromDb() {
        return Session.listRoomSessions();
    }

    private void updateSessions(List<Session> list) {
        this.fragment.sessions.clear();
        this.fragment.sessions.addAll(list);
        this.fragment.dismissProgressBar();
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listView.refreshComplete();
    }

    @Override
    public Object dbOperation(Object obj) {
        return Session.listRoomSessions();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDbOperationFinishInUI(Object obj, Object obj2) {
        // The list is cleared and refilled in place, not replaced, because the adapter reads the
        // fragment's sessions field directly.
        List list = (List) obj2;
        this.fragment.sessions.clear();
        this.fragment.sessions.addAll(list);
        this.fragment.dismissProgressBar();
        this.fragment.adapter.notifyDataSetChanged();
        // This ends the pull-down animation that was started when onRefresh triggered the load.
        this.fragment.listView.refreshComplete();
    }
}
