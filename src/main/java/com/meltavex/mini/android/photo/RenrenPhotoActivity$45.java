/*
 * Share response callback that reacts only to JSON objects that pass Methods.noError. It posts the
 * success runnable to the UI thread when result equals 1 and the failure runnable otherwise.
 * Values that are not objects, and responses rejected by noError, produce no toast here.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$45 implements INetResponse {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$45(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // The double from getNum is compared with 1 without truncation, so 1.5 counts as a
                // failure.
                if (1 == jsonObject.getNum("result")) {
                    this.activity.runOnUiThread(new RenrenPhotoActivity$45$1(this));
                    return;
                }
                this.activity.runOnUiThread(new RenrenPhotoActivity$45$2(this));
            }
        }
    }
}
