/*
 * Applies a successful reward-history response on the UI thread. It first records the server
 * total. If the rewardInfoList array is missing or empty, it shows either the empty state or the
 * no-more-content footer. Otherwise it converts every entry into a RewardHistoryData row appended
 * to rewardList. After appending, it advances rewardOffset by pageStep and hands the list to the
 * adapter with the current mType. The scroll listener then compares reward_count with
 * rewardList.size() to decide whether more pages remain.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Date;

class RewardHistoryFragment$4$2 implements Runnable{
    private RewardHistoryFragment$4 owner;
    private JsonObject response;
    RewardHistoryFragment$4$2(RewardHistoryFragment$4 owner, JsonObject response){
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        // 第一次请求时清空列表
        if (this.owner.fragment.rewardOffset == 0) {
            // Only the first page replaces rewardList, so a reload from offset 0 does not show the
            // same rows twice; later pages append.
            this.owner.fragment.rewardList.clear();
        }
        // 记录一下总数
        this.owner.fragment.reward_count = (int) this.response.getLong("count");

        JsonArray contents = this.response
                .getJsonArray("rewardInfoList");
        // A missing array and an empty one are handled the same way. At offset 0 the empty text
        // replaces the whole content area. On a later page the rows already shown stay, and the
        // footer reports that nothing more exists. Both cases return before the offset is
        // advanced.
        if (contents == null) {
            // 内容为空 判断当前是否有其他的数据
            if (this.owner.fragment.rewardOffset == 0) {
                this.owner.fragment.contentLayout.setVisibility(View.GONE);
                this.owner.fragment.listView.setVisibility(View.GONE);
                this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
                this.owner.fragment.emptyText.setText("当前没有赏金记录");
            } else {
                this.owner.fragment.listView.setVisibility(View.VISIBLE);
                this.owner.fragment.footerText.setText("无更多内容");
                this.owner.fragment.footerProgressBar.setVisibility(View.GONE);
            }
            return;
        }
        if (contents.size() == 0) {
            // 内容数量为空 判断当前是否有数据

            if (this.owner.fragment.rewardOffset == 0) {
                this.owner.fragment.contentLayout.setVisibility(View.GONE);
                this.owner.fragment.listView.setVisibility(View.GONE);
                this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
                this.owner.fragment.emptyText.setText("当前没有赏金记录");
            } else {
                this.owner.fragment.listView.setVisibility(View.VISIBLE);
                this.owner.fragment.footerText.setText("无更多内容");
                this.owner.fragment.footerProgressBar.setVisibility(View.GONE);
            }
            return;
        }

        // The array is copied into a JsonObject[] of matching size so each entry can be read with
        // the typed getters.
        JsonObject[] arr = new JsonObject[contents.size()];
        contents.copyTo(arr);
        for (JsonObject obj : arr) {
            // 初始化赏金的记录
            RewardHistoryData element = new RewardHistoryData();
            long resourceType = obj.getLong("resourceType");
            String rewardCount = obj.getString("rewardCount");
            long createTime = obj.getLong("createTime");
            String content = obj.getString("content");
            long fromUserId = obj.getLong("fromUserId");
            long resourceId= obj.getLong("resourceId");
            String fromUserName = obj.getString("fromUserName");
            String toUserName = obj.getString("toUserName");
            long toUserId= obj.getLong("toUserId");
            int status = (int)obj.getLong("status");
            String orderNo =  obj.getString("orderNo");
            Date date = new Date(createTime);

            // createTime is treated as epoch milliseconds by the Date constructor and formatted
            // with the fragment's shared yyyy-MM-dd HH:mm:ss format.
            String datetime = this.owner.fragment.dateTimeFormat.format(date);
            String monthText = this.owner.fragment.monthFormat.format(date);
            String payMode = obj.getString("payMode");
            element.bonus = rewardCount;
            element.createTime = datetime;
            element.content = content;
            element.fromUserId = fromUserId;
            element.fromUserName=fromUserName;
            element.toUserName = toUserName;
            // In the row, orderId receives the recipient's user id, detailUrl the order number and
            // typeLabel the payMode string.
            element.orderId = toUserId;
            element.detailUrl = orderNo;
            element.typeLabel = payMode;
            // Status 0 reads as a failed transaction. Status 1 reads as success for the sender and
            // as credited to balance for the recipient. Any other status leaves statusText unset.
            if(status == 0){
                element.statusText = "交易失败";
            } else if(status == 1){
                element.statusText = fromUserId== Variables.user_id?"交易成功":"已存入余额";
            }
            // The direction comes from comparing the sender with Variables.user_id. If they are
            // equal, the row is titled as a reward given; otherwise it is titled as a reward
            // received.
            element.title = fromUserId==Variables.user_id?"打赏":"收到打赏";
            element.type = 1;
            this.owner.fragment.rewardList.add(element);
        }
        // 偏移量递增
        this.owner.fragment.rewardOffset += this.owner.fragment.pageStep;
        // The list and its container are made visible again in case an earlier empty result hid
        // them. With pageStep 20 the offset runs 0, 20, 40 as pages arrive.
        this.owner.fragment.listView.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.adapter.updateData(this.owner.fragment.rewardList, this.owner.fragment.mType);
    }
}
