package com.meltavex.mini.android.live.guessgame;

import android.view.View;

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
			// The collapsed area is height 50 with a 65dp listener margin; the expanded layout
			// below uses 162 and 178dp.
			owner.viewer.roomFragment.setGameAreaHeight(50);
			owner.viewer.toggleButton.setVisibility(View.GONE);
			owner.viewer.gamePanel.setVisibility(View.GONE);
			if (owner.viewer.gameListener != null) {
				owner.viewer.gameListener.updateProgress(0, 0, 0, Methods.dpToPx(65));
			}

			// Layout is refreshed after the height and margins change so they apply together; then
			// a paused auto scroll resumes.
			owner.viewer.roomFragment.refreshLayout();

			if (owner.viewer.roomFragment.isAutoScrollPaused()) {
				owner.viewer.roomFragment.setAutoScrollPaused(false);
			}

			return;
		}

		if (!owner.viewer.waitingFlag) {
			LiveGuessGameViewHelperForViewer.access$9300(owner.viewer);
			LiveGuessGameViewHelperForViewer.access$8100(owner.viewer, true);
		}

		if (owner.viewer.roomFragment.guessGameShown && owner.viewer.gameListener != null) {
			owner.viewer.gameListener.refreshGameView();
		}

		// Joiners always see the panel, and only the toggle follows showGameToggle; non-joiners
		// get both or neither.
		if (owner.viewer.isJoiner) {
			if (!owner.viewer.roomFragment.showGameToggle) {
				owner.viewer.toggleButton.setVisibility(View.GONE);
			} else {
				owner.viewer.toggleButton.setVisibility(View.VISIBLE);
			}
			owner.viewer.gamePanel.setVisibility(View.VISIBLE);
		} else {
			if (!owner.viewer.roomFragment.showGameToggle) {
				owner.viewer.toggleButton.setVisibility(View.GONE);
				owner.viewer.gamePanel.setVisibility(View.GONE);
			} else {
				owner.viewer.toggleButton.setVisibility(View.VISIBLE);
				owner.viewer.gamePanel.setVisibility(View.VISIBLE);
			}
		}

		// Set even when the panel was hidden above, so panelVisible can be true while the panel is
		// GONE.
		owner.viewer.panelVisible = true;
		owner.viewer.toggleButton.setSelected(true);
		owner.viewer.toggleButton
				.setBackgroundResource(R.drawable.slide_up_board);

		LiveGuessGameViewHelperForViewer.access$9500(owner.viewer);

		// Height follows the visibility chosen above, so this step must come after those branches.
		if (owner.viewer.gamePanel.getVisibility() == View.VISIBLE) {
			owner.viewer.roomFragment.setGameAreaHeight(162);
			if (owner.viewer.gameListener != null) {
				owner.viewer.gameListener.updateProgress(0, 0, 0, Methods.dpToPx(178));
			}
		} else {
			owner.viewer.roomFragment.setGameAreaHeight(50);
			if (owner.viewer.gameListener != null) {
				owner.viewer.gameListener.updateProgress(0, 0, 0, Methods.dpToPx(65));
			}
		}

		owner.viewer.roomFragment.refreshLayout();

		if (owner.viewer.roomFragment.isAutoScrollPaused()) {
			owner.viewer.roomFragment.setAutoScrollPaused(false);
		}
	}
}
