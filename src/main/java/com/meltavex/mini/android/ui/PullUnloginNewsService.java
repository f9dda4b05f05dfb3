/*
 * Keeps two repeating wake-up alarms that broadcast to PullUnloginNewsReceiver while unlogged news
 * is enabled. The first fires every twelve hours, starting at the next 9:00 or 21:00. The second
 * fires every 24 hours at 20:00 and carries a livevideo extra. onCreate reads the setting and
 * either schedules both alarms or stops the service. onDestroy cancels them only when the setting
 * has been turned off, so otherwise they outlive the service. The two PendingIntents differ by
 * request code (0 and 1), so cancelling one leaves the other set.
 */
package com.meltavex.mini.android.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

import java.util.Calendar;

public class PullUnloginNewsService extends Service {
    /**
     * Set true at the end of onCreate, even when the service has just asked to stop, and set false
     * in onDestroy.
     */
    public static boolean isRunning = false;
    private AlarmManager alarmManager;
    private PendingIntent liveVideoIntent;
    private AlarmManager liveVideoAlarmManager;
    private PendingIntent repeatingIntent;
    private boolean unloginNewsDisabled = false;

    /**
     * The null checks cover alarms that were never scheduled, such as the live-video alarm when
     * scheduling took the disabled path.
     */
    private final void cancelAlarms() {
        if (this.alarmManager != null && this.repeatingIntent != null) {
            this.alarmManager.cancel(this.repeatingIntent);
        }
        if (this.liveVideoAlarmManager != null && this.liveVideoIntent != null) {
            this.liveVideoAlarmManager.cancel(this.liveVideoIntent);
        }
    }

