/*
 * String form of the batch delete. deleteStampsByIds queues it with comma-separated ids such as
 * "12,34", passed unchanged to the DAO.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$8
implements Runnable {
    private String ids;

    StampUtils$8(String ids) {
        this.ids = ids;
    }

    @Override
    public final void run() {
        StampUtils.stampDao.batchDelStampById(RenrenApplication.getContext(), this.ids);
    }
}
