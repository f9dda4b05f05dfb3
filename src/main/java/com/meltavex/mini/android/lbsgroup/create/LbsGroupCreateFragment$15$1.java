/*
 * Handles the server's reply to a portrait upload on the UI thread, where $15 posts it. The reply
 * becomes a chooseHead broadcast whose upload_state is success or failed. On success the broadcast
 * carries the four image URLs, which the receiver in $4 reads back into the fragment. The local
 * file that was uploaded is then deleted.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupCreateFragment$15$1 implements Runnable {
    private LbsGroupCreateFragment$15 response;
    private INetRequest request;
    private JsonValue jsonValue;

    LbsGroupCreateFragment$15$1(LbsGroupCreateFragment$15 response, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = response;
        this.jsonValue = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        // A reply that is not a JSON object is ignored entirely: no broadcast goes out and the
        // local file is kept.
        if (this.jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.jsonValue;
            Methods.logDebugMessage(this, "tag", "<----response UploadPortraitFragment headPhotoResponse obj = " + this.jsonValue);
            // Methods.noError judges the reply against its request. On failure the broadcast
            // carries only upload_state failed, with no image extras, and the server's error_msg
            // is shown as a toast.
            if (Methods.noError(this.request, jsonObject)) {
                Intent intent = new Intent();
                intent.setAction("com.meltavex.mini.android.lbsgroup.chooseHead");
                intent.putExtra("upload_state", "success");
                intent.putExtra("img_tiny", jsonObject.getString("img_tiny"));
                intent.putExtra("img_head", jsonObject.getString("img_head"));
                intent.putExtra("img_main", jsonObject.getString("img_main"));
                intent.putExtra("img_large", jsonObject.getString("img_large"));
                this.response.fragment.getBaseActivity().sendBroadcast(intent);
            } else {
                Intent failedIntent = new Intent();
                failedIntent.setAction("com.meltavex.mini.android.lbsgroup.chooseHead");
                failedIntent.putExtra("upload_state", "failed");
                this.response.fragment.getBaseActivity().sendBroadcast(failedIntent);
                Methods.showToast(jsonObject.getString("error_msg"), false);
            }
            // the uploaded local file is no longer needed
            if (this.response.filePath != null) {
                // This runs after both the success and the failure branch, but only when $15 was
                // given a path.
                FileUtils.deleteImageCacheFile(this.response.filePath);
            }
        }
    }
}
