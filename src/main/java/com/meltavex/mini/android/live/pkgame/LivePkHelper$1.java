/*
 * Delayed task from onInvited that closes the helper's current request dialog if it is still
 * showing.
 */
package com.meltavex.mini.android.live.pkgame;

class LivePkHelper$1 implements Runnable {
    private LivePkHelper helper;
    
    LivePkHelper$1(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void run() {
        if(helper.reqDialog.isShowing()) helper.reqDialog.dismiss();
    }
}
