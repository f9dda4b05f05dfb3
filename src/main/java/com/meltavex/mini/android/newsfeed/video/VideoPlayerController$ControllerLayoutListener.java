/*
 * Links the video controls back to the shared controller. The view polls onLayoutStarted to move
 * its progress bar, reads the position through getLayoutMode, seeks through setLayoutMode and
 * resumes a paused player through setFullscreen. Every method reads the controller's mediaPlayer
 * and playingState at the moment of the call.
 */
package com.meltavex.mini.android.newsfeed.video;

class VideoPlayerController$ControllerLayoutListener implements VideoLayoutListener {

	private VideoPlayerController controller;

	/**
	 * Last target passed to setLayoutMode. Progress below it is not shown, so the bar does not
	 * snap back while the seek settles.
	 */
	private int seekPosition;

    VideoPlayerController$ControllerLayoutListener(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public final void onLayoutStarted() {
		if (controller.mediaPlayer == null) {
			return;
		}
		if (controller.playingState == VideoPlayerController$PlayingState.PLAYING) {
		   // Skipped while the user holds the seek bar, so polling does not move the thumb under
		   // their finger.
		   if (!controller.squareRectView.seekBar.isPressed()) {
			   try {
				int currentPosition = controller.mediaPlayer
						.getCurrentPosition();
				if (currentPosition >= seekPosition) {
					controller.squareRectView
							.setPlayingProgress(currentPosition);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		    }
		}
	
	}

	@Override
	public final int getLayoutMode() {
		if (controller.mediaPlayer != null
				&& (controller.playingState == VideoPlayerController$PlayingState.PAUSING || controller.playingState == VideoPlayerController$PlayingState.PLAYING)) {
			return controller.mediaPlayer.getCurrentPosition();
		}

		// -1 means no position: there is no player, or the state is IDLE, LOADING or COMPLETED.
		return -1;
	}

	@Override
	public final void setFullscreen(boolean fullscreen) {
		if (controller.mediaPlayer != null && controller.playingState == VideoPlayerController$PlayingState.PAUSING) {
			controller.mediaPlayer.start();
			controller.playingState = VideoPlayerController$PlayingState.PLAYING;
		}
	}

	@Override
	public final void setLayoutMode(int layoutMode) {
		if (controller.mediaPlayer != null && controller.playingState != VideoPlayerController$PlayingState.IDLE) {
			if (controller.playingState == VideoPlayerController$PlayingState.LOADING) {
				return;
			}
			seekPosition = layoutMode;
			controller.mediaPlayer.seekTo(layoutMode);
		}
	}

}
