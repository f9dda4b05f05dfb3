/*
 * Reacts to every broadcast it receives without reading the intent: it posts a list refresh to the
 * fragment's UI thread through ThemeMarketFragment$1$1.
 */
package com.meltavex.mini.android.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeMarketFragment$1 extends BroadcastReceiver {
    final ThemeMarketFragment fragment;

    ThemeMarketFragment$1(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.runOnUiThread(new ThemeMarketFragment$1$1(this));
    }
}
