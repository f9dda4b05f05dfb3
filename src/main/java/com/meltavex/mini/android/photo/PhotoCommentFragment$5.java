/*
 * Handles the response to the tag list request from requestTagList. A non-null, error-free result
 * goes to GetTagListHelper for parsing, together with the fragment's user and photo ids, and
 * PhotoCommentFragment$5$1 receives the parsed lists.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoCommentFragment$5 implements INetResponse {
    final PhotoCommentFragment fragment;

    PhotoCommentFragment$5(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {

        if (jsonValue != null) {
            final JsonObject result = (JsonObject) jsonValue;
            if (Methods.noError(request, result)) {
                GetTagListHelper.getInstance().parseTagList(fragment.getUid(),
                        fragment.getSourceId(), result, new PhotoCommentFragment$5$1(this));
            }
        }
    }
}
