/*
 * Handles the tokens account reply. It reads tokensAmount from the TokensAccountResponse object
 * and trims it for display. It stores the result on the fragment and posts a TokensTextUpdater to
 * the UI thread.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class TokensAmountResponse implements INetResponse {
    final MyWalletFragment fragment;

    TokensAmountResponse(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue jsonValue) {
        JsonObject result = (JsonObject) jsonValue;
        if (Methods.noError(request, result)) {
            // Starts as "0", so a reply without the TokensAccountResponse object still stores and
            // shows zero.
            String tokens = "0";
            JsonObject jsonObject = result.getJsonObject("TokensAccountResponse");
            if (jsonObject != null) {
                tokens = jsonObject.getString("tokensAmount");
            }
            // If getString gives null, the fragment keeps its previous tokensAmount, but the view
            // is still refreshed below.
            if (tokens != null) {
                // Drops the last character, then a trailing ".0". For example, "12.00" becomes
                // "12.0" then "12", and "12.50" becomes "12.5". A value of one character or
                // less, such as the default "0", is kept whole.
                if (tokens.length() > 1) {
                    tokens = tokens.substring(0, tokens.length() - 1);
                }
                this.fragment.tokensAmount = tokens.endsWith(".0") ? tokens
                        .substring(0, tokens.length() - 2) : tokens;
            }
            // Posted on every reply without error, so the view always shows the fragment's current
            // tokensAmount.
            this.fragment.runOnUiThread(new TokensTextUpdater(this));
        }
    }
}
