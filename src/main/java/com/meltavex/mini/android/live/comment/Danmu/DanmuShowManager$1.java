/*
 * Posted through the container's message queue, this creates one row view for each configured row
 * once the posted work runs.
 */
package com.meltavex.mini.android.live.comment.Danmu;

final class DanmuShowManager$1 implements Runnable {
    private DanmuShowManager manager;

    DanmuShowManager$1(DanmuShowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.manager.rowCount; i++) {
            this.manager.createRowView();
        }
    }
}
