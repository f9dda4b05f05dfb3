/*
 * Receives upload-progress broadcasts. It reads the integer "progress" extra, which is 0 when
 * absent, and posts a $4$1 task through the fragment's runOnUiThread to update the banner.
 */
package com.meltavex.mini.android.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShortVideoAggregatePageFragment$4 extends BroadcastReceiver {
    final ShortVideoAggregatePageFragment fragment;

    ShortVideoAggregatePageFragment$4(ShortVideoAggregatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int intExtra = intent.getIntExtra("progress", 0);
        this.fragment.runOnUiThread(new ShortVideoAggregatePageFragment$4$1(this, intExtra));
    }
}
