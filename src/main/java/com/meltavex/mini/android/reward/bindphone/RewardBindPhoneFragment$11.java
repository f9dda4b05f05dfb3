/*
 * Handles the reply to a verification-code request. On success, RewardBindPhoneFragment$12 starts
 * the countdown on the UI thread. On failure, error_code and error_msg become a toast for bind
 * types 1 and 3, or the already-registered dialog for type 0.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardBindPhoneFragment$11 implements INetResponse {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$11(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // This is hidden first, so the dialog shown by the get-code click closes on every reply,
        // even an unusable one.
        fragment.hideProgressDialog();
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        JsonObject json = (JsonObject) jsonValue;
        if (Methods.noError(request, json, true)) {
            fragment.runOnUiThread(new RewardBindPhoneFragment$12(fragment, json));
        } else if (Methods.isGeneralError(json)) {
            Methods.showToastByNetworkError();
        }
        // These checks also run after the success branch. Codes 0, -97 and -99 and an empty
        // error_msg end here without a toast.
        int errorCode = (int) json.getNum("error_code");
        String errorMsg = json.getString("error_msg");
        if( errorCode == 0 || errorCode == -97 ){
            return;
        }
        if( errorCode == -99 ){
            return;
        }
        if( TextUtils.isEmpty(errorMsg) ){
            return;
        }
        if (fragment.bindType == 1 || fragment.bindType == 3) {
            switch (errorCode) {
            case 10007:
            case 10115:
            case 10116:
                // Codes 10007, 10115 and 10116 all get the toast saying the number is already
                // bound and another one should be tried.
                Methods.showToast("你输入的手机号已绑定星禾，换个手机号试试", true);
                break;
            case 10125:
            case 10126:
                Methods.showToast("发送验证码失败，请重试", true);
                break;
            default:
                Methods.showToast(errorMsg, true);
            }
        } else if (fragment.bindType == 0) {
            // Only an exact match with this resource string opens the dialog; any other message
            // for type 0 stays silent.
            if (errorMsg.equals(fragment.getBaseActivity().getResources().getString(
                    R.string.call_check_code_exist_register))) {
                fragment.runOnUiThread(new RewardBindPhoneFragment$13(fragment));
            }
        }    
    }
}
