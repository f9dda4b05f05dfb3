/*
 * Runnable that applies a register reply JSON. A result of 1 opens the fragment's password page,
 * and any other value logs the full reply and shows the error to the user.
 */
package com.meltavex.mini.android.loginfree.register;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class InputPhoneFragment$9 implements Runnable {
    private InputPhoneFragment fragment;
    private JsonObject json;

    InputPhoneFragment$9(InputPhoneFragment inputPhoneFragment, JsonObject jsonObject) {
        this.fragment = inputPhoneFragment;
        this.json = jsonObject;
    }

    @Override
    public void run() {
        if (this.json.getNum("result") == 1) {
            Methods.logInfo(this, "onPostRegisterReturn", " 验证成功, 接下来跳转输入密码页面");
            InputPhoneFragment.openPasswordPage(this.fragment);
            return;
        }
        Methods.logInfo(this, "onPostRegisterReturn", " 注册失败, 服务器返回：" + this.json.toString());
        String string = this.json.getString("msg");
        // The server's msg text is shown when present, and a null or empty msg falls back to a
        // fixed toast resource.
        if (TextUtils.isEmpty(string)) {
            Methods.showToastById(2131362003);
        } else {
            Methods.showToast(string, false);
        }
    }
}
