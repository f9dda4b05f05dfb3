/*
 * Receives the plugin-info reply requested by OnlineApkLoadFragment.requestApkInfo. A JSON object
 * without error fills a new apkInfo and posts the next step to the UI thread through
 * OnlineApkLoadFragment$1$1. An error reply closes the host activity with RESULT_CANCELED and
 * toasts the server's msg. A reply that is not an object closes it without a message.
 */
package com.meltavex.addon.onlineload;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class OnlineApkLoadFragment$1 implements INetResponse {
    final OnlineApkLoadFragment fragment;

    OnlineApkLoadFragment$1(OnlineApkLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject result = (JsonObject) response;
            if (Methods.noError(request, result)) {
                this.fragment.apkInfo = new OnlineApkLoadFragment$AddonAPKInfo();
                OnlineApkLoadFragment$AddonAPKInfo info = this.fragment.apkInfo;
                info.name = result.getString("name");
                result.getNum("versionCode");
                result.getNum("size");
                // filePath holds the download URL and url holds the expected MD5.
                // ResDownloadAsyTask and its handler read them under these names.
                info.filePath = result.getString("downloadUrl");
                result.getNum("minClientVersionCode");
                info.url = result.getString("md5");
                result.getNum("updateNow");
                this.fragment.runOnUiThread(new OnlineApkLoadFragment$1$1(this));
                return;
            }
            this.fragment.getHostActivity().setResult(0);
            this.fragment.getHostActivity().finish();
            Methods.showToast(result.getString("msg"), false);
        } else {
            this.fragment.getHostActivity().setResult(0);
            this.fragment.getHostActivity().finish();
        }
    }
}
