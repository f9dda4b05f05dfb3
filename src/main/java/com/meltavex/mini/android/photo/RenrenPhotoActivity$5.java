/*
 * Album response callback that passes the request and JSON value straight to handleAlbumResponse
 * with third argument 1, where RenrenPhotoActivity$4 and $6 pass 0 and -1.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$5 implements INetResponse {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$5(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.activity.handleAlbumResponse(iNetRequest, jsonValue, 1);
    }
}
