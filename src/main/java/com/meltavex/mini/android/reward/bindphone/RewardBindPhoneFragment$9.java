/*
 * Handles the reply to the bind request. It hides the progress dialog and ignores anything that is
 * not a JSON object. It posts RewardBindPhoneFragment$10 to the UI thread when Methods.noError
 * accepts the reply, and otherwise shows the network-error toast for general errors.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardBindPhoneFragment$9 implements INetResponse {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$9(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request,
            JsonValue jsonValue) {
        fragment.hideProgressDialog();

        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            fragment.runOnUiThread(new RewardBindPhoneFragment$10(fragment, jsonObject));
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
    }
}
