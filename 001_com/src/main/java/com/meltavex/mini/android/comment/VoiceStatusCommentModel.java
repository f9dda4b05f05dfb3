package com.meltavex.mini.android.comment;

import android.text.SpannableString;

public class VoiceStatusCommentModel extends BaseCommentModel{
	/**
	 * Distinct bit values that can be OR-ed together; for example, image plus video gives 0x6.
	 */
	public static int FLAG_TEXT = 0x1;
	public static int FLAG_IMAGE = 0x2;
	public static int FLAG_VIDEO = 0x4;
	public long feedId;
	public long rootId;
	public int kind;
	public long pageId;
	public String pageName;
	public int pageIndex;
	public int pageCount;
	public int pageSize;
	public int pageTotal;
	public String voiceUrl;

	public VoiceStatusCommentModel(String headUrl, String commentUrl,
			int netTag, Boolean isVip, SpannableString commentText,
			long likeCount, int likeStatus, int commentCount, int type,
			long feedId, long rootId, int kind, long pageId, String pageName,
			int pageIndex, int pageCount, int pageSize, int pageTotal,
			String voiceUrl, int extType) {
		// The netTag and type arguments are dropped, and the parent always receives 0 for them.
		super(headUrl, commentUrl, 0, isVip, commentText, likeCount,
				likeStatus, commentCount, 0, extType);
		this.feedId = feedId;
		this.rootId = rootId;
		this.kind = kind;
		this.pageId = pageId;
		this.pageName = pageName;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.pageTotal = pageTotal;
		this.voiceUrl = voiceUrl;
	}
}
