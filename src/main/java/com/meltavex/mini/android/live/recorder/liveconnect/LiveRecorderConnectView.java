/*
 * A FrameLayout overlay for one live connection that switches between a waiting layout and a
 * connecting layout by status code. setConnectStatus drives it: status 0 starts a 5-second
 * countdown through LiveRecorderConnectView$ConnectRunnable, and status 1 shows the connecting
 * layout. Status 2 shows the end state and hides the view 2 s later, and status 6 shows a failure
 * text. Clicks and countdown results go out through the IConnectClickCaller set by
 * setPersonalInfoI. That caller must be set before any click, before status 0 is entered, and
 * before a change from 0 to 2. Child views are looked up in onFinishInflate, so the view is used
 * inflated from a layout that holds all those ids.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.view.SelectorImageView;

public class LiveRecorderConnectView extends FrameLayout implements View.OnClickListener {
    /**
     * Built once in init and replayed on countdownText on each countdown tick.
     */
    AnimationSet connectAnimation;
    /**
     * Receives every click and state callback; it stays null until setPersonalInfoI is called.
     */
    IConnectClickCaller clickCaller;
    TextView countdownText;
    /**
     * Seconds left before the wait auto-answers; reset to 5 each time status 0 is entered and
     * decremented by the runnable.
     */
    int countdown = 5;
    /** The running countdown chain; it is removed when the status leaves 0. */
    LiveRecorderConnectView$ConnectRunnable connectRunnable;
    private LinearLayout connectLayout;
    private FrameLayout connectingLayout;
    private TextView nameText;
    private TextView statusText;
    private TextView endTimeText;
    private TextView showNameText;
    private RoundedImageView avatarImage;
    private SelectorImageView hangUpButton;
    private SelectorImageView cameraRevertButton;
    private SelectorImageView muteButton;
    private Activity mActivity;
    /**
     * Own copy filled by setLiveConnectItem; the click callbacks pass this object, not the item
     * given by the caller.
     */
    private LiveConnectItem connectItem;
    /**
     * Starts at -1 so the first non-negative status always counts as a change.
     */
    private int mStatus = -1;
    /**
     * Local mute flag, toggled by the mute button and set by setMuted.
     */
    private boolean isMuted = false;

    public LiveRecorderConnectView(Context context) {
        super(context);
        init(context);
    }

    public LiveRecorderConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveRecorderConnectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private LiveConnectItem getConnectItem() {
        if (this.connectItem != null) {
            return this.connectItem;
        }
        return null;
    }

    private void init(Context context) {
        // The context must be an Activity, or this cast throws; it is kept for the
        // LiveRecorderActivity check in setConnectStatus.
        this.mActivity = (Activity) context;
        this.connectItem = new LiveConnectItem();
        // Passing true makes both scale steps share the set's interpolator.
        this.connectAnimation = new AnimationSet(true);
        LiveRecorderConnectUtil.addPulseAnimation(this.connectAnimation);
    }

    private void initView() {
        this.connectLayout = (LinearLayout) findViewById(R.id.connet_layout);
        this.connectingLayout = (FrameLayout) findViewById(R.id.connecting_layout);
        this.nameText = (TextView) findViewById(R.id.connect_name);
        this.statusText = (TextView) findViewById(R.id.state_text);
        this.countdownText = (TextView) findViewById(R.id.countdown_text);
        this.endTimeText = (TextView) findViewById(R.id.end_time);
        this.showNameText = (TextView) findViewById(R.id.show_connecting_name);
        this.avatarImage = (RoundedImageView) findViewById(R.id.connecting_avatar);
        this.hangUpButton = (SelectorImageView) findViewById(R.id.hang_up_button);
        this.cameraRevertButton = (SelectorImageView) findViewById(R.id.camera_revert_button);
        this.muteButton = (SelectorImageView) findViewById(R.id.mute_button);
        this.showNameText.setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
        this.hangUpButton.setOnClickListener(this);
        this.cameraRevertButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
    }

    /**
     * Shows the connecting layout with every button hidden and leaves mStatus unchanged. A later
     * setConnectStatus(1) therefore still runs its branch and picks the button set.
     */
    public final void showConnectingView() {
        setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.bg_connecting);
        this.connectingLayout.setVisibility(View.VISIBLE);
        this.connectLayout.setVisibility(View.GONE);
        this.cameraRevertButton.setVisibility(View.GONE);
        this.hangUpButton.setVisibility(View.GONE);
        this.muteButton.setVisibility(View.GONE);
        requestLayout();
    }

    public final void hideNameAndMute() {
        this.showNameText.setVisibility(View.GONE);
        this.muteButton.setVisibility(View.GONE);
    }

    /**
     * The next mute-button click toggles from the value stored here.
     */
    public final void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
        if (this.clickCaller != null) {
            this.clickCaller.onMuteChanged(isMuted);
        }
    }

    @Override
    public void onClick(View v) {
        boolean z = true;
        switch (v.getId()) {
            case R.id.hang_up_button:
                this.clickCaller.onCloseClick(this.connectItem);
                return;
            case R.id.camera_revert_button:
                this.clickCaller.onSwitchCamera();
                return;
            // If isMuted is true, the icon goes back to the plain microphone and isMuted becomes
            // false. Otherwise the selected icon is shown and isMuted becomes true.
            case R.id.mute_button:
                if (this.isMuted) {
                    this.muteButton.setImageResource(R.drawable.live_microphone_button);
                    z = false;
                } else {
                    this.muteButton.setImageResource(R.drawable.live_microphone_button_selected);
                }
                this.isMuted = z;
                this.clickCaller.onMuteChanged(this.isMuted);
                return;
            // The name label and the avatar both open the same user-info callback with the stored
            // item.
            case R.id.show_connecting_name:
            case R.id.connecting_avatar:
                this.clickCaller.onUserInfoClick(this.connectItem);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups run here because the children exist only once inflation finishes. Each id with a
        // listener must be present, or the setOnClickListener calls below throw.
        this.connectLayout = (LinearLayout) findViewById(R.id.connet_layout);
        this.connectingLayout = (FrameLayout) findViewById(R.id.connecting_layout);
        this.nameText = (TextView) findViewById(R.id.connect_name);
        this.statusText = (TextView) findViewById(R.id.state_text);
        this.countdownText = (TextView) findViewById(R.id.countdown_text);
        this.endTimeText = (TextView) findViewById(R.id.end_time);
        this.showNameText = (TextView) findViewById(R.id.show_connecting_name);
        this.avatarImage = (RoundedImageView) findViewById(R.id.connecting_avatar);
        this.hangUpButton = (SelectorImageView) findViewById(R.id.hang_up_button);
        this.cameraRevertButton = (SelectorImageView) findViewById(R.id.camera_revert_button);
        this.muteButton = (SelectorImageView) findViewById(R.id.mute_button);
        this.showNameText.setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
        this.hangUpButton.setOnClickListener(this);
        this.cameraRevertButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
    }

    public void setCameraRevertBtnVisible() {
        this.cameraRevertButton.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores negative values and repeats of the current status, so calling it twice with 0 does
     * not restart the countdown.
     */
    public void setConnectStatus(int status) {
        if (status >= 0 && this.mStatus != status) {
            // Leaving waiting stops the running countdown, so it cannot answer again or run twice.
            if (this.mStatus == 0) {
                // Both removals are needed, because the first tick is posted on this view and
                // later ticks on countdownText.
                removeCallbacks(this.connectRunnable);
                this.countdownText.removeCallbacks(this.connectRunnable);
            }
            // Ending while still waiting answers at once, as if the countdown had reached zero, so
            // a change from 0 to 2 still calls onAnswerCall once.
            if (this.mStatus == 0 && status == 2) {
                this.clickCaller.onAnswerCall();
                this.countdownText.setText("");
            }
            this.mStatus = status;
            if (this.mStatus == 1) {
                setBackgroundResource(R.drawable.bg_connecting);
                this.connectLayout.setVisibility(View.GONE);
                this.connectingLayout.setVisibility(View.VISIBLE);
                this.showNameText.setVisibility(View.VISIBLE);
                // When the activity is a LiveRecorderActivity whose connectionHelperPk.pkActive is
                // set, hang-up is hidden and mute is shown; otherwise it is the reverse.
                if ((this.mActivity instanceof LiveRecorderActivity) && ((LiveRecorderActivity) this.mActivity).connectionHelperPk.pkActive) {
                    this.hangUpButton.setVisibility(View.GONE);
                    this.muteButton.setVisibility(View.VISIBLE);
                    return;
                }
                this.hangUpButton.setVisibility(View.VISIBLE);
                this.muteButton.setVisibility(View.GONE);
                return;
            }
            // Every status other than 1 uses the waiting layout. A status with no branch below,
            // such as 3, only switches the layout and keeps the old texts.
            setBackgroundResource(R.drawable.bg_waiting_connect);
            this.connectLayout.setVisibility(View.VISIBLE);
            this.connectingLayout.setVisibility(View.GONE);
            if (this.mStatus == 0) {
                this.statusText.setText(getResources().getText(R.string.wait_connect));
                this.countdownText.setVisibility(View.VISIBLE);
                this.endTimeText.setVisibility(View.GONE);
                this.hangUpButton.setVisibility(View.GONE);
                this.muteButton.setVisibility(View.GONE);
                // The countdown restarts at 5 with a new runnable posted right away, so the first
                // tick shows 5 without delay.
                this.clickCaller.onConnectViewShown();
                this.countdown = 5;
                this.connectRunnable = new LiveRecorderConnectView$ConnectRunnable(this);
                post(this.connectRunnable);
            } else if (this.mStatus == 2) {
                this.hangUpButton.setVisibility(View.GONE);
                this.muteButton.setVisibility(View.GONE);
                this.statusText.setText(getResources().getText(R.string.connect_end));
                this.countdownText.setVisibility(View.GONE);
                this.endTimeText.setVisibility(View.VISIBLE);
                // The end text and end time stay up for 2 s, then LiveRecorderConnectView$1 hides
                // the view.
                postDelayed(new LiveRecorderConnectView$1(this), 2000);
            } else if (this.mStatus == 6) {
                this.hangUpButton.setVisibility(View.GONE);
                this.muteButton.setVisibility(View.GONE);
                this.statusText.setText(getResources().getText(R.string.connect_fail));
                this.countdownText.setVisibility(View.GONE);
                this.endTimeText.setVisibility(View.GONE);
            }
        }
    }

    public void setEndTime(String time) {
        this.endTimeText.setText(time);
    }

    public void setIsShowName(boolean isShow) {
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        this.showNameText.setVisibility(isShow ? 0 : 8);
    }

    /**
     * When isPlayer is set, the item is shown from the other side: headImageUrl, avatarUrl and
     * playerId become the name, avatar and id. An empty name or url leaves the previous text or
     * image in place.
     */
    public void setLiveConnectItem(LiveConnectItem connectItem) {
        if (connectItem.isPlayer) {
            this.connectItem.name = connectItem.headImageUrl;
            this.connectItem.url = connectItem.avatarUrl;
            this.connectItem.userId = connectItem.playerId;
        } else {
            this.connectItem.name = connectItem.name;
            this.connectItem.userId = connectItem.userId;
            this.connectItem.url = connectItem.url;
        }
        this.connectItem.roomId = connectItem.roomId;
        this.connectItem.ownerId = connectItem.ownerId;
        if (!TextUtils.isEmpty(this.connectItem.name)) {
            this.nameText.setText(this.connectItem.name);
            this.showNameText.setText(this.connectItem.name);
        }
        if (!TextUtils.isEmpty(this.connectItem.url)) {
            // The default head image shows while loading and when loading fails.
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_head;
            options.imageOnFail = R.drawable.common_default_head;
            this.avatarImage.loadImage(this.connectItem.url, options, null);
        }
    }

    public void setPersonalInfoI(IConnectClickCaller callBack) {
        this.clickCaller = callBack;
    }

    /**
     * Replaces the layout params with a fixed width and height in pixels, placed by left and top
     * margins.
     */
    public void setViewPosition(int leftMargin, int topMargin, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        setLayoutParams(params);
    }
}
