/*
 * Wraps one shared KSYMediaPlayer as a lazily created singleton that plays one URL at a time into
 * a SurfaceView and turns the player's listener callbacks into VideoPlayerCallback state codes. A
 * caller gets it with getInstance, attaches a SurfaceView, sets the callback and then calls
 * setVideoPath, which prepares asynchronously, and onPrepared then reports STATE_PREPARED. For
 * feed lists, putProgress and setCurrentKey link the playing key to a list position, and
 * releaseIfOutOfRange destroys the player once that position leaves the visible window.
 * destroyPlayer and release both clear the singleton, so the next getInstance builds a fresh
 * player.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.util.LongSparseArray;
import android.app.Activity;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.videochat.player.HttpServer;

import java.io.IOException;

/**
 * 基于KSYMediaPlayer的单例视频播放器
 */
public class VideoKSYPlayer implements SurfaceHolder.Callback,
		IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnPreparedListener,
		IMediaPlayer.OnVideoSizeChangedListener, VideoPlayer {
	private static final String TAG = "VideoKSYPlayer";
	/**
	 * Volatile so a thread that sees a non-null instance in the unlocked first check of
	 * getInstance also sees a fully constructed player.
	 */
	private static volatile VideoKSYPlayer instance;

	/** 发布事件 */
	private void dispatchEvent(int event, Object... params) {
		// With no callback set, events are dropped rather than queued, so a callback set after
		// prepareAsync can miss STATE_PREPARED.
		if (callback != null) {
			callback.onStateChanged(event);
		}
	}

	/** 获取播放器是否已被创建 */
	private static boolean hasInstance() {
		return null != instance;
	}

	/**
	 * 获取KSY视频播放器，使用双重检查锁创建单例
	 */
	public static final VideoKSYPlayer getInstance(BaseActivity activity) {
		if (!hasInstance()) {
			synchronized (VideoKSYPlayer.class) {
				if (!hasInstance()) {
					// The activity is used only here, on first creation; later calls return the
					// existing player whatever activity they pass.
					instance = new VideoKSYPlayer(activity);
				}
			}
		}
		return instance;
	}

	private KSYMediaPlayer mediaPlayer;

	/** 播放标志key对应的列表位置 */
	private LongSparseArray<Integer> progressMap = new LongSparseArray<Integer>();
	/**
	 * Key of the item now playing; -1 means none, and since putProgress ignores keys of 0 or
	 * below, -1 never has an entry in progressMap.
	 */
	private long currentKey = -1;

	private VideoPlayerCallback callback;
	private String playUrl = "";
	private Activity mActivity;
	private SurfaceHolder surfaceHolder;
	private HttpServer httpServer;

	private VideoKSYPlayer(BaseActivity activity) {
		mActivity = activity;
		mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaPlayer = new KSYMediaPlayer.Builder(mActivity).build();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setBufferTimeMax(3f);
		mediaPlayer.setTimeout(30, 30);
	}

	/** 设置播放的标志key */
	public final void setCurrentKey(long key) {
		currentKey = key;
	}

	// 当前播放项的列表位置移出可见范围时销毁播放器
	public final void releaseIfOutOfRange(int firstVisiblePosition,
			int visibleCount, int offset) {
		// For example, firstVisiblePosition 5 and offset 2 give startIndex 3, while
		// firstVisiblePosition 1 and offset 2 give -1, which is clamped to 0.
		int startIndex = firstVisiblePosition - offset;
		if (startIndex < 0) {
			startIndex = 0;
		}
		if (mediaPlayer == null) {
			return;
		}
		Integer index = progressMap.get(currentKey);
		// Nothing is released when the current key has no recorded position, including the -1 left
		// after a destroy.
		if (index == null) {
			return;
		}

		// The window is inclusive: startIndex 3 with visibleCount 4 spans 3 to 6, so index 2 or 7
		// destroys the player and index 6 keeps it.
		if (index < startIndex || index > startIndex + visibleCount - 1) {
			destroyPlayer();
			progressMap.delete(currentKey);
		}
	}

	@Override
	/** set回调 */
	public final void setCallback(VideoPlayerCallback callback) {
		this.callback = callback;
	}

	/** 设置静音 */
	public final void mute() {
		mediaPlayer.setPlayerMute(1);
	}

	/** 销毁播放器 */
	public final void destroyPlayer() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// Listeners get STATE_RELEASED before the native player is released, and the key and
			// position map are reset with it.
			dispatchEvent(VideoPlayerCallback.STATE_RELEASED);
			mediaPlayer.release();
			currentKey = -1;
			progressMap.clear();
		}
		// Cleared even when no player exists, so the next getInstance always constructs a new
		// player.
		instance = null;
	}

	/** 挂载surfaceView */
	public final void attachSurfaceView(SurfaceView surfaceView) {
		surfaceView.getHolder().addCallback(this);
		surfaceView.setKeepScreenOn(true);
	}

	/** 是否正在播放：true已播放 false未播放 */
	@Override
	public final boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/** 记录播放标志key对应的列表位置 */
	public final void putProgress(long currentKey, int videoIndex) {
		if (currentKey > 0) {
			progressMap.put(currentKey, videoIndex);
		}
	}

	/**
	 * 缓存状态回调 onBufferingUpdate 表示播放器当前缓存进度, 单位: 百分比，percent为缓存百分比
	 */
	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		String log = String.format("onBufferingUpdate: percent = %d", percent);
	}

	/**
	 * 播放结束 onCompletion 表示播放器播放结束
	 */
	@Override
	public void onCompletion(IMediaPlayer mp) {
		dispatchEvent(VideoPlayerCallback.STATE_COMPLETED);
	}

	/**
	 * 发生错误 onError 表示处理错误。参数 what 和 extra 是错误码。
	 */
	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		String log = String.format("onError: what = %d extra = %d", what, extra);
		dispatchEvent(VideoPlayerCallback.STATE_ERROR);
		return false;
	}

	/**
	 * 处理 信息事件 onInfo 参数 what 和 extra 为信息码。
	 */
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		String log = String.format("onInfo: what = %d extra = %d", what, extra);
		switch (what) {
		case 3:
			// 视频开始显示
			dispatchEvent(VideoPlayerCallback.STATE_DURATION, mp.getDuration());
			break;
		case 701:
			// 开始缓冲
			dispatchEvent(VideoPlayerCallback.STATE_BUFFER_START,
					mp.getCurrentPosition());
			break;
		case 702:
			// 缓冲结束
			dispatchEvent(VideoPlayerCallback.STATE_BUFFER_END,
					mp.getCurrentPosition());
			break;
		case 10002:
			// 不处理
			break;
		case 40020:
			// 重新加载当前播放地址
			mediaPlayer.reload(playUrl, false);
			break;
		case 50001:
			// 重新加载成功，是前一次调用 reload 接口的返回
			String log2 = String
					.format("onInfo: MEDIA_INFO_RELOADED duration = %d ms",
							mp.getDuration());
			dispatchEvent(VideoPlayerCallback.STATE_DURATION, mp.getDuration());
			break;
		}
		return false;
	}

	/**
	 * 音视频数据准备完毕 onPrepared 异步 prepare 调用后，该回调函数告诉播放器数据准备完毕。
	 */
	@Override
	public void onPrepared(IMediaPlayer mp) {
		new StringBuilder("onPrepared playUrl = ").append(mp.getDataSource());
		new StringBuilder("onPrepared duration = ").append(mp.getDuration()).append(" ms");
		new StringBuilder("onPrepared videoWidth = ").append(mp.getVideoWidth());
		new StringBuilder("onPrepared videoHeight = ").append(mp.getVideoHeight());

		// 缩放模式：等比缩放并裁剪
		mediaPlayer.setVideoScalingMode(2);
		
		dispatchEvent(VideoPlayerCallback.STATE_PREPARED);
	}

	/**
	 * 视频尺寸回调 onVideoSizeChanged 视频大小发生变化时重新设置缩放模式
	 */
	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
			int arg3, int arg4) {
		String log = String.format(
				"onVideoSizeChanged: width = %d height = %d", width, height);
		if (mediaPlayer != null) {
			// Reapplies mode 2 on every size change, as onPrepared does, so the scaling mode holds
			// when the stream's dimensions change.
			mediaPlayer.setVideoScalingMode(2);
		}
	}

	@Override
	/** 暂停播放 */
	public final void pause() {
		mediaPlayer.pause();
	}

	@Override
	public final void release() {
		mediaPlayer.release();
		// Unlike destroyPlayer, this does not stop playback, dispatch STATE_RELEASED or reset
		// currentKey and progressMap; it only frees the native player and clears the singleton.
		instance = null;
	}

	/**
	 * 设置视频播放地址
	 */
	public final void setVideoPath(String playUrl) {
		// Stored before setDataSource so that a reload requested from onInfo uses this URL even
		// while preparation is still running.
		this.playUrl = playUrl;
		if (mediaPlayer != null) {
			try {
				mediaPlayer.setDataSource(this.playUrl);
				// 异步准备
				mediaPlayer.prepareAsync();
			} catch (IOException e) {
				// On IOException prepareAsync is skipped, so neither STATE_PREPARED nor
				// STATE_ERROR reaches the callback.
				e.printStackTrace();
			}
		}
	}

	@Override
	/** 开始播放 */
	public final void start() {
		mediaPlayer.start();
	}

	@Override
	/** 停止播放 */
	public final void stop() {
		mediaPlayer.stop();
	}

	// 监听Surface变化
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer
					.setVideoScalingMode(2);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mediaPlayer != null) {
			// 如果使用SurfaceView,用此方法设置显示Holder
			mediaPlayer.setDisplay(holder);
			// 播放时保持屏幕常亮
			mediaPlayer.setScreenOnWhilePlaying(true);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mediaPlayer != null) {
			// Detaches the holder as its surface goes away; surfaceCreated attaches the next one.
			mediaPlayer.setDisplay(null);
		}
	}
}
