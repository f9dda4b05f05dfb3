package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

/**
 * Final step: it adds the remainder left by the division. It is skipped once the activity is
 * marked destroyed.
 */
class DataService$2$2 implements Runnable {
    private DataService$2 this$0;
    private long val$lose;
    
    DataService$2$2(DataService$2 dataService2, long j) {
        this.this$0 = dataService2;
        this.val$lose = j;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.this$0.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        if (this.this$0.activity == null || !this.this$0.activity.isDestroyed) {
            this.this$0.likeData.setDisplayCount((int) (currentTotalCount + this.val$lose));
        }
    }
}