    /**
     * Schedules the same way onCreate does. It first clears any earlier request-code-0 alarm, so a
     * rerun replaces that alarm rather than adding a second one. It then schedules both alarms, or
     * stops the service when the setting is off.
     */
    private final void scheduleAlarms() {
        this.alarmManager = (AlarmManager) getSystemService("alarm");
        this.repeatingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(this, PullUnloginNewsReceiver.class), 0);
        this.alarmManager.cancel(this.repeatingIntent);
        this.unloginNewsDisabled = SettingManager.getInstance().isUnloginNewsDisabled();
        if (!this.unloginNewsDisabled) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Calendar field 11 is HOUR_OF_DAY and field 12 is MINUTE, both read in local time.
            int hour = instance.get(11);
            int minute = instance.get(12);
            // next pull at 9:00 or 21:00; exactly on the hour pulls at once
            switch (hour) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    instance.set(11, 9);
                    break;
                // No break here: 9:xx falls into the 21:00 branch. At exactly 9:00 the pull is
                // sent now and the alarm targets 21:00; at 9:30 it also targets 21:00, with no
                // immediate pull.
                case 9:
                    if (minute == 0) {
                        sendBroadcast(new Intent(this, PullUnloginNewsReceiver.class));
                    }
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    instance.set(11, 21);
                    break;
                // Falls through as well. At exactly 21:00 a pull is sent now and the alarm moves
                // to 9:00 the next day. Field 6 is DAY_OF_YEAR, and add rolls over into the next
                // year on the last day of the year.
                case 21:
                    if (minute == 0) {
                        sendBroadcast(new Intent(this, PullUnloginNewsReceiver.class));
                    }
                case 22:
                case 23:
                    instance.add(6, 1);
                    instance.set(11, 9);
                    break;
            }
            // Minute, second and millisecond are zeroed, so the trigger lands exactly on the hour.
            // For example, 14:35:12 becomes 21:00:00.000 the same day.
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            // Type 0 is RTC_WAKEUP, a wall-clock time that wakes the device. 43200000 ms is 12
            // hours, so the alarm alternates between 9:00 and 21:00.
            this.alarmManager.setRepeating(0, instance.getTimeInMillis(), 43200000, this.repeatingIntent);
            Methods.log("Alarm set: " + instance.get(5) + " " + instance.get(11) + ":" + instance.get(12));
            scheduleLiveVideoAlarm();
            return;
        }
        stopSelf();
    }

    /**
     * Schedules the daily live-video pull at 20:00 local time. Request code 1 and the livevideo
     * extra make it a separate PendingIntent from the twice-daily one.
     */
    private void scheduleLiveVideoAlarm() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.liveVideoAlarmManager = (AlarmManager) getSystemService("alarm");
        Intent intent = new Intent(this, PullUnloginNewsReceiver.class);
        intent.putExtra("livevideo", true);
        this.liveVideoIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, intent, 0);
        // Cancels any earlier live-video alarm so a rerun replaces it.
        this.liveVideoAlarmManager.cancel(this.liveVideoIntent);
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        instance.set(12, 0);
        instance.set(11, 20);
        instance.set(13, 0);
        instance.set(14, 0);
        long timeInMillis = instance.getTimeInMillis();
        // If 20:00 today has passed, the first trigger moves to 20:00 tomorrow; for example, at
        // 20:30 it is 23.5 hours away. At exactly 20:00:00.000 the trigger stays today, because
        // the check is strictly greater.
        if (currentTimeMillis > timeInMillis) {
            Methods.log("设置的时间小于当前时间");
            instance.add(6, 1);
            timeInMillis = instance.getTimeInMillis();
        }
        // delay and the elapsed-realtime firstTime appear only in the log line. The alarm itself
        // uses the Calendar's wall-clock time and repeats every 86400000 ms (24 hours).
        long delay = timeInMillis - currentTimeMillis;
        long firstTime = elapsedRealtime + delay;
        ((AlarmManager) getSystemService("alarm")).setRepeating(0, instance.getTimeInMillis(), 86400000L, this.liveVideoIntent);
        Methods.log("time ==== " + delay + ", selectTime ===== " + timeInMillis + ", systemTime ==== " + currentTimeMillis + ", firstTime === " + firstTime + ", calendar.getTimeInMillis() = " + instance.getTimeInMillis() + ", SystemClock.elapsedRealtime() = " + SystemClock.elapsedRealtime());
        Methods.log("设置重复闹铃成功! ");
    }

    /**
     * Returns null, so clients cannot bind; the service is used only by starting it.
     */
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Schedules on every creation. The old request-code-0 alarm is cancelled first, then the
     * setting decides between scheduling and stopSelf. For example, at 23:10 the first pull is set
     * for 9:00 tomorrow.
     */
    @Override // android.app.Service
    public final void onCreate() {
        Methods.log("onCreate()");
        this.alarmManager = (AlarmManager) getSystemService("alarm");
        this.repeatingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(this, PullUnloginNewsReceiver.class), 0);
        this.alarmManager.cancel(this.repeatingIntent);
        this.unloginNewsDisabled = SettingManager.getInstance().isUnloginNewsDisabled();
        if (!this.unloginNewsDisabled) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            int hour = instance.get(11);
            int minute = instance.get(12);
            switch (hour) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    instance.set(11, 9);
                    break;
                case 9:
                    if (minute == 0) {
                        sendBroadcast(new Intent(this, PullUnloginNewsReceiver.class));
                    }
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    instance.set(11, 21);
                    break;
                case 21:
                    if (minute == 0) {
                        sendBroadcast(new Intent(this, PullUnloginNewsReceiver.class));
                    }
                case 22:
                case 23:
                    instance.add(6, 1);
                    instance.set(11, 9);
                    break;
            }
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            this.alarmManager.setRepeating(0, instance.getTimeInMillis(), 43200000, this.repeatingIntent);
            Methods.log("Alarm set: " + instance.get(5) + " " + instance.get(11) + ":" + instance.get(12));
            scheduleLiveVideoAlarm();
        } else {
            // stopSelf only requests the stop. The rest of onCreate still runs, so isRunning
            // becomes true until onDestroy clears it.
            stopSelf();
        }
        isRunning = true;
        super.onCreate();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        Methods.log("onDestroy()");
        // The setting is read again here, so alarms are cancelled only when news was turned off. A
        // service destroyed while news is enabled leaves both alarms firing.
        this.unloginNewsDisabled = SettingManager.getInstance().isUnloginNewsDisabled();
        if (this.unloginNewsDisabled) {
            if (!(this.alarmManager == null || this.repeatingIntent == null)) {
                this.alarmManager.cancel(this.repeatingIntent);
            }
            if (!(this.liveVideoAlarmManager == null || this.liveVideoIntent == null)) {
                this.liveVideoAlarmManager.cancel(this.liveVideoIntent);
            }
        }
        isRunning = false;
        super.onDestroy();
    }
}
