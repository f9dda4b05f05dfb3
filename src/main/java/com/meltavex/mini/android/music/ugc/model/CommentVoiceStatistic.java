/*
 * Counts a comment's voice plays on the server: each onEvent sends one increment with the user,
 * source, comment and statistic type given at construction.
 */
package com.meltavex.mini.android.music.ugc.model;

import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 评论的播放统计
 */
public class CommentVoiceStatistic implements VoiceStatusStatiticsListener {

	private String TAG;
	private long userId;
	private long mSourceId;
	private long commentId;
	private int statType;

	public CommentVoiceStatistic(long userId, long mSourceId, long commentId, int statType) {
		super();
		this.userId = userId;
		this.mSourceId = mSourceId;
		this.commentId = commentId;
		this.statType = statType;
	}

	@Override
	public final void onPlayStart() {

	}

	@Override
	public final void onEvent(int code) {
		// The code argument is not read and the response handler is empty, so every event adds one
		// play whatever its code.
		ServiceProvider.incrementVoicePlayCount(userId, mSourceId, commentId, 1, statType,
				new INetResponse() {

					@Override
					public final void onResponse(INetRequest request, JsonValue jsonValue) {
						
					}

				});
	}
}
