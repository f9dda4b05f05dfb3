/*
 * Manages the PK overlay of a live room. Each LiveRoomState given to setRoomState may inflate the
 * overlay from a ViewStub and fetch both players' profiles in one batch. It then posts per-side
 * refresh runnables and updates the star progress bar and the countdown. The runnables and profile
 * callbacks share this object's package-private fields, including user1, user2 and userInfoLoaded.
 * setWinRect may come before or after inflation, because the rect is stored and applied once the
 * view exists. A cancelled PK shows a flower dialog, blocks further updates through waitingForPk
 * and hides the overlay a minute later, unless a later state with player ids arrives first.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameLayerViewUtils;
import com.meltavex.mini.android.live.livecall.LiveCallConfig;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

/**
 * live pk
 */
public class LivePkUserInfoManager implements LiveTimeCounterUtil$UpdateUi {
    private Activity mActivity;
    /**
     * Null until the stub is inflated; most methods treat null as "no overlay yet" and return
     * early.
     */
    View pkView;
    private View containerView;
    private SeekBar progressBar;
    private TextView remainText;
    RoundedImageView avatarView1;
    RoundedImageView avatarView2;

    TextView scoreText1;
    TextView scoreText2;
    TextView nameText1;
    TextView nameText2;
    private RelativeLayout layout1;
    private RelativeLayout layout2;
    /**
     * Three contributor icon slots per side, indexed 0 to 2 by the refresh runnables.
     */
    RoundedImageView[] topIcons1 = new RoundedImageView[3];
    RoundedImageView[] topIcons2 = new RoundedImageView[3];
    private LiveGuessGameLayerViewUtils guessGameUtils;

    LiveRoomState roomState;

    protected ProfileDataHelper profileHelper;
    /**
     * Filled in place by the profile callbacks. A uid of 0 while the room names a player triggers
     * the reset branch in setRoomState.
     */
    ProfileModel user1 = new ProfileModel();
    ProfileModel user2 = new ProfileModel();
    /**
     * Starts true. setRoomState clears it before each refresh and a successful profile response
     * sets it again, so the posted runnables redraw avatar and name only when it is true at the
     * moment they run.
     */
    boolean userInfoLoaded = true;

    private RelativeLayout.LayoutParams remainTextParams;
    private RelativeLayout.LayoutParams layout1Params;
    private RelativeLayout.LayoutParams layout2Params;
    private RelativeLayout.LayoutParams seekBarParams;
    private FrameLayout.LayoutParams rootParams;

    /**
     * Gap between the two player blocks; each block gets half of the window width minus this.
     */
    private int barPadding = Methods.dpToPx(20);
    private int offset = Methods.dpToPx(6);
    /**
     * Seek bar maximum. updateProgressBar shrinks it to the star total when that total is under
     * 100000, and a cancel restores 100000.
     */
    private int maxProgress = 100000;
    /**
     * Computed once from the initial maximum, so it stays 50000 even after maxProgress changes.
     */
    private int halfProgress = maxProgress / 2;
    /**
     * Delay before message 1 hides the overlay after a cancel.
     */
    private int timeoutMillis = 60 * 1000;
    long myUid = 0;
    /**
     * Set once a rect has been laid out on an inflated view; setWinRect clears it to force a new
     * layout.
     */
    private boolean winRectApplied = false;

    private LiveCallConfig.LiveCallWinRect winRect;
    private LiveTimeCounterUtil countdownTimer;
    /**
     * True between a cancel and the next player reset; while it is set, setRoomState skips all
     * score and timer updates.
     */
    private boolean waitingForPk = false;
    /**
     * Whether the viewer is the player with more stars, with ties going to player one; passed to
     * the flower dialog.
     */
    private boolean myIsLeading = false;
    /**
     * Viewer's own avatar URL, taken from whichever profile response matches myUid.
     */
    String myAvatarUrl = "";

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this class must
     * be created on a thread that has one.
     */
    private Handler mHandler = new LivePkUserInfoManager$7(this);

    public LivePkUserInfoManager(Activity activity, long uid, View view) {
        myUid = uid;
        mActivity = activity;
        // Holds the ViewStub for the overlay; nothing is inflated until room state with PK timing
        // arrives.
        containerView = view;
        profileHelper = ProfileDataHelper.getInstance();
        guessGameUtils = new LiveGuessGameLayerViewUtils(mActivity);
    }

