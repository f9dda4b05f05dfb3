package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

/**
 * One recorder step: it adds count and writes both likeData and the text view, formatted by
 * formatWan.
 */
class DataService$3$1 implements Runnable {
    private DataService$3 task;
    private long count;
    
    DataService$3$1(DataService$3 task, long count) {
        this.task = task;
        this.count = count;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.task.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        this.task.likeData.setDisplayCount((int) (currentTotalCount + this.count));
        this.task.countView.setText(new StringBuilder().append(DataService.formatWan(currentTotalCount + this.count)).toString());
    }
}
