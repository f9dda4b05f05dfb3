/*
 * Builds a campus text post from the title, content, module id, share flag and listener captured
 * at construction, and hands it to the shared QueueManager. enqueueTextPost runs this on the queue
 * executor, so the work happens off the caller's thread. Any exception or OutOfMemoryError is
 * printed and swallowed, so a failure here is not reported back to the caller.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.CampusTextPostRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Variables;

final class CampusServiceProvider$1 implements Runnable {
    private String title;
    private String content;
    private int moduleId;
    private int shareFlag;
    private QueueCommend$OnResponseListener listener;

    CampusServiceProvider$1(String title, String content, int moduleId, int shareFlag, QueueCommend$OnResponseListener listener) {
        this.title = title;
        this.content = content;
        this.moduleId = moduleId;
        this.shareFlag = shareFlag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The constructor receives one timestamp, and setCreateTime later writes a second,
            // slightly later one after onPrepare() has run.
            CampusTextPostRequestModel campusTextPostRequestModel = new CampusTextPostRequestModel(System.currentTimeMillis(), this.title, this.content, this.moduleId, this.shareFlag);
            // The user id is narrowed to int and set before onPrepare() runs; the send time is
            // stamped right after.
            campusTextPostRequestModel.setUid((int) Variables.user_id);
            campusTextPostRequestModel.onPrepare();
            campusTextPostRequestModel.setCreateTime(System.currentTimeMillis());
            // Request type 20004 and the listener are set before addModel, so the model is
            // complete when the queue takes it.
            campusTextPostRequestModel.setRequestType(20004);
            campusTextPostRequestModel.setOnResponseListener(this.listener);
            QueueManager.getInstance().addModel(campusTextPostRequestModel, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
