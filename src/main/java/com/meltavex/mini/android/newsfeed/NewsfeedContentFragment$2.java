/*
 * Broadcast receiver that turns a DELETE_FEED_ID long extra into a fragment result, copied into a
 * new Bundle and passed to onFragmentResult with code 0.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class NewsfeedContentFragment$2 extends BroadcastReceiver {
    private NewsfeedContentFragment fragment;

    NewsfeedContentFragment$2(NewsfeedContentFragment newsfeedContentFragment) {
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the default when the extra is missing, so such intents are ignored; an id that
        // really is -1 is ignored as well.
        long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1);
        if (-1 != longExtra) {
            Bundle bundle = new Bundle();
            bundle.putLong("DELETE_FEED_ID", longExtra);
            this.fragment.onFragmentResult(0, bundle);
        }
    }
}
