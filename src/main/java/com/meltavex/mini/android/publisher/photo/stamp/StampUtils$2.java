/*
 * Stores one group's stamp JSON in the cache, keyed by group id. saveGroupStampJson submits it to
 * the shared cached pool, so two writes for the same group may finish in either order.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$2
implements Runnable {
    private long groupId;
    private String json;

    StampUtils$2(long groupId, String json) {
        this.groupId = groupId;
        this.json = json;
    }

    @Override
    public final void run() {
        StampUtils.stampJsonDao.insertGroupStampJson(RenrenApplication.getContext(), this.groupId, this.json);
    }
}
