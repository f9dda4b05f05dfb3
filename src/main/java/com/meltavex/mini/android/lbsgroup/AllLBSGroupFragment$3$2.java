/*
 * Reads the cached rooms when mHandler gets message 0. dbOperation loads the fresh-man rooms for
 * the current user from LbsGroupDao. onDbOperationFinishInUI then passes that list to the main
 * handler as a what-0 message, and the adapter shows it there.
 */
package com.meltavex.mini.android.lbsgroup;

import android.os.Message;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.List;

class AllLBSGroupFragment$3$2 extends DBInUiRequest {
    private AllLBSGroupFragment$3 handler;

    AllLBSGroupFragment$3$2(AllLBSGroupFragment$3 o, Object o1) {
        super(null);
        handler = o;
    }

    private static List<Room> queryLocalRooms() {
        return LbsGroupDao.getFreshManRooms("" + Variables.user_id);
    }

    private void postRooms(List<Room> res) {
        final List<Room> rooms = res;
        Message msg = this.handler.fragment.mMainHandler.obtainMessage();
        msg.what = 0;
        // arg1 is set to 1, but the main handler's what-0 branch reads only what and obj.
        msg.arg1 = 1;
        msg.obj = rooms;
        this.handler.fragment.mMainHandler.sendMessage(msg);
    }

    @Override
    public Object dbOperation(Object param) {
        // The user id is turned into a string by concatenation, the same key the network save uses
        // when it reads rooms back.
        return LbsGroupDao.getFreshManRooms("" + Variables.user_id);
    }

    @Override
    public void onDbOperationFinishInUI(Object param, Object result) {
        // The result is cast unchecked and sent even when null. The main handler then keeps the
        // adapter's current rows and only refreshes the empty view.
        final List<Room> rooms1 = (List<Room>) result;

        Message msg = this.handler.fragment.mMainHandler.obtainMessage();
        msg.what = 0;
        msg.arg1 = 1;
        msg.obj = rooms1;
        this.handler.fragment.mMainHandler.sendMessage(msg);
    }
}
