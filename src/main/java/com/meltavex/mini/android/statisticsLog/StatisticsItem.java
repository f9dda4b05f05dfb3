/*
 * Holds one statistics record as read-only fields copied from a StatisticsItem$Builder. It has
 * getters but no setters, so inserts and rebuilds both go through the builder.
 */
package com.meltavex.mini.android.statisticsLog;

public class StatisticsItem {
	private String TAG;
	// 外部可以get，但是set只可以通过Builder来进行，实现可变类到不可变类的转换
	private String expand;
	private Long time;
	private int sample;
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;
	private String extra5;
	private String identifier;
	private int value;

	/**
	 * Package-private, so outside code gets items only through build. Each field is copied once,
	 * so later changes to the builder never reach the item.
	 */
	StatisticsItem(StatisticsItem$Builder builder) {
		identifier = builder.identifier;
		time = builder.time;
		sample = builder.sample;
		value =  builder.value;
		extra1 = builder.extra1;
		extra2 = builder.extra2;
		extra3 = builder.extra3;
		extra4 = builder.extra4;
		extra5 = builder.extra5;
		expand = builder.expand;
	}

	public final String getExpand() {
		return expand;
	}

	public final Long getTime() {
		return time;
	}

	public final int getSample() {
		return sample;
	}

	public final String getExtra1() {
		return extra1;
	}

	public final String getExtra2() {
		return extra2;
	}

	public final String getExtra3() {
		return extra3;
	}

	public final String getExtra4() {
		return extra4;
	}

	public final String getExtra5() {
		return extra5;
	}

	public final String getIdentifier() {
		return identifier;
	}

	public final int getValue() {
		return value;
	}
}
