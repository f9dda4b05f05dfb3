/*
 * Queues a share of an existing item. run builds a ShareRequestModel that also carries the device
 * id from ServiceProvider.getUniqueDeviceId. The request type comes from sourceType and the model
 * type from shareMode, not from fixed constants. run then sets the creation time, the comment as
 * message and the queue listener, and adds the model to the QueueManager singleton.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

final class ServiceProvider$9 implements Runnable {
    private long shareId;
    private long originId;
    private int shareKind;
    private int sourceType;
    private int shareMode;
    private String summary;
    private String url;
    private long targetUserId;
    private long ownerId;
    private INetResponse responseListener;
    private boolean visible;
    private JsonObject jsonExtra;
    private String comment;
    private QueueCommend$OnResponseListener queueListener;

    ServiceProvider$9(long shareId, long originId, int shareKind, int sourceType, int shareMode,
                             String summary, String url, long targetUserId, long ownerId,
                             INetResponse responseListener, boolean visible, JsonObject jsonExtra,
                             String comment, QueueCommend$OnResponseListener queueListener) {
        this.shareId = shareId;
        this.originId = originId;
        this.shareKind = shareKind;
        this.sourceType = sourceType;
        this.shareMode = shareMode;
        this.summary = summary;
        this.url = url;
        this.targetUserId = targetUserId;
        this.ownerId = ownerId;
        this.responseListener = responseListener;
        this.visible = visible;
        this.jsonExtra = jsonExtra;
        this.comment = comment;
        this.queueListener = queueListener;
    }

    @Override
    public final void run() {
        try {
            ShareRequestModel shareRequestModel = new ShareRequestModel(System.currentTimeMillis(),
                    shareId, originId, shareKind, sourceType, shareMode, summary, url, targetUserId,
                    ownerId, visible, ServiceProvider.getUniqueDeviceId(), jsonExtra);
            shareRequestModel.buildRequests();
            // sourceType doubles as the request type and shareMode as the model type, so one
            // runnable covers several kinds of share.
            shareRequestModel.setRequestType(sourceType);
            shareRequestModel.setType(shareMode);
            shareRequestModel.setCreateTime(System.currentTimeMillis());
            shareRequestModel.setMessage(comment);
            shareRequestModel.setOnResponseListener(queueListener);
            // Only shareMode 1 calls disableAutoRetry(false); any other mode leaves the retry
            // setting as the model built it.
            if (shareMode == 1) {
                shareRequestModel.disableAutoRetry(false);
            }
            QueueManager.getInstance().addModel(shareRequestModel,
                    false);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