    /**
     * 请求另外两个用户的资料
     */
    private void requestUserInfo() {
        // Fetches both profiles in one batch whenever either name is empty, so one missing name
        // also re-fetches the other player.
        if (TextUtils.isEmpty(user1.user_name) || TextUtils.isEmpty(user2.user_name)) {
            final INetResponse userInfoResponse1 = new LivePkUserInfoManager$5(this);
            final INetResponse userInfoResponse2 = new LivePkUserInfoManager$6(this);
            final INetRequest[] requestes = new INetRequest[]{ServiceProvider.getProfile(roomState.pkPlayerIdOne, 0, userInfoResponse1, true, 1),
                    ServiceProvider.getProfile(roomState.pkPlayerIdTwo, 0, userInfoResponse2, true, 1)};
            ServiceProvider.runBatch(requestes);
        }
    }

    private void applyWinRectLayout(LiveCallConfig.LiveCallWinRect winRect) {
        final int screenCropLeft = winRect.width;
        // Example: a 400 px window with a 60 px barPadding gives each player block (400 - 60) / 2
        // = 170 px, while the text and the bar span the full 400.
        final int width = (screenCropLeft - barPadding) / 2;
        layout1Params.width = width;
        layout2Params.width = width;
        remainTextParams.width = screenCropLeft;
        seekBarParams.width = screenCropLeft;
    }

    /**
     * The same player-change reset that setRoomState performs inline. It applies when a non-zero
     * player id has no loaded uid: names are cleared so requestUserInfo refetches, the pending
     * hide is cancelled and the waiting state ends.
     */
    private void resetIfMissingUsers() {
        if (pkView == null) {
            return;
        }
        if ((user1 != null && roomState.pkPlayerIdOne != 0 && user1.uid == 0)
                || (user2 != null && roomState.pkPlayerIdTwo != 0 && user2.uid == 0)) {
            user1.user_name = null;
            user2.user_name = null;
            requestUserInfo();
            progressBar.setMax(maxProgress);
            mHandler.removeMessages(1);
            waitingForPk = false;
        }
    }

    private void updateProgressBar() {
        // Both zero: show the midpoint and return before a zero total would set the max to 0 and
        // make unit 0/0.
        if (roomState.pkPlayerOneStar == 0 && roomState.pkPlayerTwoStar == 0) {
            progressBar.setProgress(halfProgress);
            return;
        }
        long total = roomState.pkPlayerOneStar + roomState.pkPlayerTwoStar;
        // The bar maximum is the star total capped at 100000, so small totals map one star to one
        // step.
        if (total < 100000) {
            maxProgress = (int) total;
        } else {
            maxProgress = 100000;
        }
        progressBar.setMax(maxProgress);
        // Example: 30 vs 10 stars gives max 40, unit 1.0 and progress 30. 150000 vs 50000 gives
        // max 100000, unit 2.0 and progress 75000. Both are three quarters of the bar toward
        // player one; ceil rounds a fractional result up.
        float unit = total / (float) maxProgress;
        progressBar.setProgress((int) Math.ceil(roomState.pkPlayerOneStar / unit));
    }

    private void restartCountdown() {
        // Both terms share startTime, so this equals endTime - serverTime. Example: start 1000,
        // end 61000, server 31000 leaves 30000.
        long initTime = (roomState.endTime - roomState.startTime) - (roomState.serverTime - roomState.startTime);
        // Any previous timer is stopped and dropped first, so at most one countdown drives onTick.
        if (null != countdownTimer) {
            countdownTimer.stop();
        }
        countdownTimer = null;
        // A non-positive remainder starts no timer, and the remaining-time text keeps its last
        // value.
        if (initTime > 0) {
            countdownTimer = new LiveTimeCounterUtil(initTime, 1000, this);
        }
    }

    final void updateUser1Views() {
        // Runs the side-one refresh later on the application handler rather than inline, so the
        // network callbacks can call it.
        RenrenApplication.getApplicationHandler().post(new LivePkUserInfoManager$2(this));
    }

    final void updateUser2Views() {
        // Same deferred refresh for side two.
        RenrenApplication.getApplicationHandler().post(new LivePkUserInfoManager$3(this));
    }

