/*
 * Refreshes one stamp's time in the database. touchStampTime runs it on a new thread with its own
 * StampDAO instead of the shared executor and DAO.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.StampDAO;

final class StampUtils$16
implements Runnable {
    private Stamp stamp;

    StampUtils$16(Stamp stamp) {
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        StampDAO stampDAO = new StampDAO();
        stampDAO.updateStampTime(RenrenApplication.getContext(), this.stamp);
    }
}
