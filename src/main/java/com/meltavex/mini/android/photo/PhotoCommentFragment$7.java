/*
 * Handles the response to the link publish started by sharePhoto. Only an error-free JsonObject
 * leads to a toast: result 1 posts the success runnable to the UI thread, and any other value
 * posts the failure runnable. Responses that are not objects, and error responses, show nothing
 * here.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoCommentFragment$7 implements INetResponse {
    private PhotoCommentFragment fragment;

    PhotoCommentFragment$7(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest arg0, JsonValue arg1) {
        if (arg1 instanceof JsonObject) {
            final JsonObject json = (JsonObject) arg1;
            if (Methods.noError(arg0, json)) {
                long result = json.getNum("result");
                if (1 == result) {
                    fragment.runOnUiThread(new PhotoCommentFragment$7$1(this));
                    return;
                }
                fragment.runOnUiThread(new PhotoCommentFragment$7$2(this));
            }
        }
    }
}
