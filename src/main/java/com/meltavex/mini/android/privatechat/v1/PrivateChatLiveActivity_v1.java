/*
 * Screen for a one-to-one live video chat with one linked user, run together with
 * PrivateChatLivePresenter_v1. onCreate reads the user's id from the launching intent, creates and
 * starts the presenter, then binds the views; the lifecycle callbacks forward to the presenter.
 * Methods such as showProfile, showHint, showConnectedState and updateRelationStatus can be called
 * off the UI thread, because each posts one of the numbered listener classes to it. Those classes
 * reach private members through the static access methods. Permission results chain a recording
 * check, then a camera check, before initRtcAndPreview, and showDuration renders the elapsed call
 * time.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import android.view.Gravity;

public class PrivateChatLiveActivity_v1 extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the other user, parsed from the intent in onCreate. It stays null if parsing fails.
     * PrivateChatLiveActivity_v1$9 reads it when sending relation requests.
     */
    public Long linkingUid;
    TextView nameText;
    TextView relationButton;
    TextView consumeLevelText;
    AutoAttachRecyclingImageView headPicImage;
    private TextView timeText;
    private ImageView closeIcon;
    TextView connectStateText;
    private ImageView hangupIcon;
    RoundedImageView backgroundImage;
    /**
     * Bundle key under which the launching intent carries the linked user's data; onCreate looks
     * it up both as a bundle extra and inside the extras.
     */
    private static String LINKING_USER_DATA = "linking_user_data";
    private static String LINKING_UID = "linking_uid";
    private static String LINKING_NICKNAME = "linking_nickname";
    /**
     * Set in onCreate and cleared in onDestroy. The lifecycle callbacks null-check it, but
     * onBackPressed, onClick and onRequestPermissionsResult use it directly, so they rely on
     * onCreate having created it.
     */
    PrivateChatLivePresenter_v1 presenter;
    /**
     * One shared instance, attached to or detached from relationButton by
     * updateRelationClickListener and by PrivateChatLiveActivity_v1$9$1$1.
     */
    private View.OnClickListener relationClickListener = new PrivateChatLiveActivity_v1$9(this);

    // Entry points for the listener classes of this activity, which cannot reach its private members.
    static void accessUpdateProfileIcon(PrivateChatLiveActivity_v1 activity, ProfileModel profileModel) {
        activity.updateProfileIcon(profileModel);
    }

    static void accessUpdateRelationButton(PrivateChatLiveActivity_v1 activity, RelationStatus status) {
        activity.updateRelationButton(status);
    }

    static void accessLoadBackground(PrivateChatLiveActivity_v1 activity, String url, int stubImage) {
        activity.loadBackground(url, stubImage);
    }

    /**
     * Styles relationButton for a status. NO_WATCH and SINGLE_WATCHED show a left icon, text
     * centred vertically, a left padding computed from 10 and an icon gap computed from 6.
     * SINGLE_WATCH, APPLY_WATCH and DOUBLE_WATCH each show their own string, centred, with no icon
     * and no padding. APPLY_WATCHED and any other value leave the button as it was.
     */
    private void updateRelationButton(RelationStatus status) {
        switch (status) {
            case NO_WATCH:
            case SINGLE_WATCHED:
                this.relationButton.setGravity(Gravity.CENTER_VERTICAL);
                this.relationButton.setText(2131756165);
                this.relationButton.setCompoundDrawablePadding(DisplayUtil.dipToPx(6.0f));
                this.relationButton.setPadding(DisplayUtil.dipToPx(10.0f), 0, 0, 0);
                Drawable drawable = getResources().getDrawable(2131233672);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are first set to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.relationButton.setCompoundDrawables(drawable, null, null, null);
                return;
            case SINGLE_WATCH:
                this.relationButton.setText(2131756166);
                this.relationButton.setPadding(0, 0, 0, 0);
                this.relationButton.setCompoundDrawables(null, null, null, null);
                this.relationButton.setGravity(Gravity.CENTER);
                return;
            case APPLY_WATCH:
                this.relationButton.setText(2131756160);
                this.relationButton.setPadding(0, 0, 0, 0);
                this.relationButton.setCompoundDrawables(null, null, null, null);
                this.relationButton.setGravity(Gravity.CENTER);
                return;
            case APPLY_WATCHED:
            default:
                return;
            case DOUBLE_WATCH:
                this.relationButton.setText(2131756168);
                this.relationButton.setPadding(0, 0, 0, 0);
                this.relationButton.setCompoundDrawables(null, null, null, null);
                this.relationButton.setGravity(Gravity.CENTER);
                return;
        }
    }

    /**
     * Adds an Agora renderer SurfaceView to the cameraView frame, binds it as the local video
     * target and starts the preview. Each call adds one more SurfaceView to the frame.
     */
    public final void setupLocalPreview(RtcEngine rtcEngine) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.cameraView);
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getApplicationContext());
        // Places this surface above other media surfaces in the window while keeping it below
        // normal views, so the preview can sit over another video surface.
        surfaceView.setZOrderMediaOverlay(true);
        frameLayout.addView(surfaceView);
        rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, 1, 0));
        rtcEngine.startPreview();
    }

    /**
     * Sets the consume-level badge on consumeLevelText and loads headUrl into the head picture.
     * Appending to a StringBuilder turns a null headUrl into the text "null", so loadImage never
     * receives null.
     */
    private void updateProfileIcon(ProfileModel profileModel) {
        ProfileIconUtils.getInstance().setConsumeLevelWithPadding(profileModel.consumeLevelModel, this.consumeLevelText, 1, 4);
        this.headPicImage.loadImage(new StringBuilder().append(profileModel.headUrl).toString());
    }

    /**
     * Opens the reject dialog with a height computed from 155, using PrivateChatLiveActivity_v1$2
     * for the buttons and $3 for the text. Unlike the posting methods, it calls show directly, so
     * callers must already be on the UI thread.
     */
    public final void showRejectDialog() {
        PrivateChatHintDialog privateChatHintDialog = new PrivateChatHintDialog(this, DisplayUtil.dipToPx(155.0f), new PrivateChatLiveActivity_v1$2(this), new PrivateChatLiveActivity_v1$3(this));
        privateChatHintDialog.show();
    }

    /**
     * str is the message, z the sticky flag passed to the toast, and z2 whether to finish the
     * activity once the hint is shown.
     */
    public final void showHint(String str, boolean z, boolean z2) {
        runOnUiThread(new PrivateChatLiveActivity_v1$6(this, str, z, z2));
    }

    /**
     * Exit confirmation, built like showRejectDialog but with a height computed from 135 and the
     * $4 and $5 listeners. It also must be called on the UI thread.
     */
    public final void showExitDialog() {
        PrivateChatHintDialog privateChatHintDialog = new PrivateChatHintDialog(this, DisplayUtil.dipToPx(135.0f), new PrivateChatLiveActivity_v1$4(this), new PrivateChatLiveActivity_v1$5(this));
        privateChatHintDialog.show();
    }

    public final void showConnectedState() {
        runOnUiThread(new PrivateChatLiveActivity_v1$7(this));
    }

    public final void updateRelationStatus(RelationStatus status) {
        runOnUiThread(new PrivateChatLiveActivity_v1$8(this, status));
    }

    /**
     * NO_WATCH and SINGLE_WATCHED attach the shared relationClickListener, so a tap sends a
     * relation request. The four other listed statuses clear it. Any other value keeps whatever
     * listener is set.
     */
    public final void updateRelationClickListener(RelationStatus status) {
        switch (status) {
            case NO_WATCH:
            case SINGLE_WATCHED:
                this.relationButton.setOnClickListener(this.relationClickListener);
                return;
            case SINGLE_WATCH:
            case APPLY_WATCH:
            case DOUBLE_WATCH:
            case APPLY_WATCHED:
                this.relationButton.setOnClickListener(null);
                return;
            default:
                return;
        }
    }

    /**
     * The null check also covers an onCreate that failed before creating the presenter. The
     * reference is dropped after onDestory releases it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestory();
            this.presenter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
    }

    /**
     * Looks up the linked user's bundle, first with getBundleExtra and then inside the extras
     * under the same key. It parses the LINKING_UID string to a Long, creates and starts the
     * presenter, and only then binds the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427366);
        try {
            Bundle bundleExtra = getIntent().getBundleExtra(LINKING_USER_DATA);
            if (bundleExtra == null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    bundleExtra = extras.getBundle(LINKING_USER_DATA);
                }
            }
            // A non-numeric or null id makes parseLong throw NumberFormatException, which the
            // catch below handles. In that case the presenter is never created and no view field
            // is bound.
            this.linkingUid = Long.valueOf(Long.parseLong(bundleExtra.getString(LINKING_UID)));
            this.presenter = new PrivateChatLivePresenter_v1(this.linkingUid, this);
            // The view fields are still null while presenter.onCreate runs, since they are bound
            // only after it returns.
            this.presenter.onCreate();
            this.closeIcon = (ImageView) findViewById(R.id.close_icon);
            this.hangupIcon = (ImageView) findViewById(R.id.hangup_icon);
            this.backgroundImage = (RoundedImageView) findViewById(R.id.linking_background_picture);
            this.consumeLevelText = (TextView) findViewById(R.id.profile_icon_view);
            this.headPicImage = (AutoAttachRecyclingImageView) findViewById(R.id.user_profile_head_pic);
            // Both icons route to this activity's onClick, which dispatches on the view id.
            this.closeIcon.setOnClickListener(this);
            this.hangupIcon.setOnClickListener(this);
            this.nameText = (TextView) findViewById(R.id.state_hang_up);
            this.relationButton = (TextView) findViewById(R.id.state_relation);
            // Placeholder that stays until updateRelationButton writes text for a status.
            // APPLY_WATCHED does not replace it.
            this.relationButton.setText("Loading");
            this.timeText = (TextView) findViewById(R.id.state_time);
            this.connectStateText = (TextView) findViewById(R.id.state_connect);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The hint is sticky and finishes the activity, since there is no valid user to chat
            // with.
            showHint("服务器返回数据异常", true, true);
        }
    }

    /**
     * Binds the same views and click listeners as the tail of onCreate.
     */
    private void initViews() {
        this.closeIcon = (ImageView) findViewById(R.id.close_icon);
        this.hangupIcon = (ImageView) findViewById(R.id.hangup_icon);
        this.backgroundImage = (RoundedImageView) findViewById(R.id.linking_background_picture);
        this.consumeLevelText = (TextView) findViewById(R.id.profile_icon_view);
        this.headPicImage = (AutoAttachRecyclingImageView) findViewById(R.id.user_profile_head_pic);
        this.closeIcon.setOnClickListener(this);
        this.hangupIcon.setOnClickListener(this);
        this.nameText = (TextView) findViewById(R.id.state_hang_up);
        this.relationButton = (TextView) findViewById(R.id.state_relation);
        this.relationButton.setText("Loading");
        this.timeText = (TextView) findViewById(R.id.state_time);
        this.connectStateText = (TextView) findViewById(R.id.state_connect);
    }

    public final void showProfile(ProfileModel profileModel) {
        runOnUiThread(new PrivateChatLiveActivity_v1$1(this, profileModel));
    }

    /**
     * Uses stubImage as both the placeholder and the failure image. A null or empty url is
     * replaced by the empty string, so loadImage never receives null.
     */
    private void loadBackground(String str, int stubImage) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = stubImage;
        loadOptions.imageOnFail = stubImage;
        if (!TextUtils.isEmpty(str)) {
            this.backgroundImage.loadImage(str, loadOptions, null);
        } else {
            this.backgroundImage.loadImage("", loadOptions, null);
        }
    }

    /**
     * Adds a leading zero only below 10: 7 gives "07", 42 gives "42", and 123 stays "123".
     */
    private static String format(int i) {
        return (i < 10 ? new StringBuilder("0") : new StringBuilder()).append(i).toString();
    }

    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives second 5,
     * totalMinutes 62, hour 1 and minute 2, shown as 01：02：05 with full-width colons. Hours are
     * not capped, so 100 hours shows as 100. It writes timeText directly, so callers must be on
     * the UI thread.
     */
    public final void showDuration(int seconds) {
        int second = seconds % 60;
        int totalMinutes = seconds / 60;
        int hour = totalMinutes / 60;
        int minute = totalMinutes % 60;
        String str = format(hour) + "：" + format(minute) + "：" + format(second);
        this.timeText.setText(str);
    }

    /**
     * Back does not close the screen directly: super is not called, and the presenter's leave
     * dialog decides instead.
     */
    @Override
    public void onBackPressed() {
        this.presenter.showLeaveDialog();
    }

    /**
     * Code 22 is the recording permission; if granted, it triggers a camera check with code 23,
     * and a granted 23 starts RTC and the preview. A zero first result counts as granted. A
     * denial, or an empty result from a cancelled request, shows a sticky hint that finishes the
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 22:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.presenter.checkOrRequestPermission("android.permission.CAMERA", 23);
                    return;
                } else {
                    showHint("应用缺少录音权限", true, true);
                    return;
                }
            case 23:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.presenter.initRtcAndPreview();
                    return;
                } else {
                    showHint("应用缺少相机权限", true, true);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * close_icon opens the presenter's leave dialog, the same as Back, and hangup_icon calls
     * joinRoom. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_icon:
                this.presenter.showLeaveDialog();
                return;
            case R.id.hangup_icon:
                this.presenter.joinRoom();
                return;
            default:
                return;
        }
    }
}
