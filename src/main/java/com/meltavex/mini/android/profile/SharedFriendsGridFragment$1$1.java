/*
 * Applies a shared-friends response to the fragment on the UI thread. On success it refills the
 * items or shows the empty state; on a general error it hides the footer and shows the
 * network-error state. In every case it then ends the list's refresh and load-more indicators and
 * dismisses the progress bar.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class SharedFriendsGridFragment$1$1 implements Runnable {
    private SharedFriendsGridFragment$1 outer;
    private INetRequest request;
    private JsonObject response;

    SharedFriendsGridFragment$1$1(SharedFriendsGridFragment$1 outer, INetRequest request, JsonObject response) {
        this.outer = outer;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        ProfileEmptyView view;

        if (Methods.noError(this.request, this.response)) {
            // A set loading flag drops the previous items before the result is applied.
            if (outer.fragment.loading.get()) {
                outer.fragment.mItems.clear();
            }
            JsonArray list = this.response.getJsonArray("friend_list");
            // A missing or empty friend_list switches the empty view to EMPTY and leaves the
            // adapter untouched.
            if (list == null || list.size() <= 0) {
                view = outer.fragment.emptyView;
                view.setState(ProfileEmptyView.EmptyType.EMPTY);
            } else {
                // parseFriends refills mItems in place, and the adapter is then handed that same
                // list.
                outer.fragment.parseFriends(list);
                outer.fragment.adapter.setItems(outer.fragment.mItems);
            }
        } else if (Methods.isGeneralError(this.response)) {
            outer.fragment.setFooterVisible(false);
            view = outer.fragment.emptyView;
            view.setState(ProfileEmptyView.EmptyType.NETERROR);
        }
        // Guards the indicator calls when the list view has not been created.
        if (outer.fragment.listView != null) {
            outer.fragment.listView.refreshComplete();
            outer.fragment.listView.notifyLoadMoreComplete();
        }
        outer.fragment.dismissProgressBar();
    }
}
