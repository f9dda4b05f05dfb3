/*
 * Carries one group activity as public fields: text details, start and end times as strings,
 * state, member limits and counts, and numeric ids.
 */
package com.meltavex.mini.android.lbsgroup.activities;

public class ActivityDataWapper {
	public String name;
	public String location;
	public String creatorName;
	public String summary;
	public String startTime;
	public String endTime;
	public String coverUrl;
	public String avatarUrl;
	public int state;
	public int maxMembers;
	public int memberCount;
	public long activityId;
	public long createTime;
	public long groupId;
	
}
