package com.meltavex.mini.android.live.guessgame;

import android.view.View;
import com.meltavex.mini.android.live.LiveCommentManager;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class LiveGuessGameViewHelperForViewer$3$1 implements Runnable {
	private LiveGuessGameViewHelperForViewer$3 owner;

	LiveGuessGameViewHelperForViewer$3$1(
			LiveGuessGameViewHelperForViewer$3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// No running game: hide the game views
		if (owner.viewer.gameId == 0) {
			// The collapsed area leaves a 65dp listener margin; the expanded layout below uses
			// 178dp.
			owner.viewer.toggleButton.setVisibility(View.GONE);
			owner.viewer.gamePanel.setVisibility(View.GONE);
			if (owner.viewer.gameListener != null) {
				owner.viewer.gameListener.updateProgress(0, 0, 0, Methods.dpToPx(65));
			}

			// Layout is refreshed after the margins change so they apply together; then a paused
			// auto scroll resumes.
			owner.viewer.roomFragment.animateCameraContainer();
			resumeAutoScroll();

			return;
		}

		// The first running game seen asks once whether this user is a joiner.
		if (!owner.viewer.waitingFlag) {
			owner.viewer.requestLiveInfo();
			owner.viewer.waitingFlag = true;
		}

		if (owner.viewer.gameListener != null) {
			owner.viewer.gameListener.onGameStateChanged();
		}

		// A running game shows the panel and its toggle; the toggle folds the panel later.
		owner.viewer.toggleButton.setVisibility(View.VISIBLE);
		owner.viewer.gamePanel.setVisibility(View.VISIBLE);
		owner.viewer.panelVisible = true;
		owner.viewer.toggleButton.setSelected(true);
		owner.viewer.toggleButton
				.setBackgroundResource(R.drawable.slide_up_board);

		owner.viewer.dispatchGameState();

		// The margin follows the visibility chosen above, so this step must come after it.
		if (owner.viewer.gamePanel.getVisibility() == View.VISIBLE) {
			if (owner.viewer.gameListener != null) {
				owner.viewer.gameListener.updateProgress(0, 0, 0, Methods.dpToPx(178));
			}
		} else {
			if (owner.viewer.gameListener != null) {
				owner.viewer.gameListener.updateProgress(0, 0, 0, Methods.dpToPx(65));
			}
		}

		owner.viewer.roomFragment.animateCameraContainer();
		resumeAutoScroll();
	}

	/** Lets the comment list scroll on its own again if the user had paused it. */
	private void resumeAutoScroll() {
		LiveCommentManager commentManager = owner.viewer.roomFragment.commentManager;
		if (commentManager != null && !commentManager.autoScrollEnabled) {
			commentManager.autoScrollEnabled = true;
		}
	}
}
