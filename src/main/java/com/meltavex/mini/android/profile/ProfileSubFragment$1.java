/*
 * Scroll listener for the profile sub-fragment's list. It forwards both scroll callbacks to the
 * fragment's own scrollListener, and around that it drives topic buttons and video auto-play on
 * the rows on screen. onScroll reports the visible window to the video controller and the shared
 * player, for four feed types only. onScrollStateChanged records the state on the fragment and
 * shows topic buttons when scrolling stops or updates them while it moves. On idle or touch
 * scroll, with auto-play on and Wi-Fi connected, it starts any short-video row that is visible
 * enough and still shows its play button, overwriting fragment.isLoaded for each such row.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.binder.NewShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.SingleImageViewBinder;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class ProfileSubFragment$1 implements AbsListView.OnScrollListener {
    /**
     * Owning fragment; this listener reads and writes its fields directly.
     */
    private ProfileSubFragment fragment;

    ProfileSubFragment$1(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Delegates first, so the fragment's listener sees every scroll, including for types with
        // no video handling.
        this.fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Only these four types get video tracking; mType must be non-null here, or the equals
        // call throws.
        if (this.fragment.mType.equals("profile_collection")
                || this.fragment.mType.equals("profile_share")
                || this.fragment.mType.equals("profile_minifeed")
                || this.fragment.mType.equals("profile_shortvideo")) {
            // The list's header count goes with the visible window to both the controller and the
            // player.
            int headerViewsCount = this.fragment.listView.getHeaderViewsCount();
            VideoPlayerController.getInstance().onProgressChanged(firstVisibleItem, visibleItemCount, headerViewsCount);
            VideoKSYPlayer.getInstance(this.fragment.activity).releaseIfOutOfRange(firstVisibleItem, visibleItemCount, headerViewsCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored for other code to read; 0 is SCROLL_STATE_IDLE, 1 SCROLL_STATE_TOUCH_SCROLL and 2
        // SCROLL_STATE_FLING.
        this.fragment.scrollState = scrollState;
        if (scrollState == 0) {
            if (SettingManager.getInstance().isShowTopicButton()) {
                // Walks only the attached child views, which are the rows on screen; a row is
                // recognised by the binder kept in its view tag.
                for (int i3 = 0; i3 < view.getChildCount(); i3++) {
                    View childAt = view.getChildAt(i3);
                    if (!(childAt == null || !(childAt.getTag() instanceof SingleImageViewBinder) || ((SingleImageViewBinder) childAt.getTag()) == null)) {
                        ((SingleImageViewBinder) childAt.getTag()).showTopicButtonTimed();
                    }
                }
            }
        }
        // While dragging or flinging, topic buttons are updated instead of timed in, gated by a
        // static flag on the binder rather than by the setting.
        if (scrollState == 2 || scrollState == 1) {
            if (SingleImageViewBinder.isTopicButtonEnabled) {
                for (int i4 = 0; i4 < view.getChildCount(); i4++) {
                    View childAt2 = view.getChildAt(i4);
                    if (!(childAt2 == null || !(childAt2.getTag() instanceof SingleImageViewBinder) || ((SingleImageViewBinder) childAt2.getTag()) == null)) {
                        ((SingleImageViewBinder) childAt2.getTag()).updateTopicButton();
                    }
                }
            }
        }
        // Auto-play runs on idle and on touch scroll, never during a fling.
        if (scrollState == 0 || scrollState == 1) {
            if (SettingManager.getInstance().isVideoAutoPlay() && Methods.isWifiConnected(this.fragment.activity)) {
                for (int i5 = 0; i5 < view.getChildCount(); i5++) {
                    View childAt3 = view.getChildAt(i5);
                    if (childAt3 != null && childAt3.getTag() instanceof ShortVideoViewBinder) {
                        ShortVideoViewBinder shortVideoViewBinder = (ShortVideoViewBinder) childAt3.getTag();
                        // The reference height is the square view's height plus 170dp in pixels;
                        // the row's visible part is measured against it.
                        double d3 = shortVideoViewBinder.squareView.getHeight() + Methods.dpToPx(170);
                        // Auto-play once a large enough part of the item is on screen
                        if (childAt3.getTop() < Variables.screenHeightForPortrait * 0.4) {
                            // Example: a 600px square and 170dp = 510px at density 3 give 1110; a
                            // row whose top is above the 40% line and whose bottom is at 600 gives
                            // 600/1110 ≈ 0.54, so it counts.
                            this.fragment.isLoaded = childAt3.getBottom() / d3 >= 0.5;
                        } else {
                            // Lower rows use the space from their top to the screen bottom: a
                            // 1920px screen, top 1200 and reference 1110 give 720/1110 ≈ 0.65,
                            // under 0.7, so the row does not play.
                            this.fragment.isLoaded = (Variables.screenHeightForPortrait - childAt3.getTop()) / d3 >= 0.7;
                        }
                        // Playback starts through a simulated tap on the cover, and only while the
                        // play button is showing.
                        if (this.fragment.isLoaded && shortVideoViewBinder.squareView.playButton.getVisibility() == View.VISIBLE) {
                            shortVideoViewBinder.coverView.performClick();
                        }
                    } else if (childAt3 != null && childAt3.getTag() instanceof NewShortVideoViewBinder) {
                        NewShortVideoViewBinder newShortVideoViewBinder = (NewShortVideoViewBinder) childAt3.getTag();
                        // Same 40% split and the same 0.5 and 0.7 ratios, here measured against
                        // the video container plus 170dp.
                        double d = Variables.screenHeightForPortrait * 0.4;
                        double dpToPx = newShortVideoViewBinder.videoContainer.getHeight() + Methods.dpToPx(170);
                        if (childAt3.getTop() < d) {
                            this.fragment.isLoaded = childAt3.getBottom() / dpToPx >= 0.5;
                        } else {
                            this.fragment.isLoaded = (Variables.screenHeightForPortrait - childAt3.getTop()) / dpToPx >= 0.7;
                        }
                        if (this.fragment.isLoaded && newShortVideoViewBinder.playButton.getVisibility() == View.VISIBLE) {
                            // The shared player is destroyed before the simulated tap and muted
                            // right after it.
                            VideoKSYPlayer.getInstance(this.fragment.activity).destroyPlayer();
                            newShortVideoViewBinder.playButton.performClick();
                            VideoKSYPlayer.getInstance(this.fragment.activity).mute();
                        }
                    }
                }
            }
        }
        // Forwarded last, after scrollState and isLoaded have been updated.
        this.fragment.scrollListener.onScrollStateChanged(view, scrollState);
    }
}
