package com.meltavex.mini.android.music.ugc.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meltavex.mini.android.music.ugc.VoiceStatusController;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.ui.base.AudioComponentView;
import com.meltavex.mini.android.ui.base.AudioItemFacade;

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

	/** The id (getId) and voice id of the voice started last; null and 0 when none plays. */
	private static volatile String playingId;
	private static volatile long playingVoiceId;
	private static final Handler uiHandler = new Handler(Looper.getMainLooper());

	private AudioComponentView audioView;
	private VoiceStatusStatiticsListener statisticsListener;
	private volatile long playStartTime;

	/**
	 * The id (getId) of the voice started last, or null when none plays.
	 */
	public static String getPlayingVoiceId() {
		return playingId;
	}

	/**
	 * Forgets the playing voice when the player is idle, so a rebound view shows it stopped.
	 */
	public static void resetPlayingState() {
		if (!SoundPlayer.getInstance().isPlaying() && getPlayerState() != SoundPlayer$State.LOADING) {
			playingId = null;
			playingVoiceId = 0L;
		}
	}

	/**
	 * Whether the voice with this voice id is the one loading or playing now.
	 */
	public static boolean isVoicePlaying(long voiceId) {
		return voiceId != 0L && voiceId == playingVoiceId
				&& (SoundPlayer.getInstance().isPlaying() || getPlayerState() == SoundPlayer$State.LOADING);
	}

	public final void setAudioView(AudioComponentView audioView) {
		this.audioView = audioView;
	}

	public final void setStatisticsListener(VoiceStatusStatiticsListener listener) {
		this.statisticsListener = listener;
	}

	private boolean isCurrent() {
		return mId != null && mId.equals(playingId);
	}

	public final boolean isLoading() {
		return isCurrent() && getPlayerState() == SoundPlayer$State.LOADING;
	}

	public final boolean isPlaying() {
		return isCurrent() && mIsPlaying;
	}

	/** Length of the voice in seconds. */
	public final int getDuration() {
		return getVoiceLength();
	}

	/** Whole seconds played so far, at most the duration. */
	public final int getPlayingTime() {
		if (!isPlaying() || playStartTime == 0L) {
			return 0;
		}
		int seconds = (int) ((System.currentTimeMillis() - playStartTime) / 1000L);
		return getDuration() > 0 ? Math.min(seconds, getDuration()) : seconds;
	}

	/**
	 * The user's own voice that is not uploaded yet plays from a local file, not from a URL.
	 */
	public final boolean isSelfVoice() {
		return !TextUtils.isEmpty(mVoiceUrl) && !mVoiceUrl.startsWith("http");
	}

	/**
	 * Plays this voice (a second play of the same voice stops it), marks it heard and counts the
	 * play. The bound view follows the play state.
	 */
	public final void play() {
		if (TextUtils.isEmpty(mVoiceUrl)) {
			return;
		}
		playingId = mId;
		playingVoiceId = mVoiceId;
		mIsPlaying = false;
		playStartTime = 0L;
		SoundPlayer.getInstance().play(mVoiceUrl, mId, new PlayListener(), new SoundPlayer$SoundPlayErrorListerner() {
			@Override
			public void onError(ErrorEvent errorEvent) {
				updatePlayState(0, mId);
			}
		}, statisticsListener);
		if (!isSelfVoice() && mVoiceId != 0L) {
			VoiceStatusController.getInstance().saveReadRecord(VarComponent.getAppContext(), mVoiceId, null);
		}
		UpdateAudioPlayBtnUtil.startUpdating(this);
		updatePlayState(0, mId);
	}

	/**
	 * Rebinds the bound view on the UI thread with the current state (progress and url, the
	 * voice the change is about, are only informative), while the view still shows this model.
	 */
	public final void updatePlayState(int progress, String url) {
		final AudioComponentView view = audioView;
		if (view == null) {
			return;
		}
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (view.getTagId() == AudioModel.this.hashCode()) {
					AudioItemFacade.bindAudioView(view, AudioModel.this);
				}
			}
		});
	}

	private final class PlayListener implements SoundPlayer$SoundPlayListerner {
		@Override
		public void onPlayStop(String url) {
			finish(url);
		}

		@Override
		public void onPlayLoading(String url) {
			updatePlayState(0, url);
		}

		@Override
		public void onPlayStartFailed(String url) {
			finish(url);
		}

		@Override
		public void onPlayStarted(String url) {
			mIsPlaying = true;
			playStartTime = System.currentTimeMillis();
			addPlayCount(1);
			updatePlayState(0, url);
		}

		@Override
		public void onPlayPause() {
			updatePlayState(0, mId);
		}

		@Override
		public void onPlayResume() {
			updatePlayState(0, mId);
		}

		@Override
		public void onPlayFinished(String url) {
			finish(url);
		}

		@Override
		public void onProgress(String url, float percent) {
		}

		private void finish(String url) {
			mIsPlaying = false;
			playStartTime = 0L;
			if (mId != null && mId.equals(playingId)) {
				playingId = null;
				playingVoiceId = 0L;
			}
			UpdateAudioPlayBtnUtil.stopUpdating();
			updatePlayState(0, url);
		}
	}
}
