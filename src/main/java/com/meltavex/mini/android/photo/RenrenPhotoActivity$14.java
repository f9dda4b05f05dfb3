/*
 * Handles the response that resolves the current photo's album. On success it stores album_id in
 * dataHolder and calls getAlbumPhotos with ownerId, currentPhotoId, password and a count argument
 * of 15, sending results to albumInfoCallback. Error 20001 closes the activity after one second.
 * Any other error goes to handlePhotoError.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$14 implements INetResponse {
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$14(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A response that is not a JsonObject, including null, is ignored and leaves the screen
        // unchanged.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // error_code is read before the success check so the 20001 branch can use it.
            int i = (int) jsonObject.getNum("error_code");
            if (Methods.noError(iNetRequest, jsonObject)) {
                this.activity.dataHolder.albumId = jsonObject.getNum("album_id");
                ServiceProvider.getAlbumPhotos(this.activity.dataHolder.ownerId, this.activity.dataHolder.currentPhotoId, this.activity.dataHolder.password, 15, false, this.activity.albumInfoCallback, true);
            } else if (i == 20001) {
                this.activity.mainHandler.postDelayed(new RenrenPhotoActivity$14$1(this), 1000);
            } else {
                this.activity.handlePhotoError(jsonObject);
            }
        }
    }
}
