package com.meltavex.mini.android.live;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.event.EventCenter;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.live.activity.ChristmasActivityManager;
import com.meltavex.mini.android.live.blackActivity.BlackActivityManager;
import com.meltavex.mini.android.live.comment.LiveComingAnim;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.guardknight.GuardInfoHelper;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.operateActivity.christmas.wishList.WishListManager;
import com.meltavex.mini.android.live.pkgame.LivePkHelperI;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.live.service.LiveRoomInfoReceiver;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.live.visitor.LiveVisitorManager;
import com.meltavex.mini.android.profile.LiveFloatingScreen;
import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.ResumableTimer;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import de.greenrobot.event.EventBus;

/**
 * Base fragment for a live room. It owns the room's receivers, helpers and player, and tears them
 * down in onDestroyView and onDestroy.
 */
public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener, LiveVideoShortVideoRecorderManager.OnContractListener {
    RelativeLayout overlayLayout;
    GuardianListUtil guardianListUtil;
    public LiveVideoActivity liveActivity;
    private boolean isVideoSwitched;
    protected ResumableTimer resumableTimer;
    RelativeLayout bottomPanel;
    public LinearLayout bottomPanel2;
    LiveRoomDialogHelper dialogHelper;
    public LiveHeart liveHeart;
    LiveNoticeShowManager noticeShowManager;
    FansGroupManager fansGroupManager;
    FrameLayout pkContainer;
    LiveConnectItem connectItem;
    private LiveRoomInfoReceiver roomInfoReceiver;
    ScreenCapUtil screenCapUtil;
    protected LiveVisitorManager visitorManager;
    public LiveVideoPlayerManagerProxy playerManager;
    private BroadcastReceiver eventReceiverOne;
    private BroadcastReceiver eventReceiverTwo;
    BroadcastReceiver welcomeReceiver;
    BroadcastReceiver giftPackReceiver;
    StarDustUtils starDustUtils;
    CommonHeadImageView anchorHeadImage;
    TextView followButton;
    AutoAttachRecyclingImageView coverImage1;
    AutoAttachRecyclingImageView coverImage2;
    View closeButton;
    private String lastComingImageUrl;
    public LiveGiftShowManager giftShowManager;
    LivePkHelperI pkHelper;
    public LiveCommentManager commentManager;
    public WishListManager wishListManager;
    PopupWindow followTipPopup;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    LiveConnectionHelperForViewer connectionHelper;
    private LiveShareTools shareTools;
    BlackActivityManager blackActivityManager;
    ChristmasActivityManager christmasActivityManager;
    RenrenConceptDialog connectDialog;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    BroadcastReceiver treasureBoxReceiver;
    public View mView;
    public boolean destroyed;
    public boolean isVodMode;
    private int resumeCount;
    boolean hasFetchedInfo;
    boolean exitingRoom;
    private View endOverlayView;
    public boolean isMenuOpen;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;
    BroadcastReceiver liveStateReceiver;
    BroadcastReceiver loginSuccessReceiver;
    BroadcastReceiver connectivityReceiver;
    private PhoneReceiver phoneReceiver;
    private BroadcastReceiver screenReceiver;
    boolean hasInitialized;
    ScaleAnimation comingAnimation;
    public int currentIndex;
    public boolean isDestroyed;
    boolean isResumed;
    private BroadcastReceiver closeReceiver;
    private BroadcastReceiver actionReceiver;
    boolean flagTreasure;
    private BroadcastReceiver giftReceiver;
    private int controlDelay;

    @Override
    public void onDestroy() {
        // Unregistering from EventBus first stops onEventMainThread deliveries while the rest of
        // the room is torn down.
        EventBus.getDefault().unregister(this);
        this.isDestroyed = true;
        if (this.pkHelper != null) {
            this.pkHelper.showResult();
        }
        if (this.shareTools != null) {
            this.shareTools.unregisterShareReceiver();
        }
        if (this.giftShowManager != null) {
            this.giftShowManager.destroy();
            this.giftShowManager.release();
        }
        if (this.christmasActivityManager != null) {
            this.christmasActivityManager.destroy();
        }
        LogHelper.BUG10490FIX.doLast();
        if (this.noticeShowManager != null) {
            this.noticeShowManager.stop();
        }
        if (this.liveActivity != null) {
            this.liveActivity.onLiveRoomDestroyed();
        }
        if (this.liveHeart != null) {
            this.liveHeart.stop();
        }
        // The same helper reset also runs in onPause and onDestroyView.
        resetHelpers();
        // Guess game cleanup applies only to live rooms, not VOD playback.
        if (!this.isVodMode) {
            if (this.guessGameHelper != null) {
                if (this.guessGameHelper.guessThread != null) {
                    this.guessGameHelper.guessThread.stop();
                }
                this.guessGameHelper.resetGame();
            }
        }
        LiveInfoHelper.Instance.resume();
        onRoomPaused();
        releasePlayer();
        if (this.blackActivityManager != null) {
            this.blackActivityManager.destroyed = true;
        }
        if (this.commentManager != null) {
            // Nulling commentManager after releasing it makes later null checks skip it.
            this.commentManager.releaseResources();
            this.commentManager = null;
        }
        this.currentIndex = 0;
        if (this.dialogHelper != null) {
            this.dialogHelper.isNetworkAvailable();
        }
        // Every unregister is guarded because unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        if (this.connectivityReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.connectivityReceiver);
        }
        if (this.loginSuccessReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.loginSuccessReceiver);
        }
        if (this.liveStateReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.liveStateReceiver);
        }
        if (this.liveActivity != null && this.screenReceiver != null) {
            this.liveActivity.unregisterReceiver(this.screenReceiver);
        }
        // These four receivers are nulled after unregistering, so a later pass through this method
        // skips them.
        if (this.liveActivity != null && this.closeReceiver != null) {
            this.liveActivity.unregisterReceiver(this.closeReceiver);
            this.closeReceiver = null;
        }
        if (this.liveActivity != null && this.giftReceiver != null) {
            this.liveActivity.unregisterReceiver(this.giftReceiver);
            this.giftReceiver = null;
        }
        if (this.liveActivity != null && this.phoneReceiver != null) {
            this.liveActivity.unregisterReceiver(this.phoneReceiver);
            this.phoneReceiver = null;
        }
        if (this.liveActivity != null && this.actionReceiver != null) {
            this.liveActivity.unregisterReceiver(this.actionReceiver);
            this.actionReceiver = null;
        }
        // roomInfoReceiver is handled only in live mode with the live service enabled, the same
        // gate onPause uses.
        if (!this.isVodMode) {
            if (SettingManager.getInstance().isLiveServiceEnabled()) {
                if (this.roomInfoReceiver != null) {
                    this.liveActivity.unregisterReceiver(this.roomInfoReceiver);
                }
            }
        }
        // destroyed is the flag the delayed follow-button runnable checks. It is separate from
        // isDestroyed, which is set at the top of this method.
        this.destroyed = true;
        if (this.eventReceiverOne != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.eventReceiverOne);
        }
        if (this.eventReceiverTwo != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.eventReceiverTwo);
        }
        if (this.welcomeReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.welcomeReceiver);
        }
        if (this.giftPackReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.giftPackReceiver);
        }
        if (this.treasureBoxReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.treasureBoxReceiver);
        }
        // The listener key must match the one the gift ranking was added under, or this removal
        // does nothing.
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("key_gift_ranking_in_live_room");
        // The floating screen is hidden only in live mode, matching onResume.
        if (!this.isVodMode) {
            LiveFloatingScreen.INSTANCE.hideFloatingScreen();
        }
        System.gc();
        cancelPendingTask();
        // screenCapUtil is released after super.onDestroy, as the last step.
        super.onDestroy();
        if (this.screenCapUtil != null) {
            this.screenCapUtil.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the overlay casts mView to ViewGroup, so the root view must be a ViewGroup
        // whenever endOverlayView is set.
        if (this.endOverlayView != null) {
            ((ViewGroup) this.mView).removeView(this.endOverlayView);
            this.endOverlayView = null;
        }
        if (this.liveHeart != null) {
            this.liveHeart.stop();
            // liveHeart is nulled here, so later onPause and onResume calls skip stopping or
            // starting it.
            this.liveHeart = null;
        }
        if (this.pkHelper != null) {
            this.pkHelper.showResult();
        }
        if (this.shareTools != null) {
            this.shareTools.unregisterShareReceiver();
        }
        // Only release() runs here. destroy() on the gift show manager is left to onDestroy.
        if (this.giftShowManager != null) {
            this.giftShowManager.release();
        }
        if (this.noticeShowManager != null) {
            this.noticeShowManager.stop();
        }
        resetHelpers();
        if (!this.isVodMode) {
            if (this.guessGameHelper != null && this.guessGameHelper.guessThread != null) {
                this.guessGameHelper.guessThread.stop();
            }
        }
        LiveInfoHelper.Instance.resume();
        this.currentIndex = 0;
        cancelPendingTask();
        this.connectItem = null;
        System.gc();
    }

    /**
     * EventBus calls this on the main thread. Only code 1000 is handled, and only while the close
     * button is VISIBLE.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.code) {
            // 1000: a viewer's entrance animation
            case 1000:
                LiveComingAnim data = (LiveComingAnim) event.data;
                if (this.closeButton != null && this.closeButton.getVisibility() == 0) {
                    // The first entrance loads straight into coverImage1. Only the nullness of
                    // lastComingImageUrl is read here, to tell the first entrance from later ones.
                    if (this.lastComingImageUrl == null) {
                        this.coverImage1.loadImage(data.animUrl);
                    } else {
                        // Later entrances load into the other image view and play comingAnimation
                        // on the visible one, so the two views alternate.
                        if (this.coverImage1.getVisibility() == 0) {
                            LoadOptions loadOptions = new LoadOptions();
                            loadOptions.stubImage = 2131232770;
                            this.coverImage2.loadImage(data.animUrl, loadOptions, null);
                            this.coverImage1.startAnimation(this.comingAnimation);
                        } else {
                            LoadOptions loadOptions2 = new LoadOptions();
                            loadOptions2.stubImage = 2131232770;
                            this.coverImage1.loadImage(data.animUrl, loadOptions2, null);
                            this.coverImage2.startAnimation(this.comingAnimation);
                        }
                    }
                    this.lastComingImageUrl = data.honorTitle;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keycode 4 is KeyEvent.KEYCODE_BACK. Open overlays are closed one at a time in this
        // order, each consuming the key, and only when none is open does back reach the guess
        // game, connection or exit handling.
        if (keyCode == 4) {
            if (this.bottomPanel2 != null && this.bottomPanel2.getVisibility() == 0) {
                LiveRoomGiftRankingHelper.startScaleAnimation(this.bottomPanel2, false);
                return true;
            }
            if (this.fansGroupManager != null && this.fansGroupManager.isShowing()) {
                this.fansGroupManager.dismiss();
                return true;
            }
            if (this.wishListManager != null && this.wishListManager.isWishListShowing()) {
                this.wishListManager.hideWishList();
                return true;
            }
            if (this.followTipPopup != null && this.followTipPopup.isShowing()) {
                this.followTipPopup.dismiss();
                return true;
            }
            if (this.overlayLayout != null && this.overlayLayout.getVisibility() == 0) {
                this.isMenuOpen = false;
                showRoomUi();
                // Closing the overlay clears isMenuOpen and restores the room UI before hiding the
                // overlay.
                this.overlayLayout.setVisibility(8);
                return true;
            }
            // While a guess game is running for a joiner, back asks before leaving. The dialog is
            // built once and reused on later presses.
            if (this.guessGameHelper != null && this.guessGameHelper.isJoiner && this.guessGameHelper.stateChanged) {
                if (this.guessGameHelper.rulesDialog == null) {
                    this.guessGameHelper.rulesDialog = new RenrenConceptDialog$Builder(getHostActivity()).setMessage("猜词游戏进行中，请不要退出直播。").setNegativeButton("关闭直播", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseLiveRoomFragment.this.liveActivity.finish();
                        }
                    }).setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                }
                this.guessGameHelper.rulesDialog.show();
            } else if (this.connectionHelper == null || !this.connectionHelper.connecting) {
                // exitingRoom must be set before finish() pauses the fragment, because onPause
                // saves the room id into Variables.lastRequestTime only when this flag is false.
                // Backing out deliberately leaves it at 0 instead.
                this.exitingRoom = true;
                Variables.lastRequestTime = 0L;
                sendLiveRoomStatLog();
                releasePlayer();
                this.visitorManager.returnToDesktop();
                requestEnterRoom();
                if (this.connectionHelper != null) {
                    this.connectionHelper.resetConnection(true);
                }
                this.liveActivity.finish();
            } else {
                if (this.connectDialog == null) {
                    this.connectDialog = new RenrenConceptDialog$Builder(getHostActivity()).setMessage("连线直播进行中，请不要退出直播。").setMessageGravity(1).setNegativeButton("关闭直播", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseLiveRoomFragment.this.liveActivity.finish();
                        }
                    }).setPositiveButton("继续连线", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                }
                this.connectDialog.show();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        onStopLive();
        resetHelpers();
        if (this.liveHeart != null) {
            this.liveHeart.stop();
        }
        if (!this.isVodMode) {
            if (this.guessGameHelper != null) {
                if (this.guessGameHelper.guessThread != null) {
                    this.guessGameHelper.guessThread.stop();
                }
                this.guessGameHelper.resetGame();
            }
            if (!this.exitingRoom) {
                // On a plain pause the current room id is remembered in Variables.lastRequestTime,
                // so roomInfo must be non-null here. A deliberate exit through the back key skips
                // this.
                Variables.lastRequestTime = this.roomInfo.id;
            }
        }
        // The timer is ended only when the host activity is finishing, so a pause for
        // backgrounding keeps it resumable.
        if (!(getHostActivity() == null || !getHostActivity().isFinishing() || this.resumableTimer == null)) {
            this.resumableTimer.end();
        }
        if (!this.isVodMode && SettingManager.getInstance().isLiveServiceEnabled()) {
            if (this.roomInfoReceiver != null) {
                this.liveActivity.unregisterReceiver(this.roomInfoReceiver);
            }
        }
    }

    @Override
    public final void onResume() {
        // The guardian list refresh is requested before super.onResume.
        if (this.guardianListUtil != null) {
            this.guardianListUtil.refreshIfNeeded(false);
        }
        super.onResume();
        if (this.giftShowManager != null && SettingManager.getInstance().isLiveServiceEnabled()) {
            this.giftShowManager.resetTick(false);
        }
        if (this.flagTreasure && this.playerManager != null) {
            this.playerManager.start();
        }
        // One-time setup runs only while resumeCount is 0.
        if (this.resumeCount == 0) {
            initOnFirstResume();
        }
        GuardInfoHelper.loadGuardInfo(this.audienceModel, this.roomInfo);
        if (this.starDustUtils != null) {
            this.starDustUtils.reloadState();
        }
        if (this.treasureBoxHelper != null && SettingManager.getInstance().isLiveServiceEnabled()) {
            this.treasureBoxHelper.requestVipState();
        }
        this.isResumed = true;
        // Playback, the heart animation and the guess thread restart only when the video has not
        // been switched.
        if (!this.isVideoSwitched) {
            onStartLive();
            // The heart starts only after the room has initialized.
            if (this.liveHeart != null && this.hasInitialized) {
                this.liveHeart.start();
            }
            if (!this.isVodMode && this.guessGameHelper != null && this.guessGameHelper.isJoiner && this.guessGameHelper.guessThread != null) {
                this.guessGameHelper.guessThread.start();
            }
        }
        if (!this.isVodMode && this.guessGameHelper != null) {
            this.guessGameHelper.requestRoomInfo(false);
        }
        if (!this.isVodMode) {
            LiveFloatingScreen.INSTANCE.hideFloatingScreen();
            if (SettingManager.getInstance().isLiveServiceEnabled() && !this.hasFetchedInfo) {
                // The anchor's fan and friend counts are fetched only in live mode with the live
                // service enabled and hasFetchedInfo false.
                ServiceProvider.getAnchorInfo(new INetResponse() {
                    public final void response(INetRequest iNetRequest, JsonObject jsonObject) {
                        // The response can arrive after the view is gone, so followButton and
                        // starDustUtils are checked before use. Counts are skipped when
                        // followerStatus is 2.
                        if (jsonObject != null && jsonObject.containsKey("fansCount") && BaseLiveRoomFragment.this.followButton != null) {
                            if (BaseLiveRoomFragment.this.audienceModel == null || BaseLiveRoomFragment.this.audienceModel.followerStatus != 2) {
                                long friendsCount = (long) jsonObject.getNum("friendsCount");
                                long fansCount = (long) jsonObject.getNum("fansCount");
                                if (BaseLiveRoomFragment.this.starDustUtils == null) {
                                    return;
                                }
                                if (BaseLiveRoomFragment.this.audienceModel != null && 2 != BaseLiveRoomFragment.this.audienceModel.followerStatus) {
                                    BaseLiveRoomFragment.this.starDustUtils.setFansCount(fansCount);
                                    BaseLiveRoomFragment.this.starDustUtils.setFriendCount(friendsCount);
                                    BaseLiveRoomFragment.this.starDustUtils.setText();
                                }
                            }
                        }
                    }
                }, this.roomInfo.playerId, this.roomInfo.id, false);
            }
        }
        // The room info receiver is registered again on each resume once initialized. onPause
        // unregisters it under the live-mode and service checks.
        if (this.hasInitialized) {
            registerRoomInfoReceiver();
        }
        // The head image loads only when both faceUrl and badgeUrl are present. It is requested at
        // 100x100, and the placeholder is set first so the previous image never shows.
        if (this.roomInfo.faceUrl != null && this.roomInfo.badgeUrl != null) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = 2131231207;
            loadOptions.stubImage = 2131231207;
            loadOptions.setSize(100, 100);
            this.anchorHeadImage.setEdgeWidth(0);
            this.anchorHeadImage.setImageResource(2131231207);
            this.anchorHeadImage.loadHeadImage(this.roomInfo.faceUrl, this.roomInfo.badgeUrl, loadOptions, null);
        }
        if (this.pkContainer != null) {
            // The PK container is hidden on every resume.
            this.pkContainer.setVisibility(8);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (SettingManager.getInstance().isLiveServiceEnabled()) {
            // With the live service enabled, the current user and room id are reported on every
            // stop.
            requestAddRoomUser(Variables.user_id, this.roomInfo.id);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // When the anchor opens their own room, the bottom panel is hidden and the follow button
        // is never scheduled.
        if (this.roomInfo.playerId == Variables.user_id) {
            if (this.bottomPanel != null) {
                this.bottomPanel.setVisibility(8);
                return;
            }
            return;
        }
        // A viewer sees the follow button only after controlDelay milliseconds. followButton is
        // dereferenced here, so it must already exist.
        this.followButton.postDelayed(new Runnable() {
            public final void run() {
                // The runnable can fire after onDestroy, which sets destroyed, so it checks that
                // flag before touching the view.
                if (!BaseLiveRoomFragment.this.destroyed) {
                    if (BaseLiveRoomFragment.this.followButton != null) {
                        if (BaseLiveRoomFragment.this.audienceModel == null || BaseLiveRoomFragment.this.audienceModel.followerStatus != 2) {
                            BaseLiveRoomFragment.this.followButton.setVisibility(0);
                        } else {
                            // INVISIBLE rather than GONE keeps the button's space in the layout
                            // when followerStatus is 2.
                            BaseLiveRoomFragment.this.followButton.setVisibility(4);
                        }
                    }
                }
            }
        }, this.controlDelay);
    }
}
