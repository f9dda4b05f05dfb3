/*
 * Callback through which the drag layout reports each finger movement, in whole pixels.
 */
package com.meltavex.mini.android.ui.view;

public interface LogMonitorLayout$OnLogMoniMoveListener {
    void onMove(int offsetX, int offsetY);
}
