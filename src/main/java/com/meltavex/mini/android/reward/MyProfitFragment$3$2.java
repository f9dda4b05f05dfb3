/*
 * Applies a successful reward-list reply on the UI thread. A refresh clears the rows,
 * rewardTotalCount is stored, and each rewardInfoList entry becomes an Earning with its createTime
 * formatted by dateFormat; offset then advances by one page of 20. A missing or empty list shows
 * the empty layout on the first page and only hides the footer on later pages. Footer state, the
 * total label and the adapter are updated last.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Date;
import android.view.View;

class MyProfitFragment$3$2 implements Runnable {
    private MyProfitFragment$3 owner;

    private JsonObject response;

    MyProfitFragment$3$2(MyProfitFragment$3 owner, JsonObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only a refresh replaces the rows; a load-more appends to the rows already held.
        if (this.owner.fragment.refreshing) {
            this.owner.fragment.earnings.clear();
        }
        this.response.getLong("count");
        this.owner.fragment.rewardTotal = this.response.getString("rewardTotalCount");
        JsonArray uw = this.response.getJsonArray("rewardInfoList");
        // The null and empty branches return before offset advances and before totalText is set,
        // so rewardTotal is stored but not shown.
        if (uw == null) {
            if (this.owner.fragment.offset == 0) {
                this.owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
                this.owner.fragment.emptyText.setText("暂无打赏收益");
                this.owner.fragment.listView.setVisibility(View.GONE);
                return;
            }
            this.owner.fragment.setFooterVisible(false);
            return;
        }
        if (uw.size() == 0) {
            if (this.owner.fragment.offset == 0) {
                this.owner.fragment.emptyText.setText("暂无打赏收益");
                this.owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
                this.owner.fragment.listView.setVisibility(View.GONE);
                return;
            }
            this.owner.fragment.setFooterVisible(false);
            return;
        }
        JsonObject[] jsonObjectArr = new JsonObject[uw.size()];
        uw.copyTo(jsonObjectArr);
        for (JsonObject jsonObject : jsonObjectArr) {
            MyProfitFragment$Earning earning = new MyProfitFragment$Earning(this.owner.fragment, (byte) 0);
            String rewardCount = jsonObject.getString("rewardCount");
            long ux = jsonObject.getLong("createTime");
            // createTime is taken as epoch milliseconds.
            Date date = new Date(ux);
            String format = this.owner.fragment.dateFormat.format(date);
            earning.amount = rewardCount;
            earning.date = format;
            this.owner.fragment.earnings.add(earning);
        }
        // offset counts requested rows, not received ones. A short page leaves earnings.size()
        // below it, e.g. 20 + 7 = 27 rows against offset 40, which ends paging; the no-more footer
        // appears only after the first page.
        this.owner.fragment.offset += 20;
        if (this.owner.fragment.earnings.size() < this.owner.fragment.offset) {
            this.owner.fragment.setFooterVisible(false);
            if (this.owner.fragment.offset > 20) {
                this.owner.fragment.listView.setShowFooterNoMoreComments();
            }
        } else {
            this.owner.fragment.setFooterVisible(true);
            this.owner.fragment.listView.isLoadingMore = false;
        }
        this.owner.fragment.listView.refreshComplete();
        this.owner.fragment.totalText.setText(new StringBuilder().append(this.owner.fragment.rewardTotal).toString());
        this.owner.fragment.adapter.notifyDataSetChanged();
    }
}
