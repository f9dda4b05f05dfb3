/*
 * Enum singleton that shows timestamped log lines in an on-screen panel when the app is in debug
 * mode and the setting enables it. log stamps each message and prints it on the main thread,
 * posting to the application handler from other threads. The panel is created lazily on the first
 * print.
 */
package com.meltavex.mini.android.ui.view;

import android.text.TextUtils;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum LogMonitor
{
    INSTANCE;

    LogPanelView mLogPanelView;
    private boolean isAvailable = false;
    private SimpleDateFormat mDateFormat;

    private LogMonitor() {
      this.isAvailable = SettingManager.getInstance().isLogMonitorEnabled();
      this.mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    }

    private void dismiss() {
      if (!AppConfig.isDebugMode()) {
        return;
      }
      if (!this.isAvailable) {
        return;
      }
      if (Methods.isOnMainThread()) {
        if (this.mLogPanelView != null)
          this.mLogPanelView.hide();
      }
      else
        RenrenApplication.getApplicationHandler().post(new LogMonitor$1(this));
    }

    private void init() {
      this.mLogPanelView = new LogPanelView();
      this.mLogPanelView.show();
    }

    final void print(String message) {
      // dismiss only hides the panel and keeps this reference, so later prints reuse the same
      // panel.
      if(mLogPanelView == null){
          init();
      }
      mLogPanelView.log(message);
    }

    public final void log(String message) {
      if (!AppConfig.isDebugMode()) {
        return;
      }
      if (!this.isAvailable) {
        return;
      }
      if (TextUtils.isEmpty(message)) {
        return;
      }
      String timestamp;
      // SimpleDateFormat is not thread-safe and log can run on any thread, so formatting is
      // synchronized on the shared instance.
      synchronized (this.mDateFormat) {
        timestamp = this.mDateFormat.format(new Date()) + " ";
      }
      if (Methods.isOnMainThread())
        print(timestamp + message);
      else
        RenrenApplication.getApplicationHandler().post(new LogMonitor$2(this, timestamp, message));
    }

    public final void setIsAvailable(boolean isAvailable)
    {
      // dismiss runs before the flag is cleared because it returns early once isAvailable is
      // false.
      if (!isAvailable) {
        dismiss();
      }
      this.isAvailable = isAvailable;
    }
}
