/*
 * Posted 30 s after reset; if the bar is still in status 0, it moves the bar to status 3 and
 * deselects the PK toggle.
 */
package com.meltavex.mini.android.live.pkgame;

class LivePkHelper$2 implements Runnable {
    private LivePkHelper helper;
    
    LivePkHelper$2(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void run() {
        if(helper.pkBar.getStatus()==0){
            helper.pkBar.setPkStatus(3);
            if(helper.pkToggle!=null) helper.pkToggle.setSelected(false);
        }
    }
}
