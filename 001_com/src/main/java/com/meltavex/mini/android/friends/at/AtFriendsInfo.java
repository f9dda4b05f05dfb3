package com.meltavex.mini.android.friends.at;

public class AtFriendsInfo{
	public long mUserId;
	public long latestAtTime;
	public int mType;
	/**
	 * The constructor does not set this; it stays Integer.MIN_VALUE until assigned.
	 */
	public int atState = Integer.MIN_VALUE;
	
	public AtFriendsInfo(long _userId, long _latestAtTime, int _type) {
		mUserId = _userId;
		latestAtTime = _latestAtTime;
		mType = _type;
	}
}
