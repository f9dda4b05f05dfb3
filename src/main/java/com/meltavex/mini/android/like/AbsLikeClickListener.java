/*
 * Base click listener that holds a LikeData for its subclasses and rejects a null one with an
 * IllegalArgumentException.
 */
package com.meltavex.mini.android.like;

import android.view.View;

public abstract class AbsLikeClickListener implements View.OnClickListener {
    LikeData likeData;

    public AbsLikeClickListener(LikeData data) {
        if (data != null) {
            this.likeData = data;
            return;
        }
        throw new IllegalArgumentException("likeData should not be null");
    }

    public final LikeData getLikeData() {
        return this.likeData;
    }
}
