package com.meltavex.mini.android.friends.at;

public class AtFriendsInfo{
	public long mUserId;
	public long latestAtTime;
	public int mType;
	/**
	 * The constructor does not set this; it stays Integer.MIN_VALUE until assigned.
	 */
	public int atState = Integer.MIN_VALUE;
	/** The source's privacy control value; callers set it after construction. */
	public int sourceControl;
	
	public AtFriendsInfo(long _userId, long _latestAtTime, int _type) {
		mUserId = _userId;
		latestAtTime = _latestAtTime;
		mType = _type;
	}

	/** Callers construct this with (ownerId, sourceId, type): the first value is the owner. */
	public long getOwnerId() {
		return mUserId;
	}

	/** The second constructor value: the id of the commented source (photo, blog, status). */
	public long getSourceId() {
		return latestAtTime;
	}
}
