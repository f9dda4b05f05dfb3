/*
 * Posted by resetFooterState to end a load-more. It clears the loading flag so footer clicks and
 * requestLoadMore work again, restores the footer label and hides the footer spinner.
 */
package com.meltavex.mini.android.view;

import com.meltavex.mini.android.R;
import android.view.View;

class ScrollOverExpandableListView$6 implements Runnable {
    private ScrollOverExpandableListView view;

    ScrollOverExpandableListView$6(ScrollOverExpandableListView view) {
        this.view = view;
    }

    public void run() {
        this.view.isLoadingMore = false;
        this.view.footerText.setVisibility(View.VISIBLE);
        this.view.footerText.setText(this.view.mContext.getResources().getString(R.string.pull_to_refresh_footer_pull_label));
        this.view.footerProgress.setVisibility(View.GONE);
    }
}
