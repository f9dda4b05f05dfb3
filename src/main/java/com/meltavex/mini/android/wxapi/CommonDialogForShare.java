/*
 * A dialog that previews content shared into a chat (text, photo, photo with text, voice or
 * video), takes an optional comment and place, and sends it. A bindShareTarget overload must run
 * before onCreate, or onCreate dismisses the dialog at once. Location runs as a chain:
 * startLocating, CommonDialogForShare$12, requestLocation, CommonDialogForShare$13, postState,
 * with handleLocateResponse deciding retries and CommonDialogForShare$9 applying each state on the
 * UI thread. Sending posts database requests, CommonDialogForShare$7 in simple mode and
 * CommonDialogForShare$8 otherwise, whose follow-up requests save and send the messages.
 */
package com.meltavex.mini.android.wxapi;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.CommonShareDialogDataModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

import java.util.ArrayList;

public class CommonDialogForShare extends Dialog {
    /**
     * These values are the case labels of CommonDialogForShare$9. This class passes only
     * MSG_STATE_POI_ON (5, select prompt) and MSG_STATE_RESET (2, locating prompt) to postState.
     */
    private static int MSG_STATE_LOCATE = 1;
    private static int MSG_STATE_RESET = 2;
    private static int MSG_STATE_NO_POI = 4;
    private static int MSG_STATE_POI_ON = 5;
    private static int MSG_STATE_POI_OFF = 6;
    /**
     * Message codes for SizeHandler, a separate space from the postState codes; 0 is the reset
     * sent on window focus change.
     */
    public static int MSG_SIZE_CHANGED = 2;
    public int MSG_STATE_DEFAULT = 1;
    private LayoutInflater mInflater;
    private View placeholderView;
    private ImageView hintImage;
    private View onlyTextLayout;
    private View onlyPhotoLayout;
    private View photoTextLayout;
    private View voiceLayout;
    private View videoLayout;
    private TextView titleView;
    private View typeBar;
    private Button cancelButton;
    private Button sendButton;
    private TextView extraTextView;
    private View loadingView;
    LinearLayout bottomPanel;
    public RelativeLayout.LayoutParams panelLayoutParams;
    CommonDialogResizeFrameLayoutForShare resizeLayout;
    /**
     * Created with the dialog, so it uses the looper of the thread that constructs the dialog; it
     * carries size messages and the runnables from the group and send callbacks.
     */
    public Handler sizeHandler = new CommonDialogForShare$SizeHandler(this);
    EditText commentEdit;
    /**
     * Passed to getPoiListDefault; set from isBaidu on locate success and from the locator before
     * a retry.
     */
    protected boolean needDeflect;
    /**
     * defaultHeight comes from a dimension resource in bindViews; maxHeight is raised by
     * SizeHandler as larger layouts are measured.
     */
    public int defaultHeight = 0;
    public int maxHeight = 0;
    public int minHeight = 0;
    int locateType;
    String locationText;
    /**
     * Starts true, so a shrinking size change cannot expand the panel until a growing change has
     * first cleared the flag.
     */
    boolean panelExpanded = true;
    TextView locationTextView;
    BaseLocationImpl locator;
    ImageView locationIcon;
    RelativeLayout locationButton;
    /**
     * Set only by the one-argument constructor. It selects CommonDialogForShare$7 over
     * CommonDialogForShare$8 and skips ThirdAppDialogForShare after sending.
     */
    boolean isSimpleMode = false;
    boolean poiSelected = false;
    String poiName = "";
    JsonObject poiInfo = null;
    /**
     * Both coordinates start at 255000000, and CommonDialogForShare$13 will not show a place while
     * either still equals that value.
     */
    long gpsLon = 255000000L;
    long gpsLat = 255000000L;
    /**
     * True only after state 4; CommonDialogForShare$7 and CommonDialogForShare$8 attach the place
     * to the share only when it is set.
     */
    boolean hasPoi = false;
    private boolean hasShareData = false;
    CommonShareDialogDataModel shareData;
    MessageHistory messageHistory;
    Activity mActivity;
    Bundle extras;

