/*
 * Handles a long press on a news row. Unless NewsItem.menuEnabled has been cleared, it shows a
 * dialog with one entry taken from a string resource. That entry is handled by
 * NewsCurserAdapter$3$1, which is handed this listener so it can reach the same item and adapter.
 */
package com.meltavex.mini.android.news;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class NewsCurserAdapter$3 implements View.OnLongClickListener {
    final NewsItem newsItem;
    final NewsCurserAdapter adapter;
    
    NewsCurserAdapter$3(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.newsItem = newsItem;
    }
    
    public boolean onLongClick(View view) {
        if (!NewsItem.menuEnabled) {
            // The long press is consumed while the menu is off, so no dialog appears.
            return true;
        }
        String[] arrayOfCharSequence = new String[1];
        arrayOfCharSequence[0] = RenrenApplication.getContext().getResources().getString(2131756400);
        new RenrenConceptDialog$Builder(this.adapter.mActivity).setTitle("title").setItems(arrayOfCharSequence, new NewsCurserAdapter$3$1(this)).setCanceledOnTouchOutside(true).create().show();
        // Returning false leaves the long press unconsumed, so the view may still deliver its
        // click as well.
        return false;
    }
}
