/*
 * Timer task that starts a fresh feed request for the fragment. It picks a comma-separated list of
 * type codes and an id from the feed type it was given. It then calls
 * ServiceProvider.getNewsfeedList with a $17$1 callback. When
 * NewsfeedContentFragment.shouldBlockRequest returns true, no request is made.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

import java.util.TimerTask;

class NewsfeedContentFragment$17 extends TimerTask {
    final NewsfeedContentFragment fragment;
    private int feedType;

    NewsfeedContentFragment$17(NewsfeedContentFragment newsfeedContentFragment, int feedType) {
        this.fragment = newsfeedContentFragment;
        this.feedType = feedType;
    }

    @Override
    public void run() {
        // The callback is built before the block check, so a blocked run creates it and then drops
        // it unused.
        NewsfeedContentFragment$17$1 response = new NewsfeedContentFragment$17$1(this);
        if (NewsfeedContentFragment.shouldBlockRequest()) {
            return;
        }
        String str;
        long j;
        int i = this.feedType;
        // Feed types 34001 to 34005 share one type list and send id 0. Type 151 gets a two-code
        // list, also with id 0. Any other value uses the long list with Variables.user_id.
        if (i == 34001 || i == 34002 || i == 34003 || i == 34005 || i == 34004) {
            str = "4001,4002,4003,4004,4005";
            j = 0;
        } else if (i != 151) {
            str = "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411";
            j = Variables.user_id;
        } else {
            str = "8024,8025";
            j = 0;
        }
        ServiceProvider.getNewsfeedList(str, 1, 50, j, false, response, false, false, true, true, null, 0, true);
    }
}
