/*
 * Runnable that handles the result of a queued publish request. It first marks the publisher
 * fragment to finish itself, then checks noError for a JSON object response. On success it sets
 * the sent flag when result is 1 and, unless the request is a share of type 1, posts the
 * share-count increment and toasts publish_success. On an error it shows the network-error toast
 * for general errors, then publish_failed in every error case.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$24$1$1 implements Runnable {
    final PhotosNew$24$1 owner;
    private BaseRequest request;
    private BaseRequestModel requestModel;
    private JsonValue response;

    PhotosNew$24$1$1(PhotosNew$24$1 photosnew_24_1, JsonValue jsonValue, BaseRequest baseRequest, BaseRequestModel baseRequestModel) {
        owner = photosnew_24_1;
        response = jsonValue;
        request = baseRequest;
        requestModel = baseRequestModel;
    }

    @Override
    public void run() {
        // markFinishMySelf runs before any check, so it happens even for a null or non-object
        // response, which gets no toast.
        InputPublisherFragment.markFinishMySelf();
        if (response != null && (response instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                // A response that passes noError but has a result other than 1 still takes the
                // success path below, only without the sent flag.
                if (((int) jsonObject.getNum("result")) == 1) {
                    InputPublisherFragment.markSentFlagOther();
                }
                // A ShareRequestModel of type 1 succeeds silently, with no count change and no
                // toast.
                if (!(this.requestModel instanceof ShareRequestModel) || ((ShareRequestModel) this.requestModel).getType() != 1) {
                    owner.handler.photos.runOnUiThread(new PhotosNew$24$1$1$1(this));
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.publish_success), true);
                    return;
                }
                return;
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.publish_failed), true);
        }
    }
}
