/*
 * Writes one JSON string into the stamp JSON cache under a given key. saveStampJson submits it to
 * the shared executor, so the database write runs off the calling thread.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;

final class StampUtils$1
implements Runnable {
    private String cacheKey;
    private String json;

    StampUtils$1(String cacheKey, String json) {
        this.cacheKey = cacheKey;
        this.json = json;
    }

    @Override
    public final void run() {
        StampUtils.stampJsonDao.insertJson(RenrenApplication.getContext(), this.cacheKey, this.json);
    }
}
