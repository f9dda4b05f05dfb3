package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;
import com.meltavex.mini.android.live.giftPack.GiftPackManager;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a live or recorded room: it binds the room JSON into roomInfo, wires the
 * comment, gift, like and heartbeat helpers, and registers the broadcast receivers.
 * LiveRoomFragment and VODRoomFragment branch inside bindRoomInfo.
 */
public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,
        LiveVideoShortVideoRecorderManager.OnContractListener {
    ScrollOverListView commentList;
    String tagName;
    public LiveVideoActivity liveActivity;
    protected boolean dataLoaded;
    TextView monthRankTab;
    TextView knightRankTab;
    TextView dailyRankTab;
    TextView actionTextOne;
    TextView actionTextTwo;
    TextView actionTextThree;
    public LiveHeart liveHeart;
    public FrameLayout likeContainer;
    LikeOnTouchListener likeTouchListener;
    GiftBarrageView barrageViewLeft;
    LiveNoticeShowManager noticeShowManager;
    GiftBarrageView barrageViewBottom;
    FrameLayout followAnimLayout;
    ImageView followAnimImage;
    ImageView followedImage;
    FrameLayout giftShowContainer;
    TextView giftCountText;
    ImageView emptyImage;
    View touchOverlay;
    BroadcastReceiver welcomeReceiver;
    BroadcastReceiver giftPackReceiver;
    int tagId;
    StarDustUtils starDustUtils;
    RelativeLayout clickableLayout;
    TextView followButton;
    public EditText commentInput;
    ImageView emojiButton;
    public HListView giftListView2;
    public ImageView likeButton;
    ListView rankListView;
    ImageView likeAnimView;
    ImageView giftButton;
    SelectorImageView actionSelector;
    public LiveGiftShowManager giftShowManager;
    LiveGiftShowViewHolder giftHolderFirst;
    LiveGiftShowViewHolder giftHolderSecond;
    LiveGiftShowViewHolder giftHolderThird;
    GiftBarrageView barrageView;
    ApngSurfaceView apngViewA;
    ApngSurfaceView apngViewB;
    GiftAnimItem pendingGiftAnim;
    LiveGiftShowData pendingGiftData;
    String guardData;
    TextView liveTipText;
    public LinearLayout commentContainer;
    public LiveCommentManager commentManager;
    SelectorTextView selectorText;
    TextView bottomLeftButton;
    TextView bottomRightButton;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    BroadcastReceiver treasureBoxReceiver;
    public boolean isVodMode;
    public Handler mHandler;
    List<GiftRankingPersonInfo> giftRankList;
    int rankTabIndex;
    ArrayList<ConfigNumDataInfo> configNumList;
    public boolean needShowGiftOnce;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;
    BroadcastReceiver liveStateReceiver;
    BroadcastReceiver loginSuccessReceiver;
    BroadcastReceiver connectivityReceiver;
    boolean hasInitialized;
    ScaleAnimation followStartAnimation;
    ScaleAnimation followEndAnimation;
    TextWatcher commentTextWatcher;
    LikeData likeData;

    // Shows the empty image of the ranking list, or a footer tip when the list has entries.
    static void updateRankEmptyView(BaseLiveRoomFragment fragment, boolean loaded, boolean checkNetwork) {
        if (fragment.giftRankList.size() == 0) {
            if (loaded) {
                if (fragment.rankTabIndex != 3) {
                    fragment.emptyImage.setImageResource(2131231242);
                    fragment.emptyImage.setVisibility(0);
                }
                fragment.commentList.setHideFooter();
                if (checkNetwork && !Methods.isNetworkAvailable()) {
                    return;
                }
            } else if (fragment.rankTabIndex != 3) {
                fragment.emptyImage.setImageResource(2131231742);
                fragment.emptyImage.setVisibility(0);
                return;
            }
        } else {
            fragment.emptyImage.setVisibility(8);
            // A non-empty list keeps its rows, and when the network is down a footer tip is shown
            // instead of the empty image.
            if (checkNetwork && !Methods.isNetworkAvailable()) {
                fragment.commentList.setFooterText(fragment.getHostActivity().getResources().getString(2131756355));
            }
        }
    }

    /**
     * The mount is set with its expireTime. The result is handled by MountResponse, which also
     * receives the dialog.
     */
    private void sendMount(final LiveRoomMountBean liveRoomMountBean, final LiveRoomMountListDialog
            liveRoomMountListDialog) {
        ServiceProvider.setMount(Variables.user_id, liveRoomMountBean.expireTime,
                new MountResponse(this, liveRoomMountBean, liveRoomMountListDialog), false);
    }

    /**
     * All requests are built first and then sent as one batch. An admin viewer also gets the gag
     * request.
     */
    private void loadAudienceData(final LiveRoomAudienceModel liveRoomAudienceModel) {
        final INetRequest targetRequest = this.sendAudienceRequest(liveRoomAudienceModel, true);
        final INetRequest selfRequest = this.sendAudienceRequest(this.audienceModel, true);
        INetRequest guardRequest = LiveVideoUtils.requestGuardList(liveRoomAudienceModel);
        AudienceInfoResponse infoResponse = new AudienceInfoResponse(this, liveRoomAudienceModel);

        INetRequest infoRequest = ServiceProvider.requestAudienceInfo(true,
                liveRoomAudienceModel.userId, infoResponse);
        // The shield state is written into ranking before the batch runs: 2 for a shielded user,
        // otherwise 0.
        if (liveRoomAudienceModel != null && this.commentManager != null) {
            liveRoomAudienceModel.ranking = this.commentManager.isShieldedUser(
                    liveRoomAudienceModel.userId) ? 2 : 0;
        }

        if (!this.audienceModel.isAdmin) {
            ServiceProvider.runBatch(targetRequest, selfRequest, guardRequest, infoRequest);
        } else {
            INetRequest gagRequest = this.sendGagRequest(liveRoomAudienceModel, true);
            ServiceProvider.runBatch(targetRequest, selfRequest, guardRequest, infoRequest, gagRequest);
        }

    }

    // Hides the follow text and plays the scale animation on the follow image.
    static void startFollowAnimation(BaseLiveRoomFragment fragment) {
        fragment.followButton.setVisibility(4);
        fragment.followAnimLayout.setVisibility(0);
        fragment.followAnimImage.setVisibility(0);
        fragment.followedImage.setVisibility(8);
        // Both halves run for 300 ms each.
        fragment.followStartAnimation.setDuration(300L);
        fragment.followEndAnimation.setDuration(300L);
        fragment.followStartAnimation.setAnimationListener(new FollowStartAnimationListener(fragment));
        fragment.followEndAnimation.setAnimationListener(new FollowEndAnimationListener(fragment));
        fragment.followAnimImage.startAnimation(fragment.followStartAnimation);
    }

    static void showFollowedImage(BaseLiveRoomFragment fragment) {
        fragment.followAnimImage.setVisibility(8);
        fragment.followedImage.setVisibility(0);
    }

    /**
     * tabType 0, 1 and 2 select the first three layouts, and any other value selects the knight
     * tab. A month of 0 leaves out the number prefix.
     */
    private void updateRankTabs(int tabType, int month) {
        if (tabType == 0) {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            // In each branch exactly one tab gets color 2131099914 and the others get 2131100392.
            this.monthRankTab.setTextColor(this.getResources().getColor(2131100392));
            // Only tabType 0 gives the daily tab this text and takes the knight tab text from a
            // string resource.
            this.dailyRankTab.setText("\u603b\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.knightRankTab.setText(this.getResources().getString(2131755885));
            this.knightRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.actionTextOne.setVisibility(4);
            this.actionTextThree.setVisibility(0);
        } else if (tabType == 1) {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            this.monthRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.dailyRankTab.setText("\u65e5\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.knightRankTab.setText("\u9a91\u58eb\u5468\u699c");
            this.knightRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.actionTextOne.setVisibility(4);
            this.actionTextThree.setVisibility(0);
        } else if (tabType == 2) {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            this.monthRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.dailyRankTab.setText("\u65e5\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.knightRankTab.setText("\u9a91\u58eb\u5468\u699c");
            this.knightRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.actionTextOne.setVisibility(0);
            this.actionTextThree.setVisibility(4);
        } else {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            this.monthRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.dailyRankTab.setText("\u65e5\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.knightRankTab.setText("\u9a91\u58eb\u5468\u699c");
            this.knightRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.actionTextOne.setVisibility(4);
            this.actionTextThree.setVisibility(4);
            this.actionTextTwo.setVisibility(0);
            this.monthRankTab.setVisibility(0);
            this.dailyRankTab.setVisibility(0);
            this.knightRankTab.setVisibility(0);
            return;
        }

        // For tabType 0 to 2, actionTextTwo is always hidden.
        this.actionTextTwo.setVisibility(4);
        this.monthRankTab.setVisibility(0);
        this.dailyRankTab.setVisibility(0);
        this.knightRankTab.setVisibility(0);
    }

    private void bindRoomInfo(JsonObject jsonObject) {
        // The room id and the state fields are read as long and narrowed to int.
        this.roomInfo.id = (int) jsonObject.getLong("live_room_id");
        this.roomInfo.extraInfo = jsonObject.getString("activity_id");
        this.roomInfo.playerId = jsonObject.getLong("player_id");
        this.roomInfo.roomDesc = jsonObject.getString("name");
        this.roomInfo.title = jsonObject.getString("title");
        this.roomInfo.roomTag = jsonObject.getString("cover_img_url");
        jsonObject.getLong("gag_state");
        this.roomInfo.faceUrl = jsonObject.getString("head_url");
        this.roomInfo.createTime = jsonObject.getLong("like_total_count");
        this.roomInfo.rankValue = (int) jsonObject.getLong("sourceState");
        this.roomInfo.roomStatus = (int) jsonObject.getLong("live_state");
        jsonObject.getLong("pgcTagId");
        jsonObject.getString("pgcTagTitle");
        this.roomInfo.streamKey = jsonObject.getString("pgcTagUrl");
        // A missing clientType falls back to 0.
        this.roomInfo.pageIndex = (int) jsonObject.getLong("clientType", 0L);
        // Without headFrameUrl the previous badgeUrl is kept.
        if (jsonObject.containsKey("headFrameUrl")) {
            this.roomInfo.badgeUrl = jsonObject.getString("headFrameUrl");
        }

        JsonObject userUrls = jsonObject.getJsonObject("userUrls");
        // userUrls is optional, so roomCover keeps its previous value when it is absent.
        if (userUrls != null) {
            this.roomInfo.roomCover = userUrls.getString("main_url");
        }
        //标签id和名称
        tagId = (int) jsonObject.getLong("tagId");
        tagName = jsonObject.getString("tagName");
        String url = "";
        // With no args the URL stays empty, and playUrl is not overwritten below.
        if (this.args != null) {
            url = this.args.getString("url");
        }
        boolean isLiveRoom = this instanceof LiveRoomFragment;
        if (isLiveRoom) {
            // When the viewer is the room's own player, OwnRoomRunnable is posted to the UI thread
            // and the rest of the setup is skipped, so no listeners, receivers, like data or
            // heartbeat are set up for that room.
            if (roomInfo.playerId == Variables.user_id) {
                if (liveActivity instanceof LiveVideoActivity) {
                    LiveVideoActivity activity = this.liveActivity;
                    activity.runOnUiThread(new OwnRoomRunnable(activity));
                }
                return;
            }

            // 直播播放地址
            if (!TextUtils.isEmpty(url)) {
                this.roomInfo.playUrl = url;
            }
        } else if (this instanceof VODRoomFragment) {
            this.roomInfo.startTime = jsonObject.getLong("start_time");
            jsonObject.getLong("end_time");
            this.roomInfo.fansCount = jsonObject.getLong("duration");
            this.roomInfo.signKey = jsonObject.getString("user_unique_id");
            this.roomInfo.signSecret = jsonObject.getString("video_unique_id");
            if (!TextUtils.isEmpty(url)) {
                this.roomInfo.playUrl = url;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("live_room_info_key", this.roomInfo);
        // roomInfo is passed back through a Bundle under "live_room_info_key" so the restore path
        // reads the freshly bound values.
        this.onRestoreInstanceState2(bundle);
        // The room data is loaded and the like objects are built only on the first bind;
        // dataLoaded gates both blocks.
        if (!this.dataLoaded) {
            DataService.loadRoomData(this.liveActivity, this, this.roomInfo, this.likeData, null,
                    this.likeButton);
        }

        if (!this.dataLoaded) {
            if (this.likeData == null) {
                this.likeData = new LikeDataImpl();
            }

            // An author id of 0 is taken as unset; only then are the display count (from
            // createTime, which holds like_total_count) and the author seeded.
            if (this.likeData.getAuthorId() == 0L) {
                this.likeData.setDisplayCount((int) this.roomInfo.createTime);
                this.likeData.setAuthorId(this.roomInfo.playerId);
            }

            if (this.likeData.getTargetId() == null) {
                // For example, room id 1024 gives the target id "livevideo_1024".
                this.likeData.setTargetId("livevideo_" + this.roomInfo.id);
            }

            // The wrapper is built only after the author, count and target are seeded, and the
            // wrapper, not the inner object, is what gets registered and handed to the touch
            // listener.
            this.likeData = new LikeCountUpdater(this.likeData, this.liveActivity);
            LikeManager.getInstance().register(this.likeData);
            this.likeTouchListener = new LikeOnTouchListener(this.likeData);
            this.likeTouchListener.setSource("live_video");
            if (this.likeContainer != null) {
                this.likeTouchListener.setAnimationContainer(this.likeContainer);
                this.likeAnimView.post(new LikeAnimationRunnable(this));
            }

            // The touch listener is attached only when the live feature setting is on, but the
            // click listener below is always attached.
            if (SettingManager.getInstance().isLiveFeatureEnabled()) {
                this.likeButton.setOnTouchListener(this.likeTouchListener);
            }

            this.likeButton.setOnClickListener(new LikeButtonClickListener(this));
        }

        this.giftListView2.setOnItemClickListener(new GiftUserItemClickListener(this));
        this.rankListView.setOnItemClickListener(new RankItemClickListener(this));
        this.clickableLayout.setOnClickListener(new AnchorInfoClickListener(this));
        this.followButton.setOnClickListener(this);
        this.giftButton.setOnClickListener(this);
        this.liveTipText.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.actionSelector.setOnClickListener(this);
        this.selectorText.setOnClickListener(this);
        this.commentInput.setOnClickListener(this);
        this.commentInput.addTextChangedListener(this.commentTextWatcher);
        this.bottomLeftButton.setOnClickListener(new BottomLeftClickListener(this));
        this.bottomRightButton.setOnClickListener(new BottomRightClickListener(this));
        this.commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.liveActivity.registerReceiver(connectivityReceiver, connectivityFilter);
        IntentFilter loginFilter = new IntentFilter("action_visit_login_success");
        loginFilter.addAction("planB_login_success_open_detail");
        this.liveActivity.registerReceiver(loginSuccessReceiver, loginFilter);
        this.liveActivity.registerReceiver(liveStateReceiver,
                new IntentFilter(LiveMallGiftAdapter.freeGiftCountAction));
        this.touchOverlay.setOnTouchListener(new OverlayTouchListener(this));
        this.registerShareLoginReceivers();
        this.welcomeReceiver = new WelcomeActionReceiver(this);
        IntentFilter cancelWelcomeThirdReceiverAction = new IntentFilter();
        cancelWelcomeThirdReceiverAction.addAction(WelcomeActivity
                .cancelWelcomeThirdReceiverAction);
        this.getHostActivity().registerReceiver(welcomeReceiver, cancelWelcomeThirdReceiverAction);
        this.giftPackReceiver = new GiftPackActionReceiver(this);
        IntentFilter openGiftRoomAction = new IntentFilter();
        openGiftRoomAction.addAction(GiftPackManager.openMallAction);
        this.getHostActivity().registerReceiver(giftPackReceiver, openGiftRoomAction);
        this.treasureBoxReceiver = new TreasureBoxActionReceiver(this);
        IntentFilter hideTipViewAction = new IntentFilter();
        hideTipViewAction.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        this.getHostActivity().registerReceiver(treasureBoxReceiver, hideTipViewAction);
        // An existing comment manager is reused and only its helper is re-initialised.
        if (this.commentManager == null) {
            this.commentManager = new LiveCommentManager(this.commentContainer, this, roomInfo
                    .pageIndex);
        }

        // initCommentHelper must run before the instanceof check below, since that check reads the
        // helper it creates.
        this.commentManager.initCommentHelper(this.isVodMode, this.roomInfo.id, this.roomInfo
                .playerId);
        LiveCommentManager manager = this.commentManager;
        long startTime = this.roomInfo.startTime;
        long duration = this.roomInfo.fansCount;
        // Only a VOD helper receives the start time and the length. The length is read from
        // fansCount, which holds "duration" for VOD rooms.
        if (manager.commentHelper instanceof VODCommentHelper) {
            ((VODCommentHelper) manager.commentHelper).startTime = startTime;
            ((VODCommentHelper) manager.commentHelper).playDuration = duration;
        }
        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this
                .giftHolderSecond, this.giftHolderThird, this.getHostActivity(), this.roomInfo, this
                .barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this
                .apngViewB);
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        // This relies on a VOD fragment always getting a VODCommentHelper; the cast throws
        // otherwise.
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this
                    .giftShowManager);
        }

        // Gift records are loaded only for live rooms when main access is allowed.
        // needShowGiftOnce is cleared afterwards so the flag applies to one load only.
        if (Variables.isMainAccessAllowed() && isLiveRoom) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }

        // The config request runs asynchronously through ConfigNumResponse. The next line hands
        // over whatever list this fragment holds at this point.
        ServiceProvider.getLiveConfig("1,4", false, new ConfigNumResponse(this));
        this.giftShowManager.configNumList = this.configNumList;
        // An animation or finished gift that arrived before the show manager existed is replayed
        // here.
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playAnimItem(this.pendingGiftAnim);
        }

        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }

        this.commentManager.setGiftShowManager(this.giftShowManager);
        this.commentManager.commentHelper.onRoomEnter();
        this.commentManager.setAudienceModel(this.audienceModel);
        this.commentManager.refreshLive();
        // Guard data is applied one second later through the handler, after the comment manager
        // has been refreshed.
        if (!TextUtils.isEmpty(this.guardData) && this.commentManager != null) {
            this.mHandler.postDelayed(new GuardDataRunnable(this), 1000L);
        }

        // The notice manager and the treasure box helper are created once and reused on later
        // binds.
        if (this.noticeShowManager == null) {
            this.noticeShowManager = new LiveNoticeShowManager(this.getHostActivity(), this.roomInfo, this
                    .barrageViewLeft, this.barrageViewBottom, false);
        }

        if (SettingManager.getInstance().isLiveFeatureEnabled()) {
            if (this.treasureBoxHelper == null) {
                this.treasureBoxHelper = new LiveRoomGetFreeTreasureBoxHelp(this.liveActivity,
                        new TreasureBoxListener(this));
            }

            this.treasureBoxHelper.requestVipState();
        }

        this.onRoomCreated();
        // An existing heartbeat is reused and only re-initialised with this room's ids.
        if (this.liveHeart == null) {
            this.liveHeart = new LiveHeart(this.mHandler, this.liveActivity);
        }

        // Without a guess game, 0 is passed as the game id. The user and player ids are narrowed
        // to int here.
        if (this.guessGameHelper != null) {
            this.liveHeart.initState(this.roomInfo.id, (int) Variables.user_id, this
                    .guessGameHelper.gameId, (int) this.roomInfo.playerId);
        } else {
            this.liveHeart.initState(this.roomInfo.id, (int) Variables.user_id, 0L, (int) this
                    .roomInfo.playerId);
        }

        // The heartbeat starts only when the fragment state is 3. The same state gates the
        // room-info receiver below.
        if (this.state == 3) {
            this.liveHeart.start();
        }

        // hasInitialized is set before the room-info receiver is registered.
        this.hasInitialized = true;
        if (3 == this.state) {
            this.registerRoomInfoReceiver();
        }

        if (this.starDustUtils == null) {
            this.starDustUtils = new StarDustUtils(this.liveActivity);
        }

        this.starDustUtils.setTimeDownListener(new StarDustTimeDownListener(this));
        // checkDailyReset runs after the time-down listener is set, so its callbacks reach this
        // fragment.
        this.starDustUtils.checkDailyReset(false);

    }

}