    /**
     * The context is cast to Activity, so any other context throws ClassCastException; the bundle
     * is handed to ThirdAppDialogForShare after a normal-mode send.
     */
    private CommonDialogForShare(Context context, Bundle mBundle) {
        super(context, R.style.CloseAlertDialog);
        mActivity = (Activity)context;
        extras = mBundle;
        maxHeight = 0;
    }

    /**
     * Simple mode: extras stays null, which is fine because simple mode never opens
     * ThirdAppDialogForShare.
     */
    private CommonDialogForShare(Context context) {
        super(context, R.style.CloseAlertDialog);
        mActivity = (Activity)context;
        maxHeight = 0;
        isSimpleMode = true;
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     * panelLayoutParams is the panel's own LayoutParams object, which SizeHandler edits and
     * reapplies. The layout listener is attached last, so size messages can reach a handler whose
     * views are all bound.
     */
    private void bindViews() {
        onlyTextLayout = findViewById(R.id.only_text_share);
        onlyPhotoLayout = findViewById(R.id.only_photo_share);
        photoTextLayout = findViewById(R.id.photo_text_share);
        voiceLayout = findViewById(R.id.voice_share);
        videoLayout = findViewById(R.id.video_share);
        cancelButton = (Button) findViewById(R.id.cancel);
        sendButton = (Button) findViewById(R.id.try_send);
        titleView = (TextView) findViewById(R.id.title);
        typeBar = findViewById(R.id.preview_type_bar);
        hintImage = (ImageView) findViewById(R.id.newshot_image_hint);
        bottomPanel = (LinearLayout) findViewById(R.id.bottom_panel);
        panelLayoutParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        placeholderView = findViewById(R.id.placehoder_layout);
        extraTextView = (TextView) findViewById(R.id.share_extra_text);
        commentEdit = (EditText) findViewById(R.id.share_comment_edittext);
        resizeLayout = (CommonDialogResizeFrameLayoutForShare) findViewById(R.id.share_dialog_layout);
        defaultHeight = getContext().getResources().getDimensionPixelSize(R.dimen.common_dialog_initial_height);
        resizeLayout.setOnLayoutChangeListener(new CommonDialogForShare$CommonShareDialogLayoutChangeListener(
                defaultHeight, sizeHandler));
        locationButton = (RelativeLayout) findViewById(R.id.location_btn_layout);
        locationIcon = (ImageView) findViewById(R.id.location_btn_img);
        locationTextView = (TextView) findViewById(R.id.chat_location_info_text);
    }

    /**
     * Starts the location button in state 5, the select prompt, so locating begins only when the
     * user taps it. It then shows the layout for the share type and loads its preview. With no
     * local path, thumbUrl is loaded directly, or an empty URI when it is null. With a local path,
     * the file is loaded and thumbUrl becomes the fallback.
     */
    private void initViews() {
        // With cancelable off, the back key does not close the dialog; only the cancel and send
        // buttons dismiss it.
        setCancelable(false);
        postState(MSG_STATE_POI_ON);
        final LoadOptions options = new LoadOptions();
        // These options are used only for PHOTO_TEXT and VIDEO previews; ONLY_PHOTO and VOICE load
        // with null options.
        options.stubImage = R.drawable.common_default_image;
        options.imageOnFail = R.drawable.common_default_image;
        AutoAttachRecyclingImageView imageView;
        TextView textView;
        AutoAttachRecyclingImageView iv;
        switch (shareData.shareType) {
        case ONLY_TEXT:
            onlyTextLayout.setVisibility(View.VISIBLE);
            titleView.setText(shareData.title);
            hintImage.setVisibility(View.GONE);
            typeBar.setVisibility(View.VISIBLE);
            final TextView tv = (TextView) findViewById(R.id.text_share_content);
            tv.setText(shareData.description);
            break;
        case ONLY_PHOTO:
            onlyPhotoLayout.setVisibility(View.VISIBLE);
            hintImage.setVisibility(View.GONE);
            typeBar.setVisibility(View.VISIBLE);
            titleView.setText(shareData.title);
            iv = (AutoAttachRecyclingImageView) findViewById(R.id.chat_photo_share_thumb);
            // 没有本地图片路径
            if (TextUtils.isEmpty(shareData.localImagePath)) {
                if (shareData.thumbUrl != null) {
                    iv.loadImage(shareData.thumbUrl, null, null);
                }
                else {
                    iv.loadImage("", null, null);
                }
                break;
            }
            loadImageWithFallback(iv, shareData.localImagePath, shareData.thumbUrl, null);
            break;
        case PHOTO_TEXT:
            photoTextLayout.setVisibility(View.VISIBLE);
            hintImage.setVisibility(View.GONE);
            typeBar.setVisibility(View.VISIBLE);
            titleView.setText(shareData.title);
            imageView = (AutoAttachRecyclingImageView) findViewById(R.id.chat_ptxt_share_thumb);
            textView = (TextView) findViewById(R.id.chat_ptxt_share_content);
            // 没有本地图片路径
            if (TextUtils.isEmpty(shareData.localImagePath)) {
                if (shareData.thumbUrl != null) {
                    imageView.loadImage(shareData.thumbUrl, options, null);
                }
                else {
                    imageView.loadImage("", options, null);
                }
                textView.setText(shareData.description);
                break;
            }

            loadImageWithFallback(imageView, shareData.localImagePath, shareData.thumbUrl, options);

            textView.setText(shareData.description);
            break;
        case VOICE:
            voiceLayout.setVisibility(View.VISIBLE);
            hintImage.setVisibility(View.GONE);
            typeBar.setVisibility(View.VISIBLE);
            titleView.setText(shareData.title);

            iv = (AutoAttachRecyclingImageView) findViewById(R.id.news_voice_share_thumb);

            // 没有本地图片路径
            if (TextUtils.isEmpty(shareData.localImagePath)) {
                if (shareData.thumbUrl != null) {
                    iv.loadImage(shareData.thumbUrl, null, null);
                }
                else {
                    iv.loadImage("", null, null);
                }
                break;
            }
            loadImageWithFallback(iv, shareData.localImagePath, shareData.thumbUrl, null);
            break;
        case VIDEO:
            videoLayout.setVisibility(View.VISIBLE);
            hintImage.setVisibility(View.GONE);
            typeBar.setVisibility(View.VISIBLE);
            titleView.setText(shareData.title);
            imageView = (AutoAttachRecyclingImageView) findViewById(R.id.news_video_share_thumb);
            textView = (TextView) findViewById(R.id.news_video_share_content);
            // 没有本地图片路径
            if (TextUtils.isEmpty(shareData.localImagePath)) {
                if (shareData.thumbUrl != null) {
                    imageView.loadImage(shareData.thumbUrl, options, null);
                }
                else {
                    imageView.loadImage("", options, null);
                }
                textView.setText(shareData.description);
                break;
            }
            loadImageWithFallback(imageView, shareData.localImagePath, shareData.thumbUrl, options);

            textView.setText(shareData.description);
            break;
        default:
            break;
        }

        // Valid share data shows the line naming the sending app by shortAppName; otherwise the
        // placeholder takes its place.
        if (shareData.valid) {
            extraTextView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            extraTextView.setText(getContext().getString(R.string.send_message_from_thirdparty_app,
                    shareData.shortAppName));
        }
        else {
            extraTextView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }

        cancelButton.setOnClickListener(new CommonDialogForShare$2(this));

        sendButton.setOnClickListener(new CommonDialogForShare$3(this));

        // ADJUST_RESIZE makes the window resize when the keyboard shows, and resizeLayout reports
        // those size changes to SizeHandler through the listener set in bindViews.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Loads a local file as a file-scheme URI with CommonDialogForShare$4 as listener, which
     * clears the collage previews on success and tries the fallback URL on failure. An empty path
     * loads nothing.
     */
    private void loadImageWithFallback(AutoAttachRecyclingImageView iv, String url, String fallback,
            LoadOptions options) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        iv.loadImage(RecyclingUtils$Scheme.FILE.wrap(url), options, new CommonDialogForShare$4(this, fallback));
    }

    /**
     * Each overload records the history and builds the share data for one kind of target: a
     * session, a contact list or a room. Setting hasShareData lets onCreate go on.
     */
    private void bindShareTarget(MessageHistory messageHistory, Session session) {
        this.messageHistory = messageHistory;
        shareData = CommonShareDialogDataModel.createForSession(messageHistory, session);
        hasShareData = true;
    }

    private void bindShareTarget(MessageHistory messageHistory, ArrayList<Contact> contacts) {
        this.messageHistory = messageHistory;
        shareData = CommonShareDialogDataModel.createForContacts(messageHistory, contacts);
        hasShareData = true;
    }

    private void bindShareTarget(MessageHistory messageHistory, Room room) {
        this.messageHistory = messageHistory;
        shareData = CommonShareDialogDataModel.createForRoom(messageHistory, room);
        hasShareData = true;
    }

    /**
     * Starts a fresh locate with the result-ready, cache-hit and location-set flags cleared and the
     * cache allowed, so an earlier run does not stop this one. Results arrive in
     * CommonDialogForShare$12.
     */
    private void startLocating() {
        locator.setResultReady(false);
        locator.setCacheEnabled(true);
        locator.setCacheHit(false);
        locator.setLocationSet(false);
        locator.locate(true, new CommonDialogForShare$12(this));
    }

    /**
     * The argument becomes the locator's cache-hit flag, which handleLocateResponse reads on error
     * 20401. The request sends the current coordinates, locate type, place info and the
     * needDeflect field, and its reply goes to CommonDialogForShare$13.
     */
    final void requestLocation(boolean needDeflect) {
        locator.setCacheHit(needDeflect);
        CommonDialogForShare$13 response = new CommonDialogForShare$13(this);
        ServiceProvider.getPoiListDefault(1L, gpsLat, gpsLon,
                locateType, poiInfo, null, response, mActivity, this.needDeflect, false, 383, 0);
    }

    /**
     * Posts to resizeLayout, so it needs bindViews to have run; initViews, the first caller, runs
     * after it.
     */
    final void postState(int state) {
        resizeLayout.post(new CommonDialogForShare$9(this, state));
    }

    /**
     * Decides what follows an error reply to the nearby-place request. A general error shows the
     * network toast and posts state 2. Error 20401 retries once when the locator reports a cache
     * hit and no location set; otherwise it resets and toasts the server message. Any other code
     * resets, toasts and clears the cache-hit flag.
     */
    private void handleLocateResponse(JsonObject json) {
        int error_code = (int) json.getLong("error_code");
        String error_msg = json.getString("error_msg");
        if (Methods.isGeneralError(json)) {
            Methods.showToastByNetworkError();
            postState(MSG_STATE_RESET);
        } else {
            // 错误码20401时在条件允许下重新请求一次
            if (error_code == 20401) {
                if (locator.isCacheHit() && !locator.isLocationSet()) {
                    // isLocationSet is read again while holding the locator's lock, so the retry
                    // rests on values read under it; if no result is ready yet, it returns with
                    // nothing posted.
                    synchronized (locator.getSyncLock()) {
                        locator.setCacheEnabled(false);
                        if (locator.isResultReady() && !locator.isLocationSet()) {
                            CommonDialogForShare.this.needDeflect = locator.isNeedRelocate();
                            locateType = locator.getLocateMode();
                            // requestLocation(false) clears the cache-hit flag, so a second 20401
                            // takes the else branch and resets instead of retrying again.
                            requestLocation(false);
                        }
                        return;
                    }
                }
                else {
                    postState(MSG_STATE_RESET);
                    Methods.showToast(error_msg, false);
                }
            }
            else {
                postState(MSG_STATE_RESET);
                Methods.showToast(error_msg, false);
                locator.setCacheHit(false);
            }
        }
    }

    /**
     * These static helpers let the listener and response classes reach the dialog's private
     * methods; each only forwards to its instance method.
     */
    static void updatePoiName(CommonDialogForShare share, JsonObject poiNameObj) {
        share.parsePoiName(poiNameObj);
    }

    static void onLocateRequestFailed(CommonDialogForShare share, JsonObject json) {
        share.handleLocateResponse(json);
    }

    static void showLocatingPrompt(CommonDialogForShare share) {
        share.showLocationLocatingPrompt();
    }

    static void showSelectPrompt(CommonDialogForShare share) {
        share.showLocationSelectPrompt();
    }

    static void beginLocating(CommonDialogForShare share) {
        share.startLocating();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns before super.onCreate when no share target was bound, so no locator or views are
        // created and onStart and onStop find locator null.
        if (!this.hasShareData) {
            dismiss();
            return;
        }
        super.onCreate(savedInstanceState);

        // 初始化LocationImpl
        locator = new BaseLocationImpl(mActivity);
        locator.onCreate();
        locator.enableLocate(true);
        locator.disableAutoLocate(false);
        locator.setLocateFlags(true, false);

        this.setContentView(R.layout.common_share_dialog_v2);

        this.mInflater = LayoutInflater.from(this.getContext());
        // Inflated with no parent; the touch listener makes the overlay absorb every touch while
        // it is visible.
        this.loadingView = this.mInflater.inflate(R.layout.service_loading_view, null);
        this.loadingView.setFocusable(true);
        this.loadingView.setOnTouchListener(new CommonDialogForShare$1(this));

        bindViews();
        initViews();

    }

    protected final void sendShareMessage(long targetId, MessageSource messageSource, String content) {
        DBEvent.post(new CommonDialogForShare$7(this, null, targetId, messageSource, content));
    }

    /**
     * With a toId (session), this builds a new APPMSG history that shares messageHistory's appMsg
     * object by reference. Without one, messageHistory itself is changed and returned. In both
     * cases the result is marked as sent by the current user to targetId.
     */
    public final MessageHistory buildShareHistory(MessageHistory messageHistory, long targetId,
            MessageSource messageSource) {
        MessageHistory message;
        if (messageHistory.toId != null) {
            message = new MessageHistory();
            message.type = MessageType.APPMSG;
            message.appMsg = new AppMsg();
            message.appMsg = messageHistory.appMsg;
        }
        else {
            message = messageHistory;
        }

        message.data1 = shareData.localImagePath;
        message.data2 = shareData.localHighImagePath;

        if (messageSource == MessageSource.SINGLE) {
            message.source = MessageSource.SINGLE;
        }
        else if (messageSource == MessageSource.GROUP) {
            message.source = MessageSource.GROUP;
            message.room = shareData.room;
        }
        message.status = MessageStatus.SEND_ING;
        message.direction = MessageDirection.SEND_TO_SERVER;
        message.toId = String.valueOf(targetId);
        message.fromName = Variables.user_name;
        Contact contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,
                Variables.head_url);
        // getOrCreate is called a second time with the same arguments when the first returns null;
        // the contact may still be null after that.
        if (contact == null) {
            contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,
                    Variables.head_url);
        }
        message.contact = contact;

