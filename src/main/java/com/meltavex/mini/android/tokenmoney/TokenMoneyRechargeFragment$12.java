package com.meltavex.mini.android.tokenmoney;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * The balance ("TokensAccountResponse.tokensAmount") becomes the title text.
 */
class TokenMoneyRechargeFragment$12 extends INetResponseWrapper {
    final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$12(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
        JsonObject account = jsonObject.getJsonObject("TokensAccountResponse");
        String amount = account != null ? account.getString("tokensAmount") : null;
        fragment.defaultAmountText = amount != null ? amount : "0";
        fragment.runOnUiThread(new TokenMoneyRechargeFragment$12$1(this));
    }
}
