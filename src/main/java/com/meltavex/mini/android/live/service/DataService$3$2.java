/*
 * Final UI-thread step of the recorder count-up. It adds the remainder to likeData and writes the
 * same sum to the count view, formatted by formatWan.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

class DataService$3$2 implements Runnable {
    private DataService$3 task;
    private long lose;
    
    DataService$3$2(DataService$3 task, long lose) {
        this.task = task;
        this.lose = lose;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.task.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        this.task.likeData.setDisplayCount((int) (currentTotalCount + this.lose));
        this.task.countView.setText(new StringBuilder().append(DataService.formatWan(currentTotalCount + this.lose)).toString());
    }
}
