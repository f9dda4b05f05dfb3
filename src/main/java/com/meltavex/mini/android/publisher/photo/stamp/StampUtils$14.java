/*
 * Extra-area click handler for the preview dialog built by showStampPreviewDialog. It logs a
 * statistics event under the same id or name condition as StampUtils$13, with a different action.
 * It then starts the stamp download on every click, whether or not the event was logged.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

final class StampUtils$14
implements View.OnClickListener {
    private Activity activity;
    private OnClickStampListener listener;
    private Stamp stamp;

    StampUtils$14(Stamp stamp, Activity activity, OnClickStampListener onClickStampListener) {
        this.stamp = stamp;
        this.activity = activity;
        this.listener = onClickStampListener;
    }

    public final void onClick(View view) {
        if ("1889".equals(this.stamp.id) || this.stamp.name.equals(this.activity.getString(2131756376))) {
            OpLog.forKey("Ci").setAction("Ab").commit();
        }
        StampUtils.downloadStamp(this.stamp, this.listener);
    }
}
