/*
 * Left-button handler for stamps not yet used in showStampDialog. It keeps the activity, stamp and
 * listener given at construction. On click it hands them to handleStampClick, which applies the
 * use-limit check before notifying the listener.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.app.Activity;
import android.view.View;

final class StampUtils$12
implements View.OnClickListener {
    private Activity activity;
    private OnClickStampListener listener;
    private Stamp stamp;

    StampUtils$12(Activity activity, Stamp stamp, OnClickStampListener onClickStampListener) {
        this.activity = activity;
        this.stamp = stamp;
        this.listener = onClickStampListener;
    }

    public final void onClick(View view) {
        StampUtils.handleStampClick(this.activity, this.stamp, this.listener);
    }
}
