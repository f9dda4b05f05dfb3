/*
 * Background database task that makes sure group data exists. When GroupDao holds no group rooms,
 * it starts the talk connection if it is not connected, then sends a request for the full group
 * list along with a handler object. Separately, when LbsGroupDao lists no joined groups for the
 * current user, it calls the fragment's fetchFriendsFromServer.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;

import java.util.List;

/**
 * 开启拉取群组数据后台任务
 */
class ChatContactContentFragment$18 extends NoArgDBRequest {

    final ChatContactContentFragment chatFragment;

    ChatContactContentFragment$18(ChatContactContentFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public final void dbOperation() {

        List<Room> rooms = GroupDao.getGroupRooms();
        // A null result from getGroupRooms is treated like an empty list, so both lead to the
        // group list request below.
        int roomCount = rooms == null ? 0 : rooms.size();
        if (roomCount == 0) {//如果本地无群组，则进行拉取
            if (!ConnectionManager.isConnected()) {
                // The connection is started only when ConnectionManager reports it is down, and
                // this happens before the request is sent.
                TalkManager.INSTANCE.startTalkConnection();
            }

            ChatContactContentFragment$18$1 pushhandler = new ChatContactContentFragment$18$1(this);
            // The request is built from the full-list query and the handler created just above,
            // then sent at once.
            new ChatContactContentFragment$18$2(this, QueryGroupList.groupListRequestAll(), pushhandler).send();
        }
        // This check does not depend on the room count above, so both fetches can start in the
        // same run; string concatenation turns the user id into the lookup key.
        if (LbsGroupDao.getJoinedGroups("" + Variables.user_id).size() == 0) {//拉取我的-》我的群组的数据
            chatFragment.fetchFriendsFromServer();
        }
    }
}
