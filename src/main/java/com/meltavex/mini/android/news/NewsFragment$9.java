package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class NewsFragment$9 implements View.OnLongClickListener {
    final NewsFragment fragment;

    NewsFragment$9(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the event, so the click does not also fire and open the
        // birthday page.
        String[] items = {"删除"};
        new RenrenConceptDialog$Builder(this.fragment).setTitle("title").setItems(items, new NewsFragment$9$1(this)).setCanceledOnTouchOutside(true).create().show();
        return true;
    }
}
