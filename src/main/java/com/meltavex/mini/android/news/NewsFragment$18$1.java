/*
 * Shows the greet row when the latest greet count is above 0 and hides it otherwise; 0 and 8 are
 * View.VISIBLE and View.GONE.
 */
package com.meltavex.mini.android.news;

class NewsFragment$18$1 implements Runnable {
    private NewsFragment$18 parent;
    private int count;

    NewsFragment$18$1(NewsFragment$18 parent, int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void run() {
        this.parent.fragment.greetContainer.setVisibility(this.count > 0 ? 0 : 8);
    }
}
