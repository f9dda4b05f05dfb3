/*
 * Response callback for a withdraw-history request. It queues the dialog-dismiss runnable, then on
 * success records the server total and reads the rewardList array. Unlike the reward handler, it
 * builds the RewardHistoryData rows and appends them to withdrawList inside this callback. Only
 * the display and the offset advance are posted to the UI thread. Missing, empty and failed
 * results each post their own runnable, and failure is shown only for the first page.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;

class RewardHistoryFragment$5 implements INetResponse {
    final RewardHistoryFragment fragment;
    RewardHistoryFragment$5(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        this.fragment.runOnUiThread(new RewardHistoryFragment$5$1(this));
        final JsonObject result = (JsonObject) response;
        if (Methods.noError(request,result)) {
            // 第一次请求时清空列表
            if (this.fragment.withdrawOffset == 0) {
                // Clearing at offset 0 makes a reload start from an empty list instead of
                // appending the first page a second time.
                this.fragment.withdrawList.clear();
            }
            // 记录一下总数
            this.fragment.withdrawTotal = (int) result.getLong("count");
            // The rows come from the response's rewardList key. withdrawTotal, set just above from
            // count and narrowed from long to int, is what the scroll listener compares with
            // withdrawList.size().
            JsonArray contents = result.getJsonArray("rewardList");
            if (contents == null) {
                this.fragment.runOnUiThread(new RewardHistoryFragment$5$2(this));
            }else if(contents.size() == 0){
                this.fragment.runOnUiThread(new RewardHistoryFragment$5$3(this));
            } else{
                JsonObject[] arr = new JsonObject[contents.size()];
                contents.copyTo(arr);
                for (JsonObject obj : arr) {
                    RewardHistoryData element = new RewardHistoryData();
                    String count = obj.getString("count");
                    long createTime = obj.getLong("createTime");
                    String orderNo = obj.getString("orderNo");
                    // 提现方式
                    JsonObject withdrawTypeObj = obj.getJsonObject("alipayInfo");
                    // From the nested alipayInfo object, remark receives the alipayAccount value
                    // and reason receives the alipayName value.
                    String withdrawType = withdrawTypeObj
                            .getString("alipayAccount");
                    String withdrawAccount = withdrawTypeObj
                            .getString("alipayName");
                    int status = (int) obj.getLong("status");
                    // Status 2 means the withdrawal was submitted, 3 means it was paid out, and 4
                    // means it failed and the amount went back to balance. Any other status leaves
                    // displayText unset.
                    if (status == 2) {
                        element.displayText = "提现申请已提交";
                    } else if (status == 3) {
                        element.displayText = "提现已到账";
                    } else if (status == 4) {
                        element.displayText = "提现失败,已退回余额";
                    }
                    element.detailUrl = orderNo;
                    // createTime is treated as epoch milliseconds and formatted with the shared
                    // dateTimeFormat.
                    Date date = new Date(createTime);
                    String datetime = this.fragment.dateTimeFormat.format(date);
                    String monthText = this.fragment.monthFormat.format(date);
                    element.cashAmount = count;
                    element.createTime = datetime;
                    element.remark = withdrawType;
                    element.reason = withdrawAccount;
                    element.type = 1;
                    this.fragment.withdrawList.add(element);

                }
                // Posted only after the loop, so the adapter sees the complete page;
                // withdrawOffset moves forward in that runnable, not here.
                this.fragment.runOnUiThread(new RewardHistoryFragment$5$4(this));

            }

        } else {
            // 出现异常，不加载数据
            if (this.fragment.withdrawOffset == 0) {

                // A failed later page posts nothing, so the rows already shown stay as they are.
                this.fragment.runOnUiThread(new RewardHistoryFragment$5$5(this));
            }
        }

    }

}
