/*
 * Final UI-thread step of the video count-up. It adds the leftover remainder to likeData's current
 * total, unless the activity has been destroyed.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

class DataService$2$2 implements Runnable {
    private DataService$2 task;
    private long lose;
    
    DataService$2$2(DataService$2 task, long lose) {
        this.task = task;
        this.lose = lose;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.task.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        if (this.task.activity == null || !this.task.activity.isDestroyed) {
            this.task.likeData.setDisplayCount((int) (currentTotalCount + this.lose));
        }
    }
}
