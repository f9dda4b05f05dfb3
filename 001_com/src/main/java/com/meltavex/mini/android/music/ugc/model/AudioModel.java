package com.meltavex.mini.android.music.ugc.model;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;

/**
 * AudioModel:声音播放实体。
 */
public class AudioModel {

	/**
	 * Delegates first so that mId and picData are built before size, rate and play count are
	 * assigned.
	 */
	public AudioModel(long page_source_id, String mVoiceUrl, long mVoiceId, int voiceType, int mVoiceSize,
			int mVoiceRate, int mVoicePlayCount, long commentId,
			boolean isComment) {
		this(page_source_id, mVoiceUrl, mVoiceId, voiceType, commentId, isComment);
		this.mVoiceSize = mVoiceSize;
		this.mVoiceRate = mVoiceRate;
		this.mVoicePlayCount = mVoicePlayCount;
	}
	
	private AudioModel(long page_source_id, String mVoiceUrl, long mVoiceId, int voiceType, long commentId, boolean isComment) {
		this.mVoiceUrl = mVoiceUrl;
		this.mVoiceId = mVoiceId;
		this.voiceType = voiceType;
		this.sourceId = page_source_id;
		this.commentId = commentId;
		this.isComment = isComment;
		this.mIsPlaying = false;
		// The key is the comment id for comments and the source id otherwise, followed by the URL.
		// For example, comment 42 with URL "a.mp3" gives "42,a.mp3".
		this.mId = (this.isComment ? this.commentId : this.sourceId) + "," + this.mVoiceUrl;
		picData = new Sound_Pic_Data();
		picData.setSoundInfo(mId,
				this.mVoiceUrl, this.voiceType);
	}

	private String TAG;
	/**
	 * 声音url
	 */
	private String mVoiceUrl;
	/**
	 * 声音唯一id
	 */
	private long mVoiceId;
	/**
	 * 播放状态
	 */
	private volatile boolean mIsPlaying;
	/**
	 * 统计播放次数
	 */
	private int mVoicePlayCount;
	/**
	 * 声音类型
	 */
	private int voiceType;
	/**
	 * 当前声音实体的容器id
	 */
	private long sourceId;
	/**
	 * 当前声音实体所对应的评论id
	 */
	private long commentId;
	/**
	 * 当前声音实体是否为评论
	 */
	private boolean isComment;

	private String mId;

	private int mVoiceSize;
	
	private int mVoiceRate;
	
	private int voiceDuration;
	
	private Sound_Pic_Data picData;

	/**
	 * Static synchronized, so calls serialize on the AudioModel class lock before reading the
	 * player singleton.
	 */
	public static synchronized SoundPlayer$State getPlayerState() {
		return SoundPlayer.getInstance().getState();
	}

	/**
	 * 根据评论或容器id重新生成id
	 */
	private void refreshId() {
		this.mId = (isComment ? commentId : sourceId) + "," + mVoiceUrl;
	}
	
	public static String getCurrentUrl() {
		return SoundPlayer.getInstance().getCurrentUrl();
	}

	public final long getVoiceId() {
		return mVoiceId;
	}

	public final String getVoiceUrl() {
		return mVoiceUrl;
	}

	public final int getVoicePlayCount() {
		return mVoicePlayCount;
	}

	public final int getVoiceSize() {
		return mVoiceSize;
	}
	
	public final int getVoiceRate() {
		return mVoiceRate;
	}

	public final int getVoiceType() {
		return voiceType;
	}

	/** Every caller passes the voice length in the constructor's voiceType slot. */
	public final int getVoiceLength() {
		return voiceType;
	}

	public final int getViewCount() {
		return mVoicePlayCount;
	}

	public final boolean isComment() {
		return isComment;
	}

	public final Sound_Pic_Data getPicData() {
		return picData;
	}

	public final void setVoicePlayCount(int voicePlayCount) {
		this.mVoicePlayCount = voicePlayCount;
	}

	public final void setVoiceUrl(String voiceUrl) {
		this.mVoiceUrl = voiceUrl;
	}

	public final String getId() {
		return mId;
	}

	/**
	 * Adds the offset with no bounds; a negative offset lowers the count.
	 */
	public final void addPlayCount(int offset) {
		this.mVoicePlayCount += offset;
	}
}
