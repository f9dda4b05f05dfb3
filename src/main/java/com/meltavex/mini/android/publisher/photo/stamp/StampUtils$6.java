/*
 * Deletes one stamp row by id through the shared StampDAO. deleteStampAsync queues it on the
 * shared executor.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$6
implements Runnable {
    private String id;

    StampUtils$6(String id) {
        this.id = id;
    }

    @Override
    public final void run() {
        StampUtils.stampDao.deleteStampById(RenrenApplication.getContext(), this.id);
    }
}
