/*
 * Opens NotifyMessageFragment on the adapter's activity when getView's pinned type -1000 row is
 * tapped, and does nothing while that activity is null.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsListAdapter$1 implements View.OnClickListener {
    private NewsListAdapter adapter;

    NewsListAdapter$1(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NewsListAdapter adapter = this.adapter;
        if (adapter.activity != null) {
            NotifyMessageFragment.launch(adapter.activity);
        }
    }
}
