/*
 * Queues a status post to a group. run builds a GroupStatusSetRequestModel keyed by the current
 * time and stamps it with the creation time, request type 29 and the queue listener. It then adds
 * the model to the QueueManager singleton. Failures, including out-of-memory, are printed and
 * dropped, so nothing is queued and no listener hears about it.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.GroupStatusSetRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.net.INetResponse;

final class ServiceProvider$6 implements Runnable {
    private String text;
    private INetResponse responseListener;
    private long targetUserId;
    private int sourceType;
    private boolean visible;
    private QueueCommend$OnResponseListener queueListener;

    ServiceProvider$6(String text, INetResponse responseListener, long targetUserId,
                             int sourceType, boolean visible, QueueCommend$OnResponseListener queueListener) {
        this.text = text;
        this.responseListener = responseListener;
        this.targetUserId = targetUserId;
        this.sourceType = sourceType;
        this.visible = visible;
        this.queueListener = queueListener;
    }

    @Override
    public final void run() {
        try {
            GroupStatusSetRequestModel multiGroupStatusSetRequestModel =
                    new GroupStatusSetRequestModel(System.currentTimeMillis(), text, targetUserId, sourceType, visible);
            multiGroupStatusSetRequestModel.buildRequests();
            multiGroupStatusSetRequestModel.setCreateTime(System.currentTimeMillis());
            multiGroupStatusSetRequestModel.setRequestType(29);
            multiGroupStatusSetRequestModel.setOnResponseListener(queueListener);
            QueueManager.getInstance().addModel(
                    multiGroupStatusSetRequestModel, false);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
