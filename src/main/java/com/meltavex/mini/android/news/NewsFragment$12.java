/*
 * Back button handler: a tap finishes the page, which runs the cleanup in NewsFragment.finish.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsFragment$12 implements View.OnClickListener {
    private NewsFragment fragment;

    NewsFragment$12(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.finish();
    }
}
