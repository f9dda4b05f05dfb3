/*
 * Posted to the application handler so the log panel is hidden on the main thread; the panel may
 * not exist yet.
 */
package com.meltavex.mini.android.ui.view;

class LogMonitor$1 implements Runnable {
  private LogMonitor monitor;

  LogMonitor$1(LogMonitor logMonitor) {
    this.monitor = logMonitor;
  }

  @Override
  public void run() {
      if (monitor.mLogPanelView != null)
        monitor.mLogPanelView.hide();
  }
}
