/*
 * Refreshes the market list after onThemeDirChanged has updated the skin states, and skips the
 * refresh when no adapter exists yet.
 */
package com.meltavex.mini.android.setting;

class ThemeMarketFragment$6 implements Runnable {
    private ThemeMarketFragment fragment;

    ThemeMarketFragment$6(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
