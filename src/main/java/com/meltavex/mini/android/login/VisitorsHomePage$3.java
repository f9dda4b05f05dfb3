package com.meltavex.mini.android.login;

import android.widget.AbsListView;
import android.view.View;

/**
 * Scroll listener of the visitor live list: once the list is scrolled to its last row, the login
 * tip over the list and the login footer text show, since visitors see only the first page.
 */
class VisitorsHomePage$3 implements AbsListView.OnScrollListener {
    final VisitorsHomePage homePage;

    VisitorsHomePage$3(VisitorsHomePage page) {
        this.homePage = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && this.homePage.dataList.size() > 0) {
            this.homePage.footerTextView.setVisibility(View.VISIBLE);
            this.homePage.runOnUiThread(new VisitorsHomePage$3$1(this));
        }
    }
}
