/*
 * Runs on the UI thread after a page of nearby users loads cleanly. It finishes a pull-to-refresh,
 * advances the page cursor and merges the parsed users into the fragment's list while skipping ids
 * already present. It then sets the list footer and the empty state. The fragment, the refresh
 * flag and the page index all come from the outer response handler.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;

class NearbyUsersFragment$8$2 implements Runnable {
    final NearbyUsersFragment$8 outer;
    private NearbyUsersFragment$NearbyUserResponseData data;

    NearbyUsersFragment$8$2(NearbyUsersFragment$8 outer, NearbyUsersFragment$NearbyUserResponseData data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void run() {
        if (this.outer.refresh) {
            this.outer.fragment.listView.refreshComplete();
        }
        // The cursor advances on every successful response, refreshed or not, so the next load
        // asks for the following page.
        this.outer.fragment.pageCursor = this.outer.fragment.pageCursor + 1;
        if (this.outer.refresh) {
            // A refresh clears the list before the merge, so the new page replaces the old rows
            // instead of being appended to them.
            this.outer.fragment.userList.clear();
        }
        if (this.data.userList != null) {
            boolean find;

            // append only users that are not already in the list
            for (int i = 0; i < this.data.userList.size(); i++) {
                find = false;

                // Each incoming user scans the whole current list, so the cost is page size times
                // list size. For example, ids 5 and 7 arriving while 5 is listed add only 7.
                for (int j = 0; j < this.outer.fragment.userList.size(); j++) {
                    if (((NearbyUserData) this.outer.fragment.userList.get(j)).id == this.data.userList.get(i).id) {
                        find = true;
                        break;
                    }
                }

                if (!find) {
                    this.outer.fragment.userList.add(this.data.userList.get(i));
                }
            }
        }
        // The adapter is notified after the merge so it redraws from the final list.
        this.outer.fragment.listAdapter.notifyDataSetChanged();

        // hasMore picks the footer: a load-more footer when more pages exist, otherwise the
        // no-more footer.
        if (this.data.hasMore) {
            this.outer.fragment.listView.setShowFooter();
        } else {
            this.outer.fragment.listView.setFooterState(false, 1);
            this.outer.fragment.listView.setShowFooterNoMoreComments();
        }

        this.outer.fragment.listView.notifyLoadMoreComplete();

        // Checked after the merge, so the empty state is posted only when the final list is empty.
        if (this.outer.fragment.userList.size() == 0) {
            this.outer.fragment.postEmptyState();
        }
        NearbyUsersFragment.access$7500(this.outer.fragment, this.outer.pageIndex);
        this.outer.fragment.setTitle(this.outer.fragment.getTitle());
        // Posts a follow-up task on the application handler with a 500 ms delay.
        RenrenApplication.getApplicationHandler().postDelayed(new NearbyUsersFragment$8$2$1(this), 500);
    }

}
