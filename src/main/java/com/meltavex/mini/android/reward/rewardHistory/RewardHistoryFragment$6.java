/*
 * Response callback for an earnings-history request. On success it stores the server total in
 * like_count. It then posts one of three runnables, depending on whether earnings_list is missing,
 * empty or has rows. When there are rows, they are converted and appended to likeList here before
 * the display runnable is posted. Every runnable this class posts closes the progress dialog
 * itself. Failure is shown only when likeOffset is 0.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RewardHistoryFragment$6 implements INetResponse {
    final RewardHistoryFragment fragment;
    RewardHistoryFragment$6(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        final JsonObject result = (JsonObject) jsonValue;

        if (Methods.noError(request, result)) {
            // A null result after the error check returns without posting anything.
            if (result == null) {
                return;
            }
            // 记录一下总数
            this.fragment.like_count = (int) result.getLong("total");
            String total_count = result.getString("earnings_total_count");
            JsonArray contents = result.getJsonArray("earnings_list");
            if (contents == null) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$6$1(this));
            }else if (contents.size() == 0) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$6$2(this));
            }else{
                JsonObject[] arr = new JsonObject[contents.size()];
                contents.copyTo(arr);
                if (contents.size() != 0) {
                    for (JsonObject c : arr) {
                        RewardHistoryData element = new RewardHistoryData();
                        // Each entry maps earning_count to amount, the earning_date string as
                        // given to income, and like_earnings_order to detailUrl; no date
                        // formatting is applied here.
                        String income_amount = c.getString("earning_count");
                        String income_date = c.getString("earning_date");
                        String order_url = c.getString("like_earnings_order");
                        element.amount = income_amount;
                        element.income = income_date;
                        element.detailUrl = order_url;
                        this.fragment.likeList.add(element);
                    }
                }
                // Posted after the loop so the adapter is rebound to the full page; likeOffset
                // advances in that runnable.
                this.fragment.runOnUiThread(new RewardHistoryFragment$6$3(this));
            }

        } else {
            // 出现异常 页面不加载数据
            if (this.fragment.likeOffset == 0) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$6$4(this));
            }
        }

    }

}
