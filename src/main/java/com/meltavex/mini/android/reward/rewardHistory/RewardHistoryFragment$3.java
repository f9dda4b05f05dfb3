/*
 * Handles infinite scrolling for the record list. On each scroll callback it computes the position
 * just past the last visible row. For the record type that mType selects, it then decides whether
 * the user has newly reached the bottom. If so, it either asks the fragment for the next page or
 * marks the list as finished, and it toggles the footer. The same trigger test and footer logic
 * repeat for all five types; only the list, its server total and the load call differ. The
 * fragment's lastScrollEnd and lastTotalCount carry state from one callback to the next and are
 * shared by every type.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;
import android.widget.AbsListView;

class RewardHistoryFragment$3 implements AbsListView.OnScrollListener {
    private RewardHistoryFragment fragment;
    RewardHistoryFragment$3(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Scroll state changes are ignored; all paging is decided in onScroll from positions alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 当前末尾项的位置

        int lastScrollEndCurr = firstVisibleItem + visibleItemCount;
        // 滚动到底部
        if (this.fragment.mType == 0) {
            // Fires once per arrival at the bottom. The first test needs the end to equal the
            // total and to differ from the end seen last time. The second catches reaching the end
            // from a previous position that was short of the previous total. Example: first 12,
            // visible 8, total 20 gives an end of 20. With lastScrollEnd 19 the first test passes.
            // On the next callback with the same numbers lastScrollEnd is 20, so the first test
            // fails, and 20 < 20 is false, so no second load is requested.
            if(
                    (lastScrollEndCurr == totalItemCount && lastScrollEndCurr != this.fragment.lastScrollEnd)
                            ||
                            (lastScrollEndCurr + 0 >= totalItemCount && this.fragment.lastScrollEnd + 0 < this.fragment.lastTotalCount)
                    ){

                // Nothing is paged until the first page has arrived. A null or empty list means
                // the initial load is pending or returned no rows, and the response runnables show
                // that state themselves.
                if (this.fragment.activityList!=null && this.fragment.activityList.size()!=0) {
                    // More rows exist while the server total exceeds the number already appended.
                    // With activityTotal 45 and 40 rows loaded, the next page is requested; at 45
                    // of 45 the footer switches to the no-more-content text and hides its spinner.
                    if (this.fragment.activityTotal > this.fragment.activityList.size()) {
                        this.fragment.loadActivityHistory();
                        // The footer shows the load-more text with a spinner while the request is
                        // outstanding. The response runnable advances activityOffset after the
                        // rows are shown.
                        this.fragment.footerText.setText("加载更多");
                        this.fragment.footerProgressBar.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerText.setText("无更多内容");
                        this.fragment.footerProgressBar.setVisibility(View.GONE);
                    }
                    // The footer is shown only when the rows overflow the screen. When every item
                    // is visible at once, so that visibleItemCount equals totalItemCount, the
                    // footer is hidden.
                    if((visibleItemCount != totalItemCount)){
                        this.fragment.footerView.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerView.setVisibility(View.GONE);
                    }
                }
            }

        } else if(this.fragment.mType == 1){
            if(
                    (lastScrollEndCurr == totalItemCount && lastScrollEndCurr != this.fragment.lastScrollEnd)
                            ||
                            (lastScrollEndCurr + 0 >= totalItemCount && this.fragment.lastScrollEnd + 0 < this.fragment.lastTotalCount)
                    ){

                if (this.fragment.likeList!=null && this.fragment.likeList.size()!=0) {
                    if (this.fragment.like_count > this.fragment.likeList.size()) {
                        // The earnings and activity loads read their offset fields inside the load
                        // method. The reward and withdraw loads below take the offset as an
                        // argument instead.
                        this.fragment.loadEarningsHistory();
                        this.fragment.footerText.setText("加载更多");
                        this.fragment.footerProgressBar.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerText.setText("无更多内容");
                        this.fragment.footerProgressBar.setVisibility(View.GONE);
                    }
                    if((visibleItemCount != totalItemCount)){
                        this.fragment.footerView.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (this.fragment.mType == 2) {
            if(
                    (lastScrollEndCurr == totalItemCount && lastScrollEndCurr != this.fragment.lastScrollEnd)
                            ||
                            (lastScrollEndCurr + 0 >= totalItemCount && this.fragment.lastScrollEnd + 0 < this.fragment.lastTotalCount)
                    ){

                if (this.fragment.rewardList!=null && this.fragment.rewardList.size()!=0) {
                    if (this.fragment.reward_count > this.fragment.rewardList.size()) {
                        // rewardOffset is passed explicitly here; the reward data runnable adds
                        // pageStep to it once the rows are appended.
                        this.fragment.loadRewardHistory(this.fragment.rewardOffset);
                        this.fragment.footerText.setText("加载更多");
                        this.fragment.footerProgressBar.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerText.setText("无更多内容");
                        this.fragment.footerProgressBar.setVisibility(View.GONE);
                    }
                    if((visibleItemCount != totalItemCount)){
                        this.fragment.footerView.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (this.fragment.mType ==3) {
            if(
                    (lastScrollEndCurr == totalItemCount && lastScrollEndCurr != this.fragment.lastScrollEnd)
                            ||
                            (lastScrollEndCurr + 0 >= totalItemCount && this.fragment.lastScrollEnd + 0 < this.fragment.lastTotalCount)
                    ){

                if (this.fragment.withdrawList!=null && this.fragment.withdrawList.size()!=0) {
                    if (this.fragment.withdrawTotal > this.fragment.withdrawList.size()) {
                        // withdrawOffset is passed the same way and advances only when the
                        // withdraw display runnable runs.
                        this.fragment.loadWithdrawHistory(this.fragment.withdrawOffset);
                        this.fragment.footerText.setText("加载更多");
                        this.fragment.footerProgressBar.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerText.setText("无更多内容");
                        this.fragment.footerProgressBar.setVisibility(View.GONE);
                    }
                    if((visibleItemCount != totalItemCount)){
                        this.fragment.footerView.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerView.setVisibility(View.GONE);
                    }
                }
            }
        } else if(this.fragment.mType == 4){
            if(
                    (lastScrollEndCurr == totalItemCount && lastScrollEndCurr != this.fragment.lastScrollEnd)
                            ||
                            (lastScrollEndCurr + 0 >= totalItemCount && this.fragment.lastScrollEnd + 0 < this.fragment.lastTotalCount)
                    ){

                if (this.fragment.consumeList!=null && this.fragment.consumeList.size()!=0) {
                    if (this.fragment.consume_count > this.fragment.consumeList.size()) {
                        // The consume load reads consumeOffset inside loadConsumeHistory and asks
                        // for a fixed 20 rows.
                        this.fragment.loadConsumeHistory();
                        this.fragment.footerText.setText("加载更多");
                        this.fragment.footerProgressBar.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerText.setText("无更多内容");
                        this.fragment.footerProgressBar.setVisibility(View.GONE);
                    }
                    if((visibleItemCount != totalItemCount)){
                        this.fragment.footerView.setVisibility(View.VISIBLE);
                    } else{
                        this.fragment.footerView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // 暂存上一次的滚动到底部的位置
        this.fragment.lastScrollEnd = lastScrollEndCurr;

        // Both markers are recorded on every callback, whatever the type and whether or not a load
        // fired, and they feed the second trigger test next time. Neither marker is reset when the
        // record type changes.
        this.fragment.lastTotalCount = totalItemCount;

    }
}
