/*
 * Plays an MP4 decoded through FFMpegManager together with a separately stored raw PCM audio file,
 * and renders the frames through a GPU filter on a GPUImageView. setupFromBundle must run first:
 * it reads the paths and the filter and sticker options, starts the decoder, derives size,
 * rotation, frame count and duration, and installs the filter. play starts a VideoRunnable, and
 * startAudio starts a fresh AudioTrack plus an AudioRunnable, both through runAfterDelay with
 * startDelayMs. Both threads poll the shared volatile videoState and the resetFlags bits, which
 * seekSegment and restartPlayback set to make them reposition. Progress reaches the UI by posting
 * ProgressRunnable to the image view.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.meltavex.filter.gpuimage.DynamicStickersType;
import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageFilterNew;
import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.RRFilterForVideo;
import com.meltavex.filter.gpuimage.util.DyStickers;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.filter.gpuimage.util.FaceInfo;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.video.edit.IPlayerInfoNotify;
import com.meltavex.mini.android.video.edit.IVideoInfoMerge;
import com.meltavex.mini.android.video.edit.helper.Mp4ThumbnailHelper;
import com.meltavex.mini.android.video.edit.view.IShortVideoPlayerProgress;
import com.meltavex.mini.android.video.entity.FrameDataModel;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FilterDataHelper;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * 播放器，包括音频播放，视频播放等。
 *
 */
public class ShortVideoPlayer implements PlayerAction{

	/**
	 * Tag shared by the runnables in this package.
	 */
	static final String TAG = ShortVideoPlayer.class.getSimpleName();

	/*
	 * 音频播放独立数据
	 */
	private static final int AUDIO_RESET_FLAG = 0x00000002;
	/**
	 * Created by startAudioPlayback or resetAudioTrack, written by AudioRunnable, and set to null
	 * by releaseAudioTrack, which is why every user checks it for null.
	 */
	AudioTrack audioTrack = null;
	/**
	 * Both buffers are allocated lazily by AudioRunnable with audioBufferSize bytes.
	 */
	byte audioBuffer[] = null;
	byte secondaryBuffer[] = null;

	/**
	 * Twice the platform minimum buffer for 44100 Hz 16-bit stereo, set each time a track is
	 * created.
	 */
	int audioBufferSize = 0;

	/*
	 * 视频播放独立数据
	 */
	private static final int VIDEO_RESET_FLAG = 0x00000001;
	/**
	 * 视频的宽度
	 */
	int mVideoWidth = 0;
	/**
	 * 视频的高度
	 */
	int mVideoHeight = 0;
	/**
	 * 视频中的总帧数
	 */
	int frameCount = 0;

	/**
	 * 当前视频需要播放的总的时间
	 */
	double audioDurationMs = 0;

	 /** 每帧间隔的时间*/
	long frameDurationMs = 0;

	/**
	 * 用来存放人脸检测的位置数据
	 */
	public ArrayList<FaceInfo> faceInfos = new ArrayList<FaceInfo>();

	/**
	 * True makes AudioRunnable read audioPath; false makes it write secondaryBuffer instead.
	 * restartPlayback sets this.
	 */
	boolean useAudioFile = true;
	/** The video's own sound is silenced, on the current track and on each new one. */
	private boolean mute = false;

	/**
	 * Chosen by name in setupFromBundle or set by setFilterType, and used for each filter the
	 * player creates.
	 */
	private FilterType filterType;
	private DynamicStickersType dynamicStickerType = DynamicStickersType.NO_STICKER;
	private DyStickers dyStickers = null;
	/**
	 * 延迟开始播放的时间
	 */
	private long startDelayMs = 100;

	/**
	 * A value of -1 means no target size; when both are positive they replace the decoded size,
	 * swapped for 90 or 270 degree rotation.
	 */
	private int dstWidth = -1;
	private int dstHeight = -1;
	/**
	 * 旋转角度
	 */
	private int rotation;
	/**
	 * 原始的视频宽度
	 */
	public int srcWidth = -1;
	/**
	 * 原始的视频的高度
	 */
	public int srcHeight = -1;
	/**
	 * 应该要旋转的角度
	 */
	public int rotate = 0;
	/**
	 * Opened, seeked and closed only by the audio thread.
	 */
	RandomAccessFile audioFileAccess = null;

