/*
 * Queue response listener for the photo share request. It hands the request and response to a
 * runnable posted with runOnUiThread, so the UI work runs on the UI thread whichever thread
 * delivers the response.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$20$1 implements QueueCommend$OnResponseListener {
    private RenrenPhotoActivity$20 owner;

    RenrenPhotoActivity$20$1(RenrenPhotoActivity$20 renrenPhotoActivity$20) {
        this.owner = renrenPhotoActivity$20;
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        this.owner.activity.runOnUiThread(new RenrenPhotoActivity$20$1$1(this, jsonValue, baseRequest));
    }
}
