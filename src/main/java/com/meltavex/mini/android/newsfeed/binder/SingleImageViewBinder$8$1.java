/*
 * Receives the reply to the joined-groups request made from the single-topic button. It checks the
 * reply and parses a stamp and a result code from it. It then hands control to the UI thread
 * through runOnUiThread, where one of two runnables opens the photo publisher.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.os.Bundle;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class SingleImageViewBinder$8$1
        implements INetResponse {
    final SingleImageViewBinder$8 outer;

    SingleImageViewBinder$8$1(SingleImageViewBinder$8 o) {
        this.outer = o;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // A reply that is not a JSON object is dropped, and the publisher does not open at all.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            ArrayList stampList = new ArrayList();
            Bundle bundle = new Bundle();
            // On success the stamp and the result come from the reply. On error the publisher
            // still opens, only with an empty stamp list.
            if (Methods.noError(request, jsonObject)) {
                Stamp stamp = outer.binder.stampParser
                        .parseStamp(jsonObject);
                int result = (int) jsonObject.getNum(
                        "result", -1L);
                outer.binder.mRoot
                        .runOnUiThread(new SingleImageViewBinder$8$1$1(this,
                                result, stamp, stampList, bundle));
            } else {
                outer.binder.mRoot
                        .runOnUiThread(new SingleImageViewBinder$8$1$2(this,
                                bundle, stampList));
            }
        }
    }
}
