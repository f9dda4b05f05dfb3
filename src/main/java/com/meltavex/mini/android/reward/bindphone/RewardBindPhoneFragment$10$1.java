/*
 * Handles the reply to the live video verify request that is started after a successful bind for
 * bind types 3 and 4. A result of 1 posts screen changes to the UI thread. An error_code passes
 * the code to VerifyUserModel, whose close callback leads back out of the screen. A reply with
 * neither key does nothing.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.setting.alipay.VerifyUserModel;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardBindPhoneFragment$10$1 implements INetResponse {
    final RewardBindPhoneFragment$10 parent;

    RewardBindPhoneFragment$10$1(RewardBindPhoneFragment$10 task) {
        parent = task;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        StringBuilder stringBuilder = new StringBuilder("livevideoVerifyUser: ");
        stringBuilder.append(jsonObject.toJsonString());
        if (jsonObject.containsKey("result") && jsonObject.getNum("result") == 1) {
            if (parent.fragment.bindType == 3) {
                // Posted before the goBack below, so for bind type 3 the pre-room screen is opened
                // and then this screen closes.
                parent.fragment.runOnUiThread(new RewardBindPhoneFragment$10$1$1(this));
            }
            parent.fragment.runOnUiThread(new RewardBindPhoneFragment$10$1$2(this));
            return;
        }
        if (jsonObject.containsKey("error_code")) {
            VerifyUserModel verifyUserModel = new VerifyUserModel(parent.fragment.getBaseActivity());
            verifyUserModel.setCloseCallBack(new RewardBindPhoneFragment$10$1$3(this));
            // The second argument tells the model whether this bind was type 3 rather than type 4.
            verifyUserModel.onVerifyResult((int) jsonObject.getNum("error_code"), parent.fragment.bindType == 3);
        }
    }
}
