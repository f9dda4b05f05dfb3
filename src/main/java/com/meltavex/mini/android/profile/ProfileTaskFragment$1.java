/*
 * Parses the token product list response and stores, on the fragment, the product id and quantity
 * that the first-pay recharge order sends; an absent or empty list leaves both fields unchanged.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileTaskFragment$1 extends INetResponseWrapper {
    private ProfileTaskFragment fragment;

    ProfileTaskFragment$1(final ProfileTaskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccessResponse(final INetRequest request,
            final JsonObject jsonObject) {
        final JsonArray jsonArray = jsonObject.getJsonArray("tokensProductInfoList");
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0, size = jsonArray.size(); i < size; ++i) {
                final JsonObject jsonObject2 = (JsonObject) jsonArray.get(i);
                // If several entries have tokensCount 1, each overwrites the previous one, so the
                // last match wins.
                if ((int) jsonObject2.getNum("tokensCount") == 1) {
                    fragment.productId = (int) jsonObject2.getNum("id");
                    // Quantity is 6.0 divided by unitPrice, truncated toward zero: unitPrice "2"
                    // gives 3, and "4" gives 1 because 1.5 is truncated.
                    fragment.productQuantity = (int) (6.0d / Double
                            .parseDouble(jsonObject2.getString("unitPrice")));
                }
            }
        }
    }
}
