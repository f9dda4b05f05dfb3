/*
 * Image-click handler for the preview dialog that only records a statistics event. It does so only
 * when the stamp has one fixed id or its name equals a string resource.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

final class StampUtils$13
implements View.OnClickListener {
    private Activity activity;
    private Stamp stamp;

    StampUtils$13(Stamp stamp, Activity activity) {
        this.stamp = stamp;
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The id test runs first, so a matching id never reaches name; otherwise a null name
        // throws NullPointerException.
        if ("1889".equals(this.stamp.id) || this.stamp.name.equals(this.activity.getString(2131756376))) {
            OpLog.forKey("Ci").setAction("Aa").commit();
        }
    }
}
