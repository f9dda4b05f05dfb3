/*
 * Static helpers for comparing timestamps in milliseconds and for formatting durations and dates.
 * Day comparisons use the default time zone's offset. The minute-second and date formatters build
 * their text in one shared StringBuilder that each clears first, so those calls must not run at
 * the same time on different threads.
 */
package com.meltavex.mini.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 与时间有关的静态工具方法类
 */
public class TimeUtils {

	private static int secondsPerDay = 24 * 60 * 60;
	/**
	 * 86,400,000 ms.
	 */
	private static long millisPerDay = 24L * 60L * 60L * 1000L;
	private static long millisPerHour = 60L * 60L * 1000L;

	private static final StringBuilder builder = new StringBuilder();

	public static boolean isSameDay(long timestamp1, long timestamp2) {
		long diff = timestamp1 - timestamp2;
		// Timestamps a full day or more apart can't fall on the same local day, so the day index
		// is computed only for closer pairs.
		if (diff < millisPerDay && diff > -millisPerDay) {

			return getDayIndex(timestamp1) == getDayIndex(timestamp2);
		}
		return false;
	}

	private static boolean isWithinHoursFraction(long timestamp1, long timestamp2, double hours) {
		double diff = Math.abs((timestamp1 - timestamp2) / (1.0 * 60 * 60 * 1000));
		// True when the absolute gap in fractional hours exceeds hours minus one: with hours 2.0,
		// a gap of 1.5 h gives 1.0 < 1.5, so true.
		return -1 + hours < diff;
	}
	
	public static Long getEndOfDay(){
		Calendar calendar = Calendar.getInstance();
		// Sets today's fields in the default time zone, giving the last millisecond of the local
		// day.
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTime().getTime();
	}

	private static Long getStartOfDay() {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime().getTime();
	}

	private static long getDayIndex(long timestamp) {
		// include the timezone
		long utcTimestamp = timestamp + TimeZone.getDefault().getOffset(timestamp);

		// Shifting by the zone offset before dividing makes the index count local days: at UTC+8,
		// 57,600,000 ms plus 28,800,000 gives 86,400,000, which is index 1.
		return utcTimestamp / millisPerDay;
	}


	/**
	 * 将时间转换成"分:秒"的字符串
	 * 
	 * @param time
	 *            时间，毫秒表示
	 * @return 转换结果
	 */
	public static String formatMinuteSecond(long time) {

		// 将时间转换成分秒，最大为59:59
			builder.delete(0, builder.length());

			// Durations of one hour or more print "00:00" instead of overflowing the minute field.
			if (time >= 60 * 60 * 1000) {
				return "00:00";
			}

			// For example, 125,000 ms gives 125 s, min 2 and sec 5, printed as "02:05".
			int sec = (int) (time / 1000);
			int min = (sec % 3600) / 60;
			sec = sec % 60;

			// 处理分，并加上':'符号
			if (min < 10) {
				builder.append('0');
			} 
			builder.append(min).append(':');
			
			// 处理秒
			if (sec < 10) {
				builder.append('0');
			}
			builder.append(sec);
			return builder.toString();
		
	}

	/**
	 * formatHourMinuteSecond
	 * 
	 * @param time
	 * @return 时:分:秒
	 */
	public static String formatHourMinuteSecond(long time) {

		builder.delete(0, builder.length());
		long totalSeconds = time / 1000;
		// Hours are not capped: 3,723,000 ms prints "01:02:03", and 360,000,000 ms prints
		// "100:00:00".
		int hour = (int) (totalSeconds / 3600);
		int minute = (int) ((totalSeconds % 3600) / 60);
		int second = (int) totalSeconds % 60;

		// The text is built in a local StringBuilder; the shared one is only cleared.
		StringBuilder sb = new StringBuilder();

		if (hour < 10) {
			sb.append("0").append(hour);
		} else {
			sb.append(hour);
		}
		sb.append(':');

		if (minute < 10) {
			sb.append("0").append(minute);
		} else {
			sb.append(minute);
		}
		sb.append(':');

		if (second < 10) {
			sb.append("0").append(second);
		} else {
			sb.append(second);
		}
		return sb.toString();

	}

	/**
	 * formatDate
	 * 
	 * @param date
	 * @return xxxx-xx-xx
	 */
	public static String formatDate(long date) {

		builder.delete(0, builder.length());
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		builder.append(calendar.get(Calendar.YEAR) + "-");
		// Calendar months start at 0, hence the +1. Month and day are not zero-padded, so the 3rd
		// of January prints as year-1-3.
		builder.append((calendar.get(Calendar.MONTH) + 1) + "-");
		builder.append(calendar.get(Calendar.DATE));
		return builder.toString();
	}

	/**
	 * 判断相差的小时数是否不少于指定的小时数
	 * 
	 * @param timestamp1
	 * @param timestamp2
	 * @param hours
	 * @return
	 */
	public static boolean isWithinHours(long timestamp1, long timestamp2, int hours) {
		// Integer division truncates the gap to whole hours, so with hours 3 a gap of 2 h 59 min
		// gives 2 and false, while a gap of 3 h gives true.
		long diffInHours = Math.abs((timestamp1 - timestamp2) / (1000 * 60 * 60));
		return -1 + hours < diffInHours;
	}

	/**
	 * 判断相差的分钟数是否不少于指定的分钟数
	 * 
	 * @param timestamp1
	 * @param timestamp2
	 * @param minutes
	 * @return
	 */
	private static boolean isWithinMinutes(long timestamp1, long timestamp2, int minutes) {

		// The same rule in whole minutes: with minutes 5, a gap of 4 min 59 s gives 4 and false.
		long diffInMinutes = Math.abs((timestamp1 - timestamp2) / (1000 * 60));
		return -1 + minutes < diffInMinutes;
	}
}
