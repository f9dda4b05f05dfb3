package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

/**
 * One regular step: it adds count to likeData's current total and displays the sum as an int.
 */
class DataService$2$1 implements Runnable {
    private DataService$2 task;
    private long count;
    
    DataService$2$1(DataService$2 task, long count) {
        this.task = task;
        this.count = count;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.task.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        this.task.likeData.setDisplayCount((int) (currentTotalCount + this.count));
        if (this.task.activity != null && this.task.activity.isDestroyed) {
        }
    }
}
