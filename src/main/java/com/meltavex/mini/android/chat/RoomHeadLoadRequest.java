/*
 * Builds each discussion group's member head urls and member count as a database event, then hands
 * the result to the adapter on the UI thread through RoomHeadUpdateTask. The groups are reversed
 * first to match the reversal MainUiHandler applies to the room list. This way each row's heads
 * and count line up with its room.
 */
package com.meltavex.mini.android.chat;

import android.util.Pair;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RoomHeadLoadRequest extends DBInUiRequest {
    final AllGroupFragment fragment;

    RoomHeadLoadRequest(AllGroupFragment allGroupFragment, Object obj) {
        super(null);
        this.fragment = allGroupFragment;
    }

    // For each room: up to four head urls of other members (none if only one) and the member count.
    private static Pair<List<ArrayList<String>>, List<Integer>> buildRoomHeads() {
        List<Room> discussionGroups = GroupDao.getDiscussionGroups();
        Collections.reverse(discussionGroups);
        List headLists = new ArrayList();
        List memberCounts = new ArrayList();
        for (Room room : discussionGroups) {
            List<Contact> members = GroupDao.getRoomMembers(room);
            ArrayList heads = new ArrayList();
            // The count includes the current user, while the heads skip them.
            memberCounts.add(Integer.valueOf(members.size()));
            for (Contact contact : members) {
                // At most four heads are taken, in member order.
                if (heads.size() >= 4) {
                    break;
                } else if (!String.valueOf(Variables.user_id).equals(contact.userId)) {
                    heads.add(contact.headUrl);
                }
            }
            // Example: members me, A and B give heads A and B with count 3. Members me and A give
            // one head, which is cleared, with count 2.
            if (heads.size() <= 1) {
                heads.clear();
            }
            headLists.add(heads);
        }
        return new Pair(headLists, memberCounts);
    }

    private void postHeads(Pair<List<ArrayList<String>>, List<Integer>> pair) {
        this.fragment.runOnUiThread(new RoomHeadUpdateTask(this, pair));
    }

    /**
     * Does the same work as buildRoomHeads, and the returned pair reaches onDbOperationFinishInUI.
     */
    public Object dbOperation(Object obj) {
        List<Room> discussionGroups = GroupDao.getDiscussionGroups();
        Collections.reverse(discussionGroups);
        List headLists = new ArrayList();
        List memberCounts = new ArrayList();
        for (Room room : discussionGroups) {
            List<Contact> members = GroupDao.getRoomMembers(room);
            ArrayList heads = new ArrayList();
            memberCounts.add(Integer.valueOf(members.size()));
            for (Contact contact : members) {
                if (heads.size() >= 4) {
                    break;
                } else if (!String.valueOf(Variables.user_id).equals(contact.userId)) {
                    heads.add(contact.headUrl);
                }
            }
            if (heads.size() <= 1) {
                heads.clear();
            }
            headLists.add(heads);
        }
        return new Pair(headLists, memberCounts);
    }

    public void onDbOperationFinishInUI(Object obj, Object obj2) {
        Pair pair = (Pair) obj2;
        // runOnUiThread hands the pair to RoomHeadUpdateTask, which swaps it into the adapter.
        this.fragment.runOnUiThread(new RoomHeadUpdateTask(this, pair));
    }
}
