/*
 * Holds a clock time and a day index. The three-argument constructor also derives totalMinutes as
 * minutes since midnight: 9, 30 gives 570. dayLabels maps index 0 to today and 1 to tomorrow.
 */
package com.meltavex.mini.android.profile.livesubscribe;

public class LiveSubscribeTime {
    public int hour;
    public int minute;
    public int totalMinutes;
    public int dayIndex = 0;
    
    public static String[] dayLabels = {"今天", "明天"};
    private static int sDefaultDay = 1;
    private static int sCachedDay = 0;

    public LiveSubscribeTime() {}
    
    public LiveSubscribeTime(int hour, int minute, int day) {
        this.hour = hour;
        this.minute = minute;
        this.dayIndex = day;
        totalMinutes = this.hour * 60 + minute;
    }
}
