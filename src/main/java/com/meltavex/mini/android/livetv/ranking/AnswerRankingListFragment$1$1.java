/*
 * Applies one ranking-page response on the UI thread. A successful response fills the my-rank bar
 * once, parses userList into the fragment's items and passes them to the adapter. It then sets the
 * footer: shown when a full page arrived, hidden when the page was short or empty. A failed
 * response hides the footer and then either shows a network toast or shows the no-more footer.
 */
package com.meltavex.mini.android.livetv.ranking;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import android.view.View;

class AnswerRankingListFragment$1$1 implements Runnable {
    private AnswerRankingListFragment$1 owner;
    private JsonValue response;
    private INetRequest request;

    AnswerRankingListFragment$1$1(final AnswerRankingListFragment$1 owner, final JsonValue response, final INetRequest request) {
        this.owner = owner;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        final JsonObject jsonObject = (JsonObject) this.response;
        if (Methods.noError(this.request, jsonObject, false)) {
            // The my-rank bar is bound only from the first successful response; later pages skip
            // this block.
            if (!owner.fragment.hasLoadedMyRank) {
                owner.fragment.hasLoadedMyRank = true;
                final JsonObject userInfo = jsonObject.getJsonObject("userInfo");
                final AnswerRankingItem rankingItem = AnswerRankingListFragment.parseItem(userInfo);
                AnswerRankingListAdapter.bindTopItem(rankingItem, owner.fragment.myRankHolder.avatar, owner.fragment.myRankHolder.nameView, owner.fragment.myRankHolder.rewardView);
                String rank = "" + rankingItem.rank;
                // Rank -1 shows as "999+". A totalReward of "0" is checked afterwards, so it
                // overrides any rank with "-".
                if (rankingItem.rank == -1) {
                    rank = "999+";
                }
                if ("0".equals(rankingItem.totalReward)) {
                    rank = "-";
                }
                owner.fragment.myRankHolder.rankView.setText(rank);
            }
            final JsonArray array = jsonObject.getJsonArray("userList");
            // A missing or empty first page hides the whole list view, header included, while an
            // empty later page ends loading. 8 is View.GONE, and 0 below is View.VISIBLE.
            if (array == null || array.size() == 0) {
                if (owner.fragment.listView.isLoadingMore) {
                    owner.fragment.listView.setHideFooter();
                    owner.fragment.listView.notifyLoadMoreComplete();
                } else {
                    owner.fragment.listView.setVisibility(View.GONE);
                }
                return;
            }
            final int size = array.size();
            // Cleared first, so items holds only this page when passed to setData, which appends
            // it to the adapter's own list.
            owner.fragment.items.clear();
            owner.fragment.listView.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; ++i) {
                final JsonObject jsonObject2 = (JsonObject) array.get(i);
                final AnswerRankingItem rankingItem2 = AnswerRankingListFragment.parseItem(jsonObject2);
                owner.fragment.items.add(rankingItem2);
            }
            owner.fragment.adapter.setData(owner.fragment.items);
            // A short page means nothing more is left. With PAGE_SIZE 20, a page of 7 entries
            // hides the footer and ends loading, while a page of 20 keeps the footer up for
            // another onMore.
            if (owner.fragment.items != null && owner.fragment.items.size() < owner.fragment.PAGE_SIZE) {
                owner.fragment.listView.setHideFooter();
                owner.fragment.listView.notifyLoadMoreComplete();
            } else {
                owner.fragment.listView.isLoadingMore = false;
                owner.fragment.listView.setShowFooter();
            }
        } else {
            owner.fragment.listView.setHideFooter();
            // A general error gets a toast and leaves the footer hidden; any other failure shows
            // the no-more footer.
            if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast("请检查网络连接", false);
                return;
            }
            owner.fragment.listView.setShowFooterNoMoreComments();
        }
    }
}
