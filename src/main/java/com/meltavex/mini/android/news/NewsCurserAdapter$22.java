/*
 * Click handler that hands its captured NewsItem to the adapter's showUserProfile. It holds no
 * other logic, so the profile behaviour lives in NewsCurserAdapter.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsCurserAdapter$22 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;

    NewsCurserAdapter$22(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showUserProfile(this.item);
    }
}
