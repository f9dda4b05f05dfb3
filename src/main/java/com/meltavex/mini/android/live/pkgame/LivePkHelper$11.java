/*
 * Posted 3 s after showInvite, it ends the PK through hideInvite, and when the local role is 1 it
 * also broadcasts the stop_tog_live intent from the activity.
 */
package com.meltavex.mini.android.live.pkgame;

import android.content.Intent;

class LivePkHelper$11 implements Runnable {
    private LivePkHelper helper;
    
    LivePkHelper$11(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void run() {
        helper.hideInvite();
        if(helper.pkRole==1){
            helper.activityRef.get().sendBroadcast(new Intent("stop_tog_live"));
        }
    }
}
