/*
 * Queues a forward of an existing status. run builds a StatusForwardRequestModel from the captured
 * ids, flags, visibility and JSON extra. It then sets the text as its message, the creation time,
 * request type 26 and the queue listener, and adds the model to the QueueManager singleton.
 * Errors, including out-of-memory, are printed and the forward is dropped.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.StatusForwardRequestModel;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

final class ServiceProvider$7 implements Runnable {
    private String text;
    private long originStatusId;
    private long forwardGroupId;
    private boolean flagOne;
    private boolean flagTwo;
    private INetResponse responseListener;
    private boolean visible;
    private JsonObject jsonExtra;
    private String comment;
    private QueueCommend$OnResponseListener queueListener;

    ServiceProvider$7(String text, long originStatusId, long forwardGroupId, boolean flagOne, boolean flagTwo,
                             INetResponse responseListener, boolean visible, JsonObject jsonExtra,
                             String comment, QueueCommend$OnResponseListener queueListener) {
        this.text = text;
        this.originStatusId = originStatusId;
        this.forwardGroupId = forwardGroupId;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.responseListener = responseListener;
        this.visible = visible;
        this.jsonExtra = jsonExtra;
        this.comment = comment;
        this.queueListener = queueListener;
    }

    @Override
    public final void run() {
        try {
            // forwardGroupId is passed as both the first and the fourth constructor argument.
            // comment goes into the constructor, while text is applied separately as the message.
            StatusForwardRequestModel statusForwardRequestModel = new StatusForwardRequestModel(
                    forwardGroupId, comment, originStatusId, forwardGroupId, flagOne, flagTwo, visible,
                    jsonExtra);
            statusForwardRequestModel.buildRequests();
            // The placeholder (the XiangModel json the feed shows while the request waits) is
            // attached as the model's message after buildRequests has run.
            statusForwardRequestModel.setMessage(text);
            statusForwardRequestModel.setCreateTime(System.currentTimeMillis());
            // Type 26 marks this as a forward among the queued request types 25, 26, 29 and 221
            // set by the runnables here.
            statusForwardRequestModel.setRequestType(26);
            statusForwardRequestModel.setOnResponseListener(queueListener);
            QueueManager.getInstance().addModel(statusForwardRequestModel,
                    false);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
