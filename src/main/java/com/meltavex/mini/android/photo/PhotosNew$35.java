/*
 * Response handler for the album share request that PhotosNew$24 sends for public accounts. It
 * checks the reply on the calling thread, then posts one of two toasts to the UI thread.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$35
implements INetResponse {
    private PhotosNew photos;

    PhotosNew$35(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            if (Methods.noError(iNetRequest, (JsonObject)jsonValue)) {
                // A result of exactly 1 picks the first toast, and any other result without an
                // error picks the second. Replies that are not objects, and replies where noError
                // returns false, show no toast.
                if (1L == ((JsonObject)jsonValue).getLong("result")) {
                    this.photos.runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756316), true);
                        }
                    });
                    return;
                }
                this.photos.runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756315), true);
                    }
                });
            }
        }
    }

}
