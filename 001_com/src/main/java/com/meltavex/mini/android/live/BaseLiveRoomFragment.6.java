package com.meltavex.mini.android.live;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.DataInfoForDataStatistics;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager$OnContractListener;
import com.meltavex.mini.android.login.LoginDialog;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent$EmotionType;
import com.meltavex.mini.android.ui.emotion.common.EmotionService;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import java.util.ArrayList;

/**
 * Shared base for the live room screen. It holds the room views, the like, follow and comment
 * state, and the helpers built from roomInfo, so roomInfo must be set before any of the setup
 * methods run.
 */
public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,
        LiveVideoShortVideoRecorderManager$OnContractListener {
    EmotionComponent emotionComponent;
    RelativeLayout emotionLayout;
    PopupWindow popupWindow;
    RelationStatus relationStatus;
    String topicName;
    public LiveVideoActivity liveActivity;
    protected boolean dataLoaded;
    RelativeLayout followTipLayout;
    public FrameLayout likeContainer;
    LikeOnTouchListener likeTouchListener;
    boolean hostVip;
    TextView infoText;
    ScreenCapUtil screenCapUtil;
    public LiveVideoPlayerManagerProxy playerManager;
    private RelativeLayout headLayout;
    TextView topicTextView;
    RelativeLayout clickableLayout;
    CommonHeadImageView anchorHeadImage;
    ImageView hostBadgeImage;
    public Chronometer liveTimer;
    AutoAttachRecyclingImageView coverImage;
    TextView anchorNameText;
    TextView followButton;
    TextView hintText;
    Animation followAnimation;
    int userRelation;
    public EditText commentInput;
    public LinearLayout inputBar;
    LoginDialog loginDialog;
    public HListView giftListView2;
    public ImageView likeButton;
    ListView rankListView;
    ImageView likeAnimView;
    public LinearLayout commentContainer;
    public LiveCommentManager commentManager;
    private LinearLayout bottomInfoLayout;
    TextView quickCommentOne;
    TextView quickCommentTwo;
    PopupWindow followTipPopup;
    public int durationSeconds;
    boolean followHintRequested;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    protected String mStartTime;
    public View mView;
    String text;
    public Handler mHandler;
    ArrayList<ConfigNumDataInfo> configNumList;
    boolean hasFetchedInfo;
    final int audienceLevel;
    public boolean inputFocused;
    private boolean panelToggled;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;
    LikeData likeData;
    int hintDelay;
    int animDelay;
    private int controlDelay;

    /**
     * Each call flips panelToggled, so calls alternate between hiding and showing the comment UI.
     * Hiding a focused input also resets its state so the keyboard side does not stay active over
     * hidden views.
     */
    private void toggleChatPanel() {
        if (!this.panelToggled) {
            this.panelToggled = true;
            if (this.commentManager != null) {
                this.commentManager.hideView();
            }
            this.commentInput.setVisibility(View.INVISIBLE);
            this.inputBar.setVisibility(View.INVISIBLE);
            this.bottomInfoLayout.setVisibility(View.INVISIBLE);
            this.commentContainer.setVisibility(View.INVISIBLE);
            if (this.inputFocused) {
                resetInputState();
                return;
            }
        } else {
            this.panelToggled = false;
            if (this.commentManager != null) {
                this.commentManager.showView();
            }
            // The hint is refreshed before the input becomes visible again, so it never shows
            // stale text.
            updateInputHint();
            this.commentInput.setVisibility(View.VISIBLE);
            this.inputBar.setVisibility(View.VISIBLE);
            this.bottomInfoLayout.setVisibility(View.VISIBLE);
            this.commentContainer.setVisibility(View.VISIBLE);
        }
    }

    private static void noop() {
    }

    final void sendComment() {
        // The text is read before the field is cleared; reversing these two lines would send an
        // empty message.
        String commentText = this.commentInput.getText().toString();
        this.commentInput.setText("");
        sendChatMessage(commentText);
    }

    private void setupLikeButton() {
        if (this.likeData == null) {
            this.likeData = new LikeDataImpl();
        }
        // Defaults are filled only on a fresh object: an author id of 0 marks it unset. The
        // display count is seeded from the int-cast createTime.
        if (this.likeData.getAuthorId() == 0L) {
            this.likeData.setDisplayCount((int) this.roomInfo.createTime);
            this.likeData.setAuthorId(this.roomInfo.playerId);
        }
        if (this.likeData.getTargetId() == null) {
            this.likeData.setTargetId("livevideo_" + this.roomInfo.id);
        }
        // From here likeData holds the wrapper, not the inner object, and that wrapper is what
        // LikeManager registers. Calling this twice wraps the wrapper again and registers a second
        // instance.
        this.likeData = new BaseLiveRoomFragment$LikeCountUpdater(this, this.likeData, this.liveActivity);
        LikeManager.getInstance().register(this.likeData);
        this.likeTouchListener = new LikeOnTouchListener(this.likeData);
        this.likeTouchListener.setSource("live_video");
        if (this.likeContainer != null) {
            this.likeTouchListener.setAnimationContainer(this.likeContainer);
            this.likeAnimView.post(new BaseLiveRoomFragment$78(this));
        }
        // The touch listener that drives the like animation is attached only when logged in. The
        // click listener below is attached either way.
        if (SettingManager.getInstance().isLoggedIn()) {
            this.likeButton.setOnTouchListener(this.likeTouchListener);
        }
        this.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(this));
    }

    private void bindClickListeners2() {
        // Like setup is skipped once dataLoaded is true, so it is not wrapped and registered
        // twice. The list and layout listeners are rebound on every call.
        if (!this.dataLoaded) {
            if (this.likeData == null) {
                this.likeData = new LikeDataImpl();
            }
            if (this.likeData.getAuthorId() == 0L) {
                this.likeData.setDisplayCount((int) this.roomInfo.createTime);
                this.likeData.setAuthorId(this.roomInfo.playerId);
            }
            if (this.likeData.getTargetId() == null) {
                this.likeData.setTargetId("livevideo_" + this.roomInfo.id);
            }
            this.likeData = new BaseLiveRoomFragment$LikeCountUpdater(this, this.likeData, this.liveActivity);
            LikeManager.getInstance().register(this.likeData);
            this.likeTouchListener = new LikeOnTouchListener(this.likeData);
            this.likeTouchListener.setSource("live_video");
            if (this.likeContainer != null) {
                this.likeTouchListener.setAnimationContainer(this.likeContainer);
                this.likeAnimView.post(new BaseLiveRoomFragment$78(this));
            }
            if (SettingManager.getInstance().isLoggedIn()) {
                this.likeButton.setOnTouchListener(this.likeTouchListener);
            }
            this.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(this));
        }
        this.giftListView2.setOnItemClickListener(new BaseLiveRoomFragment$80(this));
        this.rankListView.setOnItemClickListener(new BaseLiveRoomFragment$81(this));
        this.clickableLayout.setOnClickListener(new BaseLiveRoomFragment$82(this));
    }

    private void requestHostInfo() {
        // Only a guard; hasFetchedInfo is not set here, so repeated calls keep requesting until
        // something else sets it.
        if (this.hasFetchedInfo) {
            return;
        }
        ServiceProvider.getLiveRoomHostInfo(new BaseLiveRoomFragment$83(this), this.roomInfo.playerId, this.roomInfo.id, false);
    }

    private void sendExitStatistics() {
        long endTime = CaculateTimeUtil.getEndTime();
        DataInfoForDataStatistics dataInfoForDataStatistics = new DataInfoForDataStatistics();
        dataInfoForDataStatistics.type = 0;
        dataInfoForDataStatistics.roomId = this.roomInfo.id;
        dataInfoForDataStatistics.beginTime = CaculateTimeUtil.beginTime;
        dataInfoForDataStatistics.duration = endTime;
        dataInfoForDataStatistics.action = 1;
        if (this.playerManager != null) {
            // videoUrl stays unset when no player manager exists.
            dataInfoForDataStatistics.videoUrl = this.playerManager.getPlayUrl();
        }
        dataInfoForDataStatistics.extraInfo = "\u8d77\u64ad\u672a\u5b8c\u6210\uff0c\u7528\u6237\u79bb\u5f00";
        dataInfoForDataStatistics.reportStatistics();
    }

    final void runOnMainHandler() {
        RenrenApplication.getApplicationHandler().post(new BaseLiveRoomFragment$113(this));
    }

    private void requestScreenCapture() {
        // The share popup is dismissed first, even on platforms where capture is then skipped.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // MediaProjection screen capture needs API 21, so older platforms return here without
        // capturing.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // An existing projection is reused directly. Otherwise permission is requested and the
        // capture is left to the activity-result listener.
        if (this.screenCapUtil.hasMediaProjection()) {
            startScreenCapture();
            return;
        }
        this.screenCapUtil.requestCapturePermission(this.liveActivity, 3423);
        this.liveActivity.addOnActivityResultListener(new BaseLiveRoomFragment$115(this));
    }

    final void startScreenCapture() {
        // Does nothing without a capture helper, so no callback is registered.
        if (this.screenCapUtil == null) {
            return;
        }
        this.screenCapUtil.setCallback(new BaseLiveRoomFragment$116(this));
        this.screenCapUtil.captureScreen(LiveVideoUtils.createScreenshotPath());
    }

    private void loadRelationStatus() {
        ServiceProvider.getRelationStatus(new BaseLiveRoomFragment$117(this), false, 1, this.roomInfo.playerId);
    }

    private void startFadeAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.liveActivity, 2130772017);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.liveActivity, 2130772016);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. animDelay is in milliseconds.
        new Handler().postDelayed(new BaseLiveRoomFragment$118(this), this.animDelay);
    }

    private void scheduleHint() {
        new Handler().postDelayed(new BaseLiveRoomFragment$119(this), this.hintDelay);
    }

    private void loadInfoText() {
        this.infoText.setText("");
        ServiceProvider.getLiveRoomInfoText((int) this.roomInfo.playerId, this.roomInfo.id, new BaseLiveRoomFragment$120(this), false);
    }

    private void scheduleFollowTip() {
        // The host never sees the follow tip for their own room
        if (this.roomInfo.playerId == Variables.user_id) {
            // For the host with no tip layout inflated, nothing happens and no delayed tip is
            // posted.
            if (this.followTipLayout != null) {
                this.followTipLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            this.followButton.postDelayed(new BaseLiveRoomFragment$121(this), this.controlDelay);
        }
    }

    static void showLoginDialog(BaseLiveRoomFragment fragment) {
        // A new dialog replaces any earlier one on each call.
        fragment.loginDialog = new LoginDialog(fragment.getBaseActivity(), 2131820763, 0, null, new BaseLiveRoomFragment$44(fragment), 1);
        fragment.loginDialog.show();
    }

    static void showFollowGuide(BaseLiveRoomFragment fragment) {
        // The guide is limited to audience levels 1 through 7, at most once, and never when
        // disabled in settings.
        if (fragment.audienceLevel <= 7 && fragment.audienceLevel > 0 && !SettingManager.getInstance().hasShownFollowGuide()) {
            if (SettingManager.getInstance().isFollowGuideDisabled()) {
                return;
            }
            fragment.runOnUiThread(new BaseLiveRoomFragment$50(fragment));
        }
    }

    static void startHintCountdown(BaseLiveRoomFragment fragment) {
        fragment.hintText.setVisibility(View.VISIBLE);
        // The countdown runs on a plain thread after the hint is made visible on the calling
        // thread.
        new Thread(new BaseLiveRoomFragment$53(fragment)).start();
    }

    static void onQuickCommentCheck(BaseLiveRoomFragment fragment, int index) {
        // Quick comments are offered only in state 0 and only while the input is empty, so typed
        // text suppresses them.
        if (fragment.audienceModel.state == 0) {
            fragment.text = fragment.commentInput.getText().toString();
            if (TextUtils.isEmpty(fragment.text)) {
                fragment.prepareQuickComments();
                fragment.runOnUiThread(new BaseLiveRoomFragment$89(fragment, index));
            }
        }
    }

    static void bindRoomInfo(BaseLiveRoomFragment fragment, JsonObject object) {
        if (fragment.coverImage != null) {
            // Visibility is changed only when it differs, with the cover shown exactly when a URL
            // exists.
            if (!TextUtils.isEmpty(fragment.roomInfo.coverUrl)) {
                fragment.coverImage.loadImage(fragment.roomInfo.coverUrl, new LoadOptions(), null);
                if (fragment.coverImage.getVisibility() == View.GONE) {
                    fragment.coverImage.setVisibility(View.VISIBLE);
                }
            } else if (fragment.coverImage.getVisibility() == View.VISIBLE) {
                fragment.coverImage.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(fragment.topicName)) {
            fragment.topicTextView = (TextView) fragment.mView.findViewById(2131299562);
            fragment.topicTextView.setText("#" + fragment.topicName + "#");
            fragment.topicTextView.setVisibility(View.VISIBLE);
            fragment.topicTextView.setOnClickListener(new BaseLiveRoomFragment$2(fragment));
        }
        if (object.containsKey("userRedAndVipInfoResponse")) {
            // Missing flags default to 0. hostVip is true only for a red_host_flag of exactly 6.
            int starIconFlag = (int) object.getJsonObject("userRedAndVipInfoResponse").getNumOrDefault("star_icon_flag", 0L);
            int redHostFlag = (int) object.getJsonObject("userRedAndVipInfoResponse").getNumOrDefault("red_host_flag", 0L);
            StarUtil.showHostIcon(fragment.hostBadgeImage, redHostFlag, starIconFlag);
            fragment.hostVip = redHostFlag == 6;
        }
        if (object.containsKey("user_relation")) {
            // Without user_relation in the response, the previous value is kept.
            fragment.userRelation = (int) object.getNum("user_relation");
        }
        // A relation of 1 means the viewer can still follow. A pending request (has_request 1)
        // disables the button.
        if (fragment.userRelation == 1) {
            RelationStatus status;
            if (object.getNum("has_request") == 1L) {
                fragment.followButton.setText("\u7533\u8bf7\u4e2d.");
                fragment.followButton.setEnabled(false);
                status = RelationStatus.APPLY_WATCH;
            } else {
                fragment.followButton.setText("\u5173\u6ce8");
                status = RelationStatus.NO_WATCH;
            }
            fragment.relationStatus = status;
            fragment.followButton.setBackgroundResource(2131232251);
        } else {
            if (fragment.hostVip) {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232228);
            } else {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232353);
            }
            fragment.relationStatus = RelationStatus.SINGLE_WATCH;
            // The tip is marked shown before it appears, so it is offered only once, even if
            // showing fails.
            if (SettingManager.getInstance().shouldShowFollowTip()) {
                SettingManager.getInstance().markFollowTipShown();
                View view = LayoutInflater.from(fragment.liveActivity).inflate(2131427829, null);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                fragment.followTipPopup = new PopupWindow(view, -2, -2, true);
                fragment.followTipPopup.setFocusable(true);
                // Unit 1 is dips. At density 2.0, offsetX is 124 px and offsetY is 10 px, placing
                // the popup 124 px left of and 10 px below the button.
                int offsetX = (int) TypedValue.applyDimension(1, 62.0F, fragment.getResources().getDisplayMetrics());
                int offsetY = (int) TypedValue.applyDimension(1, 5.0F, fragment.getResources().getDisplayMetrics());
                fragment.followTipPopup.setTouchInterceptor(new BaseLiveRoomFragment$23(fragment));
                // A non-null background drawable lets the focusable popup receive outside touches.
                fragment.followTipPopup.setBackgroundDrawable(new PaintDrawable(0));
                fragment.followTipPopup.showAsDropDown(fragment.followButton, -offsetX, offsetY);
            }
        }
        if (object.containsKey("duration")) {
            if (fragment instanceof LiveRoomFragment) {
                // Converts milliseconds to seconds, for example 125000 to 125. The int cast is
                // applied before the division. Other subclasses always get 0.
                fragment.durationSeconds = (int) object.getNum("duration") / 1000;
            } else {
                fragment.durationSeconds = 0;
            }
        }
        if (object.containsKey("gameTime") && fragment.guessGameHelper != null) {
            fragment.guessGameHelper.eachRoundTime = (int) object.getNum("gameTime");
            new StringBuilder("gameEachRoundTime:").append(fragment.guessGameHelper.eachRoundTime);
        }
        if (object.containsKey("start_time")) {
            fragment.mStartTime = LiveVideoUtils.formatStartTime(object.getNum("start_time"));
        }
        if (!TextUtils.isEmpty(fragment.roomInfo.hostName)) {
            fragment.anchorNameText.setText(fragment.roomInfo.hostName);
        }
        if (!TextUtils.isEmpty(fragment.roomInfo.headUrl)) {
            LoadOptions options = new LoadOptions();
            options.imageOnFail = 2131231207;
            options.stubImage = 2131231207;
            options.setSize(100, 100);
            fragment.anchorHeadImage.setEdgeWidth(0);
            fragment.anchorHeadImage.setImageResource(2131231207);
            fragment.anchorHeadImage.setHeadImage(fragment.roomInfo.headUrl, fragment.roomInfo.headFrame, options, null);
        }
        // Runs after the relation branch so that, in the host's own room, the button always ends
        // up disabled and invisible.
        if (fragment.roomInfo.playerId == Variables.user_id) {
            if (fragment.hostVip) {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232228);
            } else {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232353);
            }
            fragment.followButton.setEnabled(false);
            fragment.followButton.setVisibility(View.INVISIBLE);
        }
        // Placed near the end so a logged-out viewer always sees the plain follow state, whatever
        // the response said.
        if (!SettingManager.getInstance().isLoggedIn()) {
            fragment.followButton.setText("\u5173\u6ce8");
            fragment.followButton.setBackgroundResource(2131232251);
            fragment.relationStatus = RelationStatus.NO_WATCH;
        }
        if (object.containsKey("like")) {
            JsonObject likeObject = object.getJsonObject("like");
            String gid = likeObject.getString("gid");
            int hostLikeCount = (int) likeObject.getNum("host_like_count");
            int hostLikeType = (int) likeObject.getNum("host_like_type");
            int isLike = (int) likeObject.getNum("is_like");
            int likeCount = (int) likeObject.getNum("like_count");
            int totalCount = (int) likeObject.getNum("total_count");
            // A zero or negative total keeps the count seeded earlier, not blanking it.
            if (totalCount > 0) {
                fragment.likeData.setDisplayCount(totalCount);
            }
            fragment.likeData.setLikeCount(likeCount);
            // A missing gid keeps the target id built from the room id.
            if (gid != null) {
                fragment.likeData.setTargetId(gid);
            }
            fragment.likeData.setLiked(isLike == 1);
            fragment.likeData.setHostLikeCount(hostLikeCount);
            fragment.likeData.setHostLikeType(hostLikeType);
        }
        // The author id is always reset to the room's player, whether or not the response had like
        // data.
        fragment.likeData.setAuthorId(fragment.roomInfo.playerId);
    }

    // Parses entries of the form "num:duration" separated by commas
    static void parseConfigNums(BaseLiveRoomFragment fragment, String config) {
        // For example, "10:3,20:5" appends two entries. An entry without a colon or with
        // non-numeric parts throws and is skipped, and empty entries from ",," are ignored. The
        // list is appended to, never cleared, so repeated calls accumulate entries.
        if (!TextUtils.isEmpty(config)) {
            for (String entry : config.split(",")) {
                if (!TextUtils.isEmpty(entry)) {
                    ConfigNumDataInfo info = new ConfigNumDataInfo();
                    String[] parts = entry.split(":");
                    try {
                        info.num = Integer.parseInt(parts[0]);
                        info.duration = Integer.parseInt(parts[1]);
                        fragment.configNumList.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    static void resetRoomState(BaseLiveRoomFragment fragment, boolean flag) {
        fragment.refreshRoomState(false);
    }

    static void initEmotionPanel(BaseLiveRoomFragment fragment) {
        // A ViewStub can be inflated only once, so the null check keeps this idempotent. After
        // inflation the stub id no longer resolves.
        if (fragment.emotionLayout == null) {
            fragment.emotionLayout = (RelativeLayout) ((ViewStub) fragment.mView.findViewById(2131297816)).inflate();
            fragment.emotionComponent = new EmotionComponent(fragment.liveActivity, fragment.commentInput, false);
            fragment.emotionComponent.init(fragment.mView);
            fragment.emotionComponent.setShowSwitch(false);
            fragment.emotionComponent.initViews();
            EmotionComponent.setShowGif(false);
            fragment.emotionComponent.addEmotionType(new EmotionComponent$EmotionType("nearestEmtion", true));
            new EmotionService(fragment.liveActivity).bindEditText(fragment.commentInput);
            fragment.emotionComponent.getEmotionView().setAdapter(fragment.emotionComponent.getEmotionAdapter());
        }
    }

    static void postDelayedRefresh(BaseLiveRoomFragment fragment) {
        // The delay is 200 ms on the fragment's handler, which must already exist.
        fragment.mHandler.postDelayed(new BaseLiveRoomFragment$122(fragment), 200L);
    }

    static void checkFollowHint(BaseLiveRoomFragment fragment) {
        fragment.updateWatchState();
        // The pulse is limited to viewers who can still follow, at levels 1 through 7, and only
        // while the button is enabled.
        if (fragment.userRelation == 1 && fragment.audienceLevel <= 7 && fragment.audienceLevel > 0 && fragment.followButton != null
                && fragment.followButton.isEnabled()) {
            if (fragment.followAnimation == null) {
                fragment.followAnimation = AnimationUtils.loadAnimation(fragment.liveActivity, 2130771985);
            }
            // Avoids restarting an animation that is already running.
            if (!fragment.followAnimation.hasStarted()) {
                fragment.followButton.startAnimation(fragment.followAnimation);
            }
        }
        // The hint request depends on followHintRequested, which is not set here.
        if (!fragment.followHintRequested && fragment.userRelation != 1 && fragment.audienceLevel <= 7) {
            if (fragment.audienceLevel <= 0) {
                return;
            }
            ServiceProvider.getFollowHint(false, fragment.roomInfo.playerId, fragment.roomInfo.id, new BaseLiveRoomFragment$65(fragment));
        }
    }

    static void sendQuickCommentOne(BaseLiveRoomFragment fragment) {
        // Quick comment text is trimmed before sending, unlike typed comments.
        fragment.sendChatMessage(fragment.quickCommentOne.getText().toString().trim());
        fragment.resetInputState();
    }

    static void sendQuickCommentTwo(BaseLiveRoomFragment fragment) {
        fragment.sendChatMessage(fragment.quickCommentTwo.getText().toString().trim());
        fragment.resetInputState();
    }

    static void runOnUiTask(BaseLiveRoomFragment fragment) {
        fragment.liveActivity.runOnUiThread(new BaseLiveRoomFragment$98(fragment));
    }

    static void startFadeAnimationsOf(BaseLiveRoomFragment fragment) {
        fragment.fadeInAnimation = AnimationUtils.loadAnimation(fragment.liveActivity, 2130772017);
        fragment.fadeOutAnimation = AnimationUtils.loadAnimation(fragment.liveActivity, 2130772016);
        new Handler().postDelayed(new BaseLiveRoomFragment$118(fragment), fragment.animDelay);
    }

    static void scheduleHintOf(BaseLiveRoomFragment fragment) {
        new Handler().postDelayed(new BaseLiveRoomFragment$119(fragment), fragment.hintDelay);
    }

    final void setFullscreenLayout(boolean isFullscreen) {
        if (this.playerManager == null) {
            return;
        }
        View surfaceView = this.playerManager.getSurfaceView();
        if (surfaceView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams surfaceParams = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) this.headLayout.getLayoutParams();
        if (isFullscreen) {
            // -1 is MATCH_PARENT, so in fullscreen the video fills the container.
            surfaceParams.width = -1;
            surfaceParams.height = -1;
            surfaceParams.setMargins(0, 0, 0, 0);
            headParams.setMargins(0, Methods.dpToPx(58), 0, 0);
        } else {
            surfaceParams.width = Variables.screenWidthForPortrait;
            // 16:9 from the portrait width, rounded up; for example, 1080 px gives 607.5, which
            // becomes 608.
            surfaceParams.height = (int) Math.ceil((surfaceParams.width * 9.0f) / 16.0f);
            surfaceParams.setMargins(0, Methods.dpToPx(140), 0, 0);
            headParams.setMargins(0, Methods.dpToPx(155), 0, 0);
            // In portrait the head margins are applied explicitly here.
            this.headLayout.setLayoutParams(headParams);
            RelativeLayout.LayoutParams clockParams = (RelativeLayout.LayoutParams) this.liveTimer.getLayoutParams();
            clockParams.setMargins(0, 0, 0, 0);
            this.liveTimer.setLayoutParams(clockParams);
            this.mView.setBackgroundColor(-14869209);
        }
        // Setting the params again is what makes the new size and margins take effect.
        surfaceView.setLayoutParams(surfaceParams);
    }
}
