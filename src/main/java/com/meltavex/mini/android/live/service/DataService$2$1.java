package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

/**
 * One regular step: it adds val$count to likeData's current total and displays the sum as an int.
 */
class DataService$2$1 implements Runnable {
    private DataService$2 this$0;
    private long val$count;
    
    DataService$2$1(DataService$2 dataService2, long j) {
        this.this$0 = dataService2;
        this.val$count = j;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.this$0.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        this.this$0.likeData.setDisplayCount((int) (currentTotalCount + this.val$count));
        if (this.this$0.activity != null && this.this$0.activity.isDestroyed) {
        }
    }
}
