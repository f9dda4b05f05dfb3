/*
 * Response callback for a consume-history request. After queuing the dialog-dismiss runnable, it
 * stores total in consume_count and reads consume_list. A missing or empty array posts an
 * empty-state runnable. Otherwise every entry becomes a RewardHistoryData appended to consumeList
 * before the display runnable is posted. Errors post the failure runnable only while consumeOffset
 * is 0.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;

class RewardHistoryFragment$8 implements INetResponse {
    final RewardHistoryFragment fragment;
    RewardHistoryFragment$8(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        final JsonObject result = (JsonObject) jsonValue;

        this.fragment.runOnUiThread(new RewardHistoryFragment$8$1(this));
        if (Methods.noError(request, result)) {
            if (result == null) {
                return;
            }
            // 记录一下总数
            this.fragment.consume_count = (int) result.getLong("total");
            JsonArray contents = result.getJsonArray("consume_list");
            if (contents == null) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$8$2(this));
            }else if(contents.size() == 0){
                this.fragment.runOnUiThread(new RewardHistoryFragment$8$3(this));
            }else{
                JsonObject[] arr = new JsonObject[contents.size()];
                contents.copyTo(arr);
                if (contents.size() != 0) {
                    for (JsonObject c : arr) {
                        // 找到数据之后就开始往数据模型中加入数据
                        RewardHistoryData model = new RewardHistoryData();
                        String reward_count = c.getString("reward_count");
                        model.amount = reward_count;
                        // create_time is read as epoch milliseconds, and its formatted date-time
                        // goes to income.
                        long create_time = c.getLong("create_time");
                        Date date = new Date(create_time);
                        String time = this.fragment.dateTimeFormat.format(date);
                        model.income = time;
                        model.type = (int) c.getLong("type");
                        model.description = c.getString("description");
                        model.detailUrl = c.getString("orderNo");
                        model.status = (int)c.getLong("status");
                        String typeLabel =  c.getString("payMode");
                        // Only status 2 reads as a successful transaction; every other status
                        // value reads as failed.
                        model.displayText = model.status==2?"交易成功":"交易失败";
                        // Type 1 gets the lottery-spending headline and type 2 the shop-spending
                        // headline; any other type leaves headline unset.
                        if(model.type == 1){
                            model.headline = "抽奖消费";
                        } else if(model.type == 2){
                            model.headline = "商城消费";
                        }
                        // An empty or null payMode falls back to the balance label; any other
                        // value is shown as given.
                        model.typeLabel = TextUtils.isEmpty(typeLabel)?"余额":typeLabel;
                        this.fragment.consumeList.add(model);
                    }
                }
                // Posted after the loop so the adapter sees the full page; consumeOffset advances
                // inside that runnable.
                this.fragment.runOnUiThread(new RewardHistoryFragment$8$4(this));

            }

        } else {
            // 出现异常 不加载数据
            if (this.fragment.consumeOffset == 0) {
                // A failed later page posts nothing and leaves the shown rows in place.
                this.fragment.runOnUiThread(new RewardHistoryFragment$8$5(this));
            }
        }
    }

}
