package com.meltavex.mini.android.news;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * Long-press handler added to every feed-notice row.
 */
class NewsListAdapter$3 implements View.OnLongClickListener {
    final NewsListAdapter adapter;
    final NewsItem item;

    NewsListAdapter$3(NewsListAdapter adapter, NewsItem newsItem) {
        this.adapter = adapter;
        this.item = newsItem;
    }

    @Override
    public boolean onLongClick(View v) {
        // A false flag, set by most tap handlers, turns the long-press into a consumed no-op.
        if (NewsItem.menuEnabled) {
            String[] strArr = new String[]{MessageFragment.friendLabel};
            BaseActivity baseActivity = this.adapter.activity;
            new RenrenConceptDialog$Builder(baseActivity).setTitle("title").setItems(strArr, new NewsListAdapter$3$1(this)).setCancelable(true).create().show();
            // Returning true consumes the long-press, so the View framework does not also
            // perform the row's click when the finger lifts.
            return true;
        }
        return true;
    }
}
