/*
 * Swaps freshly built head urls and member counts into the adapter and redraws it.
 */
package com.meltavex.mini.android.chat;

import android.util.Pair;

import java.util.List;

class RoomHeadUpdateTask implements Runnable {
    private RoomHeadLoadRequest request;
    private Pair pair;

    RoomHeadUpdateTask(RoomHeadLoadRequest roomHeadLoadRequest, Pair pair) {
        this.request = roomHeadLoadRequest;
        this.pair = pair;
    }

    public void run() {
        // Skipped when the adapter does not exist yet, that is, before createContentView.
        if (this.request.fragment.adapter != null) {
            AllGroupFragment$AllGroupAdapter adapter = this.request.fragment.adapter;
            List list = (List) this.pair.first;
            List list2 = (List) this.pair.second;
            // Both lists are replaced together, so their sizes stay paired for getView.
            adapter.headUrlLists = list;
            adapter.memberCounts = list2;
            adapter.notifyDataSetChanged();
        }
    }
}
