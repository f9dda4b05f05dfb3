/*
 * Posted log line that is printed on the main thread; the timestamp was taken on the calling
 * thread, so it marks the log call itself.
 */
package com.meltavex.mini.android.ui.view;

class LogMonitor$2 implements Runnable {
  private LogMonitor monitor;
  private String timestamp;
  private String message;

  LogMonitor$2(LogMonitor logMonitor, String timestamp ,String msg) {
    this.monitor = logMonitor;
    this.timestamp = timestamp;
    this.message = msg;
  }

  @Override
  public void run() {
      monitor.print(this.timestamp + this.message);
  }
}
