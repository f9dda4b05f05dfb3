/*
 * Tracks the playback state of one feed item, identified by playingId, and relays the controller's
 * player callbacks to a single VideoObserver as integer event codes. A callback is acted on only
 * when its id equals playingId and an observer is attached, and most of them also update
 * playingState. notifyObservers replays the current state to the observer, and updateViewState
 * pushes the cover image and state to a SquareRectView.
 */
package com.meltavex.mini.android.newsfeed.video;

import com.meltavex.mini.android.newsfeed.video.VideoPlayerController$MediaplayerCallback;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController$PlayingState;

public class VideoModel implements VideoPlayerController$MediaplayerCallback, VideoSubject {
	/**
	 * Callbacks carrying any other id are ignored.
	 */
	public long playingId;// 播放的标识
	private VideoObserver observer;// 关联的观察者
	public VideoPlayerController$PlayingState playingState = VideoPlayerController$PlayingState.IDLE;// 默认的state为idle状态
	public String imageUrl;// 加载图片的地址

	/**
	 * 注册观察者
	 */
	@Override
	public final void addObserver(VideoObserver obj) {
		// Holds one observer; adding another replaces the previous one.
		this.observer = obj;
	}

	@Override
	public final void removeObserver(VideoObserver obj) {
		// Clears only when the same object is passed, so removing an observer that has already
		// been replaced leaves the new one attached.
		if (this.observer == obj) {
			this.observer = null;
		}
	}

	@Override
	public final void onPrepared(long id) {

	}

	@Override
	public final void onFailed(long id) {
		// playingState changes only when an observer is attached; without one, these callbacks
		// leave the state as it was.
		if (playingId == id && observer != null) {
			observer.onVideoEvent(-2, null);
			playingState = VideoPlayerController$PlayingState.IDLE;
		}
	}

	@Override
	public final void onCompleted(long id) {
		new StringBuilder("onplaying complete ").append(id);
		if (playingId == id && observer != null) {
			observer.onVideoEvent(1, null);
			playingState = VideoPlayerController$PlayingState.IDLE;
		}
	}

	@Override
	public final void onPaused(long id) {
		if (playingId == id && observer != null) {
			observer.onVideoEvent(2, null);
			playingState = VideoPlayerController$PlayingState.PAUSING;
		}
	}

	@Override
	public final void onPlaying(long id) {
		new StringBuilder("onplaying start ").append(id);
		if (playingId == id && observer != null) {
			playingState = VideoPlayerController$PlayingState.PLAYING;
			observer.onVideoEvent(3, null);
		}
	}

	@Override
	public final void onStopped(long id) {
		new StringBuilder("onplaying stop ").append(id);
		if (playingId == id && observer != null) {
			playingState = VideoPlayerController$PlayingState.IDLE;
			observer.onVideoEvent(5, null);
		}
	}

	/** 释放 */
	@Override
	public final void onReset() {
	}

	@Override
	public final void onReleased(long id) {
		if (playingId == id && observer != null) {
			// Reports event 7 but leaves playingState unchanged.
			observer.onVideoEvent(7, null);
		}
	}

	public final void onSeeked(long id) {
		if (playingId == id && observer != null) {
			observer.onVideoEvent(8, null);
		}
	}

	/** 缓存 */
	@Override
	public final void onLoading(long id) {
		if (playingId == id && observer != null) {
			playingState = VideoPlayerController$PlayingState.LOADING;
			observer.onVideoEvent(4, null);
		}
	}

	@Override
	public final void onBufferingUpdate(long id, int currentPosition) {
		if (playingId == id && observer != null) {
			// The position goes out as the event payload, boxed to an Integer; every other event
			// here passes null.
			observer.onVideoEvent(6, currentPosition);
		}
	}

	/** Tells the observer the current state again: 3 playing, 2 paused, 4 loading, 5 idle. */
	@Override
	public final void notifyObservers() {
		if (observer == null) {
			return;
		}
		if (playingState == VideoPlayerController$PlayingState.PLAYING) {
			observer.onVideoEvent(3, null);
		} else if (playingState == VideoPlayerController$PlayingState.PAUSING) {
			observer.onVideoEvent(2, null);
		} else if (playingState == VideoPlayerController$PlayingState.LOADING) {
			observer.onVideoEvent(4, null);
		} else {
			// Covers IDLE and any other value, including null, so each call sends exactly one
			// event.
			observer.onVideoEvent(5, null);
		}
	}

	/** 设置封面图片，并按播放状态更新View的显示状态 */
	public final void updateViewState(SquareRectView squareView) {
		// A null view is skipped; otherwise the cover image is always set, and a state outside the
		// four checked leaves the view's state display as it was.
		if (squareView != null) {
			// 设置SquareRectView的ImageUrl
			squareView.setImage(imageUrl);
			// 显示对应状态的View
			if (playingState == VideoPlayerController$PlayingState.IDLE) {
				squareView.setStateIdle(false);
			} else if (playingState == VideoPlayerController$PlayingState.LOADING) {
				squareView.setStateLoading(false);
			} else if (playingState == VideoPlayerController$PlayingState.PAUSING) {
				squareView.setStatePaused(false);
			} else if (playingState == VideoPlayerController$PlayingState.PLAYING) {
				squareView.setStatePlaying(false);
			}
		}
	}
}
