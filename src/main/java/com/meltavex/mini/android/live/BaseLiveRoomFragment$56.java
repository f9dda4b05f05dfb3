/*
 * Rearranges the live-room views in response to keyboard and orientation events reported through
 * OnSoftInputWithDifferListener. The two orientation callbacks clear inputFocused and set the
 * window's soft-input mode. They then copy the guess-game panel flag and the notice fullscreen
 * flag into uiManager before switching its layout, and finally adjust the fullscreen layout. A
 * reported keyboard height hides the camera, treasure box, connection, barrage, bottom and overlay
 * views, sets inputFocused and places the comment input above the keyboard. A hidden keyboard
 * dismisses the comment fragment, and a decor resize on hide shows the room UI again; all state
 * lives in fields of the wrapped fragment.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.switchOrientation.OnSoftInputWithDifferListener;
import com.meltavex.mini.android.utils.Methods;

/**
 * 键盘状态变化监听器
 */
class BaseLiveRoomFragment$56 implements OnSoftInputWithDifferListener {

	/**
	 * Every callback reads and writes this fragment's fields directly, so it must stay non-null
	 * for the listener's lifetime.
	 */
	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$56(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public final void onDecorResizedOnHide() {
		// Called when the decor is resized as the keyboard hides; it restores the room UI that
		// onSoftInputHeightChanged hid.
		liveRoomFragment.showRoomUi();
	}

	@Override
	public final void onLandscapeEntered() {
		liveRoomFragment.inputFocused = false;
		// SOFT_INPUT_STATE_HIDDEN | SOFT_INPUT_ADJUST_PAN
		liveRoomFragment.liveActivity.getWindow().setSoftInputMode(34);

		// Guess-game and notice state are copied before switchToLandscape so the new layout
		// starts from current values. A null helper leaves the previous value in uiManager.
		if (liveRoomFragment.uiManager != null) {
			/* 同步竞猜和公告状态 */
			if (liveRoomFragment.guessGameHelper != null) {
				liveRoomFragment.uiManager.extraVisible = liveRoomFragment.guessGameHelper.panelVisible;
			}
			if (liveRoomFragment.noticeShowManager != null) {
				liveRoomFragment.uiManager.fullscreenMode = liveRoomFragment.noticeShowManager.fullScreen;
			}
			liveRoomFragment.uiManager.switchToLandscape();
		}

		// Runs even when uiManager is null, so the landscape fullscreen layout is applied whether
		// or not the layout switch happened.
		liveRoomFragment.setFullscreenLayout(true);
	}

	@Override
	public final void onPortraitEntered() {
		liveRoomFragment.inputFocused = false;
		// SOFT_INPUT_STATE_HIDDEN | SOFT_INPUT_ADJUST_RESIZE
		liveRoomFragment.liveActivity.getWindow().setSoftInputMode(18);

		if (liveRoomFragment.uiManager != null) {
			/* 同步竞猜和公告状态 */
			if (liveRoomFragment.guessGameHelper != null) {
				liveRoomFragment.uiManager.extraVisible = liveRoomFragment.guessGameHelper.panelVisible;
			}
			if (liveRoomFragment.noticeShowManager != null) {
				liveRoomFragment.uiManager.fullscreenMode = liveRoomFragment.noticeShowManager.fullScreen;
			}
			liveRoomFragment.uiManager.switchToPortrait();
		}

		// roomInfo is dereferenced without a check, so it must be non-null here. Only when
		// sourceState is 1 is the fullscreen layout turned off; any other value leaves the current
		// layout in place.
		if (liveRoomFragment.roomInfo.sourceState == 1) {
			liveRoomFragment.setFullscreenLayout(false);
		}
	}

	@Override
	public final void onSoftInputShown() {
	}

	@Override
	public final void onSoftInputHidden() {
		// Closing the keyboard also closes the comment fragment, if one exists.
		if (liveRoomFragment.commentFragment != null) {
			liveRoomFragment.commentFragment.dismiss();
		}
	}

	@Override
	public final void onSoftInputHeightChanged(int keyboardHeightInPx) {
		// Keyboard-height reports act as the "keyboard shown" signal; onSoftInputShown does
		// nothing.
		if (liveRoomFragment.isCameraEnabled) {
			liveRoomFragment.cameraContainer.setVisibility(View.GONE);
		}

		if (liveRoomFragment.hasFreeTreasureBox()) {
			liveRoomFragment.auxFrame.setVisibility(View.GONE);
		}
		if (liveRoomFragment.connectionHelper != null) {
			liveRoomFragment.connectionHelper.hideConnectLayout();
		}
		liveRoomFragment.setOverlayHidden(true);
		// This must be set before the later setOverlayHidden(inputFocused) call, which therefore
		// passes true.
		liveRoomFragment.inputFocused = true;
		// The keyboard height is the fourth argument. In non-VOD mode a later call replaces it
		// with a fixed 65 dp.
		liveRoomFragment.adjustCommentLayout(0, 0, 0, keyboardHeightInPx);

		liveRoomFragment.bottomFrame.setVisibility(View.INVISIBLE);

		liveRoomFragment.barrageView.setVisibility(View.GONE);
		liveRoomFragment.barrageViewLeft.setVisibility(View.GONE);
		liveRoomFragment.barrageLayoutLeft.setVisibility(View.GONE);
		liveRoomFragment.barrageViewBottom.setVisibility(View.GONE);
		liveRoomFragment.barrageLayoutRight.setVisibility(View.GONE);

		// The input bar is shown only when no click was handled, no gift mall is pending, comments
		// are ready, and no short video is recording. A null recorder counts as not recording.
		if (!liveRoomFragment.clickHandled && ! liveRoomFragment.pendingGiftMall) {
			if (liveRoomFragment.commentReady
					&& (liveRoomFragment.shortVideoRecorder == null
					|| !liveRoomFragment.shortVideoRecorder.isShortVideoRecording())) {
				liveRoomFragment.inputBar.setVisibility(View.VISIBLE);
			}
		}

		// In non-VOD mode the input gets a fresh hint, becomes visible and takes focus while the
		// guess-game layout is hidden. In VOD mode the audience row is removed instead, and the
		// comment container is shown above the gift mall icon.
		if (!liveRoomFragment.isVodMode) {
			liveRoomFragment.updateInputHint();
			liveRoomFragment.commentInput.setVisibility(View.VISIBLE);
			liveRoomFragment.commentInput.setFocusable(true);
			liveRoomFragment.commentInput.setFocusableInTouchMode(true);
			liveRoomFragment.commentInput.requestFocus();
			liveRoomFragment.guessGameLayout.setVisibility(View.INVISIBLE);
			liveRoomFragment.adjustCommentLayout(0, 0, 0, Methods.dpToPx(65));
		} else {
			liveRoomFragment.commentInput.setFocusable(true);
			liveRoomFragment.commentInput.setFocusableInTouchMode(true);
			liveRoomFragment.commentInput.requestFocus();
			liveRoomFragment.audienceLayout.setVisibility(View.GONE);
			liveRoomFragment.commentContainer.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveRoomFragment.commentContainer.getLayoutParams();
			// Anchors the comment container above the gift mall icon in VOD mode.
			params.addRule(RelativeLayout.ABOVE, R.id.iv_gift_mall);
			liveRoomFragment.commentContainer.setLayoutParams(params);
		}

		// Only views that are not GONE become INVISIBLE. GONE views stay out of the layout.
		if (liveRoomFragment.bottomBarLayout != null
				&& liveRoomFragment.bottomBarLayout.getVisibility() != View.GONE) {
			liveRoomFragment.bottomBarLayout.setVisibility(View.INVISIBLE);
		}
		if (liveRoomFragment.bottomRightLayout != null
				&& liveRoomFragment.bottomRightLayout.getVisibility() != View.GONE) {
			liveRoomFragment.bottomRightLayout.setVisibility(View.INVISIBLE);
		}
		liveRoomFragment.setOverlayHidden(liveRoomFragment.inputFocused);
		liveRoomFragment.likeAnimView.setVisibility(View.GONE);

		liveRoomFragment.selectorText.setVisibility(View.GONE);
		if (liveRoomFragment.bottomPanel != null && liveRoomFragment.bottomPanel.getVisibility() == View.VISIBLE) {
			liveRoomFragment.bottomPanel.setVisibility(View.GONE);
		}
		// Closing the overlay also resets the live icon to its normal drawable.
		if (liveRoomFragment.overlayLayout != null && liveRoomFragment.overlayLayout.getVisibility() == View.VISIBLE) {
			liveRoomFragment.overlayLayout.setVisibility(View.GONE);
			liveRoomFragment.liveIcon.setImageResource(R.drawable.ic_icon_live_vip_normal);
		}
	}
};
