/*
 * Sort order that ChatSearchAdapter.setData applies before splitting results into sections, keyed
 * on showDivider, the same flag getView uses to pick session rows; items with the flag need a
 * non-null session to read lastMsgTime.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.friends.FriendItem;

import java.util.Comparator;

// Session items come first, newest message first; other items keep their order
class ChatSearchAdapter$FriendItemComparator implements Comparator {
    private FriendItem first;
    private FriendItem second;
    private ChatSearchAdapter adapter;

    private ChatSearchAdapter$FriendItemComparator(ChatSearchAdapter adapter) {
    }

    ChatSearchAdapter$FriendItemComparator(ChatSearchAdapter adapter, byte b) {
        this(adapter);
    }

    private int lbsFirstOrder() {
        return this.first.showDivider ? -1 : 1;
    }

    private static int compare(long left, long right) {
        return left < right ? 1 : left == right ? 0 : -1;
    }

    /**
     * Both items are stored in fields before they are compared, so one instance must not be shared
     * across threads. Example: times 300 and 100 return -1, which puts the 300 item first; equal
     * times return 0.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        this.first = (FriendItem) lhs;
        this.second = (FriendItem) rhs;
        if (this.first.showDivider && this.second.showDivider) {
            long firstTime = this.first.session.lastMsgTime;
            long secondTime = this.second.session.lastMsgTime;
            if (firstTime < secondTime) {
                return 1;
            }
            if (firstTime != secondTime) {
                return -1;
            }
        } else if (this.first.showDivider || this.second.showDivider) {
            return this.first.showDivider ? -1 : 1;
        }
        return 0;
    }
}
