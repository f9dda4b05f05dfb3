/*
 * Queues a link share. The constructor captures the link's title, description, url, image, size
 * and source details along with the target user. run turns them into a ShareLinkRequestModel with
 * request type 221 and adds it to the QueueManager singleton. No setOnResponseListener call is
 * made on this model, unlike the status runnables.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareLinkRequestModel;
import com.meltavex.mini.net.INetResponse;

final class ServiceProvider$8 implements Runnable {
    private String title;
    private String description;
    private String url;
    private int shareType;
    private String imageUrl;
    private String summary;
    private int width;
    private int height;
    private String source;
    private String sourceUrl;
    private String author;
    private long targetUserId;
    private INetResponse responseListener;
    private String comment;

    ServiceProvider$8(String title, String description, String url, int shareType, String imageUrl,
                             String summary, int width, int height, String source, String sourceUrl,
                             String author, long targetUserId, INetResponse responseListener, String comment) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.shareType = shareType;
        this.imageUrl = imageUrl;
        this.summary = summary;
        this.width = width;
        this.height = height;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.author = author;
        this.targetUserId = targetUserId;
        this.responseListener = responseListener;
        this.comment = comment;
    }

    @Override
    public final void run() {
        try {
            // The current time is the model's first argument; width and height are passed through
            // unchanged.
            ShareLinkRequestModel shareLinkRequestModel = new ShareLinkRequestModel(System.currentTimeMillis(),
                    title, description, url, shareType, imageUrl, summary, width, height, source, sourceUrl, author,
                    targetUserId);
            shareLinkRequestModel.buildRequests();
            // The comment becomes the model's message after buildRequests, then the creation time
            // and request type are set.
            shareLinkRequestModel.setMessage(comment);
            shareLinkRequestModel.setCreateTime(System.currentTimeMillis());
            shareLinkRequestModel.setRequestType(221);
            QueueManager.getInstance().addModel(shareLinkRequestModel,
                    false);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
