/*
 * Converts millisecond timestamps and Date values into display strings, mostly relative to the
 * current moment. Most relative formatters read the clock once and build local midnight of today,
 * and often January 1 of this year, on a fresh Calendar. They then pick a bucket by comparing the
 * target time with those marks and with fixed millisecond spans, taking label text from the
 * application's string resources. One static Calendar is reused by the current-time and parsing
 * helpers, each of which resets it before reading, and two static fields keep the last month and
 * day names looked up. Some labels are read during class initialisation, so the application
 * context must exist before the class is first used.
 */
package com.meltavex.mini.utils;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormat {
	/**
	 * Patterns handed to formatDate(Date, String); they use SimpleDateFormat letters, e.g. "HH:mm"
	 * gives a zero-padded 24-hour clock.
	 */
	private static final String HOUR_MINUTE_PATTERN = "HH:mm";
	private static final String MONTH_DAY_PATTERN = "MM-dd";
	private static final String YEAR_MONTH_PATTERN = "yyyy-MM";
	private static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
	private static final String DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * Starting value for the label-holding locals in the friendly-time builders; every path
	 * reassigns it before the final append.
	 */
	private static final String NULL_STRING = null;

	static {
		// the string is loaded once at class init, its value is not kept
		RenrenApplication.getContext().getString(2131755095);
	}

	/**
	 * Resolved once at class load, so these two labels keep the text current at that moment;
	 * formatChatTime and formatSimpleTime use them, while getFriendlyTime fetches its own
	 * yesterday text from resources on each call.
	 */
	private static final String YESTERDAY_LABEL = RenrenApplication
			.getContext().getString(2131755102);
	private static final String DAY_BEFORE_YESTERDAY_LABEL = RenrenApplication
			.getContext().getString(2131755101);
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to slot 0 and Saturday (7) to
	 * slot 6.
	 */
	private static final String[] WEEKDAY_NAMES = { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	/**
	 * Every method that reads this shared Calendar first calls setTime, so no earlier caller's
	 * value leaks in; the friendly-time methods build their own local Calendar instead.
	 */
	private static Calendar calendar = Calendar.getInstance(TimeZone
			.getDefault());

	/**
	 * Hold the last resolved month and day name; getMonthName and getDayName return these even
	 * when no switch case matches, so an out-of-range argument yields the previous name, or null
	 * before the first valid call.
	 */
	private static String cachedMonthName;
	private static String cachedDayName;

	/**
	 * Same bucketing as getFriendlyTime, except that now is a parameter rather than read from the
	 * clock, so the output depends only on the two arguments, the default time zone and the
	 * resources.
	 */
	private static String buildRelativeTime(long now, long time) {
		StringBuffer timeStringBuffer = new StringBuffer();

		String timeString = NULL_STRING;
		long timeDiff = now - time;

		// Under five minutes (300000 ms) a single resource label is used; a negative difference,
		// meaning a time in the future, also lands here.
		if (timeDiff < 300000) {
			timeString = RenrenApplication.getContext().getResources()
					.getString(2131755073);
		} else if (timeDiff < 3600000) {
			// Whole minutes by integer division: a gap of 1,500,000 ms gives 25, followed by the
			// minutes suffix resource.
			timeString = (timeDiff / 60 / 1000)
					+ RenrenApplication.getContext().getResources()
							.getString(2131755084);
		} else {
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			calendar.setTimeInMillis(now);

			// Zeroing hour, minute and second on a Calendar set to now yields the start of today
			// in the default zone; setting DAY_OF_YEAR to 1 next moves that same midnight to
			// January 1.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			long startOfTodayMillis = calendar.getTimeInMillis();

			calendar.set(Calendar.DAY_OF_YEAR, 1);
			long startOfThisYearMillis = calendar.getTimeInMillis();

			// From here the Calendar holds the target time, so the fields read below describe it,
			// not now.
			calendar.setTimeInMillis(time);

			// Later today gets one label and the 24 hours before midnight another. Anything older
			// gets an optional year, then month and day names. All three then share the HH:mm tail
			// built below.
			if (time > startOfTodayMillis) {
				timeString = RenrenApplication.getContext().getResources()
						.getString(2131755095);
			} else if (time > startOfTodayMillis - 86400000) {
				timeString = RenrenApplication
						.getContext()
						.getResources()
						.getString(2131755102);
			} else {
				// The year and its suffix are added only for times before January 1 of the current
				// year.
				if (time < startOfThisYearMillis) {
					timeStringBuffer.append(calendar.get(Calendar.YEAR));
					timeStringBuffer
							.append(RenrenApplication
									.getContext()
									.getResources()
									.getString(2131755096));
				}
				timeStringBuffer.append(getMonthName(calendar
						.get(Calendar.MONTH) + 1));
				// The trailing space separates the date from the hour appended after it.
				timeString = getDayName(calendar.get(Calendar.DAY_OF_MONTH))
						+ " ";
			}

			// timeString is appended before the hour, then reused to carry the minutes, which the
			// append after the else block writes last; in the two short branches that same append
			// writes the label instead.
			timeStringBuffer.append(timeString);
			timeStringBuffer.append(padTwoDigits(calendar
					.get(Calendar.HOUR_OF_DAY)));
			timeStringBuffer.append(":");
			timeString = padTwoDigits(calendar.get(Calendar.MINUTE));
		}

		timeStringBuffer.append(timeString);

		return timeStringBuffer.toString();
	}

	/**
	 * Takes a 1-based month and a day of month. If both match today's values, ignoring the year,
	 * it returns one resource. Otherwise it joins month, a suffix resource, day and another
	 * suffix, e.g. 3 and 8 give "3", suffix, "8", suffix.
	 */
	private static String formatMonthDay(long month, long day) {
		calendar.setTime(new Date());
		String timeString;
		if (month == calendar.get(Calendar.MONTH) + 1
				&& day == calendar.get(Calendar.DAY_OF_MONTH)) {
			timeString = RenrenApplication.getContext().getResources()
					.getString(2131755094);
		} else {
			timeString = month
					+ RenrenApplication
							.getContext()
							.getResources()
							.getString(2131755103)
					+ day
					+ RenrenApplication
							.getContext()
							.getResources()
							.getString(2131755104);
		}

		return timeString;
	}

	/**
	 * Compares only the day-of-month numbers (Date.getDate) of the two instants in the default
	 * zone; month and year are not consulted, so instants a month apart with the same day number
	 * return true.
	 */
	private static boolean isSameDay(long first, long second) {
		Calendar dayCalendar = Calendar.getInstance(TimeZone.getDefault());
		dayCalendar.setTimeInMillis(first);
		int day1 = dayCalendar.getTime().getDate();
		dayCalendar.setTimeInMillis(second);
		int day2 = dayCalendar.getTime().getDate();

		return (day1 == day2) ? true : false;
	}

	/**
	 * A null or empty pattern falls back to a slash-separated date with seconds; a new
	 * SimpleDateFormat is built on each call with the default locale and zone, and invalid pattern
	 * letters make its constructor throw IllegalArgumentException.
	 */
	public static String formatDate(Date date, String format) {
		String f = format;
		if (TextUtils.isEmpty(f)) {
			f = "yyyy/MM/dd HH:mm:ss";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(f);
		return formatter.format(date);
	}

	/**
	 * Gives year/month/day hour:mm:ss, where month, day and hour are unpadded but minute and
	 * second are padded. The month goes through getMonthAbbr and getMonthIndex, which round-trip
	 * any 0–11 value (5 → "Jun" → 5), then gets +1 to become 1-based.
	 */
	public static String getCurrentSlashDateTime() {
		calendar.setTime(new Date());
		String currentDateTimeString = new StringBuffer("")
				.append(calendar.get(Calendar.YEAR))
				.append("/")
				.append(getMonthIndex(getMonthAbbr(calendar.get(Calendar.MONTH))) + 1)
				.append("/")
				.append(calendar.get(Calendar.DAY_OF_MONTH))
				.append(" ")
				.append(calendar.get(Calendar.HOUR_OF_DAY))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.MINUTE)))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.SECOND))).toString();
		return currentDateTimeString;
	}

	/**
	 * Fourteen digits in yyyyMMddHHmmss order for a four-digit year; each field after the year is
	 * padded to two digits, so the strings sort in time order.
	 */
	public static String getCurrentCompactTimestamp() {
		calendar.setTime(new Date());
		return new StringBuffer("")
				.append(calendar.get(Calendar.YEAR))
				.append(padTwoDigits(getMonthIndex(getMonthAbbr(calendar
						.get(Calendar.MONTH))) + 1))
				.append(padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)))
				.append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)))
				.append(padTwoDigits(calendar.get(Calendar.MINUTE)))
				.append(padTwoDigits(calendar.get(Calendar.SECOND))).toString();
	}

	/**
	 * Hour is unpadded and minute padded, so 9:05 rather than 09:05.
	 */
	private static String getCurrentHourMinute() {
		calendar.setTime(new Date());
		String currentHourMinuteString = new StringBuffer("")
				.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":")
				.append(padTwoDigits(calendar.get(Calendar.MINUTE))).toString();
		return currentHourMinuteString;
	}

	/**
	 * Month, day, hour and minute, each two digits, laid out as MM-dd HH:mm.
	 */
	public static String getCurrentMonthDayTime() {
		calendar.setTime(new Date());
		return new StringBuffer("")
				.append(padTwoDigits(calendar.get(Calendar.MONTH) + 1))
				.append("-")
				.append(padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)))
				.append(" ")
				.append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.MINUTE))).toString();
	}

	/**
	 * Dash-separated counterpart of getCurrentSlashDateTime with the same padding rules.
	 */
	@SuppressWarnings("unused")
	private static String getCurrentDashDateTime() {
		calendar.setTime(new Date());
		String currentDateTimeString = new StringBuffer("")
				.append(calendar.get(Calendar.YEAR))
				.append("-")
				.append(getMonthIndex(getMonthAbbr(calendar.get(Calendar.MONTH))) + 1)
				.append("-")
				.append(calendar.get(Calendar.DAY_OF_MONTH))
				.append(" ")
				.append(calendar.get(Calendar.HOUR_OF_DAY))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.MINUTE)))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.SECOND))).toString();
		return currentDateTimeString;
	}

	/**
	 * Same as getCurrentDashDateTime without the seconds field.
	 */
	@SuppressWarnings("unused")
	private static String getCurrentDateMinute() {
		calendar.setTime(new Date());
		String currentDateTimeString = new StringBuffer("")
				.append(calendar.get(Calendar.YEAR))
				.append("-")
				.append(getMonthIndex(getMonthAbbr(calendar.get(Calendar.MONTH))) + 1)
				.append("-")
				.append(calendar.get(Calendar.DAY_OF_MONTH))
				.append(" ")
				.append(calendar.get(Calendar.HOUR_OF_DAY))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.MINUTE))).toString();
		return currentDateTimeString;
	}

	/**
	 * Reads the clock, then buckets the gap. Under five minutes it gives a label and under an hour
	 * whole minutes plus a suffix. Beyond that it gives today's or yesterday's label, or month and
	 * day names with the year when before this year, followed by zero-padded HH:mm. The flow
	 * matches buildRelativeTime step for step.
	 */
	public static String getFriendlyTime(long time) {
		StringBuffer timeStringBuffer = new StringBuffer();

		String timeString = NULL_STRING;
		long now = System.currentTimeMillis();
		long timeDiff = now - time;

		if (timeDiff < 300000) {
			timeString = RenrenApplication.getContext().getResources()
					.getString(2131755073);
		} else if (timeDiff < 3600000) {
			timeString = (timeDiff / 60 / 1000)
					+ RenrenApplication.getContext().getResources()
							.getString(2131755084);
		} else {
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			calendar.setTimeInMillis(now);

			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			long startOfTodayMillis = calendar.getTimeInMillis();

			calendar.set(Calendar.DAY_OF_YEAR, 1);
			long startOfThisYearMillis = calendar.getTimeInMillis();

			calendar.setTimeInMillis(time);

			// Example at 10:00 today: a time at 08:30 takes this branch and gives the label then
			// "08:30"; 20:00 yesterday takes the next branch; three days ago goes to the month and
			// day names.
			if (time > startOfTodayMillis) {
				timeString = RenrenApplication.getContext().getResources()
						.getString(2131755095);
			} else if (time > startOfTodayMillis - 86400000) {
				timeString = RenrenApplication
						.getContext()
						.getResources()
						.getString(2131755102);
			} else {
				if (time < startOfThisYearMillis) {
					timeStringBuffer.append(calendar.get(Calendar.YEAR));
					timeStringBuffer
							.append(RenrenApplication
									.getContext()
									.getResources()
									.getString(2131755096));
				}
				timeStringBuffer.append(getMonthName(calendar
						.get(Calendar.MONTH) + 1));
				timeString = getDayName(calendar.get(Calendar.DAY_OF_MONTH))
						+ " ";
			}

			timeStringBuffer.append(timeString);
			timeStringBuffer.append(padTwoDigits(calendar
					.get(Calendar.HOUR_OF_DAY)));
			timeStringBuffer.append(":");
			timeString = padTwoDigits(calendar.get(Calendar.MINUTE));
		}

		timeStringBuffer.append(timeString);

		return timeStringBuffer.toString();
	}

	/**
	 * Same buckets as getFriendlyTime with slash separators. The just-now case uses a literal
	 * string instead of a resource, and a time before this year gets "yyyy/" instead of the year
	 * suffix resource.
	 */
	public static String getFriendlyTimeSlash(long time) {
		StringBuffer timeStringBuffer = new StringBuffer();

		String timeString = NULL_STRING;
		long now = System.currentTimeMillis();
		long timeDiff = now - time;

		if (timeDiff < 300000) {
			timeString = "刚刚";
		} else if (timeDiff < 3600000) {
			timeString = (timeDiff / 60 / 1000)
					+ RenrenApplication.getContext().getResources()
							.getString(2131755084);
		} else {
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			calendar.setTimeInMillis(now);

			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			long startOfTodayMillis = calendar.getTimeInMillis();

			calendar.set(Calendar.DAY_OF_YEAR, 1);
			long startOfThisYearMillis = calendar.getTimeInMillis();

			calendar.setTimeInMillis(time);

			if (time > startOfTodayMillis) {
				timeString = RenrenApplication.getContext().getResources()
						.getString(2131755095);
			} else if (time > startOfTodayMillis - 86400000) {
				timeString = RenrenApplication
						.getContext()
						.getResources()
						.getString(2131755102);
			} else {
				if (time < startOfThisYearMillis) {
					timeStringBuffer.append(calendar.get(Calendar.YEAR));
					timeStringBuffer.append("/");
				}
				timeStringBuffer.append(getMonthName(calendar
						.get(Calendar.MONTH) + 1));
				// Any '-' in the day name text becomes '/'; the month text from getMonthName is
				// appended unchanged.
				timeString = getDayName(calendar.get(Calendar.DAY_OF_MONTH))
						.replace('-', '/') + " ";
			}

			timeStringBuffer.append(timeString);
			timeStringBuffer.append(padTwoDigits(calendar
					.get(Calendar.HOUR_OF_DAY)));
			timeStringBuffer.append(":");
			timeString = padTwoDigits(calendar.get(Calendar.MINUTE));
		}

		timeStringBuffer.append(timeString);

		return timeStringBuffer.toString();
	}

	/**
	 * Uses no relative phrases. A time after today's midnight, including one in the future, prints
	 * as HH:mm, and anything else as month, suffix, day, suffix. The second condition is the exact
	 * complement of the first, so exactly one branch runs.
	 */
	public static String formatTime(long time) {
		StringBuffer timeStringBuffer = new StringBuffer();

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		long startOfTodayMillis = calendar.getTimeInMillis();

		calendar.setTimeInMillis(time);

		if (time > startOfTodayMillis) {
			timeStringBuffer.append(padTwoDigits(calendar
					.get(Calendar.HOUR_OF_DAY)));
			timeStringBuffer.append(":");
			timeStringBuffer.append(padTwoDigits(calendar
					.get(Calendar.MINUTE)));
		} else if (time <= startOfTodayMillis) {
			timeStringBuffer.append(calendar.get(Calendar.MONTH) + 1);
			timeStringBuffer
					.append(RenrenApplication
							.getContext()
							.getResources()
							.getString(2131755103));
			timeStringBuffer.append(calendar.get(Calendar.DAY_OF_MONTH));
			timeStringBuffer
					.append(RenrenApplication
							.getContext()
							.getResources()
							.getString(2131755104));
		}

		return timeStringBuffer.toString();
	}

	/**
	 * Matches getFriendlyTime for gaps under an hour. Beyond that it shows only HH:mm for today,
	 * or month and day with suffixes for earlier days, never yesterday labels or years.
	 */
	public static String getShortFriendlyTime(long time) {
		StringBuffer timeStringBuffer = new StringBuffer();

		long now = System.currentTimeMillis();
		long timeDiff = now - time;
		if (timeDiff < 300000) {
			timeStringBuffer
					.append(RenrenApplication.getContext().getResources()
							.getString(2131755073));
		} else if (timeDiff < 3600000) {
			timeStringBuffer.append((timeDiff / 60 / 1000)
					+ RenrenApplication.getContext().getResources()
							.getString(2131755084));
		} else {
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			calendar.setTimeInMillis(now);

			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			long startOfTodayMillis = calendar.getTimeInMillis();

			calendar.set(Calendar.DAY_OF_YEAR, 1);
			calendar.getTimeInMillis();

			calendar.setTimeInMillis(time);

			if (time > startOfTodayMillis) {
				timeStringBuffer.append(padTwoDigits(calendar
						.get(Calendar.HOUR_OF_DAY)));
				timeStringBuffer.append(":");
				timeStringBuffer.append(padTwoDigits(calendar
						.get(Calendar.MINUTE)));
			} else if (time <= startOfTodayMillis) {
				timeStringBuffer.append(calendar.get(Calendar.MONTH) + 1);
				timeStringBuffer
						.append(RenrenApplication
								.getContext()
								.getResources()
								.getString(2131755103));
				timeStringBuffer.append(calendar.get(Calendar.DAY_OF_MONTH));
				timeStringBuffer
						.append(RenrenApplication
								.getContext()
								.getResources()
								.getString(2131755104));
			}

		}

		return timeStringBuffer.toString();
	}

	/**
	 * Zero-pads hour and minute by hand into HH:mm; the output equals formatDate with the
	 * hour-minute pattern under the default zone.
	 */
	@SuppressWarnings("unused")
	private static String formatHourMinute(long time) {
		StringBuilder formattedTimeBuilder = new StringBuilder();

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(time);

		formattedTimeBuilder
				.append((calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0"
						+ calendar.get(Calendar.HOUR_OF_DAY) : calendar
						.get(Calendar.HOUR_OF_DAY)) + ":"
						+ (calendar.get(Calendar.MINUTE) < 10 ? "0"
								+ calendar.get(Calendar.MINUTE) : calendar
								.get(Calendar.MINUTE)));

		return formattedTimeBuilder.toString();
	}

	/**
	 * A future time skips the buckets and prints the full date and minute.
	 */
	public static String formatChatTime(long time) {
		long now = System.currentTimeMillis();

		long timeDiff = now - time;
		if (timeDiff < 0) {
			return formatDate(new Date(time), "yyyy-MM-dd HH:mm");
		}

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(now);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		long startOfTodayMillis = calendar.getTimeInMillis();

		calendar.setTimeInMillis(time);

		// The multipliers stay within int range (86400000 * 6 = 518,400,000), so they are computed
		// as int and then widened for the long comparison. The windows count back from today's
		// midnight, so the last one covers times after midnight six days ago and takes its weekday
		// name from WEEKDAY_NAMES.
		if (time > startOfTodayMillis) {
			// in today
			return formatDate(calendar.getTime(), "HH:mm");
		} else if (time > startOfTodayMillis - 86400000) {
			// in yesterday
			return YESTERDAY_LABEL + formatDate(calendar.getTime(), "HH:mm");
		} else if (time > startOfTodayMillis - 86400000 * 2) {
			// in day before yesterday
			return DAY_BEFORE_YESTERDAY_LABEL
					+ formatDate(calendar.getTime(), "HH:mm");
		} else if (time > startOfTodayMillis - 86400000 * 6) {
			// within the past six days
			return WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]
					+ formatDate(calendar.getTime(), "HH:mm");
		} else {
			// Anything older than the six-day window shows the full date and minute.
			return formatDate(calendar.getTime(), DATE_MINUTE_PATTERN);
		}
	}

	/**
	 * Builds day name, day of month, month abbreviation, year and time, ending in a literal
	 * "+0800" that is fixed text, not derived from the calendar's time zone. Hour is unpadded,
	 * minute and second padded. The default case covers values outside 1–7, which DAY_OF_WEEK does
	 * not produce.
	 */
	private static String format(Date date) {
		calendar.setTime(date);
		StringBuffer buffer = new StringBuffer("");
		String dayofweek;
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			dayofweek = "Sun";
			break;
		case 2:
			dayofweek = "Mon";
			break;
		case 3:
			dayofweek = "Tue";
			break;
		case 4:
			dayofweek = "Wed";
			break;
		case 5:
			dayofweek = "Thu";
			break;
		case 6:
			dayofweek = "Fri";
			break;
		case 7:
			dayofweek = "Sat";
			break;
		default:
			dayofweek = "Sun";
		}
		buffer.append(dayofweek)
				.append(", ")
				.append(calendar.get(Calendar.DAY_OF_MONTH))
				.append(" ")
				.append(getMonthAbbr(calendar.get(Calendar.MONTH)))
				.append(" ")
				.append(calendar.get(Calendar.YEAR))
				.append(" ")
				.append(calendar.get(Calendar.HOUR_OF_DAY))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.MINUTE)))
				.append(":")
				.append(padTwoDigits(calendar.get(Calendar.SECOND)))
				.append(" ").append("+0800");

		return buffer.toString();
	}

	/**
	 * Zero is treated as no time and gives an empty string; a future time prints as MM-dd.
	 */
	public static String formatPostTime(long time) {
		if (0 == time) {
			return "";
		}

		long now = System.currentTimeMillis();

		long timeDiff = now - time;
		if (timeDiff < 0) {
			return formatDate(new Date(time), MONTH_DAY_PATTERN);
		}

		// Under a minute the seconds count goes into a formatted resource, with 0 shown as 1 so
		// the text never says zero seconds; e.g. 450 ms gives secs 0, shown as 1.
		if (timeDiff < 60000) {
			long secs = timeDiff / 1000;

			return RenrenApplication.getContext().getResources()
					.getString(2131755097,
							((secs == 0L) ? 1L : secs));
		} else if (timeDiff < 3600000) {
			return RenrenApplication.getContext().getResources()
					.getString(2131755098,
							(timeDiff / 60 / 1000));
		} else if (timeDiff < 18000000) {
			// Up to five hours (18,000,000 ms) whole hours are shown, truncated, so 3.5 hours
			// gives 3. These spans are checked before the midnight tests, so a post four hours old
			// shows hours even if it was made yesterday.
			return RenrenApplication.getContext().getResources()
					.getString(2131755099,
							(timeDiff / 60 / 60 / 1000));
		}

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(now);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		long startOfTodayMillis = calendar.getTimeInMillis();

		calendar.set(Calendar.DAY_OF_YEAR, 1);
		long startOfThisYearMillis = calendar.getTimeInMillis();

		calendar.setTimeInMillis(time);

		// Past five hours, today gives HH:mm. The one-, two- and three-day windows before today's
		// midnight share one formatted resource with counts 1, 2 and 3. After that comes MM-dd
		// within this year and yyyy-MM before it.
		if (time > startOfTodayMillis) {
			return formatDate(calendar.getTime(), HOUR_MINUTE_PATTERN);
		} else if (time > startOfTodayMillis - 86400000) {
			return RenrenApplication
					.getContext()
					.getResources()
					.getString(
							2131755100,
							1);
		} else if (time > startOfTodayMillis - 86400000 * 2) {
			return RenrenApplication
					.getContext()
					.getResources()
					.getString(
							2131755100,
							2);
		} else if (time > startOfTodayMillis - 86400000 * 3) {
			return RenrenApplication
					.getContext()
					.getResources()
					.getString(
							2131755100,
							3);
		} else if (time > startOfThisYearMillis) {
			return formatDate(calendar.getTime(), MONTH_DAY_PATTERN);
		} else {
			return formatDate(calendar.getTime(), YEAR_MONTH_PATTERN);
		}
	}

	/**
	 * Zero gives an empty string. Buckets by calendar position only, not by elapsed span: today
	 * gives HH:mm, then the yesterday and day-before labels, then the weekday name up to six days
	 * back. After that comes MM-dd within this year and yyyy-MM-dd before it. A future time also
	 * lands in the HH:mm branch.
	 */
	public static String formatSimpleTime(long time) {
		if (0 == time) {
			return "";
		}

		long now = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(now);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		long startOfTodayMillis = calendar.getTimeInMillis();

		calendar.set(Calendar.DAY_OF_YEAR, 1);
		long startOfThisYearMillis = calendar.getTimeInMillis();

		calendar.setTimeInMillis(time);

		if (time > startOfTodayMillis) {
			return formatDate(calendar.getTime(), HOUR_MINUTE_PATTERN);
		} else if (time > startOfTodayMillis - 86400000) {
			return YESTERDAY_LABEL;
		} else if (time > startOfTodayMillis - 86400000 * 2) {
			return DAY_BEFORE_YESTERDAY_LABEL;
		} else if (time > startOfTodayMillis - 86400000 * 6) {
			return WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		} else if (time > startOfThisYearMillis) {
			return formatDate(calendar.getTime(), MONTH_DAY_PATTERN);
		} else {
			return formatDate(calendar.getTime(), DATE_PATTERN);
		}
	}

	/**
	 * Locale.US keeps the digits ASCII whatever the device locale; SimpleDateFormat.format accepts
	 * a Number and reads it as epoch milliseconds.
	 */
	private static String formatFullDateTime(long millis) {
		return new SimpleDateFormat(DATE_MINUTE_PATTERN, Locale.US)
				.format(Long.valueOf(millis));
	}

	/**
	 * Zero-based month of the current date, January being 0.
	 */
	@SuppressWarnings("unused")
	private static int getMonth() {
		calendar.setTime(new Date());
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * Expects text shaped like "MM-dd HH:mm" and turns it into a relative label. indexOf receives
	 * character codes, where 45 is '-', 32 a space and 58 ':'. Without a dash or a space the input
	 * comes back unchanged, and a null argument throws before the try block.
	 */
	private static String parseRelativeTime(String time) {
		int dash = time.indexOf(45);
		int space = time.indexOf(32);
		int colon = time.indexOf(58);
		if ((dash < 0) || (space < 0)) {
			return time;
		}
		// A missing colon leaves colon at -1, so the hour substring throws; that, like a
		// non-numeric field, is caught below and the input is returned.
		try {
			String month = time.substring(0, dash);
			String day = time.substring(dash + 1, space);
			String hour = time.substring(space + 1, colon);

			int m = Integer.parseInt(month) - 1;
			int d = Integer.parseInt(day);
			int h = Integer.parseInt(hour);

			calendar.setTime(new Date());

			int currentMonth = calendar.get(Calendar.MONTH);
			// Only month numbers are compared, not years. E.g. parsed month index 2 against
			// current 9 gives 7, the over-five branch. A parsed month later than the current one
			// gives a negative difference and the same text as the over-eleven case.
			if (m != currentMonth) {
				int monthDiff = currentMonth - m;
				if (monthDiff > 11) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755090);
				}
				if (monthDiff > 5) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755091);
				}
				if (monthDiff > 1) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755092);
				}
				if (monthDiff > 0) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755093);
				}
				return RenrenApplication.getContext().getResources()
						.getString(2131755090);
			}

			int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

			if (d == currentDay) {
				// Field 11 is Calendar.HOUR_OF_DAY, the 24-hour value.
				int currentHour = calendar.get(11);

				if (h == currentHour) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755105);
				}

				// Each step of this ladder returns its own label for differences 1 through 10,
				// plus one more above 10; a negative difference, an hour later than now, matches
				// none and falls through to return the input.
				int hourDiff = currentHour - h;
				if (hourDiff > 10) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755106);
				}
				if (hourDiff > 9) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755074);
				}
				if (hourDiff > 8) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755075);
				}
				if (hourDiff > 7) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755076);
				}
				if (hourDiff > 6) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755077);
				}
				if (hourDiff > 5) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755078);
				}
				if (hourDiff > 4) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755079);
				}
				if (hourDiff > 3) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755080);
				}
				if (hourDiff > 2) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755081);
				}
				if (hourDiff > 1) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755082);
				}
				if (hourDiff > 0) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755083);
				}

			} else {
				// Day-of-month difference within the same month: over 21, over 14, over 7, 2–7 and
				// exactly 1 each pick a label; a negative difference falls through and the
				// original text is returned.
				int dayDiff = currentDay - d;
				if (dayDiff > 21) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755085);
				}
				if (dayDiff > 14) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755086);
				}
				if (dayDiff > 7) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755087);
				}
				if (dayDiff > 1) {
					return RenrenApplication.getContext().getResources()
							.getString(2131755088);
				}
				if (dayDiff > 0)
					return RenrenApplication.getContext().getResources()
							.getString(2131755089);
			}
		} catch (Exception e) {
			// Parsing failures are only printed; the method then returns the input string
			// unchanged.
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * Cuts a "yyyy-MM-dd HH:mm..." string down to "MM-dd HH:mm" by fixed offsets; input shorter
	 * than 16 characters throws StringIndexOutOfBoundsException.
	 */
	@SuppressWarnings("unused")
	private static String trimDateString(String date) {
		return new StringBuffer(date.substring(5, 10)).append(" ")
				.append(date.substring(11, 16)).toString();
	}

	/**
	 * Inverse of getMonthAbbr for "Jan" through "Dec"; matching is case-sensitive, and any other
	 * text, including null, yields 0, the same as "Jan".
	 */
	private static int getMonthIndex(String mon) {
		String month;

		month = mon;

		if ("Jan".equals(month)) {
			return 0;
		}
		if ("Feb".equals(month)) {
			return 1;
		}
		if ("Mar".equals(month)) {
			return 2;
		}
		if ("Apr".equals(month)) {
			return 3;
		}
		if ("May".equals(month)) {
			return 4;
		}
		if ("Jun".equals(month)) {
			return 5;
		}
		if ("Jul".equals(month)) {
			return 6;
		}
		if ("Aug".equals(month)) {
			return 7;
		}
		if ("Sep".equals(month)) {
			return 8;
		}
		if ("Oct".equals(month)) {
			return 9;
		}
		if ("Nov".equals(month)) {
			return 10;
		}
		if ("Dec".equals(month)) {
			return 11;
		}

		return 0;
	}

	/**
	 * Maps a zero-based Calendar month to its three-letter English abbreviation; values outside
	 * 0–11 fall back to "Jan".
	 */
	private static String getMonthAbbr(int month) {
		String abberation = "";
		switch (month) {
		case 0:
			abberation = "Jan";
			break;
		case 1:
			abberation = "Feb";
			break;
		case 2:
			abberation = "Mar";
			break;
		case 3:
			abberation = "Apr";
			break;
		case 4:
			abberation = "May";
			break;
		case 5:
			abberation = "Jun";
			break;
		case 6:
			abberation = "Jul";
			break;
		case 7:
			abberation = "Aug";
			break;
		case 8:
			abberation = "Sep";
			break;
		case 9:
			abberation = "Oct";
			break;
		case 10:
			abberation = "Nov";
			break;
		case 11:
			abberation = "Dec";
			break;
		default:
			abberation = "Jan";
			break;
		}

		return abberation;
	}

	/**
	 * Follows Calendar.DAY_OF_WEEK numbering with 1 as Sunday; unknown values also return "Sun".
	 */
	@SuppressWarnings("unused")
	private static String getWeekdayAbbr(int weekDay) {
		switch (weekDay) {
		case 2:
			return "Mon";
		case 3:
			return "Tue";
		case 4:
			return "Wed";
		case 5:
			return "Thu";
		case 6:
			return "Fri";
		case 7:
			return "Sat";
		case 1:
			return "Sun";
		}
		return "Sun";
	}

	/**
	 * Adds a leading zero only when the value is below 10, so 7 becomes "07" and 12 stays "12";
	 * values of 100 or more pass through unpadded.
	 */
	private static String padTwoDigits(int val) {
		return (val < 10) ? "0" + val : val + "";
	}

	/**
	 * Takes a 1-based month (Calendar.MONTH + 1 at each call site), looks up one resource per
	 * month and stores it in cachedMonthName; with no matching case the value stored by the last
	 * call is returned.
	 */
	private static String getMonthName(int month) {
		switch (month) {
		case 1:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755212);
			break;
		case 2:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755216);
			break;
		case 3:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755217);
			break;
		case 4:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755218);
			break;
		case 5:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755219);
			break;
		case 6:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755220);
			break;
		case 7:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755221);
			break;
		case 8:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755222);
			break;
		case 9:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755223);
			break;
		case 10:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755213);
			break;
		case 11:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755214);
			break;
		case 12:
			cachedMonthName = RenrenApplication.getContext().getResources()
					.getString(2131755215);
			break;

		}
		return cachedMonthName;
	}

	/**
	 * Takes a day of month from 1 to 31 and returns its resource text through cachedDayName, with
	 * the same fall-back to the previous value for any other number.
	 */
	private static String getDayName(int day) {
		switch (day) {
		case 1:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755107);
			break;
		case 2:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755118);
			break;
		case 3:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755129);
			break;
		case 4:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755132);
			break;
		case 5:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755133);
			break;
		case 6:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755134);
			break;
		case 7:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755135);
			break;
		case 8:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755136);
			break;
		case 9:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755137);
			break;
		case 10:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755108);
			break;
		case 11:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755109);
			break;
		case 12:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755110);
			break;
		case 13:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755111);
			break;
		case 14:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755112);
			break;
		case 15:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755113);
			break;
		case 16:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755114);
			break;
		case 17:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755115);
			break;
		case 18:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755116);
			break;
		case 19:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755117);
			break;
		case 20:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755119);
			break;
		case 21:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755120);
			break;
		case 22:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755121);
			break;
		case 23:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755122);
			break;
		case 24:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755123);
			break;
		case 25:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755124);
			break;
		case 26:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755125);
			break;
		case 27:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755126);
			break;
		case 28:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755127);
			break;
		case 29:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755128);
			break;
		case 30:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755130);
			break;
		case 31:
			cachedDayName = RenrenApplication.getContext().getResources()
					.getString(2131755131);
			break;
		}
		return cachedDayName;
	}

	/**
	 * Feed entries use the getFriendlyTime output unchanged.
	 */
	public static String formatFeedTime(long time) {
		return getFriendlyTime(time);
	}

	/**
	 * This overload takes a long and returns formatTime's today-or-month-day text, unlike
	 * formatDate(Date, String), which applies a pattern.
	 */
	public static String formatDate(long time) {
		return formatTime(time);
	}
}
