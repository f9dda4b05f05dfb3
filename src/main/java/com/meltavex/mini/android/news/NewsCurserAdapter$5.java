/*
 * Click handler that clears NewsItem.menuEnabled and opens the profile screen for the item's user.
 */
package com.meltavex.mini.android.news;

import android.view.View;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

class NewsCurserAdapter$5 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem newsItem;
    
    NewsCurserAdapter$5(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        // Long.valueOf throws NumberFormatException just as parseLong does when userId is not a
        // single number, such as a comma-joined list.
        ProfileFragment2016.startProfileWithName(this.adapter.mActivity, this.newsItem.userName, Long.valueOf(this.newsItem.userId).longValue());
    }
}
