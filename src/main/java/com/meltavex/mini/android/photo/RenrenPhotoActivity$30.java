/*
 * Network callback that acts only when the response is a JSON object that passes Methods.noError
 * and carries result 1. It then shows the rotate-success toast and calls getPhotoIdAt(1). That id
 * picks one of three outcomes: -1 leaves the viewer as it is, 0 shows the delete-success toast,
 * clears the data holder and queues RenrenPhotoActivity$30$1 on the UI thread, and any other id
 * becomes the current photo with RenrenPhotoActivity$30$2 posted 500 ms later.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the response to a rotate request, then moves the viewer according to the value returned
 * by getPhotoIdAt.
 */
class RenrenPhotoActivity$30 implements INetResponse {
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$30(RenrenPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                // The double from getNum is cut to int, so 1.7 also counts as 1; any other result
                // ends the callback with no toast at all.
                if (((int) jsonObject.getNum("result")) == 1) {
                    Methods.showToast(R.string.photo_rotate_success, false);
                    long l = this.activity.getPhotoIdAt(1);
                    if (l != -1) {
                        if (l == 0) {
                            Methods.showToast(R.string.photo_delete_success, true);
                            // The holder is cleared before the runnable is queued, so
                            // RenrenPhotoActivity$30$1 always runs against an already emptied
                            // holder.
                            this.activity.dataHolder.clearData();
                            this.activity.runOnUiThread(new RenrenPhotoActivity$30$1(this));
                            return;
                        }
                        // currentPhotoId is set first, so when the post fires 500 ms later the
                        // holder already points at the returned id.
                        this.activity.dataHolder.currentPhotoId = l;
                        this.activity.mainHandler.postDelayed(new RenrenPhotoActivity$30$2(this), 500);
                    }
                }
            }
        }
    }
}
