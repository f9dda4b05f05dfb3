/*
 * Opens NewsBirthdayFragment on the adapter's activity when getView's pinned type -1001 row is
 * tapped, and does nothing while that activity is null.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsListAdapter$2 implements View.OnClickListener {
    private NewsListAdapter adapter;

    NewsListAdapter$2(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NewsListAdapter adapter = this.adapter;
        if (adapter.activity != null) {
            NewsBirthdayFragment.launch(adapter.activity);
        }
    }
}
