/*
 * Callback run once, when the share overlay is dismissed and removed.
 */
package com.meltavex.mini.android.live;

public interface FullScreenForShareView$ViewDismissListener {
    void onDismiss();
}
