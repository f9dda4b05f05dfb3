/*
 * Keeps the profile list's video and image rows in step with scrolling for the owning
 * ProfileSubForOtherFragment, whose list view, type, host activity, scroll state and
 * hasPendingLoad fields it reads and writes directly. Each onScroll call goes first to the
 * fragment's own scrollListener, and then, for the four profile list types, to the shared video
 * controller and player so they can track which rows are on screen. Each scroll state change is
 * recorded on the fragment, then used to show or update topic buttons on image rows and to
 * auto-play short video rows, and only then passed on to the same scrollListener.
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

/**
 * Holds only a reference to the fragment, and all state it changes lives on that fragment.
 */
final class ProfileSubForOtherFragment$1 implements AbsListView.OnScrollListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$1(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The fragment's listener gets every scroll event before the video handling below,
        // whatever the list type.
        this.fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Only these four type strings move the shared video controller and player, and any other
        // mType skips both calls.
        if (this.fragment.mType.equals("profile_collection") || this.fragment.mType.equals("profile_share")
                || this.fragment.mType.equals("profile_minifeed") || this.fragment.mType.equals("profile_shortvideo")) {
            // Header rows count toward firstVisibleItem, so the header count is passed along for
            // both calls to offset positions against.
            int headerViewsCount = this.fragment.listView.getHeaderViewsCount();
            VideoPlayerController.getInstance().onProgressChanged(firstVisibleItem, visibleItemCount, headerViewsCount);
            // The player singleton is given the visible range so it can release a video whose row
            // has left it.
            VideoKSYPlayer.getInstance(this.fragment.hostActivity).releaseIfOutOfRange(firstVisibleItem, visibleItemCount, headerViewsCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
        // The state is stored on the fragment before any row work, so fragment code that reads
        // scrollState sees the new value.
        this.fragment.scrollState = scrollState;
        // State 0 is the list's idle state, so topic buttons are shown on each visible image row
        // only once scrolling stops.
        if (scrollState == 0 && SettingManager.getInstance().isImageTopicEnabled()) {
            int childIndex = 0;
            while (childIndex < listView.getChildCount()) {
                View childAt = listView.getChildAt(childIndex);
                if (childAt != null && (childAt.getTag() instanceof SingleImageViewBinder)) {
                    SingleImageViewBinder singleImageViewBinder = (SingleImageViewBinder) childAt.getTag();
                    if (singleImageViewBinder != null) {
                        singleImageViewBinder.showTopicButtonTimed();
                    }
                }
                childIndex++;
            }
        }
        // States 1 and 2 are touch scrolling and flinging, and during either one each visible
        // image row refreshes its topic button.
        if ((scrollState == 2 || scrollState == 1) && SingleImageViewBinder.isTopicButtonEnabled) {
            int childIndex = 0;
            while (childIndex < listView.getChildCount()) {
                View childAt = listView.getChildAt(childIndex);
                if (childAt != null && (childAt.getTag() instanceof SingleImageViewBinder)) {
                    SingleImageViewBinder singleImageViewBinder = (SingleImageViewBinder) childAt.getTag();
                    if (singleImageViewBinder != null) {
                        singleImageViewBinder.updateTopicButton();
                    }
                }
                childIndex++;
            }
        }
        // Auto-play short videos that are visible enough on Wi-Fi
        if ((scrollState == 0 || scrollState == 1) && SettingManager.getInstance().isShortVideoAutoPlayEnabled() && Methods.isWifiConnected(this.fragment.hostActivity)) {
            // Only visible children are checked, because getChildCount covers the laid-out rows
            // and not the whole adapter.
            for (int childIndex = 0; childIndex < listView.getChildCount(); childIndex++) {
                boolean z;
                View childAt2 = listView.getChildAt(childIndex);
                if (childAt2 != null && (childAt2.getTag() instanceof ShortVideoViewBinder)) {
                    ShortVideoViewBinder shortVideoViewBinder = (ShortVideoViewBinder) childAt2.getTag();
                    int i2 = Variables.screenHeightForPortrait;
                    // The row's expected height is its square view plus dpToPx(170), and
                    // visibility is measured as a fraction of that height.
                    double dpToPx = (double) (shortVideoViewBinder.squareView.getHeight() + Methods.dpToPx(170));
                    // The test depends on where the row's top sits. With a screen height of 1920
                    // the split is at 768, and a row whose top is at 300 takes the first test.
                    if (((double) childAt2.getTop()) < ((double) i2) * 0.4d) {
                        // The ternary yields 1 or null, so the comparison is just a true or false
                        // test. If the square is 1080 high and dpToPx(170) gives 510, the height
                        // is 1590, and a bottom at 900 gives 900/1590 ≈ 0.57, which meets 0.5.
                        if ((((double) childAt2.getBottom()) / dpToPx >= 0.5d ? 1 : null) != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                        // Each video row overwrites hasPendingLoad, so the field ends with the
                        // result of the last video row checked.
                        this.fragment.hasPendingLoad = z;
                    } else {
                        // A row starting lower down must have at least 70% of its height above the
                        // screen bottom. A top at 1000 gives (1920 − 1000)/1590 ≈ 0.58, which
                        // fails.
                        if ((((double) (Variables.screenHeightForPortrait - childAt2.getTop())) / dpToPx >= 0.7d ? 1 : null) != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.fragment.hasPendingLoad = z;
                    }
                    // Playback starts only when the row's play button is showing, by clicking the
                    // cover, so a row with a hidden button is left alone.
                    if (this.fragment.hasPendingLoad && shortVideoViewBinder.squareView.playButton.getVisibility() == View.VISIBLE) {
                        shortVideoViewBinder.coverView.performClick();
                    }
                } else if (childAt2 != null && (childAt2.getTag() instanceof NewShortVideoViewBinder)) {
                    NewShortVideoViewBinder newShortVideoViewBinder = (NewShortVideoViewBinder) childAt2.getTag();
                    // The newer video row uses the same 40% split and the same 0.5 and 0.7
                    // fractions, but measures its video container instead of a square view.
                    double d = ((double) Variables.screenHeightForPortrait) * 0.4d;
                    double height = (double) (newShortVideoViewBinder.videoContainer.getHeight() + Methods.dpToPx(170));
                    if (((double) childAt2.getTop()) < d) {
                        if ((((double) childAt2.getBottom()) / height >= 0.5d ? 1 : null) != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.fragment.hasPendingLoad = z;
                    } else {
                        if ((((double) (Variables.screenHeightForPortrait - childAt2.getTop())) / height >= 0.7d ? 1 : null) != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                        this.fragment.hasPendingLoad = z;
                    }
                    if (this.fragment.hasPendingLoad && newShortVideoViewBinder.playButton.getVisibility() == View.VISIBLE) {
                        // The shared player is destroyed before the click starts this row, and
                        // then muted, so auto-play begins silently in a fresh player.
                        VideoKSYPlayer.getInstance(this.fragment.hostActivity).destroyPlayer();
                        newShortVideoViewBinder.playButton.performClick();
                        VideoKSYPlayer.getInstance(this.fragment.hostActivity).mute();
                    }
                }
            }
        }
        // The fragment's own listener hears of the state change only after this class has handled
        // the rows.
        this.fragment.scrollListener.onScrollStateChanged(listView, scrollState);
    }
}
