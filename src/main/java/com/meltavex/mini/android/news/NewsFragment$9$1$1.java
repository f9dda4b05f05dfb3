/*
 * Positive answer to the birthday delete prompt: hides the birthday row, clears all birthday data
 * in the helper and refreshes the empty state.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NewsFragment$9$1$1 implements View.OnClickListener {
    private NewsFragment$9$1 parent;

    NewsFragment$9$1$1(NewsFragment$9$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.parent.fragment.birthdayContainer.setVisibility(View.GONE);
        NewsBirthdayHelper.getInstance().clearAll();
        this.parent.parent.fragment.updateEmptyState();
    }
}
