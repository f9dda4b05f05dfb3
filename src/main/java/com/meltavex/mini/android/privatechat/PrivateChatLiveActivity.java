/*
 * Runs a one-to-one private live chat screen. onCreate binds the views and hands three gift
 * display holders and two APNG views to one LiveGiftShowManager, in that order. It then requests
 * the gift animation and batch-count config, reads the partner uid from the launching intent, and
 * builds the presenter. The presenter gets the lifecycle, back, click and permission events, and
 * calls back into the public methods to update the screen. showDisconnected, onRelationStatus,
 * showToastAndMaybeFinish and onProfileLoaded post their view work with runOnUiThread;
 * updateTimer, updateRelationClick and the dialog methods touch views directly, so they must be
 * called on the UI thread. The relation label's click listener is switched on and off by the
 * current RelationStatus.
 */
package com.meltavex.mini.android.privatechat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftAnimView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.privatechat.ui.BeautyControlPopWindow;
import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.privatechat.ui.PrivateChatHintToast;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * 私聊页面
 */
public class PrivateChatLiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent keys: the launcher must put a Bundle under linkingUserDataKey that holds the partner
     * uid as a String under linkingUidKey, because onCreate reads the uid with getString and
     * parses it.
     */
    private static String linkingUidKey = "linking_uid";
    private static String linkingUserDataKey = "linking_user_data";

    /**
     * Created in onCreate only when the uid parses, and set back to null in onDestroy; the
     * lifecycle hooks null-check it, so they do nothing after a failed start or after destruction.
     */
    PrivateChatLivePresenter presenter;
    private GLSurfaceView glSurfaceView;
    private ImageView backButton;
    private ImageView endButton;
    RoundedImageView backgroundImage;
    TextView profileIconView;
    AutoAttachRecyclingImageView avatarImage;
    TextView nicknameText;
    TextView relationText;
    private TextView timerText;
    TextView hangUpText;
    LinearLayout panelLayout;
    LinearLayout footerLayout;
    private ImageView beautyButton;
    private ImageView cameraSwitchButton;
    private GiftBarrageView giftBarrageView;
    private LiveRoomInfo liveRoomInfo;
    private ApngSurfaceView apngSurfaceView;
    private ApngSurfaceView apngSurfaceViewExtra;

    /**
     * Built in initLiveRoom, shared by all three gift animation views, and destroyed and released
     * in onDestroy.
     */
    LiveGiftShowManager giftShowManager;
    private LiveGiftShowViewHolder giftHolderFirst;
    private LiveGiftShowViewHolder giftHolderSecond;
    private LiveGiftShowViewHolder giftHolderThird;

    /**
     * Uid of the other party, parsed in onCreate; the follow click listener sends it to
     * RelationUtils.follow.
     */
    public Long linkingUid;

    /**
     * Filled by parseBatchCounts and then handed by reference to giftShowManager.configNumList, so
     * the manager works on this same list instance rather than a copy.
     */
    ArrayList<ConfigNumDataInfo> batchCountList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews and initGiftViews, because every findViewById
        // there depends on the inflated layout; before it, each lookup would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_chat_live);
        //初始化界面部分
        initViews();
        // 初始化view
        initGiftViews();
        // initLiveRoom has to follow initGiftViews, because the manager constructor takes the
        // three holders and each holder's animView must already be bound before
        // setmLiveGiftShowManager is called on it.
        initLiveRoom();
        try {
            // Reads the nested Bundle under linkingUserDataKey and, if that gives null, looks up
            // the same key through getExtras.
            Bundle bundle = getIntent().getBundleExtra(linkingUserDataKey);
            if (bundle == null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    bundle = extras.getBundle(PrivateChatLiveActivity.linkingUserDataKey);
                }
            }
            // Example: a uid string of "12345" gives 12345L. A non-numeric or null uid string
            // makes Long.parseLong throw NumberFormatException, and the catch below handles it.
            linkingUid = Long.parseLong(bundle.getString(PrivateChatLiveActivity.linkingUidKey));
            // 初始化presenter
            presenter = new PrivateChatLivePresenter(linkingUid, this);
            presenter.onCreate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // After a parse failure the presenter is never created, so this shows an interrupting
            // toast and finishes the activity instead of leaving a screen with no presenter.
            showToastAndMaybeFinish("服务器返回数据异常", true, true);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the presenter first and then nulls it, so any later callback that goes through the
        // null checks can no longer reach it.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (giftShowManager != null) {
            // The manager is first destroyed and then released; it is not set to null afterwards.
            giftShowManager.destroy();
            giftShowManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity by
        // itself; the presenter decides what leaving means.
        presenter.onBackClicked();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are chained: a grant for request 22 makes the presenter ask for
        // CAMERA under request 23, and a grant for 23 calls onPermissionsGranted. A denial, or an
        // empty grantResults array from a cancelled request, shows a toast and finishes the
        // activity. Other request codes are ignored.
        switch (requestCode) {
            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.requestPermission(Manifest.permission.CAMERA, 23);
                } else {
                    showToastAndMaybeFinish("应用缺少录音权限", true, true);
                }
                break;
            case 23:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.onPermissionsGranted();
                } else {
                    showToastAndMaybeFinish("应用缺少相机权限", true, true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four buttons given this listener in initViews reach this switch; any other id
        // falls through with no effect.
        switch (v.getId()) {
            case R.id.back_button:
                presenter.onBackClicked();
                break;
            case R.id.end_button:
                presenter.onEndClicked();
                break;
            case R.id.beauty_button: {
                // A new popup is built on every click and filled with the presenter's current
                // beauty settings, then anchored at the bottom centre of the root view.
                BeautyControlPopWindow window = new BeautyControlPopWindow(this);
                window.setBeautySettings(presenter.getBeautySettings());
                window.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case R.id.camera_switch_button:
                presenter.switchCamera();
                break;
        }
    }

    //===============来自View层面的控制====================================================
    private void initViews() {
        // The casts must match the view types in private_chat_live, or a ClassCastException will
        // stop onCreate.
        glSurfaceView = (GLSurfaceView) findViewById(R.id.player_glsurface);
        backButton = (ImageView) findViewById(R.id.back_button);
        endButton = (ImageView) findViewById(R.id.end_button);
        backgroundImage = (RoundedImageView) findViewById(R.id.background_image);
        profileIconView = (TextView) findViewById(R.id.profile_icon);
        avatarImage = (AutoAttachRecyclingImageView) findViewById(R.id.avatar_image);
        backButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        relationText = (TextView) findViewById(R.id.relation_text);
        // The label shows a placeholder and has no click listener until onRelationStatus supplies
        // a status.
        relationText.setText("Loading");
        timerText = (TextView) findViewById(R.id.timer_text);
        hangUpText = (TextView) findViewById(R.id.hang_up_text);
        panelLayout = (LinearLayout) findViewById(R.id.panel_layout);
        footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
        beautyButton = (ImageView) findViewById(R.id.beauty_button);
        cameraSwitchButton = (ImageView) findViewById(R.id.camera_switch_button);
        beautyButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);
    }

    /**
     * Builds three holders, one per gift display slot, each bound to its own numbered set of view
     * ids. The first holder's text ids have no number suffix, while its avatar, anim, container
     * and apng ids end in 1.
     */
    private void initGiftViews() {
        giftBarrageView = (GiftBarrageView) findViewById(R.id.meilive_pubnewmagline_giftbarrageView);
        giftHolderFirst = new LiveGiftShowViewHolder();
        giftHolderSecond = new LiveGiftShowViewHolder();
        giftHolderThird = new LiveGiftShowViewHolder();
        giftHolderFirst.animLayout = (LinearLayout) findViewById(R.id.animLayout1);
        giftHolderFirst.senderNameText = (TextView) findViewById(R.id.sender_name);
        giftHolderFirst.giftNameText = (TextView) findViewById(R.id.gift_name);
        giftHolderFirst.comboText = (TextView) findViewById(R.id.combo_text);
        giftHolderFirst.avatarImage = (RoundedImageView) findViewById(R.id.avatar_image1);
        giftHolderFirst.toAvatarImage = (RoundedImageView) findViewById(R.id.to_avatar_image);
        giftHolderFirst.animView = (LiveGiftAnimView) findViewById(R.id.gift_anim_view1);
        giftHolderFirst.containerLayout = (LinearLayout) findViewById(R.id.containerLayout1);
        giftHolderFirst.apngView = (ApngSurfaceView) findViewById(R.id.apngview1);

        giftHolderSecond.animLayout = (LinearLayout) findViewById(R.id.animLayout2);
        giftHolderSecond.senderNameText = (TextView) findViewById(R.id.sender_name2);
        giftHolderSecond.giftNameText = (TextView) findViewById(R.id.gift_name2);
        giftHolderSecond.comboText = (TextView) findViewById(R.id.combo_text2);
        giftHolderSecond.avatarImage = (RoundedImageView) findViewById(R.id.avatar_image2);
        giftHolderSecond.toAvatarImage = (RoundedImageView) findViewById(R.id.to_avatar_image2);
        giftHolderSecond.animView = (LiveGiftAnimView) findViewById(R.id.gift_anim_view2);
        giftHolderSecond.containerLayout = (LinearLayout) findViewById(R.id.containerLayout2);
        giftHolderSecond.apngView = (ApngSurfaceView) findViewById(R.id.apngview2);

        giftHolderThird.animLayout = (LinearLayout) findViewById(R.id.animLayout3);
        giftHolderThird.senderNameText = (TextView) findViewById(R.id.sender_name3);
        giftHolderThird.giftNameText = (TextView) findViewById(R.id.gift_name3);
        giftHolderThird.comboText = (TextView) findViewById(R.id.combo_text3);
        giftHolderThird.avatarImage = (RoundedImageView) findViewById(R.id.avatar_image3);
        giftHolderThird.toAvatarImage = (RoundedImageView) findViewById(R.id.to_avatar_image3);
        giftHolderThird.animView = (LiveGiftAnimView) findViewById(R.id.gift_anim_view3);
        giftHolderThird.containerLayout = (LinearLayout) findViewById(R.id.containerLayout3);
        giftHolderThird.apngView = (ApngSurfaceView) findViewById(R.id.apngview3);

        // These two APNG views are separate from the per-holder apngView fields and are passed to
        // the manager on their own.
        apngSurfaceView = (ApngSurfaceView) findViewById(R.id.apngview);
        apngSurfaceViewExtra = (ApngSurfaceView) findViewById(R.id.apngview_extra);
    }

    private void initLiveRoom() {
        // 初始化liveRoom 数据
        liveRoomInfo = new LiveRoomInfo();
        // The room describes the current user from the global Variables; room id stays unset until
        // the presenter calls setLiveId.
        liveRoomInfo.playerId = Variables.user_id;
        // The description is the user's name followed by a fixed suffix.
        liveRoomInfo.roomDesc = Variables.user_name  + "的私聊直播";
        liveRoomInfo.faceUrl = Variables.head_url;
        // 新建礼物显示Manager 对象
        giftShowManager = new LiveGiftShowManager(giftHolderFirst, giftHolderSecond,
                giftHolderThird, this, liveRoomInfo, giftBarrageView,
                apngSurfaceView, apngSurfaceViewExtra);
        // 三个礼物动画View 共用同一个Manager
        giftHolderFirst.animView.setmLiveGiftShowManager(giftShowManager);
        giftHolderSecond.animView.setmLiveGiftShowManager(giftShowManager);
        giftHolderThird.animView.setmLiveGiftShowManager(giftShowManager);

        // Both requests are asynchronous, and their results go into giftShowManager whenever they
        // arrive.
        requestGiftConfig();
        requestBatchCountConfig();
    }

    /**
     * 请求礼物配置
     */
    private void requestGiftConfig() {
        // Asks for the gift list with fixed arguments. Only a JsonObject that passes
        // LiveMethods.noError is used, and other responses are dropped. For each entry in
        // "giftList", the numeric "id" and the "visible" flag (cast to int) are passed to
        // setAnimStatus, so the manager knows which gifts may animate.
        ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, false, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    if (LiveMethods.noError(iNetRequest, jsonObject)) {
                        JsonArray giftArray = jsonObject.getJsonArray("giftList");
                        if (giftArray != null && giftArray.size() > 0) {
                            int itemCount = giftArray.size();
                            for (int i = 0; i < itemCount; i++) {
                                // Each array element is cast to JsonObject, so the config is
                                // expected to hold objects only.
                                JsonObject giftConfigJson = (JsonObject) giftArray.get(i);
                                int  visible = (int) giftConfigJson.getNum("visible");
                                long  id = giftConfigJson.getNum("id");
                                if (giftShowManager != null) {
                                    giftShowManager.setAnimStatus(id, visible);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求礼物连送配置
     */
    private void requestBatchCountConfig() {
        // Fetches the client config "gift_batch_count_list". Only a success whose object holds a
        // "content" key is parsed; otherwise the manager keeps its existing configNumList.
        ServiceProvider.getClientConfig(false, "gift_batch_count_list", null, new INetResponseWrapperForLive() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (null != jsonObject && jsonObject.containsKey("content")) {
                    String configString = jsonObject.getString("content");
                    parseBatchCounts(configString);
                }
            }
        });
    }

    /**
     * The default drawable is used both as the placeholder while loading and as the image on
     * failure. A null or empty URL is passed on as an empty string with the same options, so
     * loadImage is always called.
     */
    private void loadBackground(String avatarUrl, int defaultImageId) {
        LoadOptions options = new LoadOptions();
        options.stubImage = defaultImageId;
        options.imageOnFail = defaultImageId;
        if (!TextUtils.isEmpty(avatarUrl)) {
            backgroundImage.loadImage(avatarUrl, options, null);
        } else {
            backgroundImage.loadImage("", options, null);
        }
    }

    /**
     * Returns the GL surface bound in initViews; it is null until onCreate has run initViews.
     */
    public final GLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    /**
     * 展示拒绝邀请确认框
     */
    public final void showRejectConfirmDialog() {
        /**
         * 设置弹出框的样式
         */
        PrivateChatHintDialog.SetTwoBttonClickListener setTwoBttonClickListener = new PrivateChatHintDialog.SetTwoBttonClickListener() {
            @Override
            public void onSetButtons(Button positiveBtn, Button negativeBtn, final PrivateChatHintDialog dialog) {
                positiveBtn.setText("确定");
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmReject();
                        dialog.dismiss();
                    }
                });
                ((FrameLayout.LayoutParams) positiveBtn.getLayoutParams()).topMargin = DisplayUtil.dipToPx(110.0F);
                negativeBtn.setText("取消");
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ((FrameLayout.LayoutParams) negativeBtn.getLayoutParams()).topMargin = DisplayUtil.dipToPx(110.0F);
            }
        };
        /**
         * 设置弹出框文字的样式
         */
        PrivateChatHintDialog.OnDealTextListener onDealTextListener = new PrivateChatHintDialog.OnDealTextListener() {
            @Override
            public void onDealText(TextView dialogTitleTv, TextView dialogTv) {
                // The title sits 43dp from the top and the body text 68dp, inside a dialog whose
                // height is 155dp (set in the constructor below).
                dialogTitleTv.setText("确定拒绝吗");
                dialogTitleTv.setTextColor(Color.parseColor("#FF333333"));
                ((FrameLayout.LayoutParams) dialogTitleTv.getLayoutParams()).topMargin = DisplayUtil.dipToPx(43.0F);
                dialogTv.setVisibility(View.VISIBLE);
                // On API 24 and above, the two-argument Html.fromHtml is used with
                // FROM_HTML_MODE_COMPACT; older versions use the one-argument form. In both cases
                // the font tag colours one phrase #ff2f60.
                dialogTv.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml("拒绝邀请会影响您的<font color='#ff2f60'>接单率</font>", Html.FROM_HTML_MODE_COMPACT)
                        : Html.fromHtml("拒绝邀请会影响您的<font color='#ff2f60'>接单率</font>"));
                ((FrameLayout.LayoutParams) dialogTv.getLayoutParams()).topMargin = DisplayUtil.dipToPx(68.0F);
            }
        };
        PrivateChatHintDialog privateChatHintDialog = new PrivateChatHintDialog(this, DisplayUtil.dipToPx(155.0F), setTwoBttonClickListener, onDealTextListener);
        privateChatHintDialog.show();

    }

    /**
     * 展示结束聊天确认框
     */
    public final void showEndConversationDialog() {
        /**
         * 设置弹出框的样式
         */
        PrivateChatHintDialog.SetTwoBttonClickListener setTwoBttonClickListener = new PrivateChatHintDialog.SetTwoBttonClickListener() {
            // Confirm runs presenter.confirmEnd and then dismisses; the other button only
            // dismisses, so the chat goes on.
            @Override
            public void onSetButtons(Button positiveBtn, Button negativeBtn, final PrivateChatHintDialog dialog) {
                positiveBtn.setText("结束");
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmEnd();
                        dialog.dismiss();
                    }
                });
                negativeBtn.setText("再聊两句");
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        };
        /**
         * 设置弹出框文字的样式
         */
        PrivateChatHintDialog.OnDealTextListener onDealTextListener = new PrivateChatHintDialog.OnDealTextListener() {
            @Override
            public void onDealText(TextView dialogTitleTv, TextView dialogTv) {
                // This dialog has only a title: the body view is set to GONE, the title sits 48dp
                // from the top, and the dialog height is 135dp.
                dialogTitleTv.setText("确定结束当前聊天吗?");
                dialogTitleTv.setTextColor(Color.parseColor("#FF333333"));
                ((FrameLayout.LayoutParams) dialogTitleTv.getLayoutParams()).topMargin = DisplayUtil.dipToPx(48.0F);
                dialogTv.setVisibility(View.GONE);
            }
        };
        PrivateChatHintDialog privateChatHintDialog = new PrivateChatHintDialog(this, DisplayUtil.dipToPx(135.0F), setTwoBttonClickListener, onDealTextListener);
        privateChatHintDialog.show();
    }

    /**
     * 展示挂断状态
     */
    public final void showDisconnected() {
        // Posted to the UI thread so the presenter can call it from any thread. It sets the
        // hang-up label, hides the trypay layout, adds a CENTER_HORIZONTAL rule to the button
        // layout's existing params, and shows the panel and footer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hangUpText.setText("挂断");
                LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
                LinearLayout trydayLayout = (LinearLayout) findViewById(R.id.trypay_layout);
                trydayLayout.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) buttonLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                panelLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 更新关系状态
     */
    public final void onRelationStatus(final RelationStatus status) {
        // Posts both updates together so that the click behaviour and the label's look always
        // follow the same status.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRelationClick(status);
                updateRelationButton(status);
            }
        });
    }

    /**
     * 展示toast
     */
    public final void showToastAndMaybeFinish(final String toastText, final boolean isInterruption, final boolean isFinish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The duration argument is 1, and isInterruption is passed through to
                // PrivateChatHintToast unchanged.
                PrivateChatHintToast.makeText(PrivateChatLiveActivity.this, toastText, 1, isInterruption).show();
                // The toast is shown before finish is called, so its text can stay visible after
                // the activity closes.
                if (isFinish) {
                    PrivateChatLiveActivity.this.finish();
                }
            }
        });
    }

    /**
     * Forwards the live id to the manager on the caller's thread; giftShowManager is created in
     * onCreate, so this must not be called before onCreate.
     */
    public final void onLiveGiftEvent(long liveLiveIdForLiveGift) {
        giftShowManager.loadLikeRecords(liveLiveIdForLiveGift);
    }

    /**
     * Stores the live id in the liveRoomInfo object that was passed to the manager's constructor.
     */
    public final void setLiveId(long l) {
        liveRoomInfo.id = l;
    }

    /**
     * 更新关系状态更新点击事件
     */
    private View.OnClickListener relationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Follows linkingUid. On success the button is redrawn on the UI thread, and the click
            // is removed for the four statuses below. For NO_WATCH and SINGLE_WATCHED the current
            // listener is kept. A failed follow changes nothing.
            RelationUtils.follow(PrivateChatLiveActivity.this, linkingUid, true,
                    new IRelationCallback() {
                        @Override
                        public void onRelationResult(boolean success, final RelationStatus status, JsonObject data) {
                            if (success) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateRelationButton(status);
                                        switch (status) {
                                            case APPLY_WATCH:
                                            case DOUBLE_WATCH:
                                            case SINGLE_WATCH:
                                            case APPLY_WATCHED:
                                                relationText.setOnClickListener(null);
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    };

    /**
     * 更新关注点击事件
     */
    public final void updateRelationClick(RelationStatus status) {
        // NO_WATCH and SINGLE_WATCHED make the label clickable to follow, and the four other
        // listed statuses clear the listener. A status outside these cases leaves the current
        // listener in place. This method touches the view directly, so callers other than
        // onRelationStatus must run it on the UI thread.
        switch (status) {
            case NO_WATCH:
            case SINGLE_WATCHED:
                relationText.setOnClickListener(relationClickListener);
                break;
            case SINGLE_WATCH:
            case APPLY_WATCH:
            case DOUBLE_WATCH:
                relationText.setOnClickListener(null);
                break;
            case APPLY_WATCHED:
                relationText.setOnClickListener(null);
                break;
        }
    }

    /**
     * 按钮更新关系状态
     */
    private void updateRelationButton(RelationStatus status) {
        // NO_WATCH and SINGLE_WATCHED show the add-follow text with an icon on the left, 6dp
        // between icon and text and 10dp left padding. SINGLE_WATCH, APPLY_WATCH and DOUBLE_WATCH
        // each set their own text, remove the icon and padding, and centre the text. APPLY_WATCHED
        // leaves the label exactly as it was.
        switch (status) {
            case NO_WATCH:
            case SINGLE_WATCHED:
                relationText.setGravity(Gravity.CENTER_VERTICAL);
                relationText.setText(R.string.live_relation_addFollow);
                relationText.setCompoundDrawablePadding(DisplayUtil.dipToPx(6.0F));
                relationText.setPadding(DisplayUtil.dipToPx(10.0F), 0, 0, 0);
                Drawable drawable = getResources().getDrawable(
                        R.drawable.live_live_bottom_friend_icon);
                // setCompoundDrawables draws the drawable with the bounds it already has, so
                // without setBounds the icon would have zero size and not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                relationText.setCompoundDrawables(drawable, null, null, null);
                return;
            case SINGLE_WATCH:
                relationText.setText(R.string.live_relation_followed);
                relationText.setPadding(0, 0, 0, 0);
                relationText.setCompoundDrawables(null, null, null, null);
                relationText.setGravity(Gravity.CENTER);
                return;
            case APPLY_WATCH:
                relationText.setText(R.string.live_relation_request_sent);
                relationText.setPadding(0, 0, 0, 0);
                relationText.setCompoundDrawables(null, null, null, null);
                relationText.setGravity(Gravity.CENTER);
                return;
            case APPLY_WATCHED:
                return;
            case DOUBLE_WATCH:
                relationText.setText(R.string.live_relation_friends);
                relationText.setPadding(0, 0, 0, 0);
                relationText.setCompoundDrawables(null, null, null, null);
                relationText.setGravity(Gravity.CENTER);
                return;
        }
    }

    /**
     * 更新头像 昵称
     */
    public final void onProfileLoaded(final ProfileModel profileModel) {
        // Posted to the UI thread. It sets the nickname, loads the background from headUrl with
        // the private chat default as fallback, then updates the level icon and the avatar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nicknameText.setText(profileModel.user_name);
                loadBackground(profileModel.headUrl, R.drawable.private_chat_default_background);
                updateProfileViews(profileModel);
            }
        });
    }

    /**
     * Pads only single digits: 7 gives "07", 12 gives "12" and 125 gives "125", so hours of 100 or
     * more simply grow wider.
     */
    private static String format(int n) {
       return n < 10 ? "0" + n : n + "";
    }

    /**
     * 更新标签
     */
    private void updateProfileViews(ProfileModel profileModel) {
        ProfileIconUtils.getInstance().setConsumeLevelWithPadding(profileModel.consumeLevelModel, profileIconView, 1, 4);
        // The string concatenation turns a null iconUrl into the text "null" instead of passing a
        // null reference.
        avatarImage.loadImage("" + profileModel.iconUrl);
    }

    /**
     * 更新计时器
     */
    public final void updateTimer(int totalSeconds) {
        // Splits seconds into h, m and s. Example: 3725 gives s=5 and 62 total minutes, so h=1 and
        // m=2, and the text is "01：02：05" with full-width colons. Hours are not wrapped at 24.
        int s = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int h = totalMinutes / 60;
        int m = totalMinutes % 60;
        String time = PrivateChatLiveActivity.format(h) + "：" + PrivateChatLiveActivity.format(m) + "：" + PrivateChatLiveActivity.format(s);
        timerText.setText(time);
    }

    /**
     * 解析连送配置，格式为 "数量:时长,数量:时长"
     */
    private void parseBatchCounts(String configString) {
        // A null or empty string returns at once and leaves the manager's configNumList untouched.
        if (TextUtils.isEmpty(configString)) {
            return;
        }
        // Example: "10:3,99:5" gives two entries, (10,3) and (99,5). Empty pieces such as the one
        // from ",," are skipped, and for "1:2:3" only the first two numbers are read.
        String[] configEntries = configString.split(",");
        for (String entry : configEntries) {
            if (!TextUtils.isEmpty(entry)) {
                ConfigNumDataInfo dataInfo = new ConfigNumDataInfo();
                String[] values = entry.split(":");
                // An entry like "7" or "10:" has no second part after split, so values[1] throws;
                // a non-numeric part throws NumberFormatException. The catch logs the exception
                // and skips that entry, so one bad entry does not drop the others.
                try {
                    dataInfo.num = Integer.parseInt(values[0]);
                    dataInfo.duration = Integer.parseInt(values[1]);
                    batchCountList.add(dataInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Assigned even when no entry parsed, which gives the manager this list with whatever it
        // holds at that point.
        giftShowManager.configNumList = batchCountList;
    }

}
