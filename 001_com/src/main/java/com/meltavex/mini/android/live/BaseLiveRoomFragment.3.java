package com.meltavex.mini.android.live;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;
import com.meltavex.mini.android.live.giftPack.GiftPackManager;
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
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager$OnContractListener;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.live.service.GagService;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import java.util.ArrayList;

public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener, LiveVideoShortVideoRecorderManager$OnContractListener {
    public View bottomBarView;

    PopupWindow popupWindow;

    String tagName;

    private long likeTotalCount;

    public LiveVideoActivity liveActivity;

    protected boolean dataLoaded;

    /**
     * 月榜
     */
    TextView monthRankTab;

    /**
     * 周榜
     */
    TextView knightRankTab;

    /**
     * 日榜
     */
    TextView dailyRankTab;

    TextView dayRankIndicator;
    TextView knightRankIndicator;
    TextView contributionRankIndicator;

    public ImageView cornerImage;
    public LiveHeart liveHeart;
    public FrameLayout likeContainer;
    LikeOnTouchListener bottomTouchListener;
    /**
     * 弹幕
     */
    GiftBarrageView barrageView;
    LiveNoticeShowManager noticeShowManager;
    GiftBarrageView barrageViewBottom;
    FrameLayout giftShowContainer;
    TextView onlineCountText;
    View touchOverlay;
    /**
     * 欢迎语的广播
     */
    BroadcastReceiver welcomeReceiver;
    BroadcastReceiver giftPackReceiver;
    int tagId;
    StarDustUtils starDustUtils;
    RelativeLayout clickableLayout;
    CommonHeadImageView anchorHeadImage;
    public Chronometer liveTimer;
    AutoAttachRecyclingImageView coverImage;
    TextView descriptionView;
    TextView followButton;
    public EditText commentInput;//评论输入框
    ImageView emojiButton;
    TextView renqiCount;
    public HListView giftListView2;
    public ImageView likeButton;
    ListView rankListView;
    private LinearLayout bottomLinearLayout;
    FrameLayout bottomFrameContainer;
    ImageView likeView;
    ImageView giftButton;
    SelectorImageView actionSelector;
    private ImageView beautyImage;
    public LiveGiftShowManager giftShowManager;
    LiveGiftShowViewHolder giftHolderFirst;
    LiveGiftShowViewHolder giftHolderSecond;
    LiveGiftShowViewHolder giftHolderThird;
    GiftBarrageView barrageViewLeft;
    ApngSurfaceView apngViewA;
    ApngSurfaceView apngViewB;
    GiftAnimItem pendingGiftAnim;
    LiveGiftShowData pendingGiftData;
    String pendingComment;
    TextView bottomLeftButton;
    public LinearLayout commentContainer;
    public LiveCommentManager commentManager;
    SelectorTextView selectorText;
    private FrameLayout giftEntryContainer;
    TextView actionTextOne;
    TextView actionTextTwo;
    ImageView helpIcon;
    View guessGameView;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    public View bottomBarView2;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    BroadcastReceiver treasureBoxReceiver;
    public View mView;
    private String title;
    public boolean isVodMode;
    public Handler mHandler;
    ArrayList<ConfigNumDataInfo> configNumList;
    public boolean needShowGiftOnce;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;
    BroadcastReceiver mallGiftReceiver;
    BroadcastReceiver loginSuccessReceiver;
    BroadcastReceiver connectivityReceiver;
    boolean hasInitialized;
    TextWatcher commentTextWatcher;
    /**
     * 点赞数据
     */
    LikeData likeData;
    boolean guessGameShown;

    /**
     * This hides the room's overlay controls. Every view here ends INVISIBLE, except
     * bottomBarView2, which ends GONE.
     */
    private void hideLiveViews(){
        renqiCount.setVisibility(View.INVISIBLE);
        giftListView2.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.INVISIBLE);
        commentInput.setVisibility(View.INVISIBLE);
        emojiButton.setVisibility(View.INVISIBLE);
        giftListView2.setVisibility(View.INVISIBLE);
        renqiCount.setVisibility(View.INVISIBLE);
        bottomLinearLayout.setVisibility(View.INVISIBLE);
        commentContainer.setVisibility(View.INVISIBLE);
        bottomBarView.setVisibility(View.INVISIBLE);
        bottomFrameContainer.setVisibility(View.INVISIBLE);
        giftButton.setVisibility(View.INVISIBLE);
        anchorHeadImage.setVisibility(View.INVISIBLE);
        liveTimer.setVisibility(View.INVISIBLE);
        coverImage.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
        followButton.setVisibility(View.INVISIBLE);
        cornerImage.setVisibility(View.INVISIBLE);
        // This one uses GONE, so it releases its layout space; the other views stay INVISIBLE and
        // keep theirs.
        bottomBarView2.setVisibility(View.GONE);

        // Live (non-VOD) rooms also hide their extra controls.
        if(!isVodMode){
            selectorText.setVisibility(View.INVISIBLE);
            giftEntryContainer.setVisibility(View.INVISIBLE);
            actionSelector.setVisibility(View.INVISIBLE);
            beautyImage.setVisibility(View.INVISIBLE);
            giftButton.setVisibility(View.INVISIBLE);
            if(guessGameHelper!=null&&guessGameHelper.toggleButton!=null){
                guessGameHelper.toggleButton.setVisibility(View.INVISIBLE);
            }
           // The guess game panel is hidden only if it has been shown and is currently visible.
           // popupWindow must already be set, since it is used without a null check.
           if(guessGameView!=null&&guessGameShown){
               if(guessGameView.getVisibility()==View.VISIBLE){
                   guessGameView.setVisibility(View.INVISIBLE);
                   if (popupWindow.isShowing()) {
                       popupWindow.dismiss();
                       showTipAboveView(helpIcon);
                   }
               }
           }
        }
    }

    private void findPlaceholderView() {
        mView.findViewById(R.id.live_video_placeholder_v);
    }

    private void refreshLiveData(){
        DataService.syncLikeCount(liveActivity,BaseLiveRoomFragment.this,roomInfo,
                likeData,null,likeButton);
    }

    /**
     * This returns utils unchanged; fragment is not read.
     */
    static CommonGrabGiftUtils passGrabGiftUtils(BaseLiveRoomFragment fragment, CommonGrabGiftUtils utils) {
        return utils;
    }

    /**
     * The response handler receives the model. roomInfo must be non-null, and the request is
     * returned to the caller.
     */
    private INetRequest sendGagRequest(final LiveRoomAudienceModel model,final boolean gag){
        BaseLiveRoomFragment$5 iNetResponse=new BaseLiveRoomFragment$5(this, model);
        return GagService.isGaged(model.userId, roomInfo.id,true,iNetResponse);
    }

    /**
     * 切换榜单标签，mode 为选中的榜单，month 为 0 时不显示月份
     */
    static void updateRankTabs(BaseLiveRoomFragment fragment, int mode, int month) {
        // The month prefixes the title when non-zero; for example, 5 gives "5月贡献榜", and 0 gives
        // "月贡献榜".
        String monthTitle;
        if (month != 0) {
            monthTitle = month + "月贡献榜";
        } else {
            monthTitle = "月贡献榜";
        }
        fragment.monthRankTab.setText(monthTitle);
        // Modes 0 and 1 both show the contribution indicator. Mode 0 also renames the daily tab to
        // "总贡献榜".
        if (mode == 0) {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dailyRankTab.setText("总贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.knightRankTab.setText(fragment.getResources().getString(2131755885));
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dayRankIndicator.setVisibility(View.INVISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.VISIBLE);
            fragment.knightRankIndicator.setVisibility(View.INVISIBLE);
        } else if (mode == 1) {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.dailyRankTab.setText("日贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.knightRankTab.setText("骑士周榜");
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dayRankIndicator.setVisibility(View.INVISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.VISIBLE);
            fragment.knightRankIndicator.setVisibility(View.INVISIBLE);
        } else if (mode == 2) {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dailyRankTab.setText("日贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.knightRankTab.setText("骑士周榜");
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dayRankIndicator.setVisibility(View.VISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.INVISIBLE);
            fragment.knightRankIndicator.setVisibility(View.INVISIBLE);
        } else {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dailyRankTab.setText("日贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.knightRankTab.setText("骑士周榜");
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.dayRankIndicator.setVisibility(View.INVISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.INVISIBLE);
            fragment.knightRankIndicator.setVisibility(View.VISIBLE);
        }
        // All three tabs are made visible whatever the mode.
        fragment.monthRankTab.setVisibility(View.VISIBLE);
        fragment.dailyRankTab.setVisibility(View.VISIBLE);
        fragment.knightRankTab.setVisibility(View.VISIBLE);
    }

    /**
     * The UI update is posted to the UI thread. The login flag and the pending group invite are
     * handled on the calling thread.
     */
    static void onLoginSuccess(BaseLiveRoomFragment fragment, Intent intent) {
        Methods.logInfo("BaseLiveRoomFragment", ">>onLoginSuccess()");
        fragment.runOnUiThread(new BaseLiveRoomFragment$99(fragment));
        SettingManager.getInstance().setLoginState(true);
        Methods.refreshLoginState(fragment.liveActivity);
        SharedPreferences sharedPreferences = fragment.liveActivity.getSharedPreferences("group_invite", 0);
        if (sharedPreferences.contains("uri")) {
            Uri uri = Uri.parse(sharedPreferences.getString("uri", null));
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // 邀请入群的链接
                if ("appinvited".equals(scheme) && "joingroup".equals(host)) {
                    // A missing or non-numeric query parameter makes parseLong or parseInt throw
                    // NumberFormatException. The throw leaves the method before the preferences
                    // are cleared, so the stored link stays for the next login.
                    long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                    long groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                    long operatorId = Long.parseLong(uri.getQueryParameter("operatorId"));
                    int type = Integer.parseInt(uri.getQueryParameter("type"));
                    String phone = uri.getQueryParameter("phone");
                    ServiceProvider.joinGroupByInvite(new BaseLiveRoomFragment$100(fragment), groupId, operatorId, type,
                            linkId, phone);
                }
            }
        }
        // This wipes every key in the "group_invite" file, whether or not the link matched, so a
        // stored invite is handled at most once. commit() writes synchronously.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * The mount is set for Variables.user_id. The response handler gets the chosen bean and the
     * dialog.
     */
    static void selectMount(BaseLiveRoomFragment fragment, LiveRoomMountBean bean, LiveRoomMountListDialog dialog) {
        ServiceProvider.setCurrentMount(Variables.user_id, bean.mountId, new BaseLiveRoomFragment$43(fragment, bean, dialog), false);
    }

    /**
     * This fills roomInfo from the room JSON, then wires like handling, listeners, broadcast
     * receivers, comment and gift managers, the heart and star dust. The like setup runs only
     * while dataLoaded is false, but everything after it runs on every call.
     */
    static void initRoomFromJson(BaseLiveRoomFragment fragment, JsonObject object) {
        fragment.roomInfo.id = (int) object.getNum("live_room_id");
        fragment.roomInfo.activityId = object.getString("activity_id");
        fragment.roomInfo.playerId = object.getNum("player_id");
        fragment.roomInfo.playerName = object.getString("name");
        fragment.roomInfo.title = object.getString("title");
        fragment.roomInfo.coverImgUrl = object.getString("cover_img_url");
        object.getNum("gag_state");
        fragment.roomInfo.headUrl = object.getString("head_url");
        fragment.roomInfo.likeTotalCount = object.getNum("like_total_count");
        fragment.roomInfo.sourceState = (int) object.getNum("sourceState");
        fragment.roomInfo.liveState = (int) object.getNum("live_state");
        object.getNum("pgcTagId");
        object.getString("pgcTagTitle");
        fragment.roomInfo.pgcTagUrl = object.getString("pgcTagUrl");
        // clientType falls back to 0 when the key is absent.
        fragment.roomInfo.clientType = (int) object.getNumOrDefault("clientType", 0L);
        // headFrameUrl keeps its previous value when the key is absent. mainUrl below behaves the
        // same way when userUrls is missing.
        if (object.containsKey("headFrameUrl")) {
            fragment.roomInfo.headFrameUrl = object.getString("headFrameUrl");
        }
        JsonObject userUrls = object.getJsonObject("userUrls");
        if (userUrls != null) {
            fragment.roomInfo.mainUrl = userUrls.getString("main_url");
        }
        fragment.tagId = (int) object.getNum("tagId");
        fragment.tagName = object.getString("tagName");
        String url = "";
        if (fragment.args != null) {
            url = fragment.args.getString("url");
        }
        boolean isLiveRoom = fragment instanceof LiveRoomFragment;
        if (isLiveRoom) {
            // 主播自己进入观众端时交给 Activity 处理
            if (fragment.roomInfo.playerId == Variables.user_id) {
                if (fragment.liveActivity instanceof LiveVideoActivity) {
                    LiveVideoActivity activity = fragment.liveActivity;
                    activity.runOnUiThread(new LiveVideoActivity$6(activity));
                }
                return;
            }
            // A non-empty "url" argument overrides the play URL. When it is empty or args is null,
            // playUrl is left as it was.
            if (!TextUtils.isEmpty(url)) {
                fragment.roomInfo.playUrl = url;
            }
        } else if (fragment instanceof VODRoomFragment) {
            fragment.roomInfo.startTime = object.getNum("start_time");
            object.getNum("end_time");
            fragment.roomInfo.duration = object.getNum("duration");
            fragment.roomInfo.userUniqueId = object.getString("user_unique_id");
            fragment.roomInfo.videoUniqueId = object.getString("video_unique_id");
            if (!TextUtils.isEmpty(url)) {
                fragment.roomInfo.playUrl = url;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("live_room_info_key", fragment.roomInfo);
        fragment.applyRoomInfo(bundle);
        // This sync runs before likeData is created or wrapped below, so on the first pass it
        // receives whatever likeData held on entry.
        if (!fragment.dataLoaded) {
            DataService.syncLikeCount(fragment.liveActivity, fragment, fragment.roomInfo, fragment.likeData, null, fragment.likeButton);
        }
        if (!fragment.dataLoaded) {
            if (fragment.likeData == null) {
                fragment.likeData = new LikeDataImpl();
            }
            // The server count is seeded only when the local total is still zero, so a count
            // already held is not overwritten. The long-to-int cast wraps past Integer.MAX_VALUE;
            // for example, 2147483648 becomes -2147483648.
            if (fragment.likeData.getTotalCount() == 0L) {
                fragment.likeData.setTotalCount((int) fragment.roomInfo.likeTotalCount);
                fragment.likeData.setOwnerId(fragment.roomInfo.playerId);
            }
            if (fragment.likeData.getLikeId() == null) {
                // The like id is keyed by room; for example, room 123 gives "livevideo_123". An
                // existing id is kept.
                fragment.likeData.setLikeId("livevideo_" + fragment.roomInfo.id);
            }
            // The wrapper must be built before registering with LikeManager and the touch
            // listener, so that both hold the wrapper rather than the raw data.
            fragment.likeData = new BaseLiveRoomFragment$LikeCountUpdater(fragment, fragment.likeData, fragment.liveActivity);
            LikeManager.getInstance().addLikeData(fragment.likeData);
            fragment.bottomTouchListener = new LikeOnTouchListener(fragment.likeData);
            fragment.bottomTouchListener.setStatisticsTag("live_video");
            // Without a like container, no container is set and nothing is posted to likeView.
            if (fragment.likeContainer != null) {
                fragment.bottomTouchListener.setLikeContainer(fragment.likeContainer);
                fragment.likeView.post(new BaseLiveRoomFragment$78(fragment));
            }
            // The touch-to-like listener is attached only for a logged-in user, while the click
            // listener is attached in every case.
            if (SettingManager.getInstance().getLoginState()) {
                fragment.likeButton.setOnTouchListener(fragment.bottomTouchListener);
            }
            fragment.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(fragment));
        }
        fragment.giftListView2.setOnItemClickListener(new BaseLiveRoomFragment$80(fragment));
        fragment.rankListView.setOnItemClickListener(new BaseLiveRoomFragment$81(fragment));
        fragment.clickableLayout.setOnClickListener(new BaseLiveRoomFragment$82(fragment));
        fragment.followButton.setOnClickListener(fragment);
        fragment.giftButton.setOnClickListener(fragment);
        fragment.bottomLeftButton.setOnClickListener(fragment);
        fragment.emojiButton.setOnClickListener(fragment);
        fragment.actionSelector.setOnClickListener(fragment);
        fragment.selectorText.setOnClickListener(fragment);
        fragment.commentInput.setOnClickListener(fragment);
        fragment.commentInput.addTextChangedListener(fragment.commentTextWatcher);
        fragment.actionTextOne.setOnClickListener(new BaseLiveRoomFragment$70(fragment));
        fragment.actionTextTwo.setOnClickListener(new BaseLiveRoomFragment$71(fragment));
        fragment.commentInput.setOnEditorActionListener(new BaseLiveRoomFragment$72(fragment));
        // These three receivers go on liveActivity and the next three on getHostActivity().
        // Unregistering must use the same Context that registered each one.
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        fragment.liveActivity.registerReceiver(fragment.connectivityReceiver, connectivityFilter);
        IntentFilter loginFilter = new IntentFilter("action_visit_login_success");
        loginFilter.addAction("planB_login_success_open_detail");
        fragment.liveActivity.registerReceiver(fragment.loginSuccessReceiver, loginFilter);
        fragment.liveActivity.registerReceiver(fragment.mallGiftReceiver, new IntentFilter(LiveMallGiftAdapter.MALL_GIFT_ACTION));
        fragment.touchOverlay.setOnTouchListener(new BaseLiveRoomFragment$73(fragment));
        fragment.initExtraViews();
        // Each call creates fresh receiver objects and overwrites these fields. An earlier
        // instance must be unregistered first, or it can no longer be reached through the field.
        fragment.welcomeReceiver = new BaseLiveRoomFragment$101(fragment);
        IntentFilter welcomeFilter = new IntentFilter();
        welcomeFilter.addAction(WelcomeActivity.WELCOME_ACTION);
        fragment.getHostActivity().registerReceiver(fragment.welcomeReceiver, welcomeFilter);
        fragment.giftPackReceiver = new BaseLiveRoomFragment$102(fragment);
        IntentFilter giftPackFilter = new IntentFilter();
        giftPackFilter.addAction(GiftPackManager.GIFT_PACK_ACTION);
        fragment.getHostActivity().registerReceiver(fragment.giftPackReceiver, giftPackFilter);
        fragment.treasureBoxReceiver = new BaseLiveRoomFragment$111(fragment);
        IntentFilter treasureBoxFilter = new IntentFilter();
        treasureBoxFilter.addAction(LiveRoomGetFreeTreasureBoxHelp.TREASURE_BOX_ACTION);
        fragment.getHostActivity().registerReceiver(fragment.treasureBoxReceiver, treasureBoxFilter);
        // An existing comment manager is kept, but init runs on every call with the current mode,
        // room and anchor ids.
        if (fragment.commentManager == null) {
            fragment.commentManager = new LiveCommentManager(fragment.commentContainer, fragment, fragment.roomInfo.clientType);
        }
        fragment.commentManager.init(fragment.isVodMode, fragment.roomInfo.id, fragment.roomInfo.playerId);
        LiveCommentManager manager = fragment.commentManager;
        long startTime = fragment.roomInfo.startTime;
        long duration = fragment.roomInfo.duration;
        // Only a VOD comment helper takes startTime and duration. For live rooms these fields keep
        // whatever roomInfo already held, since only the VOD branch reads them from JSON.
        if (manager.commentHelper instanceof VODCommentHelper) {
            ((VODCommentHelper) manager.commentHelper).startTime = startTime;
            ((VODCommentHelper) manager.commentHelper).duration = duration;
        }
        fragment.giftShowManager = new LiveGiftShowManager(fragment.giftHolderFirst, fragment.giftHolderSecond, fragment.giftHolderThird,
                fragment.getHostActivity(), fragment.roomInfo, fragment.barrageViewLeft, fragment.onlineCountText, fragment.giftShowContainer,
                fragment.apngViewA, fragment.apngViewB);
        fragment.giftShowManager.setCommentManager(fragment.commentManager);
        fragment.giftHolderFirst.giftShowView.setmLiveGiftShowManager(fragment.giftShowManager);
        fragment.giftHolderSecond.giftShowView.setmLiveGiftShowManager(fragment.giftShowManager);
        fragment.giftHolderThird.giftShowView.setmLiveGiftShowManager(fragment.giftShowManager);
        // The cast assumes commentManager.init with isVodMode gave VOD fragments a
        // VODCommentHelper. Any other helper type throws ClassCastException here.
        if (fragment instanceof VODRoomFragment) {
            ((VODCommentHelper) fragment.commentManager.commentHelper).setGiftShowManager(fragment.giftShowManager);
        }
        // The guide is shown for live rooms only, and needShowGiftOnce is consumed here by
        // resetting it to false.
        if (Variables.isGiftGuideEnabled() && isLiveRoom) {
            fragment.giftShowManager.showGiftGuide(0, fragment.needShowGiftOnce);
            fragment.needShowGiftOnce = false;
        }
        // The config request is asynchronous. The list assigned on the next line is whatever
        // configNumList holds at this moment.
        ServiceProvider.getConfigData("1,4", false, new BaseLiveRoomFragment$4(fragment));
        fragment.giftShowManager.configNumList = fragment.configNumList;
        // Gift animations or show data that arrived before the manager existed are replayed into
        // it here.
        if (fragment.pendingGiftAnim != null && fragment.giftShowManager != null) {
            fragment.giftShowManager.addGiftAnim(fragment.pendingGiftAnim);
        }
        if (fragment.pendingGiftData != null && fragment.giftShowManager != null) {
            fragment.giftShowManager.addGiftShowData(fragment.pendingGiftData);
        }
        // The order matters: the gift manager and audience model are attached and the helper is
        // prepared before start().
        fragment.commentManager.setGiftShowManager(fragment.giftShowManager);
        fragment.commentManager.commentHelper.prepare();
        fragment.commentManager.setAudienceModel(fragment.audienceModel);
        fragment.commentManager.start();
        // The queued comment is posted 1000 ms after the comment manager starts, not sent
        // immediately.
        if (!TextUtils.isEmpty(fragment.pendingComment) && fragment.commentManager != null) {
            fragment.mHandler.postDelayed(new BaseLiveRoomFragment$74(fragment), 1000L);
        }
        if (fragment.noticeShowManager == null) {
            fragment.noticeShowManager = new LiveNoticeShowManager(fragment.getHostActivity(), fragment.roomInfo, fragment.barrageView,
                    fragment.barrageViewBottom, false);
        }
        // The free treasure box is requested only when logged in. The helper is created once and
        // then reused.
        if (SettingManager.getInstance().getLoginState()) {
            if (fragment.treasureBoxHelper == null) {
                fragment.treasureBoxHelper = new LiveRoomGetFreeTreasureBoxHelp(fragment.liveActivity, new BaseLiveRoomFragment$109(fragment));
            }
            fragment.treasureBoxHelper.requestFreeTreasureBox();
        }
        fragment.onRoomReady();
        if (fragment.liveHeart == null) {
            fragment.liveHeart = new LiveHeart(fragment.mHandler, fragment.liveActivity);
        }
        // Without a guess game helper, guess game id 0 is passed. The user and anchor ids are
        // narrowed to int.
        if (fragment.guessGameHelper != null) {
            fragment.liveHeart.init(fragment.roomInfo.id, (int) Variables.user_id, fragment.guessGameHelper.guessGameId,
                    (int) fragment.roomInfo.playerId);
        } else {
            fragment.liveHeart.init(fragment.roomInfo.id, (int) Variables.user_id, 0L, (int) fragment.roomInfo.playerId);
        }
        // The heart and onRoomStarted both run only when fragmentState equals 3. In any other
        // state they are left for later.
        if (fragment.fragmentState == 3) {
            fragment.liveHeart.start();
        }
        // This is set after liveHeart may have started but before onRoomStarted, so that call
        // already sees the room as initialized.
        fragment.hasInitialized = true;
        if (3 == fragment.fragmentState) {
            fragment.onRoomStarted();
        }
        // The helper is reused, but its listener is replaced on each call before refreshing.
        if (fragment.starDustUtils == null) {
            fragment.starDustUtils = new StarDustUtils(fragment.liveActivity);
        }
        fragment.starDustUtils.setListener(new BaseLiveRoomFragment$106(fragment));
        fragment.starDustUtils.refresh(false);
    }
}
