/*
 * Success callback for the token product list. For entries whose tokensCount is 1, it sets the
 * fragment's orderType to the entry's id. It sets orderCount to 6 divided by the entry's
 * unitPrice, truncated to an int.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class LiveGiftMallFragment$2 extends INetResponseWrapper {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$2(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        JsonArray productArray = jsonObject.getJsonArray("tokensProductInfoList");
        // A missing or empty list leaves orderType and orderCount as they were.
        if (productArray == null || productArray.size() <= 0) {
            return;
        }
        int size = productArray.size();
        for (int i = 0; i < size; i++) {
            JsonObject jsonObject2 = (JsonObject) productArray.get(i);
            // When several entries match, the last one in the array decides both values.
            if (((int) jsonObject2.getNum("tokensCount")) == 1) {
                this.fragment.orderType = (int) jsonObject2.getNum("id");
                // For example, a unitPrice of "0.5" gives 12 and "0.25" gives 24. With "4" the
                // result is 1.5, which the int cast cuts to 1.
                this.fragment.orderCount = (int) (6.0d / Double.parseDouble(jsonObject2.getString("unitPrice")));
            }
        }
    }
}
