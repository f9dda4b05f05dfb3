/*
 * Inserts one stamp row through the shared StampDAO. insertStampAsync queues it on the shared
 * executor so the caller does not wait.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$3
implements Runnable {
    private Stamp stamp;

    StampUtils$3(Stamp stamp) {
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        StampUtils.stampDao.insertStamp(RenrenApplication.getContext(), this.stamp);
    }
}
