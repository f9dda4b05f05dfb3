/*
 * Runs on the UI thread after the share request answers. It always marks the input publisher to
 * finish itself. For a JsonObject response carrying an error that Methods classes as general, it
 * also shows the network-error toast. A null or non-object response only does the marking.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$20$1$1 implements Runnable {
    private JsonValue jsonValue;
    private BaseRequest request;
    private RenrenPhotoActivity$20$1 owner;

    RenrenPhotoActivity$20$1$1(RenrenPhotoActivity$20$1 renrenPhotoActivity$20$1, JsonValue jsonValue, BaseRequest baseRequest) {
        this.owner = renrenPhotoActivity$20$1;
        this.jsonValue = jsonValue;
        this.request = baseRequest;
    }

    @Override
    public void run() {
        InputPublisherFragment.markFinishMySelf();
        if (this.jsonValue != null && (this.jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) this.jsonValue;
            if (!Methods.noError(this.request, jsonObject) && Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
        }
    }
}
