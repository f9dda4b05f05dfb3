/*
 * Clear button handler for the title bar; it opens the dialog built by showClearDialog.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsFragment$13 implements View.OnClickListener {
    private NewsFragment fragment;

    NewsFragment$13(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showClearDialog();
    }
}
