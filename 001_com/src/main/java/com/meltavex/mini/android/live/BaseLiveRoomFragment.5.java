package com.meltavex.mini.android.live;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.giftPack.GiftPackManager;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer$GameViewHelperListener;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForPK;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer$VideoViewOperatedListener;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager$OnContractListener;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import java.util.ArrayList;

public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,
        LiveVideoShortVideoRecorderManager$OnContractListener {
    RelationStatus relationStatus;
    GuardianListUtil guardianListUtil;
    String tagName;
    public LiveVideoActivity liveActivity;
    protected boolean dataLoaded;
    public LinearLayout bottomPanel2;
    private INetResponse firstResponse;
    INetResponse batchCountResponse;
    INetResponse listResponse;
    GiftBarrageView barrageViewLeft;
    LiveNoticeShowManager noticeShowManager;
    GiftBarrageView barrageViewBottom;
    FansGroupManager fansGroupManager;
    boolean hostVip;
    LivePkUserInfoManager pkUserInfoManager;
    FrameLayout giftShowContainer;
    TextView giftCountText;
    View touchOverlay;
    private BroadcastReceiver eventReceiverOne;
    private BroadcastReceiver eventReceiverTwo;
    BroadcastReceiver welcomeReceiver;
    BroadcastReceiver giftPackReceiver;
    TextView topicTextView;
    CommonHeadImageView anchorHeadImage;
    ImageView hostBadgeImage;
    AutoAttachRecyclingImageView coverImage;
    TextView descriptionView;
    TextView followButton;
    int pageState;
    public EditText commentInput;
    ImageView emojiButton;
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
    PopupWindow followTipPopup;
    public int durationSeconds;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    private LiveGuessGameViewHelperForViewer$GameViewHelperListener guessGameListener;
    LiveConnectionHelperForViewer connectionHelper;
    private LiveConnectionHelperForViewer$VideoViewOperatedListener connectionListener;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    BroadcastReceiver treasureBoxReceiver;
    LiveConnectionHelperForPK pkConnectionHelper;
    protected String mStartTime;
    public View mView;
    public boolean isVodMode;
    public Handler mHandler;
    boolean hasStarted;
    int panelState;
    int connectState;
    boolean hasCommentLoaded;
    private int resumeCount;
    ArrayList<ConfigNumDataInfo> configNumList;
    public boolean needShowGiftOnce;
    public boolean inputFocused;
    public boolean interactive;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;
    BroadcastReceiver liveStateReceiver;
    BroadcastReceiver loginSuccessReceiver;
    BroadcastReceiver connectivityReceiver;
    TextWatcher commentTextWatcher;
    LikeData likeData;

    private void updateRoomInfo(JsonObject jsonObject) {
        if (this.coverImage != null) {
            // The cover is shown only while a stream key is present. Visibility 8 is GONE and 0 is
            // VISIBLE, so the cover hides again if a later update has no key.
            if (!TextUtils.isEmpty(this.roomInfo.streamKey)) {
                this.coverImage.loadImage(this.roomInfo.streamKey, new LoadOptions(), null);
                if (this.coverImage.getVisibility() == 8) {
                    this.coverImage.setVisibility(0);
                }
            } else if (this.coverImage.getVisibility() == 0) {
                this.coverImage.setVisibility(8);
            }
        }
        // The tag is wrapped in hashes, e.g. "music" is shown as "#music#".
        if (!TextUtils.isEmpty(this.tagName)) {
            this.topicTextView = (TextView) this.mView.findViewById(R.id.live_room_tag_text);
            this.topicTextView.setText("#" + this.tagName + "#");
            this.topicTextView.setVisibility(0);
            this.topicTextView.setOnClickListener(new TopicClickListener());
        }
        // Both flags default to 0 when missing. hostVip is true only for a red host flag of
        // exactly 6, and it chooses the followed-button background below.
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            int starIconFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag", 0L);
            int redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag", 0L);
            StarUtil.applyStatusIcon(this.hostBadgeImage, redHostFlag, starIconFlag);
            this.hostVip = redHostFlag == 6;
        }
        // If the key is absent, pageState keeps the value from the previous update.
        if (jsonObject.containsKey("user_relation")) {
            this.pageState = (int) jsonObject.getNum("user_relation");
        }
        // A relation of 1 shows the follow button. Any other value, including 0 when no relation
        // was ever received, is drawn as already followed.
        if (this.pageState == 1) {
            // A pending request of 1 shows the request label and disables the button, so it can't
            // be tapped again.
            if (jsonObject.getNum("has_request") == 1) {
                this.followButton.setText("申请中.");
                this.followButton.setEnabled(false);
                this.relationStatus = RelationStatus.APPLY_WATCH;
            } else {
                this.followButton.setText("关注");
                this.relationStatus = RelationStatus.NO_WATCH;
            }
            this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_bg);
        } else {
            if (this.hostVip) {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_zhuang_bg);
            } else {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_finish_bg);
            }
            this.relationStatus = RelationStatus.SINGLE_WATCH;
            // The follow tip is shown only once
            if (SettingManager.getInstance().shouldShowFollowTip()) {
                // The tip is marked as shown before it is built, so it won't appear again even if
                // showing it here fails.
                SettingManager.getInstance().markFollowTipShown();
                View inflate = LayoutInflater.from(this.liveActivity).inflate(R.layout.live_room_follow_tips, null);
                inflate.setFocusable(true);
                inflate.setFocusableInTouchMode(true);
                // The -2 values are WRAP_CONTENT. The popup is focusable so it takes touches while
                // open.
                this.followTipPopup = new PopupWindow(inflate, -2, -2, true);
                this.followTipPopup.setFocusable(true);
                // Unit 1 is dip, so the offsets scale with screen density: at density 3.0, 62dp
                // becomes 186px and 5dp becomes 15px. The negative x moves the tip left of the
                // follow button.
                int offsetX = (int) TypedValue.applyDimension(1, 62.0f, getResources().getDisplayMetrics());
                int offsetY = (int) TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics());
                this.followTipPopup.setTouchInterceptor(new FollowTipTouchInterceptor());
                // A background drawable lets the popup react to touches outside it. Color 0 keeps
                // that background transparent.
                this.followTipPopup.setBackgroundDrawable(new PaintDrawable(0));
                this.followTipPopup.showAsDropDown(this.followButton, -offsetX, offsetY);
            }
        }
        // The duration arrives in milliseconds and integer division drops the remainder, e.g.
        // 125400 becomes 125 seconds. Only LiveRoomFragment keeps it; every other subclass gets 0.
        if (jsonObject.containsKey("duration")) {
            if (this instanceof LiveRoomFragment) {
                this.durationSeconds = ((int) jsonObject.getNum("duration")) / 1000;
            } else {
                this.durationSeconds = 0;
            }
        }
        // The round time is applied only when the guess-game helper already exists. Otherwise the
        // value is dropped.
        if (jsonObject.containsKey("gameTime") && this.guessGameHelper != null) {
            this.guessGameHelper.questionTimeSeconds = (int) jsonObject.getNum("gameTime");
            new StringBuilder("gameEachRoundTime:").append(this.guessGameHelper.questionTimeSeconds);
        }
        if (jsonObject.containsKey("start_time")) {
            this.mStartTime = LiveVideoUtils.formatDate(jsonObject.getNum("start_time"));
        }
        // An empty description leaves the previous text in place. An empty face URL below also
        // keeps the current head image.
        if (!TextUtils.isEmpty(this.roomInfo.roomDesc)) {
            this.descriptionView.setText(this.roomInfo.roomDesc);
        }
        if (!TextUtils.isEmpty(this.roomInfo.faceUrl)) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = R.drawable.common_default_header;
            loadOptions.stubImage = R.drawable.common_default_header;
            loadOptions.setSize(100, 100);
            this.anchorHeadImage.setEdgeWidth(0);
            // The default header is set first so it shows until the 100x100 load finishes or
            // fails.
            this.anchorHeadImage.setImageResource(R.drawable.common_default_header);
            this.anchorHeadImage.loadHeadImage(this.roomInfo.faceUrl, this.roomInfo.badgeUrl, loadOptions, null);
        }
        // In the viewer's own room the follow button is disabled and made INVISIBLE (4), not GONE,
        // so it keeps its space in the header layout.
        if (this.roomInfo.playerId == Variables.user_id) {
            if (this.hostVip) {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_zhuang_bg);
            } else {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_finish_bg);
            }
            this.followButton.setEnabled(false);
            this.followButton.setVisibility(4);
        }
        // Runs after the relation and own-room blocks, so a logged-out viewer always ends with the
        // follow label, the follow background and NO_WATCH, whatever the server sent.
        if (!SettingManager.getInstance().isLogin()) {
            this.followButton.setText("关注");
            this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_bg);
            this.relationStatus = RelationStatus.NO_WATCH;
        }
        if (jsonObject.containsKey("like")) {
            JsonObject likeObject = jsonObject.getJsonObject("like");
            String string = likeObject.getString("gid");
            int hostLikeCount = (int) likeObject.getNum("host_like_count");
            int hostLikeType = (int) likeObject.getNum("host_like_type");
            int isLike = (int) likeObject.getNum("is_like");
            int likeCount = (int) likeObject.getNum("like_count");
            int totalCount = (int) likeObject.getNum("total_count");
            // A total of 0 or less keeps the display count already held.
            if (totalCount > 0) {
                this.likeData.setDisplayCount(totalCount);
            }
            this.likeData.setLikeCount(likeCount);
            // A null gid keeps the previous target id.
            if (string != null) {
                this.likeData.setTargetId(string);
            }
            this.likeData.setLiked2(isLike == 1);
            // The host like count and host like type are stored in the reply and share count slots
            // of LikeData.
            this.likeData.setReplyCount(hostLikeCount);
            this.likeData.setShareCount(hostLikeType);
        }
        // The author id is set on every update, even when no like block was sent.
        this.likeData.setAuthorId(this.roomInfo.playerId);
    }

    /**
     * ranking is set before posting the UI task so that refreshLiveStatus, which returns while
     * ranking is 0, starts passing from this point.
     */
    final void onLiveStarted() {
        this.audienceModel.ranking = 1;
        runOnUiThread(new LiveStartedUiTask());
    }

    /**
     * Does nothing until the live has started, meaning ranking is non-zero. Use
     * refreshLiveStatusNow to skip that check.
     */
    private void refreshLiveStatus() {
        if (this.audienceModel.ranking == 0) {
            return;
        }
        runOnUiThread(new RefreshLiveStatusUiTask());
    }

    private void refreshLiveStatusNow() {
        runOnUiThread(new RefreshLiveStatusUiTask());
    }

    /**
     * Tags a request as coming from live comments.
     */
    private static JsonObject buildCommentSourceJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("source", "comment-live");
        return jsonObject;
    }

    /**
     * If args are missing, dataLoaded keeps its current value. A missing flag reads as false.
     */
    private void readRegDemoArgument() {
        if (this.args != null) {
            this.dataLoaded = this.args.getBoolean("arg_is_for_reg_demo", false);
        }
    }

    private void initFirstResponse() {
        this.firstResponse = new FirstResponse();
    }

    private void initNetResponses() {
        this.batchCountResponse = new BatchCountResponse();
        new SecondaryResponse();
        this.listResponse = new ListResponse();
    }

    /**
     * The welcome, gift-pack and treasure-box receivers go on the base activity, and the
     * share-login receivers go on liveActivity.
     */
    private void registerLiveReceivers() {
        registerShareLoginReceivers();
        this.welcomeReceiver = new WelcomeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        getBaseActivity().registerReceiver(this.welcomeReceiver, intentFilter);
        this.giftPackReceiver = new GiftPackReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(GiftPackManager.openMallAction);
        getBaseActivity().registerReceiver(this.giftPackReceiver, intentFilter2);
        this.treasureBoxReceiver = new TreasureBoxReceiver();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        getBaseActivity().registerReceiver(this.treasureBoxReceiver, intentFilter3);
    }

    /**
     * resumeCount works as a one-shot guard: the first call registers both share-login receivers
     * and sets it to 1, and later calls return at once. Only unregisterShareLoginReceiver sets it
     * back to 0, which allows a new registration.
     */
    final void registerShareLoginReceivers() {
        if (this.resumeCount != 0) {
            return;
        }
        this.resumeCount++;
        this.eventReceiverOne = new ShareLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        this.liveActivity.registerReceiver(this.eventReceiverOne, intentFilter);
        this.eventReceiverTwo = new ShareLoginActionReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(getResources().getString(R.string.wxapi_share_ugc_login_success_action));
        this.liveActivity.registerReceiver(this.eventReceiverTwo, intentFilter2);
    }

    private void postOnMainThread() {
        this.liveActivity.runOnUiThread(new MainThreadTask());
    }

    /**
     * Applies the logged-in state and then handles any group invite link saved before login.
     */
    private void handleLoginSuccess() {
        Methods.logInfo("BaseLiveRoomFragment", ">>onLoginSuccess()");
        runOnUiThread(new LoginSuccessUiTask());
        SettingManager.getInstance().setLogin(true);
        Methods.restoreShortVideoCache(this.liveActivity);
        // A pending group invite link saved before login is handled now
        SharedPreferences sharedPreferences = this.liveActivity.getSharedPreferences("group_invite", 0);
        if (sharedPreferences.contains("uri")) {
            Uri uri = Uri.parse(sharedPreferences.getString("uri", null));
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // Only links with both this scheme and this host send the join request. All other
                // stored links are discarded by the clear below.
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                    long groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                    long operatorId = Long.parseLong(uri.getQueryParameter("operatorId"));
                    int type = Integer.parseInt(uri.getQueryParameter("type"));
                    String queryParameter = uri.getQueryParameter("phone");
                    ServiceProvider.sendGroupMessageByShortLink(new JoinGroupResponse(), groupId, operatorId, type, linkId, queryParameter);
                }
            }
        }
        // The stored invite preferences are cleared whether or not the link matched, so a saved
        // link is acted on at most once.
        sharedPreferences.edit().clear().commit();
    }

    private void registerWelcomeReceiver() {
        this.welcomeReceiver = new WelcomeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        getBaseActivity().registerReceiver(this.welcomeReceiver, intentFilter);
    }

    private void registerGiftPackReceiver() {
        this.giftPackReceiver = new GiftPackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GiftPackManager.openMallAction);
        getBaseActivity().registerReceiver(this.giftPackReceiver, intentFilter);
    }

    /**
     * Resets the guard so registerShareLoginReceivers will register again on its next call.
     */
    private void unregisterShareLoginReceiver() {
        this.resumeCount = 0;
        if (this.eventReceiverOne != null) {
            getBaseActivity().unregisterReceiver(this.eventReceiverOne);
        }
    }

    /**
     * Returns early if the helper already exists. The listener is created once and kept for any
     * later helper.
     */
    private void initGuessGameHelper() {
        if (this.guessGameHelper != null) {
            return;
        }
        if (this.guessGameListener == null) {
            this.guessGameListener = new GuessGameListener();
        }
        if (this.guessGameHelper == null) {
            this.guessGameHelper = new LiveGuessGameViewHelperForViewer(getBaseActivity(), this, this.roomInfo.id, this.guessGameListener);
        }
    }

    /**
     * The PK helper wraps the viewer connection helper, so it must be created after it. Both are
     * built only once.
     */
    private void initConnectionHelper() {
        if (this.connectionHelper != null) {
            return;
        }
        if (this.connectionListener == null) {
            this.connectionListener = new ConnectionVideoListener();
        }
        this.connectionHelper = new LiveConnectionHelperForViewer(getBaseActivity(), this, this.roomInfo.playerId, this.roomInfo.id, Variables.user_id, this.connectionListener);
        this.pkConnectionHelper = new LiveConnectionHelperForPK(this, this.connectionHelper);
    }

    private StarDustUtils$TimeDownListener createTimeDownListener() {
        return new StarDustTimeDownListener();
    }

    /**
     * Created lazily and only once per fragment.
     */
    private void initTreasureBoxHelper() {
        if (this.treasureBoxHelper == null) {
            this.treasureBoxHelper = new LiveRoomGetFreeTreasureBoxHelp(this.liveActivity, new TreasureBoxTimerListener());
        }
    }

    /**
     * Returns false when the treasure box helper has not been created yet.
     */
    final boolean hasFreeTreasureBox() {
        return this.treasureBoxHelper != null && this.treasureBoxHelper.freeTreasureReceived;
    }

    private void registerTreasureBoxReceiver() {
        this.treasureBoxReceiver = new TreasureBoxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        getBaseActivity().registerReceiver(this.treasureBoxReceiver, intentFilter);
    }

    private void refreshCommentPanel() {
        refreshLiveState();
    }

    /**
     * Sends the preset button's label, trimmed, as a chat message and then resets the input.
     */
    private void sendPresetCommentOne() {
        sendChatMessage(this.bottomLeftButton.getText().toString().trim());
        resetInputState();
    }

    private void sendPresetCommentTwo() {
        sendChatMessage(this.bottomRightButton.getText().toString().trim());
        resetInputState();
    }

    /**
     * The keyboard is hidden first in every case. If bottomPanel2 is already VISIBLE (0), nothing
     * else changes.
     */
    private void resetInputState2() {
        if (this.commentInput != null) {
            Methods.hideKeyboard(this.commentInput);
        }
        if (this.bottomPanel2.getVisibility() == 0) {
            return;
        }
        this.hasCommentLoaded = false;
        this.hasStarted = true;
        this.panelState = 0;
        // In connect state 3 with a guardian list present, only the guardian list is refreshed.
        // Otherwise the room info is requested again.
        if (this.connectState == 3 && this.guardianListUtil != null) {
            this.guardianListUtil.refreshIfNeeded(true);
        } else {
            requestLiveRoomInfo(false);
        }
        LiveRoomGiftRankingHelper.startScaleAnimation(this.bottomPanel2, true);
    }

    /**
     * The fans group manager is created once per fragment, but its listener is replaced each time
     * the group is shown.
     */
    private void showFansGroup() {
        OpLog.forKey("Hc").setAction("Aa").submit();
        if (this.commentInput != null) {
            Methods.hideKeyboard(this.commentInput);
        }
        if (this.fansGroupManager == null) {
            this.fansGroupManager = new FansGroupManager(getBaseActivity(), this.mView, this.roomInfo.playerId);
        }
        this.fansGroupManager.setListener(new FansGroupListener());
        this.fansGroupManager.show();
    }

    /**
     * Connects all the controls to this fragment and registers the connectivity, login-success,
     * free-gift-count, share-login, welcome, gift-pack and treasure-box receivers.
     */
    private void bindViewListeners() {
        this.followButton.setOnClickListener(this);
        this.giftButton.setOnClickListener(this);
        this.liveTipText.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.actionSelector.setOnClickListener(this);
        this.selectorText.setOnClickListener(this);
        this.commentInput.setOnClickListener(this);
        this.commentInput.addTextChangedListener(this.commentTextWatcher);
        this.bottomLeftButton.setOnClickListener(new LeftPresetClickListener());
        this.bottomRightButton.setOnClickListener(new RightPresetClickListener());
        this.commentInput.setOnEditorActionListener(new CommentEditorActionListener());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.liveActivity.registerReceiver(this.connectivityReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("action_visit_login_success");
        intentFilter2.addAction("planB_login_success_open_detail");
        this.liveActivity.registerReceiver(this.loginSuccessReceiver, intentFilter2);
        this.liveActivity.registerReceiver(this.liveStateReceiver, new IntentFilter(LiveMallGiftAdapter.freeGiftCountAction));
        this.touchOverlay.setOnTouchListener(new TouchOverlayListener());
        // Registration happens only if the share-login guard is still 0.
        registerShareLoginReceivers();
        this.welcomeReceiver = new WelcomeReceiver();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        getBaseActivity().registerReceiver(this.welcomeReceiver, intentFilter3);
        this.giftPackReceiver = new GiftPackReceiver();
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction(GiftPackManager.openMallAction);
        getBaseActivity().registerReceiver(this.giftPackReceiver, intentFilter4);
        this.treasureBoxReceiver = new TreasureBoxReceiver();
        IntentFilter intentFilter5 = new IntentFilter();
        intentFilter5.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        getBaseActivity().registerReceiver(this.treasureBoxReceiver, intentFilter5);
    }

    /**
     * Created once. Later calls keep the first manager even if the room info changes.
     */
    private void initNoticeManager() {
        if (this.noticeShowManager == null) {
            this.noticeShowManager = new LiveNoticeShowManager(getBaseActivity(), this.roomInfo, this.barrageViewLeft, this.barrageViewBottom, false);
        }
    }

    /**
     * Each call builds a new gift show manager. All three holders' animation views are pointed at
     * it, so they always report to the current instance.
     */
    private void initGiftShowManager() {
        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this.giftHolderSecond, this.giftHolderThird, getBaseActivity(), this.roomInfo, this.barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this.apngViewB);
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this.giftShowManager);
        }
        // Gift records load only for a logged-in viewer in LiveRoomFragment. needShowGiftOnce is
        // consumed here, so later calls pass false.
        if (Variables.isLoggedIn() && (this instanceof LiveRoomFragment)) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }
        ServiceProvider.requestGiftList("1,4", false, new GiftListResponse());
        this.giftShowManager.configNumList = this.configNumList;
        // A gift animation or gift result that arrived before the manager existed is replayed on
        // the new manager.
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playAnimItem(this.pendingGiftAnim);
        }
        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }
    }

    /**
     * The comment manager is created once and reused, but its helper is set up again on every call
     * for the current live or VOD mode and room.
     */
    private void initCommentManager() {
        if (this.commentManager == null) {
            this.commentManager = new LiveCommentManager(this.commentContainer, this, this.roomInfo.pageIndex);
        }
        this.commentManager.initCommentHelper(this.isVodMode, this.roomInfo.id, this.roomInfo.playerId);
        LiveCommentManager liveCommentManager = this.commentManager;
        long startTime = this.roomInfo.startTime;
        long fansCount = this.roomInfo.fansCount;
        if (liveCommentManager.commentHelper instanceof VODCommentHelper) {
            ((VODCommentHelper) liveCommentManager.commentHelper).startTime = startTime;
            ((VODCommentHelper) liveCommentManager.commentHelper).duration = fansCount;
        }
        // The gift show manager is built only after the comment manager exists, because it is
        // handed that manager right away.
        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this.giftHolderSecond, this.giftHolderThird, getBaseActivity(), this.roomInfo, this.barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this.apngViewB);
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this.giftShowManager);
        }
        if (Variables.isLoggedIn() && (this instanceof LiveRoomFragment)) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }
        ServiceProvider.requestGiftList("1,4", false, new GiftListResponse());
        this.giftShowManager.configNumList = this.configNumList;
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playAnimItem(this.pendingGiftAnim);
        }
        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }
        // The comment helper's room-enter step runs only after the gift manager and audience model
        // are attached.
        this.commentManager.setGiftShowManager(this.giftShowManager);
        this.commentManager.commentHelper.onRoomEnter();
        this.commentManager.setAudienceModel(this.audienceModel);
        this.commentManager.refreshLive();
        // The guard entrance is posted one second later and only when guard data is non-empty.
        if (!TextUtils.isEmpty(this.guardData) && this.commentManager != null) {
            this.mHandler.postDelayed(new GuardEnterRunnable(), 1000L);
        }
    }

    /**
     * While the input has focus the UI visibility is left alone. Otherwise an interactive room
     * makes the UI visible again.
     */
    final void updatePkState() {
        if (this.inputFocused) {
            boolean interactive = this.interactive;
        } else if (this.interactive) {
            setUiVisible(this.interactive);
        }
        // The PK user info is hidden while the comment input has focus.
        if (this.pkUserInfoManager != null) {
            this.pkUserInfoManager.setHidden(this.inputFocused);
        }
    }
}
