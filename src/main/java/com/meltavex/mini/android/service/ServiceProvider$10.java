/*
 * Builds a share request from captured arguments and adds it to the shared QueueManager queue. The
 * constructor only stores its arguments. run creates a ShareRequestModel stamped with the current
 * time and lets it build its requests. It then sets the comment as message, plus request type,
 * type, creation time and queue listener, and enqueues the model. Any Exception or
 * OutOfMemoryError is printed and swallowed, so a failed build enqueues nothing and the caller
 * gets no signal.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

final class ServiceProvider$10 implements Runnable {
    private long userId;
    private long ownerId;
    private int shareType;
    private int shareFlag;
    private int shareMode;
    private String title;
    private String url;
    private long longitude;
    private long latitude;
    private INetResponse responseListener;
    private boolean isPrivate;
    private String content;
    private JsonObject extraJson;
    private String comment;
    private QueueCommend$OnResponseListener queueListener;

    ServiceProvider$10(long userId, long ownerId, int shareType, int shareFlag, int shareMode, String title, String url, long latitude, long longitude, INetResponse iNetResponse, boolean isPrivate, String content, JsonObject jsonObject, String comment, QueueCommend$OnResponseListener queueListener) {
        this.userId = userId;
        this.ownerId = ownerId;
        this.shareType = shareType;
        this.shareFlag = shareFlag;
        this.shareMode = shareMode;
        this.title = title;
        this.url = url;
        this.latitude = latitude;
        this.longitude = longitude;
        this.responseListener = iNetResponse;
        this.isPrivate = isPrivate;
        this.content = content;
        this.extraJson = jsonObject;
        this.comment = comment;
        this.queueListener = queueListener;
    }

    @Override
    public final void run() {
        try {
            // The model's first argument is the current time, and the creation time is stamped
            // again below with a fresh currentTimeMillis.
            ShareRequestModel shareRequestModel = new ShareRequestModel(System.currentTimeMillis(), this.userId, this.ownerId, this.shareType, this.shareFlag, this.shareMode, this.title, this.url, this.latitude, this.longitude, this.isPrivate, this.content, this.extraJson);
            shareRequestModel.buildRequests();
            ShareRequestModel shareRequestModel2 = shareRequestModel;
            shareRequestModel.setMessage(this.comment);
            // shareFlag feeds both the constructor and the request type, and shareMode feeds both
            // the constructor and the type.
            shareRequestModel2.setRequestType(this.shareFlag);
            shareRequestModel2.setType(this.shareMode);
            shareRequestModel2.setCreateTime(System.currentTimeMillis());
            shareRequestModel2.setOnResponseListener(this.queueListener);
            // Only share mode 1 calls disableAutoRetry(false). Other modes leave the retry setting
            // as the model was built.
            if (this.shareMode == 1) {
                shareRequestModel2.disableAutoRetry(false);
            }
            shareRequestModel2.toString();
            QueueManager.getInstance().addModel(shareRequestModel2, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
