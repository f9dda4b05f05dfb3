/*
 * Opens the birthday page from the birthday row, then clears the helper's new count and hides the
 * birthday dot.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsFragment$8 implements View.OnClickListener {
    private NewsFragment fragment;

    NewsFragment$8(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewsBirthdayFragment.launch(this.fragment);
        NewsBirthdayHelper.getInstance().clearNewCount();
        this.fragment.birthdayDot.setVisibility(View.GONE);
    }
}
