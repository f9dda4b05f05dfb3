/*
 * Runnable that applies a verify-code reply JSON. A numeric result of 1 hands control to the
 * fragment's onVerifyCodeReceived, and any other value logs the whole reply and shows a fixed
 * failure toast.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class InputPhoneFragment$20 implements Runnable {
    private InputPhoneFragment fragment;
    private JsonObject json;

    InputPhoneFragment$20(InputPhoneFragment inputPhoneFragment, JsonObject jsonObject) {
        this.fragment = inputPhoneFragment;
        this.json = jsonObject;
    }

    @Override
    public void run() {
        if (this.json.getNum("result") == 1) {
            InputPhoneFragment.onVerifyCodeReceived(this.fragment);
            return;
        }
        Methods.logInfo(this, "onGetVerifyCodeReturn", " 获取验证码失败, 服务器返回：" + this.json.toString());
        Methods.showToastById(2131362003);
    }
}
