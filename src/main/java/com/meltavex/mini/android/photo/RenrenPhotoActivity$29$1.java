/*
 * Handles the photo-comments reply. On success it reads user_head_url from the first photo_list
 * entry, trims it into dataHolder.userHeadUrl, and then calls checkAlbumAndDelete. An error reply
 * goes to handleError, and a reply that is not an object is ignored.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RenrenPhotoActivity$29$1 implements INetResponse
{
    private RenrenPhotoActivity$29 outer;
    
    RenrenPhotoActivity$29$1(final RenrenPhotoActivity$29 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void response(final INetRequest netRequest, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)jsonValue;
            if (Methods.noError(netRequest, jsonObject)) {
                final JsonArray photoList = jsonObject.getJsonArray("photo_list");
                // The array is sized to the list, so copyInto fills every slot.
                final JsonObject[] items = new JsonObject[photoList.size()];
                // An empty photo_list leaves userHeadUrl unchanged and does not call checkAlbumAndDelete.
                if (items.length > 0) {
                    photoList.copyInto(items);
                    // The URL is stored before checkAlbumAndDelete runs, so that call sees the new
                    // value.
                    this.outer.activity.dataHolder.userHeadUrl = items[0].getString("user_head_url").trim();
                    this.outer.activity.checkAlbumAndDelete();
                }
                return;
            }
            this.outer.activity.handleError(jsonObject);
        }
    }
}
