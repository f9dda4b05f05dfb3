/*
 * Listens for relation changes from RelationSynchManager and applies each change to a matching
 * item that is not yet followed. A matching item takes the new relation state and is marked
 * followed. The listener then posts $1$1 to update the count and redraw. When the item has a
 * nonzero news id, it also calls processItemAction, which clears or updates the stored entry
 * according to the item's type.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

import java.util.Iterator;

class NewFriendsAdapter$1 implements RelationSynchManager$IRelationChangedListener {
    final NewFriendsAdapter adapter;

    NewFriendsAdapter$1(NewFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRelationChanged(long userId, RelationStatus before, RelationStatus after) {
        // With no items there is nothing to match, so the event is dropped.
        if (adapter.items == null || adapter.items.size() <= 0) {
            return;
        }

        // Only the first matching item is handled
        Iterator<NewsFriendItem> iterator = adapter.items.iterator();
        while (iterator.hasNext()) {
            NewsFriendItem item = iterator.next();
            // The null check guards the unboxing of getUserId. An item already in the state after
            // is skipped, so a repeated event changes nothing.
            if (item.getUserId() != null && userId == item.getUserId()
                    && !item.isFollowed() && item.relationStatus != after) {
                // A friend request only counts as handled once both sides follow each other
                if (item.getType() == 256) {
                    if (RelationStatus.DOUBLE_WATCH != after) {
                        return;
                    }
                }

                // An item in SINGLE_WATCHED keeps that state; any other item takes the new one.
                if (item.relationStatus != RelationStatus.SINGLE_WATCHED) {
                    item.relationStatus = after;
                }

                item.setFollowed(true);
                adapter.mHandler.post(new NewFriendsAdapter$1$1(this, item));
                // Mode 1 is set before processItemAction, which writes a type 256 item back
                // through updateStatusById.
                if (item.getNewsId() != 0) {
                    item.setMode(1);
                    adapter.processItemAction(item);
                }
                return;
            }
        }
    }
}
