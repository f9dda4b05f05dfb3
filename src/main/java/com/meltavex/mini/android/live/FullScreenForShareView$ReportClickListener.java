/*
 * Callback run when the overlay's report button is tapped, if one was registered.
 */
package com.meltavex.mini.android.live;

public interface FullScreenForShareView$ReportClickListener {
    void onReportClick();
}
