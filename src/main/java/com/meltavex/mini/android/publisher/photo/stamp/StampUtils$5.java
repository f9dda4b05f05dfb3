/*
 * Updates one stamp's time through the shared StampDAO, queued by updateStampTimeAsync.
 * touchStampTime instead uses a new thread and a fresh DAO.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$5
implements Runnable {
    private Stamp stamp;

    StampUtils$5(Stamp stamp) {
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        StampUtils.stampDao.updateStampTime(RenrenApplication.getContext(), this.stamp);
    }
}
