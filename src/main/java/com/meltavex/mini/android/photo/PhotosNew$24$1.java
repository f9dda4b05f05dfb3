/*
 * Response listener for the photo share request that PhotosNew$24 starts for non-public-account
 * owners. It hands the request, the JSON reply and the request model to PhotosNew$24$1$1 on the
 * activity's UI thread.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$24$1
implements QueueCommend$OnResponseListener {
    final PhotosNew$24 handler;

    PhotosNew$24$1(PhotosNew$24 photosNew$24) {
        this.handler = photosNew$24;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        this.handler.photos.runOnUiThread(new PhotosNew$24$1$1(this, jsonValue, request, baseRequestModel));
    }

}
