/*
 * Runnable that updateEmptyState posts to the UI thread: it shows the empty view when
 * QueueDataHelper reports no data and hides it otherwise.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$2 implements Runnable {
    private NewQueueActivity activity;

    NewQueueActivity$2(NewQueueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isEmpty = QueueDataHelper.getInstance().isEmpty();
        if (isEmpty) {
            activity.emptyView.setVisibility(View.VISIBLE);
            // Only the empty case redraws the rows and ends the pull-down refresh here.
            activity.uploadAdapter.notifyDataSetChanged();
            activity.listView.refreshComplete();
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
