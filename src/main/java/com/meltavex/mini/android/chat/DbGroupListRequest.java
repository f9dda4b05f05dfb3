/*
 * Loads the stored discussion groups as a DB event and hands them to the fragment's main handler
 * as a what 0 message.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.List;

class DbGroupListRequest extends DBInUiRequest {
    private DbActionHandler handler;

    DbGroupListRequest(DbActionHandler handler, Object obj) {
        super(null);
        this.handler = handler;
    }

    private static List<Room> loadGroups() {
        return GroupDao.getDiscussionGroups();
    }

    private void sendGroups(List<Room> list) {
        Message obtainMessage = this.handler.fragment.mMainHandler.obtainMessage();
        obtainMessage.what = 0;
        obtainMessage.arg1 = 1;
        // arg1 1 marks the list as coming from the database, so an empty result makes
        // MainUiHandler start a server refresh.
        obtainMessage.obj = list;
        this.handler.fragment.mMainHandler.sendMessage(obtainMessage);
    }

    /**
     * Runs as the DB work. The list it returns is read back from the second argument in
     * onDbOperationFinishInUI.
     */
    public Object dbOperation(Object obj) {
        return GroupDao.getDiscussionGroups();
    }

    public void onDbOperationFinishInUI(Object obj, Object obj2) {
        sendGroups((List) obj2);
    }
}
