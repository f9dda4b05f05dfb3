/*
 * Batch-deletes stamps given as a list of ids through the shared StampDAO. The constructor keeps
 * the caller's list, so changes made to it before the task runs are seen.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.List;

final class StampUtils$7
implements Runnable {
    private List stampIds;

    StampUtils$7(List stampIds) {
        this.stampIds = stampIds;
    }

    @Override
    public final void run() {
        StampUtils.stampDao.batchDelStampById(RenrenApplication.getContext(), this.stampIds);
    }
}
