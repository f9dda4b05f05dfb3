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
}
