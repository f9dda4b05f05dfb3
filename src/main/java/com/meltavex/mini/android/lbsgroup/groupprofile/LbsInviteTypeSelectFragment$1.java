/*
 * Posted to the UI thread by loadSessions, this rebuilds the fragment's shared sessions list from
 * a freshly read list and then tells the adapter to redraw.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.List;

class LbsInviteTypeSelectFragment$1 implements Runnable {
    private LbsInviteTypeSelectFragment fragment;
    private List<Session> sessions;

    LbsInviteTypeSelectFragment$1(LbsInviteTypeSelectFragment fragment, List<Session> sessions) {
        this.fragment = fragment;
        this.sessions = sessions;
    }

    @Override
    public void run() {
        // Clearing first means each load replaces the list rather than appending to it, so
        // repeated loads do not duplicate rows.
        this.fragment.sessions.clear();
        for (Session session : this.sessions) {
            if (!session.sid.equals("-1")) {
                // Only one-to-one chats with contacts that are not public accounts are kept; group
                // sessions and entries whose sid is "-1" are dropped.
                if (session.contactType != ContactType.PUBLIC_ACCOUNT && session.source == MessageSource.SINGLE) {
                    this.fragment.sessions.add(session);
                }
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
