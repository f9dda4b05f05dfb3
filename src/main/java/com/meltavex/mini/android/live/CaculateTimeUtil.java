/*
 * Static stopwatch: startTiming marks a start, logSegmentTime measures the time since the previous
 * mark and since the start, and getEndTime returns milliseconds since the start. All of its state
 * lives in shared static fields.
 */
package com.meltavex.mini.android.live;

public class CaculateTimeUtil {
	private static String TAG = "计时";
	public static long beginTime;
	private static long lastSegmentTime;

	public static long getEndTime() {
		return System.currentTimeMillis() - beginTime;
	}

	public static void startTiming(String segmentName) {
		lastSegmentTime = (beginTime = System.currentTimeMillis());
		new StringBuilder().append(segmentName).append("开始：").append(beginTime);
	}

	public static void logSegmentTime(String segmentEndName) {
		long now = System.currentTimeMillis();
		new StringBuilder("上一阶段计时：").append(segmentEndName).append("结束：")
				.append(now - lastSegmentTime).append("毫秒");
		new StringBuilder("起始阶段计时：").append(segmentEndName).append("结束：")
				.append(now - beginTime).append("毫秒");
		// Moving the mark makes the next call measure only the following segment.
		lastSegmentTime = now;
	}
}
