/*
 * Handler that shares a photo resource with the text carried in the message, for message code 0
 * only; it ignores other codes. The reply listener moves to the UI thread and clears the
 * publisher's sent flag. It then shows a network-error toast only when the reply is a JSON object
 * whose error counts as a network error.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$25
extends Handler {
    private long ownerId;
    private long photoId;
    final PhotosNew photos;

    PhotosNew$25(PhotosNew photosNew, long photoId, long ownerId) {
        this.photos = photosNew;
        this.photoId = photoId;
        this.ownerId = ownerId;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 0) return;
        String string2 = (String)message.obj;
        QueueCommend$OnResponseListener onResponseListener = new QueueCommend$OnResponseListener(){

            @Override
            public final void onResponse(final BaseRequest baseRequest, final JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
                photos.runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        InputPublisherFragment.markSentFlagOther();
                        // A null reply, a reply that is not an object, or a reply with no error
                        // shows nothing; errors that are not network errors also show nothing.
                        if (jsonValue != null && jsonValue instanceof JsonObject && !Methods.noError(baseRequest, (JsonObject)jsonValue) && Methods.isNetworkError((JsonObject)jsonValue)) {
                            Methods.showToastByNetworkError();
                        }
                    }

                });
            }

        };
        // The share params are built when the request is sent. buildShareParams gets 1 here, where
        // PhotosNew$24 passes 0.
        ServiceProvider.shareResource(this.photoId, this.ownerId, 0, 8, 1, string2, null, 0L, 0L, null, false, onResponseListener, this.photos.buildShareParams(1));
    }

}