    private void setRemainText(long m) {
        // Same formatting as onTick: spans 0 to 2 cover only the two-character label before the
        // space, and the duration keeps the view's own style.
        SpannableString remainText_T = new SpannableString("剩余 " + Methods.formatDuration(m));
        remainText_T.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.white_alpha_60percent)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainText_T.setSpan(new AbsoluteSizeSpan(Methods.spToPx(9)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainText_T.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainText.setText(remainText_T);
    }

    private void positionPkView(LiveCallConfig.LiveCallWinRect winRect) {
        // A null rect is ignored, and any earlier rect stays stored.
        if (winRect == null) {
            return;
        }
        // Stored before the pkView check so that initialisation can apply it once the view is
        // inflated.
        this.winRect = winRect;
        if (pkView == null) {
            return;
        }
        // Applied at most once per rect; setWinRect resets the flag.
        if (winRectApplied) {
            return;
        }
        final int width = (winRect.width - barPadding) / 2;
        layout1Params.width = width;
        layout2Params.width = width;
        remainTextParams.width = winRect.width;
        seekBarParams.width = winRect.width;

        // With BOTTOM gravity this bottom margin lifts the overlay relative to the window's top.
        // Example: screen 1920, top 1200, status bar 60, offset 18 gives 1920 - 1200 - 60 + 18 =
        // 678.
        final int offsetY = Variables.screenHeightForPortrait - winRect.top - Variables.statusBarHeight + offset;
        rootParams.setMargins(winRect.left, 0, 0, offsetY);
        pkView.setLayoutParams(rootParams);

        // The view stays as it was until LivePkUserInfoManager$4 shows and redraws it 300 ms
        // later.
        pkView.postDelayed(new LivePkUserInfoManager$4(this), 300);

        winRectApplied = true;
    }

    private void init() {
        // Lazy setup that inflates the overlay only when the room has PK timing data, then
        // requests profiles even when the stub is missing.
        if (pkView != null) {
            return;
        }

        // All three timing values zero means no PK is running, so nothing is inflated and no
        // profiles are requested.
        if ((0 == roomState.pkStartTime) && (0 == (roomState.endTime - roomState.startTime)) && (0 == (roomState.serverTime - roomState.startTime))) {
            return;
        }

        if (pkView == null) {
            ViewStub pkViewStub = (ViewStub) containerView.findViewById(R.id.pk_container);
            if (pkViewStub != null) {
                // Inflating removes the stub from its parent, so a later lookup of pk_container
                // returns null and inflation happens at most once.
                pkViewStub.inflate();
                pkView = containerView.findViewById(R.id.pk_home);
                // Kept hidden until positionPkView or setHidden shows it.
                pkView.setVisibility(View.GONE);
                avatarView1 = (RoundedImageView) pkView.findViewById(R.id.player_avatar1);
                avatarView2 = (RoundedImageView) pkView.findViewById(R.id.player_avatar2);
                scoreText1 = (TextView) pkView.findViewById(R.id.score_txt1);
                scoreText2 = (TextView) pkView.findViewById(R.id.score_txt2);
                nameText1 = (TextView) pkView.findViewById(R.id.name_txt1);
                nameText2 = (TextView) pkView.findViewById(R.id.name_txt2);
                layout1 = (RelativeLayout) pkView.findViewById(R.id.layout1);
                layout2 = (RelativeLayout) pkView.findViewById(R.id.layout2);
                topIcons1[0] = (RoundedImageView) pkView.findViewById(R.id.top_icon1);
                topIcons1[1] = (RoundedImageView) pkView.findViewById(R.id.top_icon2);
                topIcons1[2] = (RoundedImageView) pkView.findViewById(R.id.top_icon3);
                topIcons2[0] = (RoundedImageView) pkView.findViewById(R.id.top_icon4);
                topIcons2[1] = (RoundedImageView) pkView.findViewById(R.id.top_icon5);
                topIcons2[2] = (RoundedImageView) pkView.findViewById(R.id.top_icon6);

                progressBar = (SeekBar) pkView.findViewById(R.id.progress_bar);
                progressBar.setMax(maxProgress);
                // The bar starts centred at 50000 of 100000.
                progressBar.setProgress(halfProgress);

                remainText = (TextView) pkView.findViewById(R.id.remain_time);

                remainTextParams = (RelativeLayout.LayoutParams) remainText.getLayoutParams();
                layout1Params = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
                layout2Params = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
                seekBarParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                rootParams = (FrameLayout.LayoutParams) pkView.getLayoutParams();
                // Bottom-left gravity makes the margins set by positionPkView measure from the
                // parent's bottom-left corner.
                rootParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

                // Applies a win rect that arrived before inflation.
                positionPkView(winRect);
            }
        }
        requestUserInfo();
    }

    private void initViews() {
        // Same inflation and wiring as init, but without the PK-timing check or the profile
        // request.
        if (pkView != null) {
            return;
        }
        ViewStub pkViewStub = (ViewStub) containerView.findViewById(R.id.pk_container);
        if (pkViewStub == null) {
            return;
        }

        pkViewStub.inflate();
        pkView = containerView.findViewById(R.id.pk_home);
        pkView.setVisibility(View.GONE);
        avatarView1 = (RoundedImageView) pkView.findViewById(R.id.player_avatar1);
        avatarView2 = (RoundedImageView) pkView.findViewById(R.id.player_avatar2);
        scoreText1 = (TextView) pkView.findViewById(R.id.score_txt1);
        scoreText2 = (TextView) pkView.findViewById(R.id.score_txt2);
        nameText1 = (TextView) pkView.findViewById(R.id.name_txt1);
        nameText2 = (TextView) pkView.findViewById(R.id.name_txt2);
        layout1 = (RelativeLayout) pkView.findViewById(R.id.layout1);
        layout2 = (RelativeLayout) pkView.findViewById(R.id.layout2);
        topIcons1[0] = (RoundedImageView) pkView.findViewById(R.id.top_icon1);
        topIcons1[1] = (RoundedImageView) pkView.findViewById(R.id.top_icon2);
        topIcons1[2] = (RoundedImageView) pkView.findViewById(R.id.top_icon3);
        topIcons2[0] = (RoundedImageView) pkView.findViewById(R.id.top_icon4);
        topIcons2[1] = (RoundedImageView) pkView.findViewById(R.id.top_icon5);
        topIcons2[2] = (RoundedImageView) pkView.findViewById(R.id.top_icon6);

        progressBar = (SeekBar) pkView.findViewById(R.id.progress_bar);
        progressBar.setMax(maxProgress);
        progressBar.setProgress(halfProgress);

        remainText = (TextView) pkView.findViewById(R.id.remain_time);

        remainTextParams = (RelativeLayout.LayoutParams) remainText.getLayoutParams();
        layout1Params = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
        layout2Params = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
        seekBarParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        rootParams = (FrameLayout.LayoutParams) pkView.getLayoutParams();
        rootParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        positionPkView(winRect);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A value of -1 is skipped and leaves the previous text shown.
        if (millisUntilFinished == -1) {
            return;
        }

        // Spans 0 to 2 style only the two-character label with 60% white, 9 sp and normal weight;
        // the duration after the space keeps the TextView's own style.
        SpannableString remainText_T = new SpannableString("剩余 " + Methods.formatDuration(millisUntilFinished));
        remainText_T.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.white_alpha_60percent)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainText_T.setSpan(new AbsoluteSizeSpan(Methods.spToPx(9)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainText_T.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainText.setText(remainText_T);
    }

    public final void setRoomState(LiveRoomState roomState) {
        // Null states are ignored, and the previous state stays in use.
        if (roomState == null) {
            return;
        }
        this.roomState = roomState;
        // Inflates on the first state with any non-zero PK timing value; states with all three
        // values zero never create the overlay.
        if (pkView == null && ((0 != this.roomState.pkStartTime) || (0 != (this.roomState.endTime - this.roomState.startTime)) || (0 != (this.roomState.serverTime - this.roomState.startTime)))) {
            if (pkView == null) {
                ViewStub pkViewStub = (ViewStub) containerView.findViewById(R.id.pk_container);
                if (pkViewStub != null) {
                    pkViewStub.inflate();
                    pkView = containerView.findViewById(R.id.pk_home);
                    pkView.setVisibility(View.GONE);
                    avatarView1 = (RoundedImageView) pkView.findViewById(R.id.player_avatar1);
                    avatarView2 = (RoundedImageView) pkView.findViewById(R.id.player_avatar2);
                    scoreText1 = (TextView) pkView.findViewById(R.id.score_txt1);
                    scoreText2 = (TextView) pkView.findViewById(R.id.score_txt2);
                    nameText1 = (TextView) pkView.findViewById(R.id.name_txt1);
                    nameText2 = (TextView) pkView.findViewById(R.id.name_txt2);
                    layout1 = (RelativeLayout) pkView.findViewById(R.id.layout1);
                    layout2 = (RelativeLayout) pkView.findViewById(R.id.layout2);
                    topIcons1[0] = (RoundedImageView) pkView.findViewById(R.id.top_icon1);
                    topIcons1[1] = (RoundedImageView) pkView.findViewById(R.id.top_icon2);
                    topIcons1[2] = (RoundedImageView) pkView.findViewById(R.id.top_icon3);
                    topIcons2[0] = (RoundedImageView) pkView.findViewById(R.id.top_icon4);
                    topIcons2[1] = (RoundedImageView) pkView.findViewById(R.id.top_icon5);
                    topIcons2[2] = (RoundedImageView) pkView.findViewById(R.id.top_icon6);

                    progressBar = (SeekBar) pkView.findViewById(R.id.progress_bar);
                    progressBar.setMax(maxProgress);
                    progressBar.setProgress(halfProgress);

                    remainText = (TextView) pkView.findViewById(R.id.remain_time);

                    remainTextParams = (RelativeLayout.LayoutParams) remainText.getLayoutParams();
                    layout1Params = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
                    layout2Params = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
                    seekBarParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                    rootParams = (FrameLayout.LayoutParams) pkView.getLayoutParams();
                    rootParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

                    positionPkView(winRect);
                }
            }
            // Profiles are requested on every such state while pkView is still null, including
            // when the stub is missing.
            requestUserInfo();
        }

        // pk玩家可能换了，重置信息
        if ((pkView != null) && ((user1 != null && this.roomState.pkPlayerIdOne != 0 && user1.uid == 0)
                || (user2 != null && this.roomState.pkPlayerIdTwo != 0 && user2.uid == 0))) {
            // A non-zero player id whose profile uid is still 0, as after a cancel cleared both
            // uids, takes this path. Clearing the names forces requestUserInfo to fetch both
            // players, the pending hide is cancelled and updates resume.
            user1.user_name = null;
            user2.user_name = null;
            requestUserInfo();
            // Reapplies the current maximum, which a cancel has restored to 100000.
            progressBar.setMax(maxProgress);
            mHandler.removeMessages(1);
            waitingForPk = false;
        }

        // Nothing below runs until the overlay exists.
        if (null == pkView) {
            return;
        }

        // 没有对手
        if ((this.roomState.pkPlayerIdOne != 0 && this.roomState.pkPlayerIdTwo != 0) && this.roomState.pkPlayerIdOne == this.roomState.pkPlayerIdTwo) {
            // The same non-zero id on both sides returns before scores, bar or timer are touched.
            return;
        }

        if ((this.roomState.pkPlayerIdOne != 0 && this.roomState.pkPlayerIdTwo != 0)) {
            // Ties go to player one. Example: at 10 vs 10 stars the flag is true only when the
            // viewer is player one.
            myIsLeading = (this.roomState.pkPlayerTwoStar <= this.roomState.pkPlayerOneStar ? this.roomState.pkPlayerIdOne
                    : this.roomState.pkPlayerIdTwo) == myUid;
        }

        // PK被取消
        if ((0 == this.roomState.pkStartTime) && (0 == (this.roomState.endTime - this.roomState.startTime)) && (0 == (this.roomState.serverTime - this.roomState.startTime)) && (!waitingForPk)
                && (this.roomState.roomStatus != 4)) {
            // 收到Pk 取消消息
            waitingForPk = true;
            // This branch needs all three timing values zero, no cancel already pending and a
            // roomStatus other than 4. Message 1 is handled by LivePkUserInfoManager$7, which
            // hides the overlay after 60 seconds unless a player reset removes the message first.
            mHandler.sendEmptyMessageDelayed(1, timeoutMillis);
            // 弹送花窗
            guessGameUtils.showFlowerDialog(myIsLeading, myAvatarUrl);
            // 删除用户信息
            user1.uid = 0;
            // Zeroing both uids makes the next state with non-zero player ids take the reset
            // branch above, which also ends waitingForPk.
            user2.uid = 0;
            // Restores the full bar range for the next PK.
            maxProgress = 100000;
            return;
        }

        // While a cancel is pending, later states change nothing until a reset clears the flag.
        if (waitingForPk) {
            return;
        }
        // Cleared before posting, so the posted runnables redraw scores and icons but skip avatar
        // and name unless a profile response sets the flag before they run.
        userInfoLoaded = false;
        updateUser1Views();
        updateUser2Views();
        updateProgressBar();

        // Recreated on every accepted state, so the countdown follows the latest serverTime.
        restartCountdown();
    }

    public final void setWinRect(LiveCallConfig.LiveCallWinRect winRect) {
        this.winRect = winRect;
        // Cleared so that positionPkView lays out again even if an earlier rect was applied; with
        // no view yet, the rect is only stored.
        winRectApplied = false;
        positionPkView(winRect);
    }

    public final void setHidden(boolean hidden) {
        if (null == pkView) {
            // Before inflation there is nothing to show or hide.
            return;
        }
        if (hidden) {
            pkView.setVisibility(View.GONE);
        } else {
            // Showing waits 150 ms through LivePkUserInfoManager$1 while hiding is immediate, so a
            // hide issued within that delay is overridden when the runnable runs.
            pkView.postDelayed(new LivePkUserInfoManager$1(this), 150);
        }
    }

}