	/*
	 * 播放（预览）相关数据
	 */

	/**
	 * 这个视频的存放路径
	 */
	private String videoPath;
	/**
	 * 解码器 id
	 */
	int decoderId = 0;
	/**
	 * 音频的存放路径
	 */
	String audioPath;
	File audioFile; // 原来的整首歌的音频文件，
	private long mDuration; // 播放的音频文件长度
	/**
	 * True only when decoderId equals FFMpegManager.DECODER_ID, and it gates every write to
	 * ShortVideoEditSaveInfo.
	 */
	private boolean recordMode = true;
	/*
	 * 音频回放，影像回放，分别独立的控制
	 */
	AudioInfo audioInfo;
	/**
	 * 播放的时候的信息
	 */
	PlayerInfo playerInfo;
	/**
	 * 保存当前播放的帧的位置变换
	 */
	FrameDataModel frameData;

	/** 是否是循环播放 */
	private boolean loopEnabled;
	/** 确定GPU filter 对图片的处理完成后，开始播放 */
	private boolean filterReady;

	/** 播放是否已经开始 */
	private boolean playbackStarted;
	/**
	 * Read from the bundle; it enables sticker setup here and per-frame face data in
	 * VideoRunnable.
	 */
	boolean haveFaceDetect = false; // 是否有脸部识别
	/** 解码返回的视频信息 */
	private int[] decodeInfo;

	/** 视频播放工作线程 */
	Thread videoThread;
	/** 音频播放工作线程 */
	Thread audioThread;
	/**
	 * GPU 滤镜的支持
	 */
	GPUImageFilterNew gpuFilter;

	/** 播放的状态 */
	volatile VideoState videoState = VideoState.FINISHED;
	/**
	 * Updated on the UI thread by ProgressRunnable.
	 */
	SeekBar progressBar;
	/** 设置个播放完成的回调接口 */
	IPlayerInfoNotify playerInfoNotify;
	private IVideoInfoMerge infoMerge;

	/**
	 * Target view for frames and for progress posts.
	 */
	GPUImageView gpuImageView;
	/**
	 * Created by setInfoMerge and advanced once per rendered frame.
	 */
	PreviewTrickHelper previewTrickHelper;
	IShortVideoPlayerProgress progressListener;
	/**
	 * 操作seek 操作需要做的事情，包括重置 audionFile
	 */
	int resetFlags = 0;
	/** 视频重新开始播放的次数，用于和音频配对 */
	long videoPlayIndex = 0L;
	/** 音频重新开始播放的次数，用于和视频配对 */
	long audioPlayIndex = 0L;

	/**
	 * 设置视频播放需要重新置位
	 *
	 * @param needRest
	 */
	final void setVideoReset(boolean needRest) {
		// Sets or clears bit 1 and leaves bit 2 alone, e.g. resetFlags 2 becomes 3 and then 2
		// again. VideoRunnable tests this bit with the literal 1.
		new StringBuilder("setVideoResetState ").append(needRest).append(" before ").append(resetFlags);
		if (needRest) {
			resetFlags |= VIDEO_RESET_FLAG;
		} else {
			resetFlags &= ~VIDEO_RESET_FLAG;
		}
		new StringBuilder("setVideoResetState ").append(needRest).append(" after ").append(resetFlags);
	}

	/**
	 * 设置声音播放需要重新置位
	 *
	 * @param needRest
	 */
	final void setAudioReset(boolean needRest) {
		// Sets or clears bit 2, which AudioRunnable tests with the literal 2 and clears after
		// finishing a reset.
		new StringBuilder("setAudioResetState ").append(needRest).append(" before ").append(resetFlags);
		if (needRest) {
			resetFlags |= AUDIO_RESET_FLAG;
		} else {
			resetFlags &= ~AUDIO_RESET_FLAG;
		}
		new StringBuilder("setAudioResetState ").append(needRest).append(" after ").append(resetFlags);
	}

