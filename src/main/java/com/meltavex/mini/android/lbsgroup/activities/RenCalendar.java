/*
 * Schedules local alarm reminders for group activities and records each one in private shared
 * preferences under a key built from the group and activity ids. scheduleReminder sets a wake-up
 * alarm that broadcasts the CalendarData at its trigger time and stores its text form, and
 * cancelReminder removes that stored record. Both are static methods, and the lazily created
 * singleton holds no state.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltavex.mini.android.base.RenrenApplication;

public class RenCalendar {
    private static RenCalendar instance = null;
    private static String CALENDAR_PREFS_NAME="renrenCalendar";
    public static synchronized RenCalendar getInstance() {
        if (instance == null) {
            instance = new RenCalendar();
        }
        return instance;
    }

    /**
     * Joins the ids as text with no separator, so group 12 and activity 345 give the key 12345.
     */
    public static String buildKey(CalendarData data){
        return "" + data.groupId + data.activityId;
    }
    /**
     * 为指定群组活动增加提醒。
     */
    public static boolean scheduleReminder(CalendarData data){
        // type is the trigger time in epoch milliseconds; a time at or before now returns false,
        // and nothing is scheduled or stored.
        if(data.type<=System.currentTimeMillis()){
            return false;
        }
        AlarmManager alarmManager;
        alarmManager=(AlarmManager)RenrenApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent("com.meltavex.mini.android.AlARM");
        mIntent.putExtra("calendarData",data);
        // The request code is derived from the group and activity ids, so each reminder keeps
        // its own pending alarm and only a reschedule of the same activity replaces it.
        int requestCode = (data.groupId + ":" + data.activityId).hashCode();
        // FLAG_CANCEL_CURRENT cancels any pending intent with the same request code first, so the
        // alarm delivers the newest extras.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(RenrenApplication.getContext(),requestCode, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, data.type, mPendingIntent);
        SharedPreferences settings = RenrenApplication.getContext().getSharedPreferences(CALENDAR_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Stores data.toString() and overwrites any earlier record under the same key; commit
        // writes synchronously.
        editor.putString(buildKey(data), data.toString());
        editor.commit();
        return true;
    }
    /**
     * 取消群组某活动的提醒。
     */
    public static boolean cancelReminder(CalendarData data){
       //todo 取消定时器
        SharedPreferences settings = RenrenApplication.getContext().getSharedPreferences(CALENDAR_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // Returns true whether or not a record existed.
        if(settings.contains(buildKey(data))){
            editor=settings.edit();
            editor.remove(buildKey(data));
            editor.commit();
        }
        return true;
    }
}
