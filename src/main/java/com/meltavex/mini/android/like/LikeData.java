package com.meltavex.mini.android.like;

import java.util.List;

/*
 * 
 * 点赞数据接口
 * 
 */

public interface LikeData {
	/*
	 * 
	 * 是否点过赞
	 */
	public boolean isLiked();

	/*
	 * 
	 * 点赞的唯一标识
	 */
	public void setTargetId(String id);

	/**
	 * LikeClickListener ignores clicks while this is null or empty.
	 */
	public String getTargetId();

	/*
	 * 
	 * 点赞用户
	 */
	public List<LikeUser> getUserList();

	public void setUserList(List<LikeUser> users);

	/*
	 * 
	 * 点赞数
	 */
	public int getLikeCount();

	/**
	 * 
	 * display count ,set it follow likedCount.
	 */
	public void setDisplayCount(int count);

	public void setLikeCount(int likeCount); // 设置点赞数时，同时设置 DisplayCount 的值

	public int getTotalCount();

	public int getShareCount();

	public void setShareCount(int shareCount);

	public int getReplyCount();

	public void setReplyCount(int replyCount);

	public long getAuthorId();

	public void setAuthorId(long authorId);

	public void setEnabled(boolean enable);

	/**
	 * LikeClickListener calls this after each toggle with the new liked state.
	 */
	public void setLiked2(boolean liked);

	/*
	 * The names other pages use for the same values: the like id is the target id, the owner is
	 * the author, the total count is the display count, and the host's like count and type are
	 * kept in the reply and share counts.
	 */
	public default void setLiked(boolean liked) {
		setLiked2(liked);
	}

	public default String getLikeId() {
		return getTargetId();
	}

	public default void setLikeId(String likeId) {
		setTargetId(likeId);
	}

	public default long getOwnerId() {
		return getAuthorId();
	}

	public default void setOwnerId(long ownerId) {
		setAuthorId(ownerId);
	}

	/** The ugc (gid) id of a short video is its like target id. */
	public default void setUgcId(String ugcId) {
		setTargetId(ugcId);
	}

	public default String getLikeKey() {
		return getTargetId();
	}

	public default void setLikeKey(String likeKey) {
		setTargetId(likeKey);
	}

	public default long getUid() {
		return getAuthorId();
	}

	public default void setUid(long uid) {
		setAuthorId(uid);
	}

	public default void setTotalCount(int totalCount) {
		setDisplayCount(totalCount);
	}

	public default void setHostLikeCount(int count) {
		setReplyCount(count);
	}

	public default void setHostLikeType(int type) {
		setShareCount(type);
	}

	/** The likers' ids, names and head urls, in list order; null without likers. */
	public default long[] getUserIds() {
		List<LikeUser> users = getUserList();
		if (users == null) {
			return null;
		}
		long[] ids = new long[users.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = users.get(i).uid;
		}
		return ids;
	}

	public default String[] getUserNames() {
		List<LikeUser> users = getUserList();
		if (users == null) {
			return null;
		}
		String[] names = new String[users.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = users.get(i).name;
		}
		return names;
	}

	public default String[] getHeadUrls() {
		List<LikeUser> users = getUserList();
		if (users == null) {
			return null;
		}
		String[] urls = new String[users.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = users.get(i).headUrl;
		}
		return urls;
	}
}
