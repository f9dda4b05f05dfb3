/*
 * Applies one page of the like-list response on the UI thread. On success it clears the current
 * tab's list if a refresh is in progress, updates the two header counts and parses user_list. It
 * then either shows the empty state, or appends the page, stores the total, advances the tab's
 * offset and sets the footer. On failure it shows the network error text in the empty layout.
 * Every path ends by completing the list's refresh and load-more states, showing likedTab and
 * dismissing the progress bar.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import android.view.View;

class RewardLikeFragment$4$1 implements Runnable {
    private RewardLikeFragment$4 response;
    private INetRequest request;
    private JsonObject jsonObject;

    RewardLikeFragment$4$1(RewardLikeFragment$4 response, INetRequest iNetRequest, JsonObject jsonObject) {
        this.response = response;
        this.request = iNetRequest;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        // The loading dialog is dismissed before the result is checked, so it closes on success
        // and on failure alike.
        this.response.fragment.dismissLoading();
        if (Methods.noError(this.request, this.jsonObject)) {
            // isRefreshing is set by onRefresh and onAnimationStart and cleared by onLoadMore.
            // When it is set, this page replaces the tab's list instead of being appended to it. A
            // tab switch to an empty list keeps the last value, which makes no difference there
            // because that list is already empty.
            if (this.response.fragment.isRefreshing.get()) {
                (this.response.fragment.mType == 1 ? this.response.fragment.myLikeItems : this.response.fragment.likedItems).clear();
            }
            this.response.fragment.emptyLayout.setVisibility(View.GONE);
            this.response.fragment.listView.setVisibility(View.VISIBLE);
            ArrayList<RewardLikeItem> userList = RewardLikeFragment.readUserList(this.response.fragment, this.jsonObject);
            // Missing count keys read as 0, and a count of 0 or less leaves that header view's
            // text unchanged.
            long likedCount = this.jsonObject.optNum("liked_count", 0L);
            long likeCount = this.jsonObject.optNum("like_count", 0L);
            // counts of 10000 and more are shown in units of 万 with one decimal, a trailing ".0" dropped
            if (likedCount > 0) {
                if (likedCount < 10000) {
                    this.response.fragment.likedCountView.setText("" + likedCount);
                } else {
                    // Integer division truncates to tenths of 万 before formatting: 12345 gives 12,
                    // formatted as 1.2 and shown as 1.2万. 15999 gives 15 and is shown as 1.5万, not
                    // rounded up.
                    int i = ((int) likedCount) / 1000;
                    // 20000 gives 20, formatted as 2.0; this branch cuts the last two characters,
                    // so it shows 2万.
                    if (String.valueOf(this.response.fragment.numberFormat.format(((double) i) / 10.0d)).endsWith(".0")) {
                        this.response.fragment.likedCountView.setText(this.response.fragment.numberFormat.format(((double) i) / 10.0d).substring(0, this.response.fragment.numberFormat.format(((double) i) / 10.0d).length() - 2) + "万");
                    } else {
                        this.response.fragment.likedCountView.setText(this.response.fragment.numberFormat.format(((double) i) / 10.0d) + "万");
                    }
                }
            }
            if (likeCount > 0) {
                if (likeCount < 10000) {
                    this.response.fragment.likeCountView.setText("" + likeCount);
                } else {
                    // Same truncating format as for likedCount, applied to likeCount.
                    int i2 = ((int) likeCount) / 1000;
                    if (String.valueOf(this.response.fragment.numberFormat.format(((double) i2) / 10.0d)).endsWith(".0")) {
                        this.response.fragment.likeCountView.setText(this.response.fragment.numberFormat.format(((double) i2) / 10.0d).substring(0, this.response.fragment.numberFormat.format(((double) i2) / 10.0d).length() - 2) + "万");
                    } else {
                        this.response.fragment.likeCountView.setText(this.response.fragment.numberFormat.format(((double) i2) / 10.0d) + "万");
                    }
                }
            }
            // An empty page at offset 0 shows the tab's empty text, completes the refresh and
            // returns. The offset and footer steps below are then skipped. An empty page at a later
            // offset falls through and appends nothing.
            if (userList == null || userList.size() == 0) {
                if (this.response.fragment.mType == 1 && this.response.fragment.myLikeOffset == 0) {
                    this.response.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    this.response.fragment.listView.setVisibility(View.GONE);
                    if (this.response.fragment.mType == 1) {
                        this.response.fragment.emptyTextView.setText("还没有小伙伴给你点赞哟~");
                        completeLoad();
                        return;
                    } else {
                        this.response.fragment.emptyTextView.setText("你还没有给小伙伴点赞哟~");
                        completeLoad();
                        return;
                    }
                } else if (this.response.fragment.mType == 2 && this.response.fragment.likedOffset == 0) {
                    this.response.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    this.response.fragment.listView.setVisibility(View.GONE);
                    if (this.response.fragment.mType == 1) {
                        this.response.fragment.emptyTextView.setText("还没有小伙伴给你点赞哟~");
                        completeLoad();
                        return;
                    } else {
                        this.response.fragment.emptyTextView.setText("你还没有给小伙伴点赞哟~");
                        completeLoad();
                        return;
                    }
                }
            }
            // A missing user_total_count reads as 0, which makes z false and hides the footer.
            long totalCount = this.jsonObject.optNum("user_total_count", 0L);
            // The offset is still the one before this page, so the page size is added. With total
            // 45, pages at offsets 0 and 20 keep the footer shown and the page at 40 hides it. A
            // total of 20 or less never shows it.
            boolean z = totalCount > ((long) this.response.fragment.pageSize) && totalCount > ((long) (this.response.fragment.mType == 1 ? this.response.fragment.myLikeOffset : this.response.fragment.likedOffset)) + this.response.fragment.pageSize;
            // The total is kept per tab so that onClick can set the footer when switching back to
            // a tab that already holds items.
            if (this.response.fragment.mType == 1) {
                this.response.fragment.myLikeTotalCount = (int) totalCount;
                this.response.fragment.myLikeItems.addAll(userList);
                // replaceItems copies the whole accumulated tab list into the adapter, not just
                // this page.
                this.response.fragment.adapter.replaceItems(this.response.fragment.myLikeItems);
            } else {
                this.response.fragment.like_user_count = (int) totalCount;
                this.response.fragment.likedItems.addAll(userList);
                this.response.fragment.adapter.replaceItems(this.response.fragment.likedItems);
            }
            // The offset moves by pageSize, not by the number of users this page actually
            // returned.
            if (this.response.fragment.mType == 1) {
                this.response.fragment.myLikeOffset += this.response.fragment.pageSize;
            } else {
                this.response.fragment.likedOffset += this.response.fragment.pageSize;
            }
            new StringBuilder().append(z);
            this.response.fragment.setFooterShown(z);
        } else {
            // Only a general error hides the footer; other errors leave it as it was.
            if (Methods.isGeneralError(this.jsonObject)) {
                this.response.fragment.setFooterShown(false);
            }
            // Any failure hides the list, even when the tab already had items on screen.
            this.response.fragment.emptyLayout.setVisibility(View.VISIBLE);
            this.response.fragment.listView.setVisibility(View.GONE);
            this.response.fragment.emptyTextView.setText("网络连接错误");
        }
        // Both the pull-to-refresh and the load-more states are ended, since either kind of
        // request can lead here.
        if (this.response.fragment.listView != null) {
            this.response.fragment.listView.refreshComplete();
            this.response.fragment.listView.loadMoreComplete();
        }
        // likedTab is made visible after each response, errors included.
        this.response.fragment.likedTab.setVisibility(View.VISIBLE);
        this.response.fragment.dismissProgressBar();
    }

    /**
     * Same closing steps as the end of run, used by the early returns in the empty-page branch.
     */
    private void completeLoad() {
        if (this.response.fragment.listView != null) {
            this.response.fragment.listView.refreshComplete();
            this.response.fragment.listView.loadMoreComplete();
        }
        this.response.fragment.likedTab.setVisibility(View.VISIBLE);
        this.response.fragment.dismissProgressBar();
    }
}
