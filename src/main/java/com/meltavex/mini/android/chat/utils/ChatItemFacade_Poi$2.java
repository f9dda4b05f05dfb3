/*
 * Network callback for a location bubble's image. It accepts only a JSON object response that
 * passes Methods.noError, reads the bytes in its "img" field and decodes them. It then rounds the
 * corners with ChatItemFacade_Poi.roundBitmap and posts a ChatItemFacade_Poi$2$1 to the
 * application handler, which sets the result on the image view.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatItemFacade_Poi$2 implements INetResponse {

    private ChatItemFacade_Poi outer;
    /**
     * Kept package-visible and final because the posted ChatItemFacade_Poi$2$1 reads it through
     * its owner reference.
     */
    final ImageView imageView;

    ChatItemFacade_Poi$2(ChatItemFacade_Poi facade, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue object) {
        if (object instanceof JsonObject) {
            new StringBuilder("--").append(object.toString());
            JsonObject jsonObject = (JsonObject) object;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // A non-object response, an error result, missing bytes or a failed decode each
                // leave the view with whatever it already showed.
                byte[] bytes = jsonObject.getBytes("img");
                if (bytes != null) {
                    Bitmap decodeBitmapSafely = Methods.decodeBitmapSafely(this, bytes);
                    if (decodeBitmapSafely != null) {
                        decodeBitmapSafely = ChatItemFacade_Poi.roundBitmap(decodeBitmapSafely, 10.0f);
                        // The bitmap is applied through the application handler rather than
                        // directly inside this response callback.
                        RenrenApplication.getApplicationHandler().post(new ChatItemFacade_Poi$2$1(this, decodeBitmapSafely));
                    }
                }
            }
        }
    }
}
