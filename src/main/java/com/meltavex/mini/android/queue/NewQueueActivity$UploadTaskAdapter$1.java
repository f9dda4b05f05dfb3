/*
 * Status-change callback that the adapter registers with QueueDataHelper. It does no UI work
 * itself and forwards the new map and id list through runOnUiThread, so list changes are applied
 * on the UI thread whichever thread reports them.
 */
package com.meltavex.mini.android.queue;

import java.util.ArrayList;
import java.util.Map;

class NewQueueActivity$UploadTaskAdapter$1 implements
        QueueDataHelper$SendingStatusChangedCallback {
    final NewQueueActivity$UploadTaskAdapter adapter;

    private NewQueueActivity activity;

    NewQueueActivity$UploadTaskAdapter$1(
            NewQueueActivity$UploadTaskAdapter adapter,
            NewQueueActivity activity) {
        this.adapter = adapter;
    }

    @Override
    public final void onStatusChanged(Map<Long, QueueItem> dataList,
            ArrayList<Long> tasks) {
        adapter.activity
                .runOnUiThread(new NewQueueActivity$UploadTaskAdapter$1$1(
                        this, dataList, tasks));
    }
}
