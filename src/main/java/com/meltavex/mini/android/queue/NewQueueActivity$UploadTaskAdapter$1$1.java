/*
 * UI-thread step of a status update. Unless the activity is scrolling, it copies the new item map
 * and id list into the adapter, redraws the list, ends the pull-down refresh and rechecks the
 * empty view.
 */
package com.meltavex.mini.android.queue;

import java.util.ArrayList;
import java.util.Map;

class NewQueueActivity$UploadTaskAdapter$1$1 implements Runnable {
    private Map items;

    private ArrayList ids;

    private NewQueueActivity$UploadTaskAdapter$1 owner;

    NewQueueActivity$UploadTaskAdapter$1$1(
            NewQueueActivity$UploadTaskAdapter$1 owner,
            Map items, ArrayList ids) {
        this.owner = owner;
        this.items = items;
        this.ids = ids;
    }

    @Override
    public void run() {
        // While scrolling, the update is dropped, and the idle redraw in NewQueueActivity$1 only
        // shows data that was already applied.
        if (!owner.adapter.activity.scrolling) {
            // Both collections are replaced before notifyDataSetChanged, so the redraw never pairs
            // new ids with old items.
            owner.adapter.activity.uploadAdapter.setTasks(items);
            owner.adapter.activity.uploadAdapter.setTaskIds(ids);
            owner.adapter.activity.uploadAdapter.notifyDataSetChanged();
            owner.adapter.activity.listView.refreshComplete();
            owner.adapter.activity.updateEmptyState();
        }
    }
}
