/*
 * Runs when the pull alarm fires. If unlogged news is enabled, it asks the server for a news item
 * and posts it as a notification. If the setting is off, it cancels the repeating pull alarm
 * instead. A broadcast that carries the livevideo extra adds a "livevideo" argument to the poll.
 * The posted notification passes the link type and HTML5 URL to PullUnloginNotificationReceiver,
 * which picks what to open when it is tapped.
 */
package com.meltavex.mini.android.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class PullUnloginNewsReceiver extends BroadcastReceiver {
    /**
     * Read again from SettingManager on every onReceive, so a change to the setting takes effect
     * at the next alarm.
     */
    private boolean unloginNewsDisabled = false;

    /**
     * The notification id is parsed from a string resource, so it is the same on every call. A
     * non-numeric resource value would throw NumberFormatException here.
     */
    private static void showUnloginNotification(Context context, int targetId, String title, String content, String html5Url) {
        Methods.log("Alarm showUnLoginNotification");
        Intent intent = new Intent(context, PullUnloginNotificationReceiver.class);
        Methods.log("target id: " + targetId);
        // targetId carries the server's linkId; the tap receiver reads it back with a default of
        // 0.
        intent.putExtra("targetId", targetId);
        intent.putExtra("html5Url", html5Url);
        new NotificationHelper(context).showNotification(Integer.parseInt(RenrenApplication.getContext().getResources().getString(R.string.push_news_notification_id)), R.drawable.notification_bar_icon_02, R.drawable.notification_mini_bar_icon_02, title, content, content, true, true, intent, 256);
    }

    /**
     * Builds the same PendingIntent as the service's twice-daily pull (request code 0, no extras),
     * so only that alarm is cancelled. The live-video alarm uses request code 1 and stays set.
     */
    private static void cancelAlarm() {
        Context context = RenrenApplication.getContext();
        ((AlarmManager) context.getSystemService("alarm")).cancel(PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context, PullUnloginNewsReceiver.class), 0));
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, Intent intent) {
        context.toString();
        Methods.log("context.toString(),Alarm time is up!  onReceive");
        this.unloginNewsDisabled = SettingManager.getInstance().isUnloginNewsDisabled();
        if (!this.unloginNewsDisabled) {
            // A null intent is treated as the plain twice-daily pull, without the livevideo
            // argument.
            boolean booleanExtra = intent != null ? intent.getBooleanExtra("livevideo", false) : false;
            Methods.log("context.toString(),Alarm time is up!  onReceive  livevideo = " + booleanExtra);
            INetResponse response = new INetResponse() {

                @Override // com.meltavex.mini.net.INetResponse
                public final void onResponse(INetRequest request, JsonValue jsonValue) {
                    context.toString();
                    new StringBuilder("Alarm response: ").append(jsonValue.toJsonString());
                    if (jsonValue instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        // Fields are read only after Methods.noError accepts the response.
                        if (Methods.noError(request, jsonObject, false)) {
                            String title = jsonObject.getString("title");
                            String news = jsonObject.getString("news");
                            // Both title and news must be non-empty, or nothing is shown.
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(news)) {
                                // linkId defaults to 0 when absent and is narrowed to int; 0 later
                                // opens the welcome screen on tap.
                                int linkId = (int) jsonObject.getLong("linkId", 0L);
                                // A missing html5_url becomes an empty string, so the extra put on
                                // the tap intent is never null.
                                String html5Url = jsonObject.getString("html5_url") == null ? "" : jsonObject.getString("html5_url");
                                // link types 4 and 5 are not shown as a notification
                                if (linkId != 4 && linkId != 5) {
                                    showUnloginNotification(context, linkId, title, news, html5Url);
                                }
                            }
                        }
                    }
                }
            };
            if (booleanExtra) {
                ServiceProvider.pollNewsNoLogin(response, "livevideo");
            } else {
                ServiceProvider.pollNewsNoLogin(response, null);
            }
        } else {
            // Same PendingIntent as cancelAlarm builds, so the request-code-0 alarm stops while
            // the setting stays disabled.
            Context appContext = RenrenApplication.getContext();
            ((AlarmManager) appContext.getSystemService("alarm")).cancel(PendingIntent.getBroadcast(appContext.getApplicationContext(), 0, new Intent(appContext, PullUnloginNewsReceiver.class), 0));
        }
    }
}