        return message;
    }

    /**
     * Builds a new outgoing history of the given type with the content in data0. Source, status,
     * direction and sender follow the same rules as buildShareHistory, but the shared
     * messageHistory is never touched.
     */
    public final MessageHistory buildMessageHistory(long targetId, String content, MessageType messageType,
            MessageSource messageSource) {
        MessageHistory message = new MessageHistory();
        message.type = messageType;

        // 单聊会话
        if (messageSource == MessageSource.SINGLE) {
            message.source = MessageSource.SINGLE;
        }
        else if (messageSource == MessageSource.GROUP) {
            message.source = MessageSource.GROUP;
            message.room = shareData.room;
        }
        message.status = MessageStatus.SEND_ING;
        message.direction = MessageDirection.SEND_TO_SERVER;
        message.toId = String.valueOf(targetId);
        message.data0 = content;
        message.fromName = Variables.user_name;
        Contact contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,
                Variables.head_url);
        if (contact == null) {
            contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,
                    Variables.head_url);
        }
        message.contact = contact;

        return message;
    }

    /**
     * Shows the loading overlay, builds the create-room Iq from the chosen contacts, and sends it
     * through CommonDialogForShare$6 with CommonDialogForShare$5 handling the reply. Both outcomes
     * come back on sizeHandler, and each removes the overlay.
     */
    protected final void createGroupAndShare() {
        // 创建群聊消息发送出去的状态监听器
        CommonDialogForShare$5 action = new CommonDialogForShare$5(this, shareData.contacts);

        loadingView.setVisibility(View.VISIBLE);

        // 得到创建群聊的Iq消息并发送
        new CommonDialogForShare$6(this, CreateRoom.buildCreateRoomIq(shareData.contacts), action).send();
    }

    /**
     * 将创建群聊的loading屏去掉
     */
    public final void hideLoadingView() {
        // The null check covers calls made before onCreate inflated the overlay.
        if (this.loadingView == null) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
    }

    /**
     * Called when a local preview image finishes loading. It clears the background and bitmap of
     * the collage views in the photo or voice layout, and other share types are left alone.
     */
    protected final void clearPreviewImages() {
        switch (shareData.shareType) {
        case ONLY_PHOTO:
        {
            View collageTile = onlyPhotoLayout.findViewById(R.id.only_photo_collage_background);
            collageTile.setBackgroundDrawable(null);
            ImageView imageView = (ImageView) onlyPhotoLayout.findViewById(R.id.only_photo_collage_image);
            imageView.setImageBitmap(null);
            break;
        }
        case VOICE:
        {
            View collageTile = voiceLayout.findViewById(R.id.collage_background);
            collageTile.setBackgroundDrawable(null);
            ImageView imageView = (ImageView) voiceLayout.findViewById(R.id.image);
            imageView.setImageBitmap(null);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Normal-mode send, also used after group creation: it posts CommonDialogForShare$8, whose
     * follow-up request does the type-specific sending.
     */
    protected final void sendShareMessageUi(long targetId, MessageSource messageSource, String content) {
        DBEvent.post(new CommonDialogForShare$8(this, null, targetId, messageSource, content));
    }

    private void readLocatorState() {
        needDeflect = locator.isNeedRelocate();
        locateType = locator.getLocateMode();
    }

    /**
     * A null object leaves the previous poiName unchanged.
     */
    private void parsePoiName(JsonObject poiNameObj) {
        if (poiNameObj != null) {
            poiName = poiNameObj.getString("poi_name");
        }
    }

    /**
     * Select prompt: fixed text and off icon, with CommonDialogForShare$10 as the listener, so a
     * tap starts locating.
     */
    private void showLocationSelectPrompt() {
        locationText = mActivity.getResources().getString(2131755556);
        locationIcon.setImageResource(R.drawable.poi_off);
        locationTextView.setText(locationText);
        locationButton.setOnClickListener(new CommonDialogForShare$10(this));
    }

    /**
     * Locating prompt, shown after a failed locate or a general error: a tap through
     * CommonDialogForShare$11 marks a place as chosen and starts locating again.
     */
    private void showLocationLocatingPrompt() {
        locationText = RenrenApplication.getContext().getString(2131756717);
        locationIcon.setImageResource(R.drawable.poi_off);
        locationTextView.setText(locationText);
        locationButton.setOnClickListener(new CommonDialogForShare$11(this));
    }

    @Override
    public void onStart() {
        // locator is null when onCreate returned early, hence the guard here and in onStop.
        if (locator != null) {
            locator.onStart();
        }
    }

    @Override
    public void onStop() {
        if (locator != null) {
            locator.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Every focus change, gained or lost, sends message 0, which pins the panel below its
        // anchor with no margin.
        Message message = new Message();
        message.what = 0;
        sizeHandler.sendMessage(message);
    }

}
