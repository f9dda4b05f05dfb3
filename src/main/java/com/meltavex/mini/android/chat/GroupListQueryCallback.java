/*
 * Handles the server's group list reply. After the base class processes it, this reads the
 * discussion groups from the database and asks the server for each room's info. It then shows the
 * list and arms the pending counter.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class GroupListQueryCallback extends QueryGroupList {
    private AllGroupFragment fragment;

    GroupListQueryCallback(AllGroupFragment allGroupFragment) {
        this.fragment = allGroupFragment;
    }

    @Override
    public final void process(Iq iq) {
        super.process(iq);
        // Rooms are read only after super.process has processed the reply.
        List<Room> discussionGroups = GroupDao.getDiscussionGroups();
        // A copy is sent, so MainUiHandler reversing it does not reorder discussionGroups.
        List rooms = new ArrayList();
        for (Room room : discussionGroups) {
            rooms.add(room);
            this.fragment.queryRoomInfo(room);
        }
        Message obtainMessage = this.fragment.mMainHandler.obtainMessage();
        obtainMessage.what = 0;
        // arg1 0 marks a server result, so an empty list shows the empty view without starting
        // another refresh.
        obtainMessage.arg1 = 0;
        obtainMessage.obj = rooms;
        this.fragment.mMainHandler.sendMessage(obtainMessage);
        // A new counter replaces the old one; for example, 2 rooms set it to 2. With 0 rooms, the
        // call below ends the refresh at once.
        this.fragment.pendingRequests = new AtomicInteger(discussionGroups.size());
        this.fragment.sendRefreshMessage();
    }

    @Override
    public final void onResponse(XMPPNode xMPPNode) {
        process((Iq) xMPPNode);
    }
}
