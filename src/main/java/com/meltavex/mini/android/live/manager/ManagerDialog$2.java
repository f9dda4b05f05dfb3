/*
 * Posted by scheduleRefresh so refreshViews runs on the UI thread through the title view.
 */
package com.meltavex.mini.android.live.manager;

// 实现一个Runnable对象。同时处理外层对象方法的调用。
class ManagerDialog$2 implements Runnable{
    private ManagerDialog dialog;

    ManagerDialog$2(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.refreshViews();
    }
}
