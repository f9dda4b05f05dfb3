/*
 * Updates one stamp row through the shared StampDAO. updateStampAsync queues it on the shared
 * executor so the caller does not wait.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$4
implements Runnable {
    private Stamp stamp;

    StampUtils$4(Stamp stamp) {
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        StampUtils.stampDao.updateStamp(RenrenApplication.getContext(), this.stamp);
    }
}
