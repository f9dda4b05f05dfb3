/*
 * Response handler that turns the simi service on in settings when the server confirms. It closes
 * the shared loading dialog, then treats only a JsonObject passing the two-argument
 * Methods.noError with "result" equal to 1 as success and sets simiServiceOn to true; every other
 * outcome shows a network-failure toast through the application context, so it needs no fragment.
 */
package com.meltavex.mini.android.setting;

import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class PluginCenterFragment$7 implements INetResponse {
    
    private String errorMessage = "网络连接失败，请稍后再试";

    @Override
    public final void onResponse(INetRequest request,
            JsonValue value) {
        PluginCenterFragment.closeLoadingDialog();
        if ((value != null)
                && ((value instanceof JsonObject))) {
            JsonObject jsonObject = (JsonObject) value;
            if (!Methods.noError(request, jsonObject)) {
                Toast.makeText(RenrenApplication.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            if ((jsonObject.containsKey("result"))
                    && (jsonObject.getLong("result") == 1L)) {
                SettingManager.getInstance().setSimiServiceOn(true);
                return;
            }
        }
        Toast.makeText(RenrenApplication.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
