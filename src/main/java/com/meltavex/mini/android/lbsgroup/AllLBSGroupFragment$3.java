/*
 * Starts the fragment's two loads. Message 0 shows the action bar and posts a database read of
 * cached rooms. Message 1 shows the action bar and asks the server for the user's groups, passing
 * an empty list that the response callback fills. Both loads end as a what-0 message on
 * mMainHandler, so the later one decides what the list shows.
 */
package com.meltavex.mini.android.lbsgroup;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

class AllLBSGroupFragment$3 extends Handler {
    final AllLBSGroupFragment fragment;

    AllLBSGroupFragment$3(AllLBSGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.runOnUiThread(new AllLBSGroupFragment$3$1(this));
                DBEvent.post(new AllLBSGroupFragment$3$2(this, null));
                return;
            case 1:
                fragment.runOnUiThread(new AllLBSGroupFragment$3$3(this));
                // A new list for each request, so rooms from an earlier refresh are never appended
                // twice.
                List<Room> rooms = new ArrayList<Room>();
                // Variables.user_id is narrowed to int for this call; the two 0L values and false
                // are passed as given.
                ServiceProvider.getGroupsForUser(new AllLBSGroupFragment$4(fragment, rooms)
                        , (int) Variables.user_id, 0L, 0L, false);
                return;
            // Any other message code is ignored.
            default:
                return;
        }
    }
}
