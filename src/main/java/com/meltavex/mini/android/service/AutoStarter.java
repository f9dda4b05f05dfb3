/*
 * Broadcast receiver that restarts the app's background work whenever it is woken. It makes sure
 * device and account globals are loaded, wakes three external push services by explicit component,
 * and starts the logged-out news puller when needed. A connection_failure broadcast only
 * reschedules the news alarm. Otherwise, on a connected network it starts the push service,
 * refreshes news on Wi-Fi, sends a once-a-day heartbeat broadcast, checks newsfeed downloads and
 * runs the contact check; without a network it cancels pending photo download notifications. Last,
 * once per app version, it reports client activation to the server.
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.contact.PhotoDownLoadNotification;
import com.meltavex.mini.android.news.GetNewsListHelper;
import com.meltavex.mini.android.news.NewsPushService;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.PullUnloginNewsService;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.NetworkType;
import com.meltavex.mini.android.utils.Variables;

public class AutoStarter extends BroadcastReceiver
{
  /**
   * Holds the last version whose activation the server confirmed.
   */
  private static final String AUTO_START_VERSION_KEY = "auto_start_activity_version";
  private static final String TAG = "AutoStarterLog";
  /**
   * Loaded lazily from the default preferences on the first receive, and read by the activation
   * callback.
   */
  SharedPreferences preferences;

  /**
   * Starts each service by explicit package and class name; startService returns null when the
   * target is not installed.
   */
  private static void startNewsPushServices(Context context)
  {
    ComponentName quizService = new ComponentName("com.meltavex.rrquiz", "com.meltavex.rrquiz.services.NewsPushService");
    Intent quizIntent = new Intent();
    quizIntent.setComponent(quizService);
    context.startService(quizIntent);
    ComponentName mimiService = new ComponentName("com.meltavex.mimi.android", "com.meltavex.mimi.android.service.NewsPushService");
    Intent mimiIntent = new Intent();
    mimiIntent.setComponent(mimiService);
    context.startService(mimiIntent);
    ComponentName meetService = new ComponentName("com.meet.right", "com.meet.right.news.NewsPushService");
    Intent meetIntent = new Intent();
    meetIntent.setComponent(meetService);
    context.startService(meetIntent);
  }

  public void onReceive(Context context, Intent intent)
  {
    new StringBuilder("AutoStarter").append(intent != null ? intent.getAction() : "");
    NetworkType.update();
    // A missing version or IMEI means the globals are not set in this process, so they are loaded
    // first.
    if ((TextUtils.isEmpty(AppConfig.getVersion())) || (TextUtils.isEmpty(Variables.IMEI)))
      Variables.init(context);
    // A zero user id means no account is loaded, so the default account is restored.
    if (Variables.user_id == 0L)
      Methods.restoreDefaultAccount(context);
    // Wake the push services of the companion apps
    ComponentName quizService = new ComponentName("com.meltavex.rrquiz", "com.meltavex.rrquiz.services.NewsPushService");
    Intent quizIntent = new Intent();
    quizIntent.setComponent(quizService);
    context.startService(quizIntent);
    ComponentName mimiService = new ComponentName("com.meltavex.mimi.android", "com.meltavex.mimi.android.service.NewsPushService");
    Intent mimiIntent = new Intent();
    mimiIntent.setComponent(mimiService);
    context.startService(mimiIntent);
    ComponentName meetService = new ComponentName("com.meet.right", "com.meet.right.news.NewsPushService");
    Intent meetIntent = new Intent();
    meetIntent.setComponent(meetService);
    context.startService(meetIntent);
    if (this.preferences == null)
      this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Logged-out users get the logged-out news puller, started only if it is not already running.
    if ((!SettingManager.getInstance().isLoggedIn()) && (!PullUnloginNewsService.isRunning))
      context.startService(new Intent(context, PullUnloginNewsService.class));
    // This custom action only reschedules the news alarm; the network checks and the activation
    // report are skipped.
    if ("connection_failure".equals(intent.getAction()))
    {
      Methods.logInfo("AutoStarterLog", "@onReceive------------talk server disconnected");
      GetNewsListHelper.getInstance().scheduleNewsAlarm();
      return;
    }
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
    NetworkInfo[] arrayOfNetworkInfo = connectivityManager.getAllNetworkInfo();
    // bool becomes true only when the active network is available and at least one network reports
    // CONNECTED; an available active network whose entries are all CONNECTING leaves it false.
    boolean bool = false;
    if ((activeInfo != null) && (activeInfo.isAvailable()))
    {
      for (NetworkInfo networkInfo : arrayOfNetworkInfo)
      {
        if ((networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED))
        {
          bool = true;
          break;
        }
      }
    }
    if (bool)
    {
      Methods.logInfo("AutoStarterLog", "@onReceive-------------NetWork 连接成功, uid:" + Variables.user_id);
      // Started only for a logged-in user whose push connection flag is not active.
      if ((!NewsPushService.talkActive) && (Variables.user_id > 0L))
        context.startService(new Intent(context, NewsPushService.class));
      // News is refreshed only on a connectivity change that ends on Wi-Fi while the push
      // connection is active.
      if (("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) && (Methods.isWifiConnected(context))
          && (NewsPushService.talkActive) && (Variables.user_id > 0L))
        GetNewsListHelper.getInstance().loadNews();
      // Heartbeat at most once per day: it is sent only when the last heartbeat falls on another
      // day and a user with a session key is present.
      if ((Methods.hasFromId()) && (!Methods.isSameDay(System.currentTimeMillis(), SettingManager.getInstance().getLastHeartbeatTime()))
          && (Variables.user_id > 0L) && (!TextUtils.isEmpty(ServiceProvider.sessionKey)))
      {
        Intent heartIntent = new Intent();
        heartIntent.setAction("com.meltavex.android.RESIDENT_HEART");
        context.sendBroadcast(heartIntent);
      }
      if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
      {
        Methods.logInfo("jdoe", "ActiveNetworkInfo -> mobile:0 wifi:1 :" + activeInfo.getType());
        // Newsfeed downloads are checked only on connectivity changes, not on other wake-ups.
        NewsfeedInsertUtil.checkAndStartDownload();
      }
      new AutoStarter$1(this).start();
    }
    else
    {
      // With no connection, pending photo download notifications are cancelled.
      PhotoDownLoadNotification photoDownLoadNotification = PhotoDownLoadNotification.getInstance(context);
      if (photoDownLoadNotification.hasPendingNames())
        photoDownLoadNotification.cancelAllNotifications();
    }
    String version = AppConfig.getVersion();
    String autoStartActivityVersion = this.preferences.getString("auto_start_activity_version", null);
    // Activation is sent only when online and when the stored version differs from the current
    // one, as on the first run when nothing is stored; the callback stores the version when the
    // server confirms.
    if ((!TextUtils.isEmpty(version)) && (!version.equals(autoStartActivityVersion)) && (bool))
      ServiceProvider.activeClient(Variables.IMEI, 2, new AutoStarter$2(this, version));
  }
}
