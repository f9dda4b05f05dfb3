/*
 * Updates the fragment once a load ends: it picks the empty view state, redraws the list and
 * dismisses the progress bar.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class GuardListRefreshTask implements Runnable {
    private GuardListFragment fragment;

    GuardListRefreshTask(GuardListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // With rows, the empty view is hidden if the network is available and otherwise shows the
        // load-fail icon; with no rows, it shows the empty icon.
        if (fragment.guardList != null && fragment.guardList.size() != 0) {
            if (Methods.isNetworkAvailable()) {
                fragment.emptyErrorView.hide();
            } else {
                fragment.emptyErrorView.showImageMessageNoClick(R.drawable.common_load_fail_icon, "没有网络");
            }
        } else {
            fragment.emptyErrorView.showImageMessageNoClick(R.drawable.common_invite_is_empty_icon, "没有数据呢");
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.dismissProgressBar();
    }
}
