/*
 * On a long press of the reward row, shows a cancelable dialog with one delete item handled by
 * NewsFragment$7$1. Returning true consumes the press so the row's tap handler does not also run.
 */
package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class NewsFragment$7 implements View.OnLongClickListener {
    final NewsFragment fragment;

    NewsFragment$7(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        String[] items = {"删除"};
        new RenrenConceptDialog$Builder(this.fragment).setTitle("title").setItems(items, new NewsFragment$7$1(this)).setCanceledOnTouchOutside(true).create().show();
        return true;
    }
}
