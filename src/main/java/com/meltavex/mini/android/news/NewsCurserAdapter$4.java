/*
 * Click handler that asks the adapter for user info, using the item's userName and userId.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsCurserAdapter$4 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem newsItem;
    
    NewsCurserAdapter$4(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        // userId is built by NewsFactory.joinArray, so with more than one user it holds commas and
        // parseLong throws NumberFormatException.
        this.adapter.requestUserInfo(this.newsItem.userName, Long.parseLong(this.newsItem.userId));
    }
}
