/*
 * Scroll listener for the feed list that drives topic buttons and video autoplay before forwarding
 * each event to the fragment's own scrollListener. On idle it shows topic buttons on
 * SingleImageViewBinder rows. During touch scroll or fling it updates them. On idle or touch
 * scroll, with autoplay on and Wi-Fi connected, it measures how much of each video row is on
 * screen and starts playback by clicking the row. Each scroll tick passes the visible range to
 * both video players so they can react to it.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.binder.NewShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.SingleImageViewBinder;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertView;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class NewsfeedContentFragment$20 implements AbsListView.OnScrollListener {
    private NewsfeedContentFragment fragment;

    NewsfeedContentFragment$20(NewsfeedContentFragment newsfeedContentFragment) {
        this.fragment = newsfeedContentFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 0 is the idle state; children are read through their view tags, and rows whose tag is
        // not a SingleImageViewBinder are skipped.
        if (scrollState == 0) {
            if (SettingManager.getInstance().isTopicButtonEnabled()) {
                for (int index = 0; index < absListView.getChildCount(); index++) {
                    View child = absListView.getChildAt(index);
                    if (child != null && child.getTag() instanceof SingleImageViewBinder) {
                        SingleImageViewBinder binder = (SingleImageViewBinder) child.getTag();
                        if (binder != null) {
                            binder.showTopicButtonTimed();
                        }
                    }
                }
            }
        }
        // 1 and 2 are touch scroll and fling. This branch is gated on the static
        // SingleImageViewBinder flag, not on SettingManager as the idle branch is.
        if (scrollState == 2 || scrollState == 1) {
            if (SingleImageViewBinder.isTopicButtonEnabled) {
                for (int index = 0; index < absListView.getChildCount(); index++) {
                    View child = absListView.getChildAt(index);
                    if (child != null && child.getTag() instanceof SingleImageViewBinder) {
                        SingleImageViewBinder binder = (SingleImageViewBinder) child.getTag();
                        if (binder != null) {
                            binder.updateTopicButton();
                        }
                    }
                }
            }
        }
        // Fling (2) never triggers autoplay; only idle and touch scroll do, and only on Wi-Fi with
        // autoplay enabled.
        if ((scrollState == 0 || scrollState == 1) && SettingManager.getInstance().isVideoAutoPlay() && Methods.isWifiConnected(this.fragment.activity)) {
            for (int index = 0; index < absListView.getChildCount(); index++) {
                View child = absListView.getChildAt(index);
                if (child != null && (child.getTag() instanceof ShortVideoViewBinder)) {
                    ShortVideoViewBinder shortVideoViewBinder = (ShortVideoViewBinder) child.getTag();
                    NewsfeedContentFragment newsfeedContentFragment = this.fragment;
                    boolean z = true;
                    // Autoplay only when enough of the video item is on screen
                    if (((double) child.getTop()) < ((double) Variables.screenHeightForPortrait) * 0.4d) {
                        // For a row starting in the top 40% of the screen, its bottom edge over
                        // (170dp + video height) must reach 0.5. Example: with 170dp = 510px and a
                        // 600px video, the denominator is 1110, so a bottom of 500 gives 0.45 and
                        // no autoplay.
                        if (((double) child.getBottom()) / (Methods.dpToPx(170) + ((double) shortVideoViewBinder.squareView.getHeight())) < 0.5d) {
                            z = false;
                        }
                    } else if (((double) (Variables.screenHeightForPortrait - child.getTop())) / (Methods.dpToPx(170) + ((double) shortVideoViewBinder.squareView.getHeight())) < 0.7d) {
                        z = false;
                    }
                    // The fragment-wide flag is rewritten for each video row, so after the loop it
                    // holds the verdict for the last video row seen.
                    newsfeedContentFragment.videoAutoPlay = z;
                    // The click happens only while the play button is visible.
                    if (this.fragment.videoAutoPlay && shortVideoViewBinder.squareView.playButton.getVisibility() == View.VISIBLE) {
                        shortVideoViewBinder.coverView.performClick();
                    }
                } else if (child != null && (child.getTag() instanceof NewShortVideoViewBinder)) {
                    NewShortVideoViewBinder newShortVideoViewBinder = (NewShortVideoViewBinder) child.getTag();
                    // Same visibility test as above, but measured with videoContainer's height
                    // instead of squareView's.
                    double d = ((double) Variables.screenHeightForPortrait) * 0.4d;
                    NewsfeedContentFragment newsfeedContentFragment2 = this.fragment;
                    boolean z = true;
                    if (((double) child.getTop()) < d) {
                        if (((double) child.getBottom()) / (Methods.dpToPx(170) + ((double) newShortVideoViewBinder.videoContainer.getHeight())) < 0.5d) {
                            z = false;
                        }
                    } else if (((double) (Variables.screenHeightForPortrait - child.getTop())) / (Methods.dpToPx(170) + ((double) newShortVideoViewBinder.videoContainer.getHeight())) < 0.7d) {
                        z = false;
                    }
                    newsfeedContentFragment2.videoAutoPlay = z;
                    if (this.fragment.videoAutoPlay && newShortVideoViewBinder.playButton.getVisibility() == View.VISIBLE) {
                        // The shared player is destroyed before the play click; mute is then
                        // called on the same VideoKSYPlayer instance.
                        VideoKSYPlayer.getInstance(this.fragment.activity).destroyPlayer();
                        newShortVideoViewBinder.playButton.performClick();
                        VideoKSYPlayer.getInstance(this.fragment.activity).mute();
                    }
                }
            }
        }
        // Runs on every state change, whatever branch ran above, so any insert popup closes as
        // soon as scrolling state moves.
        NewsfeedInsertView.getInstance().dismiss();
        // The fragment's own listener is called last, after this class has handled topic buttons
        // and autoplay.
        this.fragment.scrollListener.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While inserts cannot be shown but the insert header is on screen, showHeaderLater is
        // called on every scroll tick.
        if (!this.fragment.canShowInsert() && this.fragment.insertHeaderLayout.getVisibility() == View.VISIBLE) {
            this.fragment.showHeaderLater();
        }
        // Header views occupy the first list positions, so their count is passed alongside the
        // visible range to both video players.
        int headerViewsCount = this.fragment.feedListView.getHeaderViewsCount();
        VideoPlayerController.getInstance().onProgressChanged(firstVisibleItem, visibleItemCount, headerViewsCount);
        VideoKSYPlayer.getInstance(this.fragment.activity).releaseIfOutOfRange(firstVisibleItem, visibleItemCount, headerViewsCount);
        this.fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
