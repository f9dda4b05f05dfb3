/*
 * Response for the publishLink call made by shareAccount. Only a JSON object that Methods.noError
 * accepts is handled: result 1 queues the success toast, and any other result queues the failure
 * toast, both through the fragment's runOnUiThread. A reply that is not an object, or one that
 * noError rejects, shows neither toast here.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PublicServiceSettingFragment$20 implements INetResponse {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$20(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request,
            JsonValue jsonValue) {
        if ((jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                // Example: result 0 queues PublicServiceSettingFragment$20$2 and its failure text.
                if (1L == jsonObject.getNum("result")) {
                    PublicServiceSettingFragment settingFragment = fragment;
                    PublicServiceSettingFragment$20$1 successRunnable = new PublicServiceSettingFragment$20$1(
                            this);
                    settingFragment
                            .runOnUiThread(successRunnable);
                } else {
                    PublicServiceSettingFragment settingFragment = fragment;
                    PublicServiceSettingFragment$20$2 failRunnable = new PublicServiceSettingFragment$20$2(
                            this);
                    settingFragment
                            .runOnUiThread(failRunnable);
                }
            }
        }
    }
}
