/*
 * Network callback for the update query. When the reply is a JSON object without error, it copies
 * type, version, URL, parsed info and the optional dialog texts onto the fragment, then posts
 * VersionInfoFragment$2$1 to redraw the status. On an error it posts VersionInfoFragment$2$2 with
 * the reply. The fields are written before the Runnable is posted, so the UI code reads the new
 * values.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ParseUpdateInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class VersionInfoFragment$2 implements INetResponse {
    /**
     * Both posted Runnables reach the fragment's views and fields through this reference.
     */
    final VersionInfoFragment fragment;

    VersionInfoFragment$2(VersionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, final JsonValue jsonValue) {
        new StringBuilder("getUpdateInfo reponse = ").append(jsonValue.toJsonString());
        // Any other JSON value returns here with no Runnable posted.
        if (jsonValue instanceof JsonObject) {
            final JsonObject jo = (JsonObject)jsonValue;
            if (Methods.noError(request, jo)) {
                // The type sets hasNewVersion below, and showUpdateDialog uses it to choose the
                // forced dialog (1) or the optional one.
                this.fragment.updateType = (int)jo.getNum("type");
                this.fragment.latestVersion = jo.getString("version");
                jo.getString("introUrl");
                this.fragment.updateUrl = jo.getString("url");
                this.fragment.updateMessage = ParseUpdateInfo.parseInfo(jo.getString("info"));
                // configInfo is optional; if it is missing, the three dialog texts keep whatever
                // they held before, and showUpdateDialog falls back to resource strings when they
                // are empty.
                final JsonObject jsonObject = jo.getJsonObject("configInfo");
                if (jsonObject != null) {
                    this.fragment.dialogTitle = jsonObject.getString("title");
                    this.fragment.leftButtonText = jsonObject.getString("leftKey");
                    this.fragment.rightButtonText = jsonObject.getString("rightKey");
                }
                final VersionInfoFragment target = this.fragment;
                boolean hasNewVersion;
                // Any non-zero type counts as a new version: type 2 gives true, type 0 gives
                // false.
                if (this.fragment.updateType != 0) {
                    hasNewVersion = true;
                }
                else {
                    hasNewVersion = false;
                }
                target.hasNewVersion = hasNewVersion;
                this.fragment.runOnUiThread(new VersionInfoFragment$2$1(this));
            }
            else {
                this.fragment.runOnUiThread(new VersionInfoFragment$2$2(this, jo));
            }
        }
    }
}