	/**
	 * Builds a filter for the current filterType and rotate and installs it, the same steps that
	 * end setupFromBundle.
	 */
	private void init() {
		gpuFilter = RRFilterForVideo.getInstance(
				RenrenApplication.getContext()).createFilter(filterType, null,
				rotate, false,false);
		gpuImageView.setRotate(rotate);
		gpuImageView.setFilter(gpuFilter);
	}

	/**
	 * Only stores the collaborators; all media data is filled in later by setupFromBundle.
	 */
	private ShortVideoPlayer(Activity mActivity, GPUImageView gpuImageView,
							 IPlayerInfoNotify infoNotify){
		this.mActivity = mActivity;
		this.gpuImageView = gpuImageView;
		this.playerInfoNotify = infoNotify;
	}

	public ShortVideoPlayer(Activity mActivity, GPUImageView gpuImageView,
							IPlayerInfoNotify infoNotify, int decoder){
		this(mActivity ,gpuImageView ,infoNotify);
		decoderId = decoder;
		// Record mode is tied to the decoder id, so only that decoder's player writes to the
		// shared save info.
		recordMode = decoderId == FFMpegManager.DECODER_ID;
	}


	/**
	 * 延时执行一个runnable
	 *
	 * @param run
	 *            待执行的runnable
	 * @param delayMs
	 *            延时的毫秒数
	 * @param UIHandle
	 *            如果所执行的是一个UI组件的操作，传入一个UI的handle，否则这个地方传入null
	 * @return 该任务所属的线程
	 */
	private Thread runAfterDelay(Runnable run, long delayMs, Handler UIHandle) {
		// A delay of -1 runs the task on the calling thread and returns null. Any other value
		// starts a new thread running DelayedRunnable with the delay, handler and task, and
		// returns that thread.
		Thread thread = null;

		if (delayMs == -1) {
			run.run();
		} else {
			thread = new Thread(new DelayedRunnable(this, delayMs, UIHandle,
					run));
			thread.start();
		}
		return thread;
	}

