/*
 * Runnable posted to the UI thread after each page response to bring the list view in line with
 * the fragment's videoList and flags. It picks the footer from hasMore, ends both the
 * pull-to-refresh and load-more indicators, clears the refreshing and loadingMore flags, and
 * pushes the data to the adapter. When the list is empty it hides the footer and shows the empty
 * view: a no-network message if the network is down, otherwise a no-data message.
 */
package com.meltavex.mini.android.video.tag;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ShortVideoTagFragment$ListUiUpdateTask implements Runnable {
        private ShortVideoTagFragment fragment;
        ShortVideoTagFragment$ListUiUpdateTask(ShortVideoTagFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (fragment.hasMore) {
                fragment.listView.setShowFooter();
            } else {
                fragment.listView.setShowFooterNoMoreComments();
            }

            fragment.listView.refreshComplete();
            fragment.listView.notifyLoadMoreComplete();
            // Read before the flag is cleared so replaceData still learns whether this update
            // finished a refresh.
            boolean isRefreshing = fragment.refreshing;
            if (fragment.refreshing) {
                fragment.refreshing = false;
            }
            if (fragment.loadingMore) {
                fragment.loadingMore = false;
            }

            if (fragment.videoList != null && fragment.videoList.size() > 0) {
                fragment.adapter.replaceData(fragment.videoList, isRefreshing);
            } else {
                fragment.adapter.clearData();
            }

            if (fragment.videoList.size() == 0 && !Methods.isNetworkAvailable()) {
                fragment.listView.setHideFooter();
                fragment.emptyView.show(R.drawable.common_no_wifi_icon, R.string.errorview_net_error_tip);
            } else {
                if (fragment.videoList.size() == 0) {
                    fragment.emptyView.show(R.drawable.common_no_data_icon, R.string.short_video_no_data_tip);
                    fragment.listView.setHideFooter();
                } else {
                    fragment.emptyView.hide();
                }
            }
        }
    }
