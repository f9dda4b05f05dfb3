/*
 * Broadcast receiver that moves the fragment's ViewPager to the page given by the show_index
 * extra; when the extra is absent, it goes to page 0.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewsFeedMainFragment$7 extends BroadcastReceiver {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$7(NewsFeedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int position = intent.getIntExtra("show_index", 0);
            // mViewPager is assigned in initViewPager, after onCreate registers this receiver.
            fragment.mViewPager.setCurrentItem(position);
        }
    }
}
