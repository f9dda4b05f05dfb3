/*
 * When run, refreshes the market list through the fragment's adapter, and does nothing if the skin
 * list has not produced an adapter yet.
 */
package com.meltavex.mini.android.setting;

class ThemeMarketFragment$1$1 implements Runnable {
    private ThemeMarketFragment$1 receiver;

    ThemeMarketFragment$1$1(ThemeMarketFragment$1 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (this.receiver.fragment.adapter != null) {
            this.receiver.fragment.adapter.notifyDataSetChanged();
        }
    }
}
