/*
 * Shows a modal dialog that previews one chat message about to be shared (text only, photo only,
 * photo with text, voice or video), lets the user attach the current location and type an optional
 * note, and then stores and sends the result as chat messages. One of the setData overloads must
 * run before the dialog is shown; otherwise onCreate dismisses it, and when data is present
 * onCreate wires the location helper, the content views and the two buttons. Location progress
 * moves through postState, which runs each update on the UI thread and records in poiAttached
 * whether coordinates go out with the message. Sending runs in two database requests: the first
 * builds and saves an app message plus an optional text message, and the second saves and
 * dispatches them and then either sends them or hands them to image uploads. SizeHandler receives
 * layout and focus messages and shifts the content block's top margin.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageDispatcher;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.CommonShareDialogDataModel;
import com.meltavex.mini.android.chat.MultiImageUploadResponse;
import com.meltavex.mini.android.chat.utils.ImageSendImpl;
import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkSendCallBack;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class CommonDialogForShare extends Dialog {
    /**
     * postState switches on the literals 1, 2, 4 and 5, while requestPoi, startLocating and the
     * click listeners pass these static, non-final fields; changing a value here would make those
     * calls miss their case and leave the target view untouched.
     */
    private static int STATE_ONE = 1;
    private static int STATE_TWO = 2;
    private static int STATE_FOUR = 4;
    private static int STATE_FIVE = 5;
    private static int STATE_SIX = 6;
    private LayoutInflater layoutInflater;
    /**
     * Inflated in onCreate with no parent; showLoading uses it directly, so it must not be called
     * before onCreate, while hideLoading checks for null because room-creation callbacks may
     * arrive at any time.
     */
    private View loadingView;
    // 消息内容
    private View onlyTextView;
    /**
     * All five content variants exist in the layout from the start; initViews only looks them up,
     * and onCreate makes the one matching dataModel.type visible.
     */
    private View onlyPhotoView;
    private View photoTextView;
    private View voiceView;
    private View videoView;
    // 按钮
    private Button cancelButton;
    private Button sendButton;
    // 包含消息内容的部分
    private View contentDividerView;
    private TextView titleView;
    private ImageView typeIconView;

    // 目标区域
    private View defaultTargetView;
    private TextView targetTextView;

    RelativeLayout locationLayout;
    ImageView targetIconView;
    TextView targetNameView;

    // 留言
    EditText messageEdit;

    /**
     * Built by setData from the message and the chosen target; it supplies the content type,
     * title, description, image paths and URLs, session id, source and any receivers, and is read
     * again at send time.
     */
    CommonShareDialogDataModel dataModel;
    /**
     * Set only by setData; onCreate dismisses the dialog without building anything while this is
     * still false, so every field that onCreate would fill stays null in that case.
     */
    private boolean dataSet = false;

    /**
     * Message code used by the layout-change listener; SizeHandler tests it after code 0 and
     * offsetMessageWhat, so if offsetMessageWhat were ever set to 2 the offset branch would take
     * these messages instead.
     */
    public static int MSG_LAYOUT_CHANGED = 2;
    /**
     * True while the content block sits at top margin 0; SizeHandler clears it when it pushes the
     * block up and restores it only when a later layout change reports an offset above
     * defaultHeight.
     */
    boolean layoutExpanded = true;
    /**
     * Layout parameters of contentLayout, kept so SizeHandler can change the top margin and
     * reapply them; initViews casts them to RelativeLayout params, so the content block's parent
     * must be a RelativeLayout.
     */
    public RelativeLayout.LayoutParams contentLayoutParams;
    LinearLayout contentLayout;
    CommonDialogResizeFrameLayoutForShare resizeLayout;

    /**
     * Minimum dialog height in pixels, read from a dimension resource in initViews and handed to
     * the layout-change listener; SizeHandler uses it as the threshold for re-expanding.
     */
    public int defaultHeight = 0;

    /**
     * Largest measured height of resizeLayout seen so far; it only grows, and every non-zero top
     * margin is computed as offset minus this value.
     */
    public int maxHeight = 0;

    public int extraHeight = 0;

    /**
     * Message code for a plain offset update; SizeHandler sets the top margin to arg1 minus
     * maxHeight without touching layoutExpanded.
     */
    public int offsetMessageWhat = 1;
    /**
     * True only when the public constructor is used; it selects sendStandaloneHistory over
     * sendSharedHistory and suppresses the follow-up dialog after sending.
     */
    boolean standalone = false;

    /**
     * Entry point for standalone use; the context is cast to Activity, so any other Context type
     * fails here with a ClassCastException, and no share bundle is stored.
     */
    public CommonDialogForShare(Context context) {
        super(context, com.meltavex.talk.R.style.CommonDialog);
        mActivity = (Activity) context;
        maxHeight = 0;
        this.standalone = true;
    }

    /**
     * Keeps the bundle so that after a send a ThirdAppDialogForShare can be opened with it;
     * standalone stays false on this path.
     */
    private CommonDialogForShare(Context context, Bundle data) {
        super(context, com.meltavex.talk.R.style.CommonDialog);
        mActivity = (Activity) context;
        shareBundle = data;
        maxHeight = 0;
    }

    /**
     * Looks up every view the dialog touches; it needs the layout that onCreate sets with
     * setContentView just before calling it, since the casts and getLayoutParams depend on those
     * views existing.
     */
    private void initViews() {
        onlyTextView = findViewById(com.meltavex.talk.R.id.common_share_only_msg_text);
        onlyPhotoView = findViewById(com.meltavex.talk.R.id.common_share_only_msg_photo);
        photoTextView = findViewById(com.meltavex.talk.R.id.photo_and_text);
        voiceView = findViewById(com.meltavex.talk.R.id.only_voice);
        videoView = findViewById(com.meltavex.talk.R.id.photo_and_video);

        cancelButton = (Button) findViewById(com.meltavex.talk.R.id.cancel);
        sendButton = (Button) findViewById(com.meltavex.talk.R.id.text_send);

        titleView = (TextView) findViewById(com.meltavex.talk.R.id.share_title);
        contentDividerView = findViewById(com.meltavex.talk.R.id.share_divider);
        typeIconView = (ImageView) findViewById(com.meltavex.talk.R.id.share_type_icon);
        contentLayout = (LinearLayout) findViewById(com.meltavex.talk.R.id.share_content);
        contentLayoutParams = (android.widget.RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        defaultTargetView = findViewById(com.meltavex.talk.R.id.default_group_default_target);
        targetTextView = (TextView) findViewById(com.meltavex.talk.R.id.target);

        messageEdit = (EditText) findViewById(com.meltavex.talk.R.id.share_message);

        resizeLayout = (CommonDialogResizeFrameLayoutForShare) findViewById(com.meltavex.talk.R.id.root_container);
        // The listener receives the dialog's handler, which is already a SizeHandler here because
        // field initializers run before any constructor body.
        defaultHeight = getContext().getResources().getDimensionPixelSize(com.meltavex.talk.R.dimen.dialog_common_share_min_height);
        resizeLayout.setOnLayoutChangeListener(new CommonDialogForShare.CommonShareDialogLayoutChangeListener(defaultHeight,
               handler));

        locationLayout = (RelativeLayout) findViewById(com.meltavex.talk.R.id.location_target);
        targetIconView = (ImageView) findViewById(com.meltavex.talk.R.id.location_target_icon);
        targetNameView = (TextView) findViewById(com.meltavex.talk.R.id.location_target_text);
    }


    /**
     * Idle state (5): shows the location label and icon; a tap marks the location as selected,
     * starts locating and switches to the loading state 1.
     */
    private void showLocationTarget() {
        targetName = mActivity.getResources().getString(com.meltavex.talk.R.string.location);
        targetIconView.setImageResource(com.meltavex.talk.R.drawable.new_chat_interface_icon_location_choose);
        targetNameView.setText(targetName);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationSelected = true;
                startLocating();
                postState(1);
            }
        });

    }

    /**
     * Failure state (2): same icon and same tap behaviour as the idle state, only with a different
     * label string, so a tap starts a fresh locate.
     */
    private void showAlternateTarget() {
        targetName = RenrenApplication.getContext().getString(com.meltavex.talk.R.string.talk_not_display_location_1);
        targetIconView.setImageResource(com.meltavex.talk.R.drawable.new_chat_interface_icon_location_choose);
        targetNameView.setText(targetName);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationSelected = true;
                startLocating();
                postState(1);
            }
        });
    }



    /**
     * 图片加载监听
     */
    private abstract class LocalImageLoadingListener extends BaseImageLoadingListener {
        /**
         * After a successful load the base listener runs first, then clearLoadedImage clears
         * whatever image views it handles for the current content type.
         */
        @Override
        public void onLoadingComplete(String imageUri,RecyclingImageView view,
                LoadOptions config, Drawable bitmap, boolean loadFromFile) {
            super.onLoadingComplete(imageUri, view, config, bitmap, loadFromFile);
            clearLoadedImage();
        }
        /**
         * Only delegates; the anonymous subclass in loadShareImage adds the fallback to the remote
         * URL.
         */
        @Override
        public void onLoadingFailed(String s, RecyclingImageView recyclingImageView, LoadOptions config,
                FailReason failReason) {
            super.onLoadingFailed(s, recyclingImageView, config, failReason);
        }
    }

    /**
     * Loads the local file first and turns to the remote URL only if that fails; the fallback load
     * passes no listener, so a failing URL ends there without another retry.
     */
    private void loadShareImage(AutoAttachRecyclingImageView imageView, String localPath, final String url,
            LoadOptions options) {
        // A null or empty localPath does nothing at all; onCreate checks thumbPath first and loads
        // the URL directly otherwise.
        if (!TextUtils.isEmpty(localPath)) {
            imageView.loadImage(RecyclingUtils$Scheme.FILE.wrap(localPath), options, new LocalImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions config, FailReason failType) {
                    super.onLoadingFailed(imageUri, view, config, failType);
                    // A null URL is replaced by an empty string rather than passed on as null.
                    if (url != null) {
                        AutoAttachRecyclingImageView atlAutoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view;
                        atlAutoAttachRecyclingImageView.loadImage(url, config, null);
                    } else {
                        AutoAttachRecyclingImageView atlAutoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view;
                        atlAutoAttachRecyclingImageView.loadImage("", config, null);
                    }
                }
            });
        }
    }

    /**
     * Asks the server for places near the stored coordinates; on success it stores the returned
     * coordinates and place name and moves the target to the attached state 4, and on error
     * handlePoiError chooses between one retry and the failure state. forceRequest is handed to
     * the location helper before the call.
     */
    final void requestPoi(boolean forceRequest) {
        locationHelper.setForceRequest(forceRequest);
        INetResponse listener = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                // A null or non-object response is ignored entirely, so the target stays in
                // whatever state it was, normally loading, until the user taps it.
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonArray poiList = ((JsonObject) jsonValue).getJsonArray("poi_list");
                    JsonObject poiInfo = ((JsonObject) jsonValue).getJsonObject("info");
                    // The name is taken here only when both poi_list and info are present;
                    // setPoiName reads info again on success, so a name can still be set without
                    // poi_list.
                    if (poiList != null && poiInfo != null) {
                        poiName = poiInfo.getString("poi_name");
                    }

                    if (!Methods.noError(request, (JsonObject) jsonValue, false)) {
                        handlePoiError((JsonObject) jsonValue);
                    } else {
                        // 255000000 is both the field default and the fallback for a missing key,
                        // so it acts as the marker for an unknown coordinate; the check below
                        // moves to state 4 only when both values differ from it.
                        latitude = ((JsonObject) jsonValue).getNum("lat_gps", 255000000L);
                        longitude = ((JsonObject) jsonValue).getNum("lon_gps", 255000000L);
                        needDeflect = (int) ((JsonObject) jsonValue).getNum("need2deflect");
                        setPoiName(((JsonObject) jsonValue).getJsonObject("info"));
                        // Stores the locate type in a global shared across the app and sets the
                        // helper's cache time to 20.
                        Variables.locateType = (int) ((JsonObject) jsonValue).getNum("locate_type");
                        locationHelper.setCacheTime(20);
                        // If either coordinate is missing the state is left as it was and no
                        // failure state is posted.
                        if (latitude != 255000000 && longitude != 255000000) {
                            postState(STATE_FOUR);
                        }
                    }
                }
            }
        };

        // Sends the request with the current coordinates, deflection setting, raw place info and
        // location flag, which onLocateSuccess or handlePoiError set just before calling.
        ServiceProvider.getPoiList(1, latitude, longitude, needDeflect, poiInfo, null, listener, mActivity, locationFlag, false, 383,
                0);
    }

    /**
     * Runs the target-view change for a state on the UI thread by posting to resizeLayout, so
     * location and network callbacks can call it from any thread; states other than 1, 2, 4 and 5
     * do nothing.
     */
    final void postState(final int state) {
        resizeLayout.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                // Loading: nothing will be attached yet, the label shows a loading string, and a
                // tap goes through OnPoiClickListener, which cancels back to idle because every
                // caller of state 1 has set locationSelected to true first.
                case 1:
                    poiAttached = false;
                    targetName = mActivity.getResources().getString(com.meltavex.talk.R.string.talk_poi_loading);
                    targetIconView.setImageResource(com.meltavex.talk.R.drawable.new_chat_interface_icon_location_choose);
                    targetNameView.setText(targetName);
                    locationLayout.setOnClickListener(new OnPoiClickListener());
                    break;
                // Failure: coordinates are not attached and the alternate label is shown.
                case 2:
                    poiAttached = false;
                    showAlternateTarget();
                    break;
                // Attached: the only state that sets poiAttached to true, so only from here do the
                // send paths add the coordinates and place name to the message.
                case 4:
                    poiAttached = true;
                    targetIconView.setImageResource(com.meltavex.talk.R.drawable.new_chat_interface_icon_location_choosed);
                    if (!TextUtils.isEmpty(poiName)) {
                        // Names longer than six characters are cut to six plus an ellipsis, e.g.
                        // "Riverside Garden" (16 chars) becomes "Rivers..."; an empty name keeps
                        // whatever label was shown before.
                        if (poiName.length() > 6) {
                            targetName = poiName.substring(0, 6) + "...";
                        } else {
                            targetName = poiName;
                        }
                        targetNameView.setText(targetName);
                    }
                    // Tapping an attached place returns to the idle state 5, which drops the
                    // coordinates from the next send.
                    locationLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postState(STATE_FIVE);
                        }
                    });
                    break;
                // Idle: nothing attached; showLocationTarget restores the default label and tap
                // behaviour. onCreate posts this state first.
                case 5:
                    poiAttached = false;
                    showLocationTarget();
                    break;
                }
            }
        });
    }


    /**
     * Decides what follows a failed place lookup: network errors and every error code other than
     * 20401 go straight to the failure state with a toast, and only 20401 can lead to one more
     * request.
     */
    private void handlePoiError(JsonObject response) {
        int errorCode = (int) response.getNum("error_code");
        String errorMsg = response.getString("error_msg");
        if (Methods.isNetworkError(response)) {
            Methods.showToastByNetworkError();
            postState(2);
        } else {
            if (errorCode == 20401) {
                // When the helper no longer allows a retry or has been stopped, 20401 ends like
                // any other error, with the failure state and the server's message.
                if (!locationHelper.canRetry() || locationHelper.isStopped()) {
                    postState(2);
                    Methods.showToast(errorMsg, false);
                } else {
                    // Retry is switched off on the helper, under its lock, before the new request;
                    // startLocating is the place that switches it on again.
                    synchronized (locationHelper.getLock()) {
                        locationHelper.setRetryEnabled(false);
                        // The extra request runs only when the helper already holds a location and
                        // is still running; otherwise nothing is posted and the target keeps its
                        // current state.
                        if (locationHelper.hasLocation()) {
                            if (!locationHelper.isStopped()) {
                                locationFlag = locationHelper.getLocationFlag();
                                needDeflect = locationHelper.getNeedDeflect();
                                requestPoi(false);
                            }
                        }
                    }
                }
            } else {
                // Other error codes: failure state, the server's error message as a toast, and the
                // helper's force-request flag cleared.
                postState(2);
                Methods.showToast(errorMsg, false);
                locationHelper.setForceRequest(false);
            }
        }
    }

    private void setPoiName(JsonObject poiInfo) {
        // A null info object leaves the previous poiName unchanged.
        if (poiInfo != null) {
            poiName = poiInfo.getString("poi_name");
        }
    }

    /**
     * Tracks whether the user has asked for a location; OnPoiClickListener toggles on it, while
     * the idle and failure tap listeners always set it true.
     */
    boolean locationSelected = false;
    /**
     * Place name from the last successful lookup; sent as the address node when poiAttached is
     * true and shown, shortened, in state 4.
     */
    String poiName = "";
    /**
     * Raw place info from the location helper, passed back to the server in requestPoi.
     */
    JsonObject poiInfo = null;
    /**
     * 255000000 marks a coordinate as unknown; requestPoi attaches the place only when neither
     * coordinate holds it. Values are written into the message as decimal strings.
     */
    long longitude = 255000000;
    long latitude = 255000000;
    /**
     * Passed to getPoiList; set from the last boolean of onLocateSuccess or reloaded from the
     * helper before a retry.
     */
    protected boolean locationFlag;
    int needDeflect;
    /**
     * Created in onCreate; stays null when the dialog was dismissed for lack of data, which is why
     * onStart and onStop check it.
     */
    BaseLocationImpl locationHelper;
    /**
     * Decides whether the send paths add a Poi node; only state 4 sets it true and states 1, 2 and
     * 5 all clear it.
     */
    boolean poiAttached = false;
    String targetName;

    /**
     * Tap behaviour while loading: a tap cancels to the idle state when a location is selected, or
     * starts locating again when it is not.
     */
    private class OnPoiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (locationSelected) {
                locationSelected = false;
                postState(STATE_FIVE);
            } else {
                locationSelected = true;
                startLocating();
                postState(1);
            }
        }
    }

    /**
     * Starts a fresh location fix with the cache off, retry allowed, no forced request and no
     * address lookup; a failed fix posts the failure state, and a successful one stores the
     * results and calls requestPoi.
     */
    private void startLocating() {
        locationHelper.setUseCache(false);
        locationHelper.setRetryEnabled(true);
        locationHelper.setForceRequest(false);
        locationHelper.setNeedAddress(false);
        locationHelper.startLocate(true, new BaseLocationImpl$LocateStatusListener() {
            @Override
            public void onLocateFailed() {
                postState(STATE_TWO);

            }

            @Override
            public void onLocateSuccess(long lat, long lon, JsonObject jsonPoiInfo, int deflect, boolean flag, boolean b) {
                // The fifth argument decides whether requestPoi forces its request, while the
                // sixth becomes locationFlag; both are used exactly as the helper delivers them.
                latitude = lat;
                longitude = lon;
                poiInfo = jsonPoiInfo;
                needDeflect = deflect;
                locationFlag = b;
                requestPoi(flag);
            }

            @Override
            public void onLocateStop() {

            }

            @Override
            public void onLocateStart() {

            }
        });
    }

    private void refreshLocation() {
        // Copies the helper's current location flag and deflection setting into the fields
        // requestPoi sends, the same two values handlePoiError reloads before retrying.
        locationFlag = locationHelper.getLocationFlag();
        needDeflect = locationHelper.getNeedDeflect();
    }

    /**
     * 显示等待提示
     */
    private void showLoading() {
        // Requires onCreate to have run, since loadingView is null before that.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏等待提示
     */
    public final void hideLoading() {
        // Null-safe, so a room-creation callback arriving when onCreate never inflated the view
        // does nothing here.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the target is a list of receivers without a room: sends a room-creation request
     * for dataModel.receivers and, on success, shares into the new room. Failures, whether an
     * error reply or a status change to 3 or 5, hide the loading view and show a toast.
     */
    protected final void createRoomAndShare() {
        // The callbacks run after the send button has already dismissed the dialog, so their UI
        // work is posted through handler, which runs it on the thread that constructed the dialog.
        CreateRoom callback = new CreateRoom(dataModel.receivers) {
            private void onError(final Iq iq) {
                super.onError(iq);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        Methods.showToast(iq.getErrorMsg(), true);
                    }
                });
            }

            @Override
            public void onSuccess(Iq iq) {
                // getRoom is read on the calling thread before posting; the posted runnable then
                // reads the note from messageEdit at that later time, not at the moment send was
                // pressed.
                super.onSuccess(iq);
                final Room room = getRoom();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        String message;
                        if (messageEdit.getText() == null) {
                            message = null;
                        } else {
                            message = messageEdit.getText().toString();
                        }
                        // roomId must be a decimal number string; Long.parseLong throws
                        // NumberFormatException otherwise and nothing is shared.
                        dataModel.sessionId = Long.parseLong(room.roomId);
                        dataModel.receiverName = room.roomName;
                        dataModel.source = MessageSource.GROUP;
                        sendSharedHistory(dataModel.sessionId, dataModel.source, message);
                        // Clearing receivers and needCreateRoom after the send means a later send
                        // through the same data model goes straight to sendSharedHistory with the
                        // new room id instead of creating another room.
                        dataModel.receivers.clear();
                        dataModel.needCreateRoom = false;
                    }
                });
            }

            @Override
            public void onError(XMPPNode iq) {
                // Error replies hide the loading view and show the reply's error message as a
                // toast.
                super.onError((Iq) iq);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        Methods.showToast(((Iq) iq).getErrorMsg(), true);
                    }
                });
            }
        };
        // Shown before sending so the touch-blocking overlay is up while the room is created; each
        // outcome handled below hides it again.
        showLoading();
        IqNodeMessage message = new IqNodeMessage(CreateRoom.buildIq(dataModel.receivers), callback) {
            @Override
            public void onStatusChanged(int status) {
                // Statuses 3 and 5 are the only ones treated as failure here; any other status
                // change is ignored.
                if (status == 3 || status == 5) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            Methods.showToast(com.meltavex.talk.R.string.talk_share_failed, true);
                        }
                    });
                }
            }
        };
        message.send();

    }

    /**
     * 清除加载出来的图片资源
     */
    protected final void clearLoadedImage() {
        // Only photo-only and voice content have image views cleared; the other types leave their
        // views as they are.
        switch (dataModel.type) {
            case ONLY_TEXT:
                break;
            case ONLY_PHOTO:
                // Removes the background of the small image container and the bitmap of the small
                // photo icon.
                View image1 = onlyPhotoView.findViewById(com.meltavex.talk.R.id.share_small_image);
                image1.setBackgroundDrawable(null);
                ((ImageView) onlyPhotoView.findViewById(com.meltavex.talk.R.id.share_small_photo_icon)).setImageBitmap(null);
                break;
            case PHOTO_TEXT:
                break;
            case VOICE:
                // The voice layout's views are found here by numeric resource ids.
                View image2 = voiceView.findViewById(2131230749);
                image2.setBackgroundDrawable(null);
                ImageView icon = (ImageView) voiceView.findViewById(2131230750);
                icon.setImageBitmap(null);
                break;
            case VIDEO:
                break;
        }
    }

    /**
     * 创建普通MessageHistory
     */
    public final MessageHistory createHistory(long sessionOrGroupId, String data0, MessageType type, MessageSource source) {
        // Builds an unsaved plain history for the sender's typed note; the caller saves it.
        // Sources other than SINGLE and GROUP leave history.source unset.
        MessageHistory history = new MessageHistory();
        history.type = type;
        if (source == MessageSource.SINGLE) {
            history.source = MessageSource.SINGLE;
        } else if (source == MessageSource.GROUP) {
            history.source = MessageSource.GROUP;
            // Group messages carry the room from dataModel.
            history.room = dataModel.room;
        }
        // Every new history starts as outgoing and in the sending status.
        history.status = MessageStatus.SEND_ING;
        history.direction = MessageDirection.SEND_TO_SERVER;
        history.sessionId = String.valueOf(sessionOrGroupId);
        history.data0 = data0;
        history.fname = Variables.user_name;

        // The speaker is the current user's contact, built from the global user id, name and
        // avatar URL.
        Contact contact = Contact.getContact(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        if (contact != null) {
            history.speaker = contact;
        } else {
            history.speaker = Contact.getContact(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        }
        return history;
    }

    /**
     * 独立运行时用于发送留言
     */
    protected final void sendStandaloneHistory(long sessionOrGroupId, MessageSource source, String text) {
        // Standalone variant of sendSharedHistory: the first stage builds and saves the app
        // message with any place and any typed note exactly as there, but the second stage only
        // sends for the photo-with-text type; other types are saved and dispatched without a node
        // send here.
        DBInUiRequest<ChatMessageModel[], Object> request = new DBInUiRequest<ChatMessageModel[], Object>(null) {
            @Override
            public Object dbOperation(Object param) {
                // 生成应用消息内容
                ChatMessageModel[] result = new ChatMessageModel[2];
                // Uses the dialog's messageHistory field rather than a parameter, so setData must
                // have run.
                MessageHistory messageHistory = buildSharedHistory(CommonDialogForShare.this.messageHistory, sessionOrGroupId, source);

                // Coordinates and the place name are written as lat, lon and address child nodes
                // only when state 4 was reached and not left before send.
                if (poiAttached) {
                    messageHistory.appMsg.poi = new Poi();
                    messageHistory.appMsg.poi.latitudeNode = new XMPPNode("lat");
                    messageHistory.appMsg.poi.latitudeNode.setValue(Long.toString(latitude));

                    messageHistory.appMsg.poi.longitudeNode = new XMPPNode("lon");
                    messageHistory.appMsg.poi.longitudeNode.setValue(Long.toString(longitude));

                    messageHistory.appMsg.poi.addressNode = new XMPPNode("address");
                    messageHistory.appMsg.poi.addressNode.setValue(poiName);

                }
                // The app message is saved before the note is looked at, so it is stored first;
                // the note is saved only when it holds visible characters.
                messageHistory.save();
                // A note counts as empty when it is null, empty, or made only of spaces, CR and
                // LF; for example "  \n " sends no text message, while a lone tab is kept and
                // sent.
                final ChatMessageModel appMsgMesage = new ChatMessageModel(messageHistory);
                // 有留言的话，按普通文字消息发送出去
                if (TextUtils.isEmpty(text)) {
                    result[0] = appMsgMesage;
                    result[1] = null;

                } else if ("".equals(text.replace(" ", "").replace("\r", "").replace("\n", ""))) {
                    result[0] = appMsgMesage;
                    result[1] = null;
                } else {
                    // create a text type history
                    // 将消息保存到数据库
                    final MessageHistory textHistory = createHistory(sessionOrGroupId, text, MessageType.TEXT, source);
                    textHistory.save(); // 插入数据库

                    final ChatMessageModel model = new ChatMessageModel(textHistory);
                    result[0] = appMsgMesage;
                    result[1] = model;
                }

                return result;
            }

            @Override
            public void onDbOperationFinishInUI(Object param, Object result) {
                // 在DB线程里面发送
                final ChatMessageModel[] models = (ChatMessageModel[]) result;
                // Second stage, queued from the UI callback of the first: it saves both histories
                // again, dispatches them, and then starts the network send.
                DBRequest<ChatMessageModel[], Object> request = new DBRequest<ChatMessageModel[], Object>(null) {
                    @Override
                    public Object dbOperation(Object param) {
                        // 保存并分发消息
                        models[0].getMessageHistory().save();
                        // The text message, if any, is dispatched after the app message, keeping
                        // that order in the chat.
                        ChatMessageDispatcher.getInstance().dispatch(models[0].getMessageHistory());
                        if (models[1] != null) {
                            models[1].getMessageHistory().save();
                            ChatMessageDispatcher.getInstance().dispatch(models[1].getMessageHistory());
                        }
                        return models;
                    }

                    @Override
                    public void onDbOperationFinish(Object param, Object result) {
                        final ChatMessageModel[] models = (ChatMessageModel[]) result;

                        // Only PHOTO_TEXT sends here, with a Feed2TalkSendCallBack on the app
                        // message and no callback on the note.
                        switch (dataModel.type) {
                        case PHOTO_TEXT:
                            models[0].setMessagSendCallBack(new Feed2TalkSendCallBack(models[0]));
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                            break;
                        default:
                            // Do nothing
                            break;
                        }
                    }
                };

                // save message history
                DBEvent.sendDbRequest(request);
            }
        };

        DBEvent.sendDbRequest(request);
    }

    /**
     * 设置数据
     * 
     * @param messageHistory
     * @param group
     */
    public final void setData(MessageHistory messageHistory, Room group) {
        // Group target. Must be called before show; onCreate dismisses the dialog if no setData
        // overload ran.
        this.messageHistory = messageHistory;
        // Replaces any earlier data; type, paths, URLs and target all come from
        // CommonShareDialogDataModel.create.
        this.dataModel = CommonShareDialogDataModel.create(this.messageHistory, group);
        dataSet = true;
    }

    /**
     * 设置数据
     * 
     * @param messageHistory
     * @param room
     */
    public final void setData(MessageHistory messageHistory, Session room) {
        // Existing session as target.
        this.messageHistory = messageHistory;
        this.dataModel = CommonShareDialogDataModel.create(this.messageHistory, room);
        dataSet = true;
    }

    /**
     * 设置数据
     * 
     * @param messageHistory
     * @param recievers
     */
    public final void setData(MessageHistory messageHistory, ArrayList<Contact> recievers) {
        this.messageHistory = messageHistory;
        // List of receivers as target; the send button checks needCreateRoom on the model built
        // here and creates a room first when it is set.
        this.dataModel = CommonShareDialogDataModel.create(this.messageHistory, recievers);
        dataSet = true;
    }

    /**
     * 构建应用分享消息内容 如果是群组，这里的sessionId为Room id，否则为contactId
     * 
     * @param messageHistory
     *            消息历史
     * @param sessionId
     *            目标会话ID
     * @param source
     *            目标会话类型， 群组或者普通会话
     * @return 发送给消息队列的消息数据
     */
    public final MessageHistory buildSharedHistory(MessageHistory messageHistory, long sessionId, MessageSource source) {

        // anyway, build a app msg
        if (messageHistory.sessionId != null) {
            // 新建MessageHistory对象
            MessageHistory sharedHistory = new MessageHistory();
            // A history that already has a sessionId is not filled in itself: a new APPMSG history
            // is created so the original keeps its own id, source and status.
            sharedHistory.type = MessageType.APPMSG;
            // 新建AppMsg节点 并且复制消息内容
            sharedHistory.appMsg = new AppMsg();
            // The app message node is shared by reference with the original history, so the Poi
            // node added by the send paths also appears on the original's app message.
            sharedHistory.appMsg = messageHistory.appMsg;
            // When sessionId is null the passed history itself is filled in and returned, keeping
            // its existing type.
            messageHistory = sharedHistory;
        }
        // 复制共享小图和大图的路径
        messageHistory.data1 = dataModel.thumbPath;
        // Local thumbnail and large image paths go into data1 and data2 in both cases.
        messageHistory.data2 = dataModel.largePath;

        if (source == MessageSource.SINGLE) {
            messageHistory.source = MessageSource.SINGLE;
        } else if (source == MessageSource.GROUP) {
            messageHistory.source = MessageSource.GROUP;
            messageHistory.room = dataModel.room;
        }
        messageHistory.status = MessageStatus.SEND_ING;
        messageHistory.direction = MessageDirection.SEND_TO_SERVER;
        // For groups sessionId is the room id, otherwise the contact id, stored as a decimal
        // string.
        messageHistory.sessionId = String.valueOf(sessionId);
        messageHistory.fname = Variables.user_name;

        Contact contact = Contact.getContact(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        if (contact != null) {

            messageHistory.speaker = contact;
        } else {
            messageHistory.speaker = Contact.getContact(String.valueOf(Variables.user_id), Variables.user_name,
                    Variables.head_url);
        }
        return messageHistory;
    }

    /**
     * 给指定用户或者群组发送消息内容
     * 
     * 如果是群组，这里的sessionId为Room id，否则为contactId
     * 
     * @param sessionId
     *            目标会话
     * @param source
     *            目标会话类型
     * @param newMessage
     *            留言
     */
    protected final void sendSharedHistory(long sessionId, MessageSource source, String newMessage) {

        // Shares into an existing session or room in two database stages. The first builds the app
        // message, adds any place, saves it, and adds a saved text message for a non-blank note;
        // its UI callback queues the second, which saves and dispatches both and then sends
        // according to dataModel.type, uploading images first where only local files exist.
        DBInUiRequest<ChatMessageModel[], Object> request = new DBInUiRequest<ChatMessageModel[], Object>(null) {
            @Override
            public Object dbOperation(Object param) {
                // 生成应用消息内容
                ChatMessageModel[] result = new ChatMessageModel[2];
                // The result array always holds the app message at index 0; index 1 holds the note
                // or null.
                MessageHistory messageHistory = buildSharedHistory(CommonDialogForShare.this.messageHistory, sessionId, source);
                if (poiAttached) {
                    messageHistory.appMsg.poi = new Poi();
                    messageHistory.appMsg.poi.latitudeNode = new XMPPNode("lat");
                    messageHistory.appMsg.poi.latitudeNode.setValue(Long.toString(latitude));

                    messageHistory.appMsg.poi.longitudeNode = new XMPPNode("lon");
                    messageHistory.appMsg.poi.longitudeNode.setValue(Long.toString(longitude));

                    messageHistory.appMsg.poi.addressNode = new XMPPNode("address");
                    messageHistory.appMsg.poi.addressNode.setValue(poiName);

                }
                messageHistory.save();
                final ChatMessageModel appMsgMesage = new ChatMessageModel(messageHistory);
                // 有留言的话，按普通文字消息发送出去
                if (TextUtils.isEmpty(newMessage)) {
                    result[0] = appMsgMesage;
                    result[1] = null;

                } else if ("".equals(newMessage.replace(" ", "").replace("\r", "").replace("\n", ""))) {
                    result[0] = appMsgMesage;
                    result[1] = null;
                } else {
                    // create a text type history
                    // 将消息保存到数据库
                    final MessageHistory textHistory = createHistory(sessionId, newMessage, MessageType.TEXT, source);
                    textHistory.save(); // 插入数据库
                    final ChatMessageModel textMessage = new ChatMessageModel(textHistory);
                    result[0] = appMsgMesage;
                    result[1] = textMessage;
                }

                return result;
            }

            @Override
            public void onDbOperationFinishInUI(Object param, Object result) {
                // 在DB线程里面发送
                final ChatMessageModel[] models = (ChatMessageModel[]) result;
                // Each history is saved again before dispatch, after its ChatMessageModel was
                // created in the first stage.
                DBRequest<ChatMessageModel[], Object> request = new DBRequest<ChatMessageModel[], Object>(null) {
                    @Override
                    public Object dbOperation(Object param) {
                        // 保存并分发消息
                        models[0].getMessageHistory().save();
                        ChatMessageDispatcher.getInstance().dispatch(models[0].getMessageHistory());
                        if (models[1] != null) {
                            models[1].getMessageHistory().save();
                            ChatMessageDispatcher.getInstance().dispatch(models[1].getMessageHistory());
                        }
                        return models;
                    }

                    @Override
                    public void onDbOperationFinish(Object param, Object result) {
                        final ChatMessageModel[] models = (ChatMessageModel[]) result;

                        // Sending depends on the content type; on every path the note (models[1])
                        // gets no callback of its own.
                        switch (dataModel.type) {
                        case ONLY_TEXT:
                            models[0].setMessagSendCallBack(null);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                            break;
                        case ONLY_PHOTO: {
                            // Which of the two remote image URLs already exist decides what is
                            // uploaded: nothing, the large image, the thumbnail, or both.
                            boolean hasNormal = !TextUtils.isEmpty(dataModel.thumbUrl);
                            boolean hasHidres = !TextUtils.isEmpty(dataModel.largeUrl);

                            // Both URLs known: nothing to upload, so both messages are sent
                            // immediately with ImageSendImpl on the app message.
                            if (hasNormal && hasHidres) {
                                // 两张图都已有地址，直接发送
                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else if (hasNormal) {
                                // 没有大图地址，上传大图
                                if (hasNormal) {
                                    ImageSendImpl imageSend;
                                    imageSend = new ImageSendImpl(models[0]);
                                    models[0].setMessagSendCallBack(imageSend);

                                    // The upload counters are static and therefore shared by every
                                    // upload batch in the process; each branch resets them to zero
                                    // before starting its own uploads.
                                    MultiImageUploadResponse.finishedCount = 0;
                                    MultiImageUploadResponse.failedCount = 0;
                                    // The large image is decoded from largePath within 2048 by
                                    // 2048 and re-encoded before upload, while thumbnails are
                                    // uploaded as their raw file bytes.
                                    byte[] fullViewData =     ImageUtil.toByteArray(ImageUtil.decodeFile(dataModel.largePath, 2048, 2048));


                                    // In each branch the third argument equals the number of
                                    // uploads started (1 here, 2 when both URLs are missing) and
                                    // the fourth is 2 for the large image and 1 for the thumbnail.
                                    // The note model is handed over instead of being sent here.
                                    MultiImageUploadResponse responseControl = new MultiImageUploadResponse(
                                                    imageSend, models[0], 1, 2, models[1]);
                                    ServiceProvider.uploadImage(responseControl, fullViewData, null,
                                            false, null);
                                }

                            } else if (hasHidres) {
                                // 没有小图地址，上传小图
                                if (hasHidres) {
                                    ImageSendImpl imageSend;
                                    imageSend = new ImageSendImpl(models[0]);
                                    models[0].setMessagSendCallBack(imageSend);
                                    MultiImageUploadResponse.finishedCount = 0;
                                    MultiImageUploadResponse.failedCount = 0;
                                    byte[] byteData = Methods.readFileBytes(dataModel.thumbPath);
                                    // Only the large URL is known: the thumbnail file is read and
                                    // uploaded as the single upload of this batch.
                                    MultiImageUploadResponse responseControl = new MultiImageUploadResponse(
                                            imageSend, models[0], 1, 1, models[1]);
                                    ServiceProvider.uploadImage(responseControl, byteData, null,
                                            false, null);
                                }

                            } else {
                                // Neither URL known: both files are read before any upload starts,
                                // and two response objects, one per image, share the same
                                // ImageSendImpl and models.
                                byte[] byteData = Methods.readFileBytes(dataModel.thumbPath);
                                byte[] fullViewData = ImageUtil.toByteArray(ImageUtil.decodeFile(dataModel.largePath, 2048, 2048));
                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                MultiImageUploadResponse.finishedCount = 0;
                                MultiImageUploadResponse.failedCount = 0;
                                // The large image is submitted before the thumbnail.
                                MultiImageUploadResponse responseControl = new MultiImageUploadResponse(
                                        imageSend, models[0], 2, 2, models[1]);
                                ServiceProvider.uploadImage(responseControl, fullViewData, null, false, null);
                                responseControl = new MultiImageUploadResponse(imageSend, models[0], 2, 1,
                                        models[1]);
                                ServiceProvider.uploadImage(responseControl, byteData, null,
                                        false, null);
                            }

                            break;
                        }
                        case PHOTO_TEXT:
                            // Photo with text, voice and video follow one rule: a known thumbnail
                            // URL or no local thumbnail means send now; otherwise the thumbnail
                            // file is uploaded and the models go to the upload response instead of
                            // being sent here.
                            if (!TextUtils.isEmpty(dataModel.thumbUrl)) {

                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else if (TextUtils.isEmpty(dataModel.thumbPath)) {

                                // No thumbnail URL and no local thumbnail: the messages are still
                                // sent, without an image address.
                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else {

                                // A local thumbnail without a URL: one upload, so the expected
                                // count is 1.
                                MultiImageUploadResponse.finishedCount = 0;
                                MultiImageUploadResponse.failedCount = 0;
                                byte[] byteData = Methods.readFileBytes(dataModel.thumbPath);
                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                MultiImageUploadResponse responseControl = new MultiImageUploadResponse(
                                        imageSend, models[0], 1, 1, models[1]);
                                ServiceProvider.uploadImage(responseControl, byteData, null, false, null);
                            }
                            break;
                        case VOICE:
                            // Same decision as for photo with text, applied to the voice preview
                            // image.
                            if (!TextUtils.isEmpty(dataModel.thumbUrl)) {

                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else if (TextUtils.isEmpty(dataModel.thumbPath)) {

                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else {

                                MultiImageUploadResponse.finishedCount = 0;
                                MultiImageUploadResponse.failedCount = 0;
                                byte[] byteData = Methods.readFileBytes(dataModel.thumbPath);
                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                MultiImageUploadResponse responseControl = new MultiImageUploadResponse(
                                        imageSend, models[0], 1, 1, models[1]);
                                ServiceProvider.uploadImage(responseControl, byteData, null, false, null);
                            }
                            break;
                        case VIDEO:
                            // Same decision again, applied to the video preview image.
                            if (!TextUtils.isEmpty(dataModel.thumbUrl)) {

                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else if (TextUtils.isEmpty(dataModel.thumbPath)) {

                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                models[0].sendNodeMessage();

                                if (models[1] != null) {
                                    models[1].setMessagSendCallBack(null);
                                    models[1].sendNodeMessage();
                                }

                            } else {
                                MultiImageUploadResponse.finishedCount = 0;
                                MultiImageUploadResponse.failedCount = 0;
                                byte[] byteData = Methods.readFileBytes(dataModel.thumbPath);
                                ImageSendImpl imageSend;
                                imageSend = new ImageSendImpl(models[0]);
                                models[0].setMessagSendCallBack(imageSend);
                                MultiImageUploadResponse responseControl = new MultiImageUploadResponse(
                                        imageSend, models[0], 1, 1, models[1]);
                                ServiceProvider.uploadImage(responseControl, byteData, null, false, null);
                            }
                            break;
                        }
                    }
                };

                // save message history
                DBEvent.sendDbRequest(request);
            }
        };

        // Only the first stage is queued here; the network send happens in the second stage,
        // queued from the first stage's UI callback.
        DBEvent.sendDbRequest(request);
    }

    /**
     * The Activity given to either constructor; used for resources, the location helper, the place
     * request and the follow-up dialog.
     */
    Activity mActivity;
    /**
     * Set only by the private constructor; null in standalone use, where it is never read.
     */
    Bundle shareBundle;
    /**
     * Created when the dialog is constructed, so it is bound to that thread's Looper; it serves
     * SizeHandler's layout messages and the runnables posted by room creation.
     */
    public Handler handler = new SizeHandler(this);
    /**
     * Message being shared, set by setData and read when building the app message.
     */
    MessageHistory messageHistory;

    /**
     * 对话框大小调整事件监听
     */
    public static class CommonShareDialogLayoutChangeListener {
        /**
         * Carries the minimum height and the dialog's handler for the resize layout, which reports
         * layout changes through notifyLayoutChanged.
         */
        private int defaultHeight = 0;

        private Handler mHandler;

        public CommonShareDialogLayoutChangeListener(int defaultHeight, Handler handler) {
            this.defaultHeight = defaultHeight;
            this.mHandler = handler;
        }

        public final int getDefaultHeight() {
            return defaultHeight;
        }

        /**
         * Packs offset into arg1 and the current height into arg2 under MSG_LAYOUT_CHANGED, so the
         * resize is handled later from the handler's queue rather than inside the caller.
         */
        public final void notifyLayoutChanged(int offset, int currentHeight) {
            Message msg = new Message();
            msg.what = CommonDialogForShare.MSG_LAYOUT_CHANGED;
            msg.arg1 = offset;
            msg.arg2 = currentHeight;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Moves the content block vertically in response to messages: code 0 resets it,
     * offsetMessageWhat applies an offset, and MSG_LAYOUT_CHANGED collapses or re-expands it
     * depending on the reported sizes.
     */
    public static class SizeHandler extends Handler {
        /**
         * Holds a strong reference to the dialog, which in turn holds this handler.
         */
        private CommonDialogForShare dialog;

        public SizeHandler(CommonDialogForShare dialog) {
            this.dialog = dialog;
        }

        /**
         * 窗口大小控制
         */
        @Override
        public void handleMessage(Message msg) {
            CommonDialogForShare thisDialog = this.dialog;
            if (msg.what == 0) {
                // Code 0, sent on every window focus change, puts the content directly under the
                // tool bar with no margin but leaves layoutExpanded as it was.
                thisDialog.contentLayoutParams.addRule(RelativeLayout.BELOW, com.meltavex.talk.R.id.tool_bar);
                thisDialog.contentLayoutParams.topMargin = 0;
                thisDialog.contentLayout.setLayoutParams(thisDialog.contentLayoutParams);
                thisDialog.resizeLayout.invalidate();
            } else if (msg.what == thisDialog.offsetMessageWhat) {
                int offset = msg.arg1;
                thisDialog.contentLayoutParams.addRule(RelativeLayout.BELOW, com.meltavex.talk.R.id.tool_bar);
                // A negative margin pulls the content up: with maxHeight 1200 and offset 800 the
                // margin becomes -400.
                thisDialog.contentLayoutParams.topMargin = offset - thisDialog.maxHeight;
                thisDialog.contentLayout.setLayoutParams(thisDialog.contentLayoutParams);
                thisDialog.resizeLayout.invalidate();
            } else if (msg.what == MSG_LAYOUT_CHANGED) {
                // maxHeight is raised to the largest measured height before the margin is
                // computed, so the first layout change lifts it from its initial 0 whenever the
                // measured height is positive.
                if (thisDialog.resizeLayout.getMeasuredHeight() > thisDialog.maxHeight) {
                    thisDialog.maxHeight = thisDialog.resizeLayout.getMeasuredHeight();
                }
                int offset = msg.arg1;
                int newHeight = msg.arg2;
                // Offset not above the new height collapses the block; for example maxHeight 1200,
                // offset 700 and height 700 give margin -500 and layoutExpanded false.
                if (offset <= newHeight) {
                    thisDialog.layoutExpanded = false;
                    thisDialog.contentLayoutParams.addRule(RelativeLayout.BELOW, com.meltavex.talk.R.id.tool_bar);
                    thisDialog.contentLayoutParams.topMargin = offset - thisDialog.maxHeight;
                    thisDialog.contentLayout.setLayoutParams(thisDialog.contentLayoutParams);
                    thisDialog.resizeLayout.invalidate();
                } else if (!thisDialog.layoutExpanded && offset > thisDialog.defaultHeight) {
                    // Re-expansion happens only from the collapsed state and only when the offset
                    // exceeds defaultHeight; with defaultHeight 400, an offset of 900 over a
                    // height of 700 restores margin 0, while 300 over 200 changes nothing.
                    thisDialog.layoutExpanded = true;
                    thisDialog.contentLayoutParams.addRule(RelativeLayout.BELOW, com.meltavex.talk.R.id.tool_bar);
                    thisDialog.contentLayoutParams.topMargin = 0;
                    thisDialog.contentLayout.setLayoutParams(thisDialog.contentLayoutParams);
                    thisDialog.resizeLayout.invalidate();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without data the dialog dismisses itself and returns before super.onCreate, so no views,
        // listeners or location helper exist; onStart and onStop check for that.
        if (!dataSet) {
            dismiss();
        } else {
            super.onCreate(savedInstanceState);
            // 定位
            locationHelper = new BaseLocationImpl(mActivity);
            // The helper gets onCreate here and onStart and onStop from the dialog's own lifecycle
            // methods; locating itself starts only when the user taps the location target.
            locationHelper.onCreate();
            locationHelper.setLocateEnabled(true);
            locationHelper.setShowProgress(false);
            locationHelper.setLocateMode(true, false);

            // 设置界面
            setContentView(com.meltavex.talk.R.layout.dialog_common_share);
            layoutInflater = LayoutInflater.from(this.getContext());
            loadingView = layoutInflater.inflate(com.meltavex.talk.R.layout.common_share_dialog_loading_view, null);
            // The loading overlay is focusable and swallows every touch, so nothing behind it
            // reacts while it is visible.
            loadingView.setFocusable(true);

            // 事件拦截
            loadingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });

            // Must run before postState(5) below, because the posted runnable writes to
            // targetIconView, targetNameView and locationLayout. The dialog is then made
            // non-cancelable, so back does not close it and only the two buttons do.
            initViews();

            // 设置
            setCancelable(false);

            // location target view
            postState(5);

            // 设置视图内容
            LoadOptions options = new LoadOptions();
            // The stub and failure drawables apply to the photo-with-text and video previews;
            // photo-only and voice previews pass null options.
            options.stubImage = com.meltavex.talk.R.drawable.common_default_image;
            options.imageOnFail = com.meltavex.talk.R.drawable.common_default_image;

            // 视图内容，所有视图都预先添加在xml中，需要内容的手动显示
            switch (dataModel.type) {
            case ONLY_TEXT: {
                // Text only: no image, just title and description.
                onlyTextView.setVisibility(View.VISIBLE);
                titleView.setText(dataModel.title);
                typeIconView.setVisibility(View.GONE);
                contentDividerView.setVisibility(View.VISIBLE);
                TextView descText = (TextView) findViewById(com.meltavex.talk.R.id.share_desc);
                descText.setText(dataModel.description);
                break;
            }
            case ONLY_PHOTO: {
                onlyPhotoView.setVisibility(View.VISIBLE);
                typeIconView.setVisibility(View.GONE);
                contentDividerView.setVisibility(View.VISIBLE);
                // title
                titleView.setText(dataModel.title);
                AutoAttachRecyclingImageView localImage = (AutoAttachRecyclingImageView) findViewById(com.meltavex.talk.R.id.share_small_photo);
                // Image source order in every case: local thumbnail (falling back to the URL on
                // failure), then the URL, then an empty string when both are missing.
                if (!TextUtils.isEmpty(dataModel.thumbPath)) {
                    loadShareImage(localImage, dataModel.thumbPath, dataModel.thumbUrl, null);
                } else if (dataModel.thumbUrl != null) {
                    localImage.loadImage(dataModel.thumbUrl, null, null);
                } else {
                    localImage.loadImage("", null, null);
                }
                break;
            }
            case PHOTO_TEXT: {
                photoTextView.setVisibility(View.VISIBLE);
                typeIconView.setVisibility(View.GONE);
                contentDividerView.setVisibility(View.VISIBLE);
                // title
                titleView.setText(dataModel.title);
                // image
                AutoAttachRecyclingImageView localImage = (AutoAttachRecyclingImageView) findViewById(com.meltavex.talk.R.id.share_big_photo);
                TextView descText = (TextView) findViewById(com.meltavex.talk.R.id.share_big_photo_desc);

                if (!TextUtils.isEmpty(dataModel.thumbPath)) {
                    loadShareImage(localImage, dataModel.thumbPath, dataModel.thumbUrl, options);
                } else if (dataModel.thumbUrl != null) {
                    localImage.loadImage(dataModel.thumbUrl, options, null);
                } else {
                    localImage.loadImage("", options, null);
                }

                descText.setText(dataModel.description);
                break;
            }
            case VOICE: {
                voiceView.setVisibility(View.VISIBLE);
                typeIconView.setVisibility(View.GONE);
                contentDividerView.setVisibility(View.VISIBLE);
                // title
                titleView.setText(dataModel.title);
                // image
                AutoAttachRecyclingImageView localImage = (AutoAttachRecyclingImageView) findViewById(2131230751);
                if (!TextUtils.isEmpty(dataModel.thumbPath)) {
                    loadShareImage(localImage, dataModel.thumbPath, dataModel.thumbUrl, null);
                } else if (dataModel.thumbUrl != null) {
                    localImage.loadImage(dataModel.thumbUrl, null, null);
                } else {
                    localImage.loadImage("", null, null);
                }
                break;
            }
            case VIDEO: {
                videoView.setVisibility(View.VISIBLE);
                typeIconView.setVisibility(View.GONE);
                contentDividerView.setVisibility(View.VISIBLE);
                // title
                titleView.setText(dataModel.title);
                // image
                AutoAttachRecyclingImageView localImage = (AutoAttachRecyclingImageView) findViewById(com.meltavex.talk.R.id.share_video_photo);
                TextView descText = (TextView) findViewById(com.meltavex.talk.R.id.share_video_desc);
                if (!TextUtils.isEmpty(dataModel.thumbPath)) {
                    loadShareImage(localImage, dataModel.thumbPath, dataModel.thumbUrl, options);
                } else if (dataModel.thumbUrl != null) {
                    localImage.loadImage(dataModel.thumbUrl, options, null);
                } else {
                    localImage.loadImage("", options, null);
                }
                descText.setText(dataModel.description);
                break;
            }

            }

            // 目标视图

            if (dataModel.toGroup) {
                // Group targets show a fixed text with the group name; other targets show the
                // location chooser row instead.
                targetTextView.setVisibility(View.VISIBLE);
                defaultTargetView.setVisibility(View.GONE);
                targetTextView.setText(getContext().getString(com.meltavex.talk.R.string.talk_chat_forward_share_to_group_message_title,
                        dataModel.groupName));
            } else {
                targetTextView.setVisibility(View.GONE);
                defaultTargetView.setVisibility(View.VISIBLE);
            }

            // 按钮
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // close soft keyboard
                    if (getCurrentFocus() != null) {
                        // Hides the soft keyboard when a view holds focus, before the dialog is
                        // dismissed.
                        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    dismiss();
                }
            });

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The note is read once here for the direct send paths; the room-creation path
                    // reads it again later from messageEdit.
                    String text;
                    if (messageEdit.getText() == null) {
                        text = null;
                    } else {
                        text = messageEdit.getText().toString();
                    }

                    // Receivers without a room go through room creation, which ends in
                    // sendSharedHistory even in standalone use; otherwise standalone picks its own
                    // send path.
                    if (dataModel.needCreateRoom) {
                        createRoomAndShare();
                    } else {
                        if (!standalone) {
                            sendSharedHistory(dataModel.sessionId, dataModel.source, text);

                        } else {
                            sendStandaloneHistory(dataModel.sessionId, dataModel.source, text);
                        }
                    }
                    // close soft keyboard
                    if (getCurrentFocus() != null) {
                        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // The dialog is dismissed right away; the database and network work continues
                    // in the queued requests and callbacks.
                    dismiss();
                    // Outside standalone use the share bundle from the private constructor is
                    // passed on to a ThirdAppDialogForShare shown after this one.
                    if (!standalone) {
                        ThirdAppDialogForShare appDialog = new ThirdAppDialogForShare(mActivity, shareBundle);
                        appDialog.show();
                    }

                }
            });

            // Keyboard hidden at start, and the window resizes rather than pans when the keyboard
            // opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onStart() {
        // locationHelper is null when onCreate dismissed for missing data.
        if (locationHelper != null) {
            locationHelper.onStart();
        }

    }

    @Override
    public void onStop() {
        if (locationHelper != null) {
            locationHelper.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus gains and losses alike reset the content block to margin 0 through SizeHandler.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

    }
}
