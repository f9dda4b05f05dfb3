/*
 * Turns gestures reported by a touch-handling frame layout into UI changes on a live room
 * fragment, reading and writing the fragment's fields directly. Each swipe or tap first dismisses
 * a focused comment input, or else an open menu, and stops there. Only when neither is active does
 * the gesture itself act. A swipe left hides the fragment's filtered views and clears interactive,
 * while a swipe right brings them back. A tap goes to the like-touch listener, or shows a login
 * popup for an unlogged visitor. onTouchDown only records the touch time on the like listener.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout$TouchEventHandleListener;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

public class SlipLogicForLiveVideo implements TouchEventHandleFrameLayout$TouchEventHandleListener {
    private BaseLiveRoomFragment fragment;

    public SlipLogicForLiveVideo(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    private boolean hasOverlayShown() {
        if (fragment.bottomPanel2 != null && fragment.bottomPanel2.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (fragment.giftMallFragment != null && fragment.giftMallFragment.isShowing()) {
            return true;
        }
        if (fragment.commentFragment != null && fragment.commentFragment.isVisible()) {
            return true;
        }
        return !fragment.isVodMode
                && fragment.guessGameHelper != null
                && fragment.guessGameHelper.gamePanel != null
                && fragment.guessGameHelper.gamePanel.getVisibility() == View.VISIBLE;
    }

    private void applyFocusState(boolean focused) {
        if (fragment.inputFocused) {
            fragment.resetInputState();
            fragment.commentInput.setFocusableInTouchMode(false);
            fragment.commentInput.setFocusable(false);
            fragment.commentInput.clearFocus();
            return;
        }

        if (fragment.isMenuOpen) {
            fragment.isMenuOpen = false;
            fragment.showRoomUi();
            return;
        }

        if (focused && fragment.interactive) {
            AnimationUtil.slideOutVisibleViews(fragment.filteredViews);
            fragment.interactive = false;
            fragment.setUiVisible(fragment.interactive);
        } else if (!focused && !fragment.interactive) {
            AnimationUtil.slideInHiddenViews(fragment.filteredViews);
            fragment.interactive = true;
            fragment.setUiVisible(fragment.interactive);
        }
    }

    private void applySlideState(boolean slideLeft) {
        if (slideLeft && fragment.interactive) {
            AnimationUtil.slideOutVisibleViews(fragment.filteredViews);
            fragment.interactive = false;
            fragment.setUiVisible(fragment.interactive);
        } else if (!slideLeft && !fragment.interactive) {
            AnimationUtil.slideInHiddenViews(fragment.filteredViews);
            fragment.interactive = true;
            fragment.setUiVisible(fragment.interactive);
        }
    }

    @Override
    public final void onTouchDown() {
        // Stamps the like listener's lastTouchTime on each down event, before the gesture is
        // classified as a tap or swipe.
        if (fragment.likeTouchListener != null) {
            fragment.likeTouchListener.lastTouchTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onHorizontalSwipe(boolean slideLeft) {
        // With the comment input focused, the swipe only resets input state and makes the field
        // unfocusable, so the gesture is spent on dismissal.
        if (fragment.inputFocused) {
            fragment.resetInputState();
            fragment.commentInput.setFocusableInTouchMode(false);
            fragment.commentInput.setFocusable(false);
            fragment.commentInput.clearFocus();
            return;
        }

        // An open menu is closed and the room UI shown again instead of toggling the views.
        if (fragment.isMenuOpen) {
            fragment.isMenuOpen = false;
            fragment.showRoomUi();
            return;
        }

        // State changes only when it differs: swiping left while already hidden, or right while
        // already shown, does nothing, so no slide animation runs twice in a row.
        if (slideLeft && fragment.interactive) {
            AnimationUtil.slideOutVisibleViews(fragment.filteredViews);
            fragment.interactive = false;
            fragment.setUiVisible(fragment.interactive);
        } else if (!slideLeft && !fragment.interactive) {
            AnimationUtil.slideInHiddenViews(fragment.filteredViews);
            fragment.interactive = true;
            fragment.setUiVisible(fragment.interactive);
        }
    }

    @Override
    public final void onTap(MotionEvent motionEvent) {
        // Same dismissal order as a swipe, input focus first and then the menu; whichever applies
        // consumes the tap.
        if (fragment.inputFocused) {
            fragment.resetInputState();
            fragment.commentInput.setFocusableInTouchMode(false);
            fragment.commentInput.setFocusable(false);
            fragment.commentInput.clearFocus();
            return;
        }

        if (fragment.isMenuOpen) {
            fragment.isMenuOpen = false;
            fragment.showRoomUi();
            return;
        }

        if (fragment.likeTouchListener != null) {
            // The tap reaches the like listener when the user is logged in or the login setting
            // type is not 2; only an unlogged user under type 2 gets the popup.
            if (SettingManager.getInstance().isLoggedIn() || LoginUtils.getSettingType() != 2) {
                fragment.likeTouchListener.onTouch(fragment.likeButton, motionEvent);
            } else {
                // 游客未登录时弹出登录提示
                new VisitorUnLoginPW(
                        fragment.liveActivity,
                        Variables.screenWidthForPortrait,
                        -2, 1, 0, "other")
                .showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0);
            }
        }
    }
}
