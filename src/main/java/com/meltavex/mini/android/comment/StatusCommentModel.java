/*
 * Holds a status comment on top of BaseCommentModel: title, summary, content, a plain-text form of
 * HTML content, address, owner, and several ids, times and kinds. The one constructor sets
 * everything, and all fields stay public and mutable afterwards.
 */
package com.meltavex.mini.android.comment;

import android.text.Html;
import android.text.SpannableString;

public class StatusCommentModel extends BaseCommentModel{
	/**
	 * The FLAG_ values are distinct single bits: 1, 2 and 4.
	 */
	public static int FLAG_TEXT = 0x1;
	public static int FLAG_IMAGE = 0x2;
	public static int FLAG_VIDEO = 0x4;
	public String summary;
	public String title;
	public String content;
	public String htmlContent;
	public String address;
	public String ownerName;
	public long feedId;

	public long mFromId;
	public long rootId;
	public long flag;
	public long startTime;
	public long endTime;
	public int level;
	public int kind;
	public String extraA;
	public String extraB;
	public StatusCommentModel(String headUrl, String commentUrl,
			int netTag, Boolean isVip, SpannableString commentText,
			long likeCount, int likeStatus, int commentCount, int type,

			String title, String summary, String content, String htmlContent,
			String address, String ownerName, long feedId, long mFromId,
			long rootId, long flag, long startTime, long endTime, int level,
			int kind, int extType, String extraA, String extraB) {

		// netTag and type are passed as 0, so those arguments are ignored.
		super(headUrl, commentUrl, 0, isVip, commentText, likeCount,
				likeStatus, commentCount, 0, extType);
		this.summary = summary;
		this.title = title;

		this.content = content;

		// Markup is reduced to plain text by Html.fromHtml; null or empty input becomes an empty
		// string.
		if (htmlContent != null && !"".equals(htmlContent)) {
			this.htmlContent = Html.fromHtml(htmlContent).toString();
		} else {
			this.htmlContent = "";
		}
		this.address = address;
		this.ownerName = ownerName;
		this.feedId = feedId;
		this.mFromId = mFromId;
		this.rootId = rootId;
		this.flag = flag;
		this.startTime = startTime;
		this.endTime = endTime;
		this.level = level;
		this.kind = kind;
		this.extraA = extraA;
		this.extraB = extraB;
	}
}
