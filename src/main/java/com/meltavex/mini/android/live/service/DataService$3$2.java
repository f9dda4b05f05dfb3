package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.utils.Methods;

/**
 * Final recorder step: it adds the remainder so the shown value ends on the full difference.
 */
class DataService$3$2 implements Runnable {
    private DataService$3 this$0;
    private long val$lose;
    
    DataService$3$2(DataService$3 dataService3, long j) {
        this.this$0 = dataService3;
        this.val$lose = j;
    }
    
    @Override
    public void run() {
        long currentTotalCount = this.this$0.likeData.getTotalCount();
        Methods.logInfo("DataService", "当前的赞数是：" + currentTotalCount);
        this.this$0.likeData.setDisplayCount((int) (currentTotalCount + this.val$lose));
        this.this$0.countView.setText(new StringBuilder().append(DataService.formatWan(currentTotalCount + this.val$lose)).toString());
    }
}
