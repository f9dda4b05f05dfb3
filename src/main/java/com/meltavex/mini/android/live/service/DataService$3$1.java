package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

/**
 * One recorder step: it adds val$count and writes both likeData and the text view, formatted by
 * formatWan.
 */
class DataService$3$1 implements Runnable {
    private DataService$3 this$0;
    private long val$count;
    
    DataService$3$1(DataService$3 dataService3, long j) {
        this.this$0 = dataService3;
        this.val$count = j;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.this$0.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        this.this$0.likeData.setDisplayCount((int) (currentTotalCount + this.val$count));
        this.this$0.countView.setText(new StringBuilder().append(DataService.formatWan(currentTotalCount + this.val$count)).toString());
    }
}
