/*
 * Opens the notify list when the notify row is tapped and hides its dot; the page's overridden
 * startActivity adds the enter transition.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;
import android.view.View;

class NewsFragment$5 implements View.OnClickListener {
    private NewsFragment fragment;

    NewsFragment$5(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment, NotifyNewsFragment.class);
        this.fragment.startActivity(intent);
        this.fragment.notifyDot.setVisibility(View.GONE);
    }
}
