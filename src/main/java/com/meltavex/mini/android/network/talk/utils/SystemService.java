/*
 * Lazily looks up and caches the alarm and connectivity system services from TalkManager's
 * Context. Each getter fetches its service on the first call and returns the cached object
 * afterwards.
 */
package com.meltavex.mini.android.network.talk.utils;

import android.app.AlarmManager;
import android.net.ConnectivityManager;

import com.meltavex.mini.android.network.talk.TalkManager;

public final class SystemService
{
  private static AlarmManager alarmManager = null;

  private static ConnectivityManager connectivityManager = null;

  public static AlarmManager getAlarmManager()
  {
    if (alarmManager == null) {
      // "alarm" and "connectivity" are the string values of Context.ALARM_SERVICE and
      // Context.CONNECTIVITY_SERVICE.
      alarmManager = (AlarmManager)TalkManager.INSTANCE.getContext().getSystemService("alarm");
    }
    return alarmManager;
  }

  public static ConnectivityManager getConnectivityManager()
  {
    if (connectivityManager == null) {
      connectivityManager = (ConnectivityManager)TalkManager.INSTANCE.getContext().getSystemService("connectivity");
    }
    return connectivityManager;
  }
}
