/*
 * Shows a freshly loaded room list on the main thread. A what-0 message carries a List<Room> in
 * obj, which replaces the adapter's rooms, is reversed in place, and is redrawn. The handler then
 * shows either the empty-state image or the list, and ends the pull-to-refresh.
 */
package com.meltavex.mini.android.lbsgroup;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.Collections;
import java.util.List;

class AllLBSGroupFragment$1 extends Handler {
    private AllLBSGroupFragment fragment;

    AllLBSGroupFragment$1(AllLBSGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Both senders, the database read and the network save, put a List<Room> here. A
                // null list skips the update, and the adapter keeps its previous rows.
                List<Room> lbsgroupList = (List<Room>) msg.obj;
                new StringBuilder("AllLBSGroupFragment - lbsgroupList = ").append(lbsgroupList);
                if (lbsgroupList != null) {
                    AllLBSGroupFragment$LBSGroupAdapter adapter = fragment.adapter;
                    // The adapter takes this very list object, so the reverse below also reverses
                    // the sender's list.
                    adapter.rooms = lbsgroupList;
                    Collections.reverse(adapter.rooms);
                    adapter.notifyDataSetChanged();
                }

                fragment.showNormalBar();
                // The check uses the adapter's count after the update. A null or empty list
                // therefore shows the signin_list_empty_tip image and hides footer dividers.
                if (fragment.adapter.getCount() == 0) {
                    fragment.listView.setFooterDividersEnabled(false);
                    fragment.emptyView.showImageMessageNoClick(
                            R.drawable.signin_draw,
                            fragment.getResources().getString(
                                    R.string.signin_list_empty_tip));

                } else {
                    fragment.emptyView.hide();
                }
                // Runs on both paths so the pull-down header always closes, even when the list
                // came from the local database.
                fragment.listView.refreshComplete();
                break;
        }
    }
}
