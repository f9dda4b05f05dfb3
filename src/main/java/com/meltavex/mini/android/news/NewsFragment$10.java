/*
 * Opens the greet list for request code 1 when the greet row is tapped, after clearing the greet
 * counters and hiding the greet dot; onActivityResult handles the return.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;
import android.view.View;

class NewsFragment$10 implements View.OnClickListener {
    private NewsFragment fragment;

    NewsFragment$10(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment, GreetListActivity.class);
        NewsFragment.resetRewardCount();
        this.fragment.greetDot.setVisibility(View.GONE);
        this.fragment.startActivityForResult(intent, 1);
    }
}
