package com.meltavex.mini.android.live.model;

/**
 * 直播的活动信息
 * */
public class LiveActivityInfo {
	/**
	 * Plain holder. Fields stay null or 0 until a caller assigns them.
	 */
	public String activityName;
	public int id;
	public String imageUrl;
	public String activityUrl;
	public String linkUrl;
	public long startTime;
	public long endTime;
	/** The room decoration images above and below the video (liveDecorateInfo). */
	public String upImageUrl;
	public String downImageUrl;

	public LiveActivityInfo() {

	}
}
