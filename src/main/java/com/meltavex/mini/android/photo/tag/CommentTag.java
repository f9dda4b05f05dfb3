/*
 * Serializable holder for one comment tag on a photo, filled by GetTagListHelper.parseCommentTag
 * and attached to newsfeed items by PhotoTagUpdater.
 */
package com.meltavex.mini.android.photo.tag;

import java.io.Serializable;

/**
 * 评论标签
 */
public class CommentTag implements Serializable {
	public long id;
	public int leftToPhoto;
	public int topToPhoto;
	public long commentId;
	public String content;
	public long userId;
	
	/**
	 * 发评论用户头像地址
	 */
	public String userTinyUrl;
	public long ownerId;
}
