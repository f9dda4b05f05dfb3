package com.meltavex.mini.android.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.activity.ChristmasActivityManager;
import com.meltavex.mini.android.live.activity.LiveRoomActivityManager;
import com.meltavex.mini.android.live.comment.Danmu.DanmuManager;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.operateActivity.christmas.wishList.WishListManager;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerForKS;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout;
import com.meltavex.mini.android.live.visitor.LiveVisitorManager;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared base for the live and replay rooms. Subclass checks with instanceof pick the behaviour:
 * LiveRoomFragment is the live room and VODRoomFragment the replay room, and any other subclass
 * falls through most of those branches. Throughout, commentReady doubles as the portrait flag:
 * toggleOrientation sets it true with portrait and false with landscape.
 */
public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,
                                                                  LiveVideoShortVideoRecorderManager.OnContractListener {

    public LiveVideoActivity liveActivity;
    public View mView;
    LikeData likeData;
    public boolean isLiveEnded;
    public EditText commentInput;
    protected LiveVisitorManager visitorManager;
    public boolean isMenuOpen;
    public LiveCommentManager commentManager;
    public boolean inputFocused;
    public boolean interactive;
    public LiveVideoPlayerManagerProxy playerManager;
    protected LiveVideoShortVideoRecorderManager shortVideoRecorder;
    public BaseLiveRoomFragment.CommunicationInterface
            communicationCallback;
    protected boolean dataLoaded;
    public LiveHeart liveHeart;
    boolean isAvatarHidden;
    public boolean commentReady;
    public LiveRoomAudienceModel audienceModel;
    public View bottomBarView;
    int maxInputLength;
    public boolean isVodMode;
    public LiveRoomInfo roomInfo;
    LiveRoomDialogHelper dialogHelper;
    private long lastClickTime;
    public Handler mHandler;
    ArrayList<ConfigNumDataInfo> configNumList;
    private View coverHolder;
    private ImageView beautyImage;
    private View endOverlayView;
    public FrameLayout bottomFrame;
    FrameLayout giftShowContainer;
    public LinearLayout commentContainer;
    private FrameLayout giftEntryContainer;
    FrameLayout auxFrame;
    public LiveGiftShowManager giftShowManager;
    SelectorImageView actionSelector;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    public LiveGiftMallFragment giftMallFragment2;
    boolean commentPending;
    boolean guessGameShown;
    boolean isResumed;
    AutoAttachRecyclingImageView headerAvatarImage;
    public ImageView cornerImage;
    StarDustUtils starDustUtils;
    LiveNoticeShowManager noticeShowManager;
    GiftBarrageView barrageView;
    GiftBarrageView barrageViewLeft;
    RelativeLayout barrageLayoutLeft;
    GiftBarrageView barrageViewBottom;
    RelativeLayout barrageLayoutRight;
    RelativeLayout clickableLayout;
    ImageView likeAnimView;
    ImageView giftButton;
    ImageView helpIcon;
    SelectorTextView selectorText;
    TextView giftCountText2;
    LiveRoomActivityManager roomActivityManager;
    public WishListManager wishListManager;
    RelativeLayout audienceLayout;
    LivePkUserInfoManager pkUserInfoManager;
    ChristmasActivityManager christmasActivityManager;
    private LinearLayout bottomLinearLayout;
    private LinearLayout bottomInfoLayout;
    private ImageView playerButton;
    AutoAttachRecyclingImageView guestAvatarImage2;
    AutoAttachRecyclingImageView guestAvatarImage3;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    FrameLayout cameraContainer;
    boolean isCameraEnabled;
    private boolean isVideoSwitched;
    private INetResponse userResponse;
    private RoomUserService.AddRoomUserResponse addRoomUserResponse;
    private RoomUserService.AddReplayRoomUserResponse addReplayRoomUserResponse;
    PopupWindow popupWindow;
    private boolean giftMallNeedsRebuild;
    VisitorUnLoginPW visitorLoginPopup;
    DanmuManager danmuManager;
    View guessGameView;
    private List<View> hideableViews;
    RelativeLayout bottomPanel;
    LinearLayout chatPanelLayout;
    RelativeLayout bottomBarLayout;
    RelativeLayout bottomRightLayout;

    /**
     * Marks the video as switched and swaps the corner image for the clickable layout. cornerImage
     * and clickableLayout must already be bound.
     */
    protected final void showLoadingView() {
        isVideoSwitched = true;
        cornerImage.setVisibility(View.GONE);
        clickableLayout.setVisibility(View.VISIBLE);
    }

    public final LiveVideoPlayerManagerProxy getPlayerProxy() {
        if (playerManager != null) {
            return playerManager;
        }
        return null;
    }

    /**
     * Runs only in landscape, with the camera enabled, the menu closed, the room interactive and
     * actionSelector visible; any other state returns without change.
     */
    public final void animateCameraContainer() {
        if (isMenuOpen
                || !isCameraEnabled
                || cameraContainer == null
                || actionSelector == null
                || actionSelector.getVisibility() != View.VISIBLE
                || !interactive) {
            return;
        }
        // Captured before posting; the runnable reads the container's layout params again when it
        // runs.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraContainer
                .getLayoutParams();
        // The orientation is checked again when the runnable fires 50 ms later, so a switch back
        // to portrait in between skips the animation.
        RenrenApplication.getApplicationHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!BaseLiveRoomFragment.this.commentReady) {
                            // Re-anchors the margin from landscape to portrait height, keeping the
                            // bottom edge at the same distance from the top. Example: portrait
                            // height 1920, landscape height 1080 and old margin 100 give 1920 -
                            // (1080 - 100) = 940.
                            layoutParams.bottomMargin = Variables.screenHeightForPortrait
                                                        - (Variables.screenHeightForLandscape - ((FrameLayout.LayoutParams) cameraContainer.getLayoutParams()).bottomMargin);
                            AnimatorSet animatorSet2 = new AnimatorSet();
                            animatorSet2.playTogether(
                                    ObjectAnimator.ofFloat(
                                            cameraContainer,
                                            "translationY",
                                            0,
                                            layoutParams.bottomMargin
                                                    - ((FrameLayout.LayoutParams) cameraContainer
                                                            .getLayoutParams()).bottomMargin),
                                    ObjectAnimator.ofFloat(actionSelector, "alpha", 0, 1));
                            // The translationY change and the selector fade from alpha 0 to 1 run
                            // together for 300 ms.
                            animatorSet2.setDuration(300).start();
                        }
                    }
                }, 50L);
    }

    /**
     * Stops the star dust counter and the treasure box countdown. Either may be absent, so both
     * are null-checked.
     */
    public final void resetHelpers() {
        if (starDustUtils != null) {
            starDustUtils.stopCounter();
        }
        if (treasureBoxHelper != null) {
            treasureBoxHelper.stopCountdown();
        }
    }

    public final boolean isRightPanelVisible() {
        return auxFrame != null
                && auxFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * A repeat tap inside the interval given to isRepeatedClickLong only shows a "too frequent"
     * toast and leaves the orientation alone.
     */
    public final void toggleOrientation() {
        if (LiveVideoUtils.isRepeatedClickLong(2.0)) {
            Methods.showToast("您操作的太频繁了，先歇一会呗~", true);
            return;
        }
        // A gift mall built for the old orientation is not reused; showGiftMall builds a new one
        // while this flag is set.
        this.giftMallNeedsRebuild = true;
        // commentReady true means the room is in portrait now. This branch goes to landscape and
        // reports 0 to the callback; the other goes to portrait and reports 1.
        if (this.commentReady) {
            liveActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            commentReady = false;
            // Set INVISIBLE rather than GONE because setUiVisible only toggles this layout while
            // it is not GONE.
            bottomRightLayout.setVisibility(View.INVISIBLE);
            if (this.communicationCallback != null) {
                this.communicationCallback.onOrientationChanged(0);
            }
        } else {
            liveActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            commentReady = true;
            bottomRightLayout.setVisibility(View.VISIBLE);
            if (this.communicationCallback != null) {
                this.communicationCallback.onOrientationChanged(1);
            }
        }
        // Looping is switched on after every change, in either direction.
        if (playerManager != null) {
            playerManager.setLooping(true);
        }
        if (roomActivityManager != null) {
            roomActivityManager.setActivityVisible(commentReady);
        }
        // The root view learns the orientation only when it is a TouchEventHandleFrameLayout.
        if (mView instanceof TouchEventHandleFrameLayout) {
            ((TouchEventHandleFrameLayout) this.mView)
                    .setIsPortrait(this.commentReady);
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void onRoomPrepared() {
    }

    /**
     * Hint priority: the guess-game answer prompt first, then the ranked-user hint when ranking is
     * non-zero, then the danmu or plain hint. Only the last branch sets maxInputLength: 50
     * characters with the danmu switch open, 140 otherwise. The first two branches keep the
     * previous limit.
     */
    public final void updateInputHint() {
        // Nothing changes until the audience model is known; commentInput must be bound by then.
        if (audienceModel == null) {
            return;
        }
        if (guessGameHelper != null && guessGameHelper.liveOverFlag) {
            commentInput.setHint("请输入答案");
            return;
        } else if (audienceModel.ranking != 0) {
            commentInput.setHint(R.string.live_super_user_input_text_hint);
            return;
        } else {
            if (danmuManager != null) {
                danmuManager.updateHint(danmuManager
                        .isSwitchOpen());
                if (danmuManager.isSwitchOpen()) {
                    maxInputLength = 50;
                } else {
                    maxInputLength = 140;
                }
            } else {
                commentInput.setHint(R.string.live_input_text_hint);
                maxInputLength = 140;
            }
        }
    }

    /**
     * Entering is skipped for guests, when there is no room info, and while the room id is still
     * -1.
     */
    public final void requestEnterRoom() {
        if (!SettingManager.getInstance()
                .isLogin() || roomInfo == null
            || roomInfo.id == -1L) {
            return;
        }
        RoomUserService
                .enterRoom(Variables.user_id, roomInfo.id,
                        0, false, userResponse);
    }

    public void onStartLive() {
    }

    public void onStopLive() {
    }

    public void onAudienceChanged() {
    }

    /**
     * Only drops this fragment's reference; no call is made on the player itself.
     */
    public void releasePlayer() {
        playerManager = null;
    }

    /**
     * Needs roomInfo, likeData and dialogHelper, and an mView that is a FrameLayout, since the
     * overlay code below casts to it.
     */
    public final void endLive() {
        // Written before the dialog is built, so the roomInfo passed to showVideoOverDialog
        // already carries the like total.
        roomInfo.createTime = likeData
                .getTotalCount();
        postToMainThread(8);
        // Set before onRoomClosed so that overrides see the live as ended.
        isLiveEnded = true;
        onRoomClosed();
        if (liveHeart != null) {
            liveHeart.stop();
        }
        // The guess-game thread and state are torn down for live rooms only; in VOD mode the
        // helper is left as it is.
        if (!this.isVodMode && guessGameHelper != null) {
            if (guessGameHelper.guessThread != null) {
                guessGameHelper.guessThread.stop();
            }
            guessGameHelper.resetGame();
        }
        if (cornerImage != null) {
            cornerImage.setVisibility(View.GONE);
        }
        showHintToast(getResources().getString(
                R.string.live_base_hint1));
        // 1 for a live room, 2 for a replay room, and 1 for any other subclass.
        int liveType = (this instanceof LiveRoomFragment) ? 1
                                                          : (this instanceof VODRoomFragment) ? 2 : 1;
        endOverlayView = dialogHelper
                .showVideoOverDialog(liveActivity,
                        roomInfo, false,
                        new LiveRoomDialogHelper.OnVideoOverUiClickListener() {
                            @Override
                            public void onRefresh() {
                                // Both callbacks wait 3000 ms and then check again that the
                                // overlay and the end dialog still exist, so a dialog torn down in
                                // the meantime skips the resume.
                                mView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (BaseLiveRoomFragment.this.endOverlayView != null
                                                && BaseLiveRoomFragment.this.dialogHelper
                                                        .getLiveOverDialog() != null) {
                                            // The overlay is removed only while it is attached.
                                            if (BaseLiveRoomFragment.this.endOverlayView.getParent() != null) {
                                                ((FrameLayout) BaseLiveRoomFragment.this.mView)
                                                        .removeView(BaseLiveRoomFragment.this.endOverlayView);
                                            }
                                            onResume();
                                            if (BaseLiveRoomFragment.this instanceof LiveRoomFragment) {
                                                // A live room resets the game in VOD mode or for an
                                                // unranked viewer; a replay room resets it only for
                                                // an unranked viewer.
                                                if ((BaseLiveRoomFragment.this.isVodMode || BaseLiveRoomFragment.this.audienceModel.ranking == 0)
                                                    && BaseLiveRoomFragment.this.guessGameHelper != null) {
                                                    BaseLiveRoomFragment.this.guessGameHelper
                                                            .resetGame();
                                                }
                                            } else if ((BaseLiveRoomFragment.this instanceof VODRoomFragment)
                                                       && BaseLiveRoomFragment.this.audienceModel.ranking == 0
                                                       && BaseLiveRoomFragment.this.guessGameHelper != null) {
                                                BaseLiveRoomFragment.this.guessGameHelper
                                                        .resetGame();
                                            }
                                        }
                                    }
                                }, 3000);
                            }

                            @Override
                            public void onGoSquare() {
                            }

                            @Override
                            public void onWatch() {
                                // The resume waits, but the overlay is removed at once below,
                                // before the delayed run. The delayed resume applies to live rooms
                                // only.
                                mView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (BaseLiveRoomFragment.this.endOverlayView != null
                                                && BaseLiveRoomFragment.this.dialogHelper
                                                        .getLiveOverDialog() != null
                                                && BaseLiveRoomFragment.this instanceof LiveRoomFragment) {
                                            onResume();
                                            if ((BaseLiveRoomFragment.this.isVodMode
                                                 || BaseLiveRoomFragment.this.audienceModel.ranking == 0)
                                                && BaseLiveRoomFragment.this.guessGameHelper != null) {
                                                BaseLiveRoomFragment.this.guessGameHelper
                                                        .resetGame();
                                            }
                                        }
                                    }
                                }, 3000);
                                if (BaseLiveRoomFragment.this.endOverlayView != null
                                        && BaseLiveRoomFragment.this.dialogHelper
                                                .getLiveOverDialog() != null) {
                                    if (BaseLiveRoomFragment.this.endOverlayView.getParent() != null) {
                                        ((FrameLayout) BaseLiveRoomFragment.this.mView)
                                                .removeView(BaseLiveRoomFragment.this.endOverlayView);
                                    }
                                    if (BaseLiveRoomFragment.this instanceof LiveRoomFragment) {
                                        ((LiveRoomFragment) BaseLiveRoomFragment.this)
                                                .updateTopTitleBarTime();
                                    }
                                }
                            }
                        }, liveType);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Added at full size so it covers the whole room view.
        endOverlayView.setLayoutParams(layoutParams);
        ((FrameLayout) mView).addView(endOverlayView);
        // The play URL is cleared last, after the overlay is in place.
        if (playerManager != null) {
            playerManager.setPlayUrl(null);
        }
    }

    public final LivePkUserInfoManager getPkUserInfoManager() {
        return pkUserInfoManager;
    }

    /**
     * The caller's model is changed: its playerId is overwritten with the room's player id before
     * the request. The response handler ignores the result, and the built request is returned to
     * the caller.
     */
    public final INetRequest sendAudienceRequest(
            final LiveRoomAudienceModel audienceModel,
            boolean animate) {
        audienceModel.playerId = roomInfo.playerId;
        INetResponse onGetAudienceProfile = (request, response) -> {
        };
        return ServiceProvider.getProfileInfo(
                audienceModel.userId, audienceModel.playerId,
                -396361726L, onGetAudienceProfile,
                true, 1, null, true);
    }

    public void onRestoreInstanceState2(Bundle savedInstanceState) {
    }

    /**
     * Acts only in portrait. Logged-in users load the profile; guests get the visitor popup when
     * the setting type is 2, and the login dialog otherwise.
     */
    public final void handleAudienceClick(
            final LiveRoomAudienceModel audienceModel) {
        if (commentReady) {
            if (SettingManager.getInstance()
                    .isLogin()) {
                // repeated taps within two seconds are ignored
                if (!commentPending) {
                    // The first tap sets commentPending and the time. lastClickTime is not updated
                    // on later taps, so they load again only when more than 2000 ms have passed
                    // since that first tap.
                    commentPending = true;
                    lastClickTime = SystemClock.elapsedRealtime();
                    loadAudienceData(audienceModel);
                } else if (SystemClock.elapsedRealtime()
                           - lastClickTime > 2000L) {
                    loadAudienceData(audienceModel);
                }
            } else if (LoginUtils.getSettingType() == 2) {
                // The popup is not shown a second time while it is already up.
                if (visitorLoginPopup.isShowing()) {
                    return;
                }
                visitorLoginPopup.showAtLocation(mView,
                        Gravity.BOTTOM, 0, 0);
            } else {
                isResumed = true;
                visitorManager.showLoginDialog();
            }
        }
    }

    /**
     * Once data is loaded, only the audience list and the like animation follow the flag; before
     * that, the whole room chrome is shown or hidden. A GONE view counts as switched off: several
     * layouts are toggled between VISIBLE and INVISIBLE only while they are not GONE, so hiding
     * and showing again does not bring them back.
     */
    public final void setUiVisible(boolean show) {
        if (dataLoaded) {
            if (show) {
                if (audienceLayout != null) {
                    audienceLayout.setVisibility(View.VISIBLE);
                }
                likeAnimView.setVisibility(View.VISIBLE);
            } else {
                if (audienceLayout != null) {
                    audienceLayout.setVisibility(View.INVISIBLE);
                }
                likeAnimView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (christmasActivityManager != null) {
                christmasActivityManager.setDecorVisible(show);
            }
            if (wishListManager != null && wishListManager.wishButton != null) {
                wishListManager.wishButton.setVisibility(show ? View.VISIBLE
                                                              : View.INVISIBLE);
            }
            if (roomActivityManager != null) {
                roomActivityManager.setActivityVisible(show);
            }
            if (show) {
                likeAnimView.setVisibility(View.VISIBLE);
                if (commentManager != null) {
                    if (commentManager.comingViewManager != null) {
                        commentManager.comingViewManager.show();
                    }
                }
                bottomInfoLayout.setVisibility(View.VISIBLE);
                commentContainer.setVisibility(View.VISIBLE);
                bottomFrame.setVisibility(View.VISIBLE);
                barrageView.setVisibility(View.VISIBLE);
                // The top and bottom notice barrages come back only while the notice manager
                // reports them active; otherwise they stay GONE.
                if (noticeShowManager != null
                        && noticeShowManager.topActive) {
                    barrageViewLeft.setVisibility(View.VISIBLE);
                    barrageLayoutLeft.setVisibility(View.VISIBLE);
                } else {
                    barrageViewLeft.setVisibility(View.GONE);
                    barrageLayoutLeft.setVisibility(View.GONE);
                }
                if (noticeShowManager != null
                        && noticeShowManager.bottomActive) {
                    barrageViewBottom.setVisibility(View.VISIBLE);
                    barrageLayoutRight.setVisibility(View.VISIBLE);
                } else {
                    barrageViewBottom.setVisibility(View.GONE);
                    barrageLayoutRight.setVisibility(View.GONE);
                }
                // The gift show container is restored only while a gift pack is showing, but the
                // hide path always hides it.
                if (giftShowManager != null && giftShowManager.isGiftPackShowing()) {
                    giftShowContainer.setVisibility(View.VISIBLE);
                }
                // bottomBarView moves between VISIBLE and GONE, and each check makes that
                // direction a no-op when it is already done.
                if (bottomBarView.getVisibility() == View.GONE) {
                    bottomBarView.setVisibility(View.VISIBLE);
                }
                if (guestAvatarImage2 != null) {
                    guestAvatarImage2
                            .setVisibility(View.VISIBLE);
                }
                if (guestAvatarImage3 != null) {
                    guestAvatarImage3
                            .setVisibility(View.VISIBLE);
                }
                if (giftEntryContainer != null) {
                    giftEntryContainer.setVisibility(View.VISIBLE);
                }
                if (selectorText != null) {
                    selectorText.setVisibility(View.VISIBLE);
                }
                if (actionSelector != null) {
                    actionSelector.setVisibility(View.VISIBLE);
                }
                if (giftButton != null) {
                    giftButton.setVisibility(View.VISIBLE);
                }
                // The header avatar is never made visible here; showing only keeps it GONE while
                // isAvatarHidden is set.
                if (headerAvatarImage != null && isAvatarHidden) {
                    headerAvatarImage.setVisibility(View.GONE);
                }
                // The player button follows the chrome only in the wide video mode, tagged
                // VIDEO_WIDE.
                if (playerButton != null
                        && LiveVideoUtils.toInt(playerButton
                                .getTag()) == LiveVideoPlayerManagerForKS.VIDEO_WIDE) {
                    playerButton.setVisibility(View.VISIBLE);
                }
                if (helpIcon != null) {
                    helpIcon.setVisibility(View.VISIBLE);
                }
                if (isVodMode) {
                    if (audienceLayout != null) {
                        audienceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (beautyImage != null) {
                        // The beauty image doubles as the gift "new" tip. showGiftMall clears that
                        // setting, so the image stays GONE once the mall has been opened.
                        if (SettingManager
                                .getInstance().isShowGiftNewTip()) {
                            beautyImage
                                    .setVisibility(View.VISIBLE);
                        } else {
                            beautyImage
                                    .setVisibility(View.GONE);
                        }
                    }
                    // A game id of 0, or a game that is over, keeps the toggle hidden.
                    if (guessGameHelper != null
                            && guessGameHelper.toggleButton != null
                            && guessGameHelper.gameId != 0L
                            && guessGameHelper.gameState != LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                        guessGameHelper.toggleButton
                                .setVisibility(View.VISIBLE);
                    }
                    // Only non-joiners get the panel. The comment area's bottom padding is 178 dp
                    // with the panel open and 65 dp with it folded.
                    if (guessGameHelper != null && !guessGameHelper.isJoiner
                            && guessGameHelper.gamePanel != null
                            && guessGameHelper.gameId != 0L
                            && guessGameHelper.gameState != LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                        int bottomPadding;
                        if (guessGameHelper.panelVisible) {
                            guessGameHelper.toggleButton
                                    .setSelected(true);
                            guessGameHelper.toggleButton
                                    .setBackgroundResource(R.drawable.game_toggle_button);
                            guessGameHelper.gamePanel
                                    .setVisibility(View.VISIBLE);
                            bottomPadding = 178;
                        } else {
                            guessGameHelper.toggleButton
                                    .setSelected(false);
                            guessGameHelper.gamePanel
                                    .setVisibility(View.GONE);
                            guessGameHelper.toggleButton
                                    .setBackgroundResource(R.drawable.game_toggle_button_full);
                            bottomPadding = 65;
                        }
                        adjustCommentLayout(0, 0, 0,
                                Methods.dpToPx(bottomPadding));
                    }
                    if (guessGameView != null && guessGameShown
                            && guessGameView.getVisibility() != View.VISIBLE) {
                        guessGameView.setVisibility(View.VISIBLE);
                        // A tip that is showing is dismissed and anchored again above helpIcon.
                        // popupWindow must exist whenever guessGameView is set and guessGameShown
                        // is true.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            showTipAboveView(helpIcon);
                        }
                    }
                    if (shortVideoRecorder != null
                            && coverHolder != null) {
                        coverHolder.setVisibility(View.VISIBLE);
                    }
                }
                // The chat panel is not restored while the input has focus.
                if (chatPanelLayout != null
                        && chatPanelLayout.getVisibility() != View.GONE
                        && !inputFocused) {
                    chatPanelLayout.setVisibility(View.VISIBLE);
                }
                if (bottomLinearLayout != null) {
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                }
                if (bottomBarLayout != null
                        && bottomBarLayout.getVisibility() != View.GONE) {
                    bottomBarLayout.setVisibility(View.VISIBLE);
                }
                if (bottomRightLayout != null
                        && bottomRightLayout.getVisibility() != View.GONE) {
                    bottomRightLayout.setVisibility(View.VISIBLE);
                }
                // actionSelector was made visible above if present. The animations still check its
                // visibility, and it must be non-null here.
                if (cameraContainer != null && isCameraEnabled) {
                    if (actionSelector.getVisibility() == View.VISIBLE) {
                        animateCameraContainer();
                    }
                }
                // The side panel animates back only when a free treasure box exists.
                if (auxFrame != null) {
                    if (hasFreeTreasureBox()) {
                        if (actionSelector.getVisibility() == View.VISIBLE) {
                            animateRightPanel(false);
                        }
                    }
                }
            } else {
                if (commentManager != null) {
                    if (commentManager.comingViewManager != null) {
                        commentManager.comingViewManager.dismiss();
                    }
                }
                bottomInfoLayout.setVisibility(View.INVISIBLE);
                commentContainer.setVisibility(View.INVISIBLE);
                if (commentManager != null
                        && commentManager.comingViewManager != null) {
                    commentManager.comingViewManager.dismiss();
                }
                bottomFrame.setVisibility(View.INVISIBLE);
                giftShowContainer.setVisibility(View.INVISIBLE);
                barrageView.setVisibility(View.GONE);
                barrageViewLeft.setVisibility(View.GONE);
                barrageLayoutLeft.setVisibility(View.GONE);
                barrageViewBottom.setVisibility(View.GONE);
                barrageLayoutRight.setVisibility(View.GONE);
                if (bottomBarView.getVisibility() == View.VISIBLE) {
                    bottomBarView.setVisibility(View.GONE);
                }
                if (helpIcon != null) {
                    helpIcon.setVisibility(View.INVISIBLE);
                }
                if (giftEntryContainer != null) {
                    giftEntryContainer.setVisibility(View.INVISIBLE);
                }
                if (selectorText != null) {
                    selectorText.setVisibility(View.INVISIBLE);
                }
                if (headerAvatarImage != null) {
                    headerAvatarImage.setVisibility(View.GONE);
                }
                if (actionSelector != null) {
                    actionSelector.setVisibility(View.INVISIBLE);
                }
                if (giftButton != null) {
                    giftButton.setVisibility(View.INVISIBLE);
                }
                if (playerButton != null
                        && LiveVideoUtils.toInt(playerButton
                                .getTag()) == LiveVideoPlayerManagerForKS.VIDEO_WIDE) {
                    playerButton.setVisibility(View.GONE);
                }
                if (isVodMode) {
                    if (audienceLayout != null) {
                        audienceLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (beautyImage != null) {
                        beautyImage.setVisibility(View.INVISIBLE);
                    }
                    if (guessGameHelper != null
                            && guessGameHelper.toggleButton != null) {
                        guessGameHelper.toggleButton
                                .setVisibility(View.GONE);
                    }
                    if (guessGameHelper != null
                            && !guessGameHelper.isJoiner
                            && guessGameHelper.gamePanel != null) {
                        guessGameHelper.gamePanel
                                .setVisibility(View.GONE);
                    }
                    if (guessGameView != null && guessGameShown
                            && guessGameView.getVisibility() == View.VISIBLE) {
                        guessGameView
                                .setVisibility(View.INVISIBLE);
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            showTipAboveView(helpIcon);
                        }
                    }
                    if (shortVideoRecorder != null
                            && coverHolder != null) {
                        coverHolder.setVisibility(View.INVISIBLE);
                    }
                }
                if (chatPanelLayout != null
                        && chatPanelLayout.getVisibility() != View.GONE) {
                    chatPanelLayout.setVisibility(View.INVISIBLE);
                }
                if (bottomLinearLayout != null) {
                    bottomLinearLayout.setVisibility(View.INVISIBLE);
                }
                if (guestAvatarImage2 != null) {
                    guestAvatarImage2
                            .setVisibility(View.GONE);
                }
                if (guestAvatarImage3 != null) {
                    guestAvatarImage3
                            .setVisibility(View.GONE);
                }
                if (bottomBarLayout != null
                        && bottomBarLayout.getVisibility() != View.GONE) {
                    bottomBarLayout.setVisibility(View.INVISIBLE);
                }
                if (bottomRightLayout != null
                        && bottomRightLayout.getVisibility() != View.GONE) {
                    bottomRightLayout.setVisibility(View.INVISIBLE);
                }
                if (cameraContainer != null && isCameraEnabled) {
                    cameraContainer.setVisibility(View.GONE);
                }
                if (auxFrame != null
                        && auxFrame.getVisibility() == View.VISIBLE) {
                    auxFrame.setVisibility(View.GONE);
                }
                if (bottomPanel != null
                        && bottomPanel.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * In portrait, every view in hideableViews gets the same visibility. A non-interactive live
     * room returns early and leaves both those views and the PK info untouched. In landscape only
     * the PK info is updated.
     */
    public final void setOverlayHidden(boolean hidden) {
        if (commentReady) {
            if (!interactive && !isVodMode) {
                return;
            }
            int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
            Iterator<View> it = this.hideableViews.iterator();
            while (it.hasNext()) {
                it.next().setVisibility(visibility);
            }
        }
        if (pkUserInfoManager != null) {
            pkUserInfoManager.setHidden(hidden);
        }
    }

    /**
     * Clearing the new-tip setting keeps beautyImage hidden in later setUiVisible calls.
     */
    public final void showGiftMall(boolean isEmptyGift) {
        beautyImage.setVisibility(View.GONE);
        SettingManager.getInstance()
                .setShowGiftNewTip(false);
        try {
            // A new mall fragment is built on first use and after an orientation change. Otherwise
            // the existing one is reused with its pending refresh cleared.
            if (giftMallFragment2 == null
                    || giftMallNeedsRebuild) {
                giftMallNeedsRebuild = false;
                // The third argument is 1 for replay rooms and 2 for live rooms.
                if (isVodMode) {
                    giftMallFragment2 = LiveGiftMallFragment
                            .newInstance(roomInfo.id,
                                    roomInfo.playerId,
                                    1,
                                    configNumList,
                                    false,
                                    roomInfo.pageIndex,
                                    3);

                } else {
                    giftMallFragment2 = LiveGiftMallFragment
                            .newInstance(
                                    roomInfo.id,
                                    roomInfo.playerId,
                                    2,
                                    configNumList,
                                    false,
                                    roomInfo.pageIndex,
                                    3);

                }
                giftMallFragment2
                        .setLiveGiftListener(new LiveGiftListener() {
                            @Override
                            public void onGiftMallDismiss() {
                                // On dismiss, a synthetic ACTION_DOWN at (100, 100) is dispatched
                                // to the room view before onResume.
                                mView.dispatchTouchEvent(MotionEvent.obtain(
                                        SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis() + 20,
                                        MotionEvent.ACTION_DOWN,
                                        100,
                                        100, 0));
                                onResume();
                            }

                            @Override
                            public void onGiftMallShow() {
                            }

                            @Override
                            public void onTabSelected(int index) {
                            }
                        });
            } else {
                giftMallFragment2.hasPendingRefresh = false;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) giftCountText2
                    .getLayoutParams();
            // The count label is 20 sp high in replay rooms and in live rooms with the guess panel
            // open, and 60 sp in live rooms otherwise. Other subclasses keep the current height.
            if (this instanceof VODRoomFragment) {
                lp.height = Methods.spToPx(20);
            } else if (this instanceof LiveRoomFragment) {
                if (guessGameHelper != null
                        && guessGameHelper.panelVisible) {
                    lp.height = Methods.spToPx(20);
                } else {
                    lp.height = Methods.spToPx(60);
                }
            }
            giftCountText2.setLayoutParams(lp);
            giftMallFragment2
                    .setActivity(liveActivity);
            ViewGroup viewParent = (ViewGroup) mView
                    .findViewById(R.id.tl_gift_mall_container);
            // The fragment's view is created by calling its lifecycle methods directly rather than
            // through a fragment manager, then hosted in a Dialog. tl_gift_mall_container only
            // serves as the inflation parent.
            View giftMallFragment2LayoutView = giftMallFragment2.onCreateView(
                    liveActivity.getLayoutInflater(), viewParent,
                    null);
            giftMallFragment2.onViewCreated(giftMallFragment2LayoutView,
                    null);
            giftMallFragment2LayoutView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            // A new dialog is created on every call. It is full width and content height, pinned
            // to the bottom, transparent and undimmed, and it closes on an outside tap.
            Dialog myD = new Dialog(liveActivity);
            myD.setContentView(giftMallFragment2LayoutView);
            Window window = myD.getWindow();
            WindowManager.LayoutParams attributes = window
                    .getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);

            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.0F);
            myD.setCanceledOnTouchOutside(true);
            myD.show();

        } catch (OutOfMemoryError outOfMemoryError) {
            // On OutOfMemoryError the fragment is dropped so the next call builds a new one, and
            // nothing is shown.
            giftMallFragment2 = null;
            outOfMemoryError.printStackTrace();
        }
    }

    /**
     * Same flow as animateCameraContainer, applied to the side frame. Unless isCameraPanel is
     * true, a free treasure box is also required.
     */
    public final void animateRightPanel(boolean isCameraPanel) {
        if (!isCameraPanel && !hasFreeTreasureBox()) {
            return;
        }
        if (auxFrame == null) {
            return;
        }
        if (actionSelector == null) {
            return;
        }
        if (actionSelector.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!interactive) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) auxFrame
                .getLayoutParams();
        RenrenApplication.getApplicationHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!BaseLiveRoomFragment.this.commentReady) {
                            layoutParams.bottomMargin = Variables.screenHeightForPortrait
                                                        - (Variables.screenHeightForLandscape - ((FrameLayout.LayoutParams) auxFrame
                                                                .getLayoutParams()).bottomMargin);
                            AnimatorSet animatorSet2 = new AnimatorSet();
                            animatorSet2.playTogether(
                                    ObjectAnimator.ofFloat(
                                            auxFrame,
                                            "translationY",
                                            0,
                                            layoutParams.bottomMargin
                                                    - ((FrameLayout.LayoutParams) auxFrame
                                                            .getLayoutParams()).bottomMargin),
                                    ObjectAnimator.ofFloat(actionSelector, "alpha", 0, 1));
                            animatorSet2.setDuration(300).start();
                        }
                    }
                }, 50L);
    }

    /**
     * messages needs at least two entries. The first two fill the flipper and any others are
     * ignored. The banner is inflated without a parent and is not attached here.
     */
    public final void showIntroBanner(List<String> messages,
                                      String imageUrl) {
        View bannerView = View.inflate(getActivityContext(),
                R.layout.live_into_broadcast_layout, null);
        ViewFlipper vf = (ViewFlipper) bannerView
                .findViewById(R.id.viewflipper);
        AutoAttachRecyclingImageView liveIntoImg = (AutoAttachRecyclingImageView) bannerView
                .findViewById(R.id.live_into_img);
        TextView textView2 = createStyledLabel(messages
                .get(0));
        TextView textView3 = createStyledLabel(messages
                .get(1));
        vf.addView(textView2);
        vf.addView(textView3);
        liveIntoImg.loadImage(imageUrl);
        // Slides by 1.7 times the banner's current width over 1000 ms.
        ObjectAnimator.ofFloat(bannerView, "translationX", 0.0F, bannerView.getWidth() * 1.7F).setDuration(
                1000L)
                .start();
        // At 1 s the image is hidden and the text starts flipping. At 2 s the banner is detached,
        // if something has attached it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveIntoImg
                        .getVisibility() == View.VISIBLE) {
                    liveIntoImg.setVisibility(View.GONE);
                    vf.startFlipping();
                }
            }
        }, 1000L);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerView.getParent() instanceof
                        ViewGroup) {
                    ((ViewGroup) bannerView.getParent())
                            .removeView(bannerView);
                }
            }
        }, 2000L);
    }

    /**
     * Live rooms report through addRoomUserResponse and replay rooms through
     * addReplayRoomUserResponse; any other subclass sends nothing.
     */
    public final void requestAddRoomUser(long roomId,
                                         long relationType) {
        if ((this instanceof LiveRoomFragment)) {
            RoomUserService
                    .addRoomUser(roomId, relationType, 0,
                            "", false, addRoomUserResponse);
        } else if ((this instanceof VODRoomFragment)) {
            RoomUserService
                    .addRoomUser(roomId, relationType, 0,
                            "", false, addReplayRoomUserResponse);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
