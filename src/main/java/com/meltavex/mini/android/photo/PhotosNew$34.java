/*
 * Network response handler that shows the outcome on the UI thread and, on success, rebuilds the
 * mini publisher. It handles only a JSON object reply and ignores anything else.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$34
implements INetResponse {
    final PhotosNew photos;

    PhotosNew$34(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        this.photos.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject)jsonValue;
                    // An error_code of 200 is checked before noError. It shows its own toast and
                    // ends handling.
                    if ((int)jsonObject.getLong("error_code") == 200) {
                        Methods.showToast(photos.getResources().getString(2131756554), false);
                        return;
                    }
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        // A result of 1 counts as success. draftPublishFrom is incremented, and a
                        // new publisher mode is created and set on the publisher view, replacing
                        // the old mode.
                        if ((int)jsonObject.getLong("result") == 1) {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755540), false);
                            photos.draftPublishFrom++;
                            photos.publisherMode = photos.createPublisherMode();
                            photos.publisherView.setMiniPublisherMode(photos.publisherMode);
                            return;
                        }
                        // Any other result without an error shows a different toast. When noError
                        // returns false, nothing more happens here.
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756711), false);
                    }
                }
            }

        });
    }

}
