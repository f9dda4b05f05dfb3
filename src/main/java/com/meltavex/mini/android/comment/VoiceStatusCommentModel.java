/*
 * Holds a comment on a voice status, on top of BaseCommentModel. It adds the owner and status ids,
 * a source type, the voice clip's id, URL, length, play count, size and rate, and the mention
 * text. The constructor copies each argument unchanged.
 */
package com.meltavex.mini.android.comment;

import android.text.SpannableString;

public class VoiceStatusCommentModel extends BaseCommentModel{
	/**
	 * Distinct single bits: 1, 2 and 4.
	 */
	public static int FLAG_TEXT = 0x1;
	public static int FLAG_IMAGE = 0x2;
	public static int FLAG_VIDEO = 0x4;
	/** The status owner's id. */
	public long userId;
	/** The status id. */
	public long rootId;
	/** One of the FLAG_ values. */
	public int fromType;
	public long voiceId;
	public String voiceUrl;
	public int voiceLength;
	public int voicePlayCount;
	public int voiceSize;
	public int voiceRate;
	/** The status text with its @ mentions. */
	public String atInfo;

	public VoiceStatusCommentModel(String headUrl, String commentUrl,
			int netTag, Boolean isVip, SpannableString commentText,
			long likeCount, int likeStatus, int commentCount, int type,
			long userId, long rootId, int fromType, long voiceId, String voiceUrl,
			int voiceLength, int voicePlayCount, int voiceSize, int voiceRate,
			String atInfo, int extType) {
		// netTag and type are replaced by 0 in the superclass call.
		super(headUrl, commentUrl, 0, isVip, commentText, likeCount,
				likeStatus, commentCount, 0, extType);
		this.userId = userId;
		this.rootId = rootId;
		this.fromType = fromType;
		this.voiceId = voiceId;
		this.voiceUrl = voiceUrl;
		this.voiceLength = voiceLength;
		this.voicePlayCount = voicePlayCount;
		this.voiceSize = voiceSize;
		this.voiceRate = voiceRate;
		this.atInfo = atInfo;
	}
}
