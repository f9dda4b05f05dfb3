package com.meltavex.mini.android.tokenmoney;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The result of a recharge: a successful one refreshes the balance, any other closes the dialog.
 */
class TokenMoneyRechargeFragment$15 implements INetResponse {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$15(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
        boolean success = jsonObject != null && Methods.noError(request, jsonObject);
        fragment.mHandler.sendEmptyMessage(success ? 1 : 0);
    }
}
