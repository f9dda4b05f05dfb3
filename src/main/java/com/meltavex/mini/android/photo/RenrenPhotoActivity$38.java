/*
 * Comment request callback that keeps the activity and the position the comment came from. All
 * handling is passed to RenrenPhotoActivity$38$1 on the UI thread, which reads both fields.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$38 implements INetResponse {
    final RenrenPhotoActivity activity;
    final int position;

    RenrenPhotoActivity$38(RenrenPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.activity.runOnUiThread(new RenrenPhotoActivity$38$1(this, jsonValue, iNetRequest));
    }
}
