/*
 * Response callback for an activity-history request. It queues the dialog-dismiss runnable, then
 * on success saves total into activityTotal and branches on the huodong_list array. A missing or
 * empty array posts its own empty-state runnable. Otherwise each entry becomes a RewardHistoryData
 * appended to activityList before the display runnable is posted. An error result posts the
 * failure runnable only when no page has loaded yet.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;

class RewardHistoryFragment$7 implements INetResponse {
    final RewardHistoryFragment fragment;
    RewardHistoryFragment$7(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        final JsonObject result = (JsonObject) jsonValue;
        this.fragment.runOnUiThread(new RewardHistoryFragment$7$1(this));
        if (Methods.noError(request, result)) {
            if (result == null) {
                return;
            }
            // 记录一下总数
            this.fragment.activityTotal = (int) result.getLong("total");
            // activityTotal, set just above, is what the scroll listener compares with
            // activityList.size() to decide whether another page exists.
            JsonArray contents = result.getJsonArray("huodong_list");
            if (contents == null) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$7$2(this));
            }else if(contents.size() == 0){
                this.fragment.runOnUiThread(new RewardHistoryFragment$7$3(this));
            }else{
                JsonObject[] arr = new JsonObject[contents.size()];
                contents.copyTo(arr);
                if (contents.size() != 0) {
                    for (JsonObject c : arr) {
                        // 找到数据之后就开始往数据模型中加入数据
                        RewardHistoryData model = new RewardHistoryData();

                        String reward_count = c
                                .getString("reward_count");

                        // reward_count is stored twice, in amount here and in bonus below, so
                        // either field carries the amount.
                        model.amount = reward_count;

                        // create_time is read as epoch milliseconds, and its formatted date-time
                        // string is stored in income.
                        long create_time = c.getLong("create_time");
                        Date date = new Date(create_time);
                        String time = this.fragment.dateTimeFormat.format(date);
                        model.income = time;
                        // The entry's own type from the response overwrites the row's type.
                        // identifier goes to extraInfo and orderNo to detailUrl.
                        model.type = (int) c.getLong("type");
                        model.extraInfo = c.getString("identifier");
                        model.detailUrl = c.getString("orderNo");
                        model.description = c.getString("description");
                        model.bonus = c.getString("reward_count");
                        this.fragment.activityList.add(model);
                    }
                }
                // Posted after every entry is appended; activityOffset advances inside that
                // runnable.
                this.fragment.runOnUiThread(new RewardHistoryFragment$7$4(this));
            }
        } else {
            // A failure on a later page posts nothing and leaves the rows already shown.
            if (this.fragment.activityOffset == 0) {

                this.fragment.runOnUiThread(new RewardHistoryFragment$7$5(this));
            }
        }
    }

}
