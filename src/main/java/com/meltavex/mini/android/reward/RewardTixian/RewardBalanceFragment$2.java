/*
 * Network callback for the token-account request. It trims the tokensAmount string, stores it in
 * the fragment's balance field, then posts RewardBalanceFragment$2$1 to show that field. An error
 * response does nothing.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 加载代币帐户
 */
class RewardBalanceFragment$2 implements INetResponse {
    final RewardBalanceFragment fragment;

    RewardBalanceFragment$2(RewardBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        JsonObject jsonResult = (JsonObject) response;
        if (Methods.noError(request, jsonResult)) {
            // Used when TokensAccountResponse is absent; it then goes through the same trimming as
            // a server value.
            String tokensAmount = "0";
            JsonObject tokensAccountResponse = jsonResult.getJsonObject("TokensAccountResponse");
            if (tokensAccountResponse != null) {
                tokensAmount = tokensAccountResponse.getString("tokensAmount");
            }
            if (tokensAmount != null) {
                // Drops the last character, then a trailing ".0": "12.00" becomes "12.0" and then
                // "12". A one-character value such as the "0" default becomes an empty string.
                String amount = tokensAmount.substring(0, tokensAmount.length() - 1);
                if (amount.endsWith(".0")) {
                    amount = amount.substring(0, amount.length() - 2);
                }
                fragment.balance = amount;
            }
            // Runs even when tokensAmount was null, in which case the balance left from before is
            // shown again.
            fragment.runOnUiThread(new RewardBalanceFragment$2$1(this));

        }
    }
}