	/**
	 * 重置音频播放设备
	 */
	private void resetAudioTrack() {
		releaseAudioTrack();
		// getMinBufferSize reports errors as negative values, and doubling keeps them negative, so
		// the check below rejects them, e.g. -2 becomes -4.
		audioBufferSize = AudioTrack.getMinBufferSize(44100,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) * 2;
		if (audioBufferSize >= 0) {
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, audioBufferSize,
					AudioTrack.MODE_STREAM);
			// Applies the stored mute state to each new track.
			audioTrack.setVolume(mute ? 0f : 1f);
		} else {
			throw new IllegalStateException("音频设备异常，请检查权限并重试~");

		}
	}

	/**
	 * 释放一个音频播放设备
	 */
	private void releaseAudioTrack() {
		if (audioTrack != null) {
			// Flush, stop, release, then null, so the audio thread's null checks skip writes once
			// the track is gone.
			audioTrack.flush();
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}

	private boolean isAudioResetSet() {
		return (resetFlags & AUDIO_RESET_FLAG) > 0;
	}

	private boolean isVideoResetSet() {
		return (resetFlags & VIDEO_RESET_FLAG) > 0;
	}

	/**
	 * Maps a time to a frame number in proportion to the duration, e.g. 300 frames over 10000 ms
	 * gives frame 75 for 2500 ms.
	 */
	private int frameForTime(long timeMs) {
		double videoDurationMs = getVideoDuration();
		return (int) ((frameCount * timeMs) / videoDurationMs);
	}

	/**
	 * 启动视频线程 ，视频线程 就是利用了decode 的线程。
	 *
	 * @param startDelayMs
	 *            延迟启动的时间 ，毫秒为单位
	 */
	private void startVideoThread(long startDelayMs) {
		// Replacing videoThread makes any older VideoRunnable fail its thread check and return.
		videoThread = runAfterDelay(new VideoRunnable(this), startDelayMs,
				null);
	}

	/**
	 * 启动音频线程
	 *
	 * @param startDelayMs
	 * 		延迟多少毫秒后，开始播放
	 */
	private void startAudioPlayback(long startDelayMs) {

		// The old track is released before the new one is created, and the new audioThread makes
		// any earlier AudioRunnable exit at its next ownership check.
		releaseAudioTrack();
		audioBufferSize = AudioTrack.getMinBufferSize(44100,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) * 2;
		if (audioBufferSize >= 0) {
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
					AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, audioBufferSize,
					AudioTrack.MODE_STREAM);
			audioTrack.setVolume(mute ? 0f : 1f);
		} else {
			throw new IllegalStateException("音频设备异常，请检查权限并重试~");
		}
		audioThread = runAfterDelay(new AudioRunnable(this), startDelayMs, null);
	}

	private Activity mActivity;

	private boolean isFinished() {
		return videoState == VideoState.FINISHED;
	}

	private boolean isPaused() {
		return videoState == VideoState.STOP;
	}

	private int seek(int percent) {
		return FFMpegManager.getInstance().seek(decoderId, percent);
	}

	/**
	 * Must run before play or startAudio, since it fills the duration, frame data and decoder
	 * state that the threads use. It throws IllegalStateException when decoding fails or no
	 * positive duration can be found.
	 */
	public final void setupFromBundle(Bundle params) {
		if (params != null) {
			params.getLong("duration");
			videoPath = params.getString("videoPath");
			audioPath = params.getString("audioPath");
			dstWidth = params.getInt("dstWidth", -1);
			dstHeight = params.getInt("dstHeight", -1);
			File file = new File(audioPath);
			if (file.exists()) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					// 字节
					audioDurationMs = fis.available() * 1000L / 44100L / 2L / 2L;
					new StringBuilder("mVoiceLength :").append(audioDurationMs);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if(fis != null){
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
            // The filter is looked up by the name passed in the bundle.
            String filterName = params.getString("mType");
        	filterType = FilterDataHelper.getInstance().findFilterTypeByName(filterName);

			haveFaceDetect = params.getBoolean("haveFaceDect",false);
			// Cleared again for each new setup.
			filterReady = false;
			// 保存滤镜参数
			GPUImageTuningParameter.getInstance().setFilterType(filterType);
			GPUImageTuningParameter.getInstance().setCameraPreview(false);
			GPUImageTuningParameter.getInstance().setVideoPlayback(true);
			// Stickers and face data are read only when face detection is on.
			if(haveFaceDetect){
				String type = params.getString("sticker");
				dynamicStickerType = DynamicStickersType.getType(type);
				// 保存贴纸参数
				GPUImageTuningParameter.getInstance().setDynamicStickersType(dynamicStickerType);
				DyStickersParam param = params.getParcelable("getStickers");
				dyStickers = new DyStickers(mActivity.getApplicationContext(), false);
				dyStickers.setParam(param);
				GPUImageTuningParameter.getInstance().setDyStickers(dyStickers);
				// Without sticker parameters no background is used.
				if(param == null){
					GPUImageTuningParameter.getInstance().setHasBackground(false);
				}else{
					GPUImageTuningParameter.getInstance().setHasBackground(param.hasBackground);
				}
				// Never left null, so VideoRunnable can call isEmpty and size on it.
				faceInfos = params.getParcelableArrayList("faceInfo");
				if(faceInfos == null){
					faceInfos = new ArrayList<FaceInfo>();
				}
			}
		}
		if (videoPath != null) {
            // As the checks and the log show, the result holds status (0 means success), width,
            // height, frame count, duration in ms and rotation.
            decodeInfo = FFMpegManager.getInstance().startDecodeMp4(decoderId,videoPath);
			// Any bad status or non-positive size, frame count or duration, or a negative
			// rotation, aborts setup.
			if (decodeInfo.length == 0 || decodeInfo[0] != 0
					|| decodeInfo[1] <= 0 || decodeInfo[2] <= 0
                    || decodeInfo[3] <= 0 || decodeInfo[4] <= 0|| decodeInfo[5] < 0) {
				// 如果解码失败
				throw new IllegalStateException("视频解码出错，请重试~");
			}

			new StringBuilder("Video width = ").append(decodeInfo[1])
					.append("  height = ").append(decodeInfo[2])
					.append("  frames = ").append(decodeInfo[3])
					.append("  duration(ms) = ").append(decodeInfo[4]);

			// Rotation is reduced to below 360, e.g. 450 becomes 90.
			rotate = decodeInfo[5]%360;
			mVideoWidth = decodeInfo[1];
			mVideoHeight = decodeInfo[2];
				// 记录视频的宽度 高度 等
			if(recordMode){
				ShortVideoEditSaveInfo.getInstance().videoWidth = mVideoWidth;
				ShortVideoEditSaveInfo.getInstance().videoHeight = mVideoHeight;
				ShortVideoEditSaveInfo.getInstance().videoWidth = mVideoWidth;
				ShortVideoEditSaveInfo.getInstance().videoHeight = mVideoHeight;
			}
			// The target size is given in display orientation, so for 90 or 270 degrees it is
			// swapped, e.g. 720x1280 becomes 1280x720. The decoded size is kept in srcWidth and
			// srcHeight for FrameDataModel.setTargetSize.
			if (dstWidth > 0 && dstHeight > 0) {
				if (rotate % 180 == 90) {
					int temp = dstWidth;
					dstWidth = dstHeight;
					dstHeight = temp;
				}
				srcWidth = mVideoWidth;
				srcHeight = mVideoHeight;
				mVideoWidth = dstWidth;
				mVideoHeight = dstHeight;
				if (recordMode) {
					ShortVideoEditSaveInfo.getInstance().videoWidth = mVideoWidth;
					ShortVideoEditSaveInfo.getInstance().videoHeight = mVideoHeight;
				}
			}

			frameCount = decodeInfo[3];
			if(recordMode){
				ShortVideoEditSaveInfo.getInstance().totalFrames = frameCount;
			}
			// The audio file's duration wins; the decoder's duration is used only when the file
			// gave none.
			if (!(audioDurationMs > 0)) {
				audioDurationMs = decodeInfo[4];
			}
			if(recordMode){
				// Three seconds' worth of frames, e.g. 300 frames over 10000 ms is 30 per second,
				// giving 90.
				ShortVideoEditSaveInfo.getInstance().textMaxNum = (int) ((decodeInfo[3] / (audioDurationMs / 1000)) * 3);
				new StringBuilder("第三秒的帧数 ").append(ShortVideoEditSaveInfo.getInstance().textMaxNum);
			}

			// Recorder clips are capped to 30000 ms of playback; other sources keep their full
			// duration and cap only the saved endTime.
			if ("recorder".equals(params.getString("source", ""))) {
				if ((audioDurationMs / 1000) > 30) {
					audioDurationMs = 30 * 1000;
				}

				if (recordMode) {
					ShortVideoEditSaveInfo.getInstance().during = (long) audioDurationMs;
					ShortVideoEditSaveInfo.getInstance().startTime = 0;
					ShortVideoEditSaveInfo.getInstance().endTime = (long) audioDurationMs;
					ShortVideoEditSaveInfo.getInstance().updatePositions();
				}
			} else {
				if (recordMode) {
					ShortVideoEditSaveInfo.getInstance().during = (long) audioDurationMs;
					ShortVideoEditSaveInfo.getInstance().endTime = (long) audioDurationMs;
					if ((audioDurationMs / 1000) > 30) {
						ShortVideoEditSaveInfo.getInstance().endTime = 30 * 1000;
					}
					ShortVideoEditSaveInfo.getInstance().startTime = 0;
					ShortVideoEditSaveInfo.getInstance().updatePositions();
				}
			}
			// The negated test also catches NaN; the fallback value is set, but setup still ends
			// with an exception.
			if (!(audioDurationMs > 0)) {
				audioDurationMs = 3000;
				throw new IllegalStateException("视频录制出错，请重试~");
			}
			/** 设置音频总时长 */
			new StringBuilder("mediainfo[4] :").append(decodeInfo[4]);
			if(recordMode){
				ShortVideoEditSaveInfo.getInstance().during = (long) audioDurationMs;
			}
			// Frame interval for playerInfo, e.g. 10000 ms over 300 + 5 frames gives 32 ms after
			// truncation.
			frameDurationMs = (long) (audioDurationMs / ( frameCount +5 ) );
		}
		
		// The filter is built only now, after rotate is known.
		gpuFilter = RRFilterForVideo.getInstance(RenrenApplication.getContext())
				.createFilter(filterType, null, rotate, false,false);
		gpuImageView.setRotate(rotate);
		gpuImageView.setFilter(gpuFilter);
	}

	/**
	 * 停止播放
	 */
	@Override
	public final void stop() {
        // Notifies, stops sticker decoding and marks playback finished so both threads leave their
        // loops; the track and decoder are left to destroy and stopDecoding. Any exception is
        // swallowed.
        try{
            if (playerInfoNotify != null) {
                playerInfoNotify.onStop();
            }
            if(dyStickers != null){
                dyStickers.stopDecoding();
            }
            // FINISHED is set only when a video thread was started.
            if (videoThread != null) {
                videoState = VideoState.FINISHED;
            }
        }catch(Exception e){

        }
	}

	/**
	 * 继续播放
	 */
	@Override
	public final void resume() {
		// Only changes the state and notifies; paused threads see it at their next poll, and the
		// video thread then calls resumeAt on the current frame.
		videoState = VideoState.PLAYING;
		if (playerInfoNotify != null) {
			playerInfoNotify.onResume();
		}
	}

	/**
	 * 播放
	 */
	@Override
	public final void play() {
		// The state is set before the thread starts so its loop condition holds at once. Audio is
		// started separately through startAudio.
		videoState = VideoState.PLAYING;
		if (dyStickers != null) {
			dyStickers.setParam(dyStickers.toParam());
		}
		startVideoThread(startDelayMs);
	}

	/**
	 * 设置进度条
	 *
	 * @param progressBar
	 *            播放进度条
	 */
	public final void setProgressBar(SeekBar progressBar) {
		this.progressBar = progressBar;
	}

	/**
	 * A new helper takes the current mVideoWidth and mVideoHeight, so calling this after
	 * setupFromBundle gives it the derived size.
	 */
	public final void setInfoMerge(IVideoInfoMerge infoMerge,
			ImageView... imageViews) {
		this.infoMerge = infoMerge;
		if (previewTrickHelper != null) {
			previewTrickHelper.setInfoMerge(this.infoMerge);
			previewTrickHelper.setImageViews(imageViews);
		} else {
			previewTrickHelper = new PreviewTrickHelper(mVideoWidth, mVideoHeight);
			previewTrickHelper.setInfoMerge(this.infoMerge);
			previewTrickHelper.setImageViews(imageViews);
		}
	}

	/**
	 * 设置进度的监控
	 */
	public final void setProgressListener(
			IShortVideoPlayerProgress progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * 暂停播放
	 *
	 */
	@Override
	public final void pause() {
		// Both threads poll STOP and idle; the track itself keeps playing what it has queued,
		// unlike pauseAudio.
		videoState = VideoState.STOP;
		if (playerInfoNotify != null) {
			playerInfoNotify.onPause();
		}
	}

	/**
	 * Stored for tracks created later and applied to the current one.
	 */
	public final void setMute(boolean isMute) {
		mute = isMute;
		if (audioTrack != null) {
			audioTrack.setVolume(isMute ? 0f : 1f);
		}
	}

	public final void setPlayerInfoNotify(IPlayerInfoNotify n) {
		this.playerInfoNotify = n;
	}

	@Override
	public final void onPrepareAudio() {
	}

	@Override
	public final void onPrepareVideo() {
	}

	@Override
	public final void pauseAudio() {
		// Stop then flush discards queued audio; AudioRunnable restarts the track when it finds it
		// not playing.
		if(audioTrack != null){
			audioTrack.stop();
			audioTrack.flush();
		}
		videoState = VideoState.STOP;
	}

	@Override
	public final void markPlaying() {
		videoState = VideoState.PLAYING;
	}

	@Override
	public final void finishPlayback() {
        try {
            if (audioThread != null) {
                videoState = VideoState.FINISHED;
            }
        }catch (Exception e){

        }
	}

    @Override
    public final void stopDecoding() {
        Mp4ThumbnailHelper.syncDecoder();
        FFMpegManager.getInstance().stopDecodeMp4(decoderId);
        Mp4ThumbnailHelper.syncDecoder();
    }

	@Override
	public final void destroy() {
		// Only the track is released and listeners told; the threads end through videoState or
		// interruption.
		releaseAudioTrack();
		if (playerInfoNotify != null) {
			playerInfoNotify.onDestroy();
		}
	}

	// 获取视频的总长度
	public final double getVideoDuration() {
		new StringBuilder("视频长度为 ====》 ").append(audioDurationMs);
		return audioDurationMs;
	}

	/**
	 * 在 UI 线程更新进度
	 *
	 * @param millis
	 *            时间
	 */
	public final void postProgress(final long millis) {
		// Called from the audio thread; posting moves the progress update onto the view's UI
		// thread.
		gpuImageView.post(new ProgressRunnable(this, millis));
	}

	/**
	 * 视频所包含的总帧数
	 * @return 视频的帧数
     */
	public final long getFrameNumber() {
		return frameCount;
	}

	public final boolean isPlaying() {
		return videoState == VideoState.PLAYING;
	}

	/**
	 * 起始点，结束点 的定位
	 * @param start 开始点
	 * @param end 结束点 如果结束点为 -1 则取最后一刻点的点
	 */
	public final void seekSegment(double start, double end) {
		new StringBuilder("seekTest beginTime = ").append(start)
				.append("  endTime = ").append(end);
		// An end of -1 means the last millisecond, e.g. a 10000 ms duration gives 9999.
		if (end == -1) {
			end = getVideoDuration() - 1;
		}
		// Stops and empties the track first, so no audio from the old position plays after the
		// jump.
		pauseAudio();

		// Ranges and flags are set only for objects the threads have already created; a thread not
		// yet started gets its full-range defaults instead.
		if (audioInfo != null) {
			audioInfo.setPlayRange(start, end);
			setAudioReset(true);
		}
		if (playerInfo != null) {
			playerInfo.setRange(start, end);
			setVideoReset(true);
		}
		if (playerInfoNotify != null) {
			playerInfoNotify.onReset();
		}
		// Set back to PLAYING so both threads leave their STOP polling and perform their resets.
		videoState = VideoState.PLAYING;

	}
	/**
	 * True switches the audio thread from the file to secondaryBuffer, and both reset flags make
	 * the threads restart their ranges together.
	 */
	public final void restartPlayback(boolean startAudioFromExternal) {

		pauseAudio();
		useAudioFile = !startAudioFromExternal;
		setAudioReset(true);
		setVideoReset(true);
		videoState = VideoState.PLAYING;
	}

	/**
	 * 设置滤镜类型
	 * @param filterType
	 */
	public final void setFilterType(FilterType filterType) {
		// Uses the current rotate, but unlike setup the rotation is not set on the view again.
		gpuFilter = RRFilterForVideo.getInstance(RenrenApplication.getContext())
				.createFilter(filterType, null, rotate, false,false);
		gpuImageView.setFilter(gpuFilter);
        this.filterType = filterType;
		// 保存参数
		GPUImageTuningParameter.getInstance().setFilterType(filterType);
	}

	/*
	 * ------------------------ 独立的影像播放 与音频播放的实现
	 */



	/**
	 * 启动音频播放
	 */
	@Override
	public final void startAudio() {
		// Marks playing before creating the new track and thread, so the audio loop does not stop
		// on a FINISHED state.
		videoState = VideoState.PLAYING;
		startAudioPlayback(startDelayMs);
	}

	/**
	 * 更新当前帧
 	 * @param i
     */
	public final void updateFrameIndex(int i) {
		// Called by the video thread for each rendered frame; it does nothing until setInfoMerge
		// has created the helper.
		if (previewTrickHelper != null) {
			previewTrickHelper.updateFrame(i);
		}
	}
}
