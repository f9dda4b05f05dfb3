/*
 * Shows a confirmation dialog for sharing a chat message (text, photo, photo with text, voice or
 * video) to one contact, a group room or several contacts, with an optional typed note and an
 * optional location tag. Callers hand over the data through setShareData before show(); onCreate
 * then binds views, fills the preview for the share type and starts the location button in its
 * select prompt. The location flow runs startLocating, then requestPoiInfo, then postState, and
 * the hasPoi, latitude, longitude and poiName fields it fills are read when the send paths build
 * the outgoing history. Sending saves the share history, plus a separate text history when the
 * note is not blank, through DBEvent, dispatches both, then starts the network send per share
 * type, creating a room first when several contacts were chosen.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.wxapi.ThirdAppDialogForShare;
import com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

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

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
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
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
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

import java.util.ArrayList;

public class CommonShareDialog extends Dialog {

  /**
   * Codes passed to postState. SHOW gives the not-found label with the toggle listener, HIDE the
   * locate-failed prompt, LOCATING the found place name with hasPoi true, and LOCATED the select
   * prompt.
   */
  private static int STATE_SHOW = 1;
  private static int STATE_HIDE = 2;
  private static int STATE_LOCATING  = 4;
  private static int STATE_LOCATED  = 5;
  private static int STATE_FAILED = 6;
  private View onlyPhotoView;
  private View photoTextView;
  private View voiceView;
  private View videoView;
  private View textOnlyView;
  private Button sendButton;
  private Button cancelButton;
  private TextView titleView;
  private View contentDivider;
  private TextView tipText;
  EditText messageInput;
  private LayoutInflater mInflater;
  LinearLayout inputLayout;
  private ImageView arrowIcon;
  private View loadingView;
  /**
   * Frame whose height changes drive SizeHandler; postState also posts onto it, so it must be
   * bound before any postState call.
   */
  CommonShareDialogResizeFrameLayout resizeFrame;
  /**
   * The input layout's own params object, changed in place by SizeHandler and re-applied with
   * setLayoutParams each time.
   */
  public RelativeLayout.LayoutParams layoutParams;
  /**
   * Minimum-height dimension in pixels, read in onCreate; SizeHandler restores the input only when
   * the frame grows past it.
   */
  public int defaultHeight = 0;
  /**
   * Tallest measured frame height so far, raised only by SizeHandler; negative top margins are
   * computed against it.
   */
  public int maxHeight = 0;
  public int stateNone = 0;
  BaseActivity activity;
  RelativeLayout poiButton;
  ImageView poiIcon;
  TextView poiNameText;
  BaseLocationImpl locationImpl;
  /**
   * Locate mode from the last locate result, passed to the POI request; a successful response
   * overwrites it with the server's need2deflect value.
   */
  int needDeflect;
  protected boolean deflected;
  /**
   * History being shared; buildShareHistory either builds a new record around its appMsg or
   * changes this object itself.
   */
  MessageHistory messageHistory;
  CommonShareDialogDataModel dataModel;
  private View tipContainer;
  /**
   * Set only by the setShareData overloads; onCreate dismisses at once while it is false.
   */
  private boolean dataReady = false;
  /**
   * False while SizeHandler holds the input shifted up, so the restore branch runs only once per
   * shift.
   */
  boolean layoutNormal = true;
  /**
   * Message codes for sizeHandler. The what 0 sent by onWindowFocusChanged is a separate third
   * code that resets the margin to zero.
   */
  public int MSG_RESET = 0x01;
  public int MSG_LAYOUT_CHANGED = 0x02;
  /**
   * True only for the in-chat constructor; it picks the send branch and decides whether
   * ThirdAppDialogForShare follows.
   */
  boolean directSend = false;
  /**
   * Toggle read and flipped by OnPoiClickListener; the prompt listeners set it before locating.
   */
  boolean poiSelected = false;
  String poiLabel;
  /**
   * Place name from the last POI response, empty until one arrives; it becomes the poi address
   * node whenever hasPoi is true.
   */
  String poiName = "";
  JsonObject poiInfo = null;
  /**
   * 255000000 is the no-coordinate marker here: requestPoiInfo falls back to it for a missing
   * lat_gps or lon_gps, and posts STATE_LOCATING only when both coordinates differ from it.
   */
  long longitude = (long)255000000.0;
  long latitude = (long)255000000.0;
  /**
   * Set only by postState(STATE_LOCATING) and cleared by the other three states; the send paths
   * attach a Poi node only while it is true.
   */
  boolean hasPoi = false;
  Bundle shareBundle;
  /**
   * Built during construction, so the Handler binds to the constructing thread's looper;
   * createRoomAndSend also posts its UI work through it.
   */
  public Handler sizeHandler = new CommonShareDialog$SizeHandler(this);

  /**
   * In-chat constructor. directSend is set, so the send button stores and sends the message
   * directly and does not open ThirdAppDialogForShare afterwards. The context must be a BaseActivity,
   * or the cast throws.
   */
  public CommonShareDialog(Context context) {
    super(context, R.style.ShareDialog);
    activity = (BaseActivity) context;
    maxHeight = 0;
    directSend = true;
  }

  /**
   * Constructor for shares coming from another app. directSend stays false, so a
   * ThirdAppDialogForShare is shown with this bundle after sending.
   */
  public CommonShareDialog(Context context, Bundle bundle) {
    super(context, R.style.ShareDialog);
    activity = (BaseActivity) context;
    shareBundle = bundle;
    maxHeight = 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setShareData must run before show(). Without data the dialog dismisses itself and skips the
    // rest, leaving locationImpl and every view field null.
    if(dataReady == false) {
      this.dismiss();
      return;
    }
    super.onCreate(savedInstanceState);
    // The locator is created only here, which is why onStart and onStop check it for null.
    locationImpl = new BaseLocationImpl(activity);
    locationImpl.onCreate();
    locationImpl.enableLocate(true);
    locationImpl.disableAutoLocate(false);
    locationImpl.setLocateFlags(true, false);
    setContentView(R.layout.common_share_dialog_new);

    mInflater = LayoutInflater.from(getContext());
    // Inflated with no parent. Its touch listener returns true, so every touch that reaches it is
    // consumed.
    loadingView = mInflater.inflate(R.layout.loading_layout, null);
    loadingView.setFocusable(true);
    loadingView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    textOnlyView = findViewById(R.id.common_share_text_only);
    onlyPhotoView = findViewById(R.id.common_share_only_photo);
    photoTextView = findViewById(R.id.common_share_photo_text);
    voiceView = findViewById(R.id.common_share_voice);
    videoView = findViewById(R.id.common_share_video);
    cancelButton = (Button) findViewById(R.id.cancel);
    sendButton = (Button) findViewById(R.id.send);
    titleView = (TextView) findViewById(R.id.title);
    contentDivider = findViewById(R.id.divider);

    arrowIcon = (ImageView) findViewById(R.id.arrow_icon);

    inputLayout = (LinearLayout) findViewById(R.id.input_layout);
    layoutParams = (RelativeLayout.LayoutParams) inputLayout
        .getLayoutParams();

    tipContainer = findViewById(R.id.tip_container);
    tipText = (TextView) findViewById(R.id.tip_text);

    messageInput = (EditText) findViewById(R.id.message_input);

    resizeFrame = (CommonShareDialogResizeFrameLayout) findViewById(R.id.resize_frame);
    // Read before the listener is built because the listener keeps its own copy of the value.
    defaultHeight = this.getContext().getResources()
        .getDimensionPixelSize(R.dimen.common_share_dialog_min_height);
    resizeFrame
        .setOnLayoutChangeListener(new CommonShareDialog$CommonShareDialogLayoutChangeListener(
            this, defaultHeight));

    poiButton = (RelativeLayout) findViewById(R.id.poi_button);
    poiIcon = (ImageView) findViewById(R.id.poi_icon);
    poiNameText = (TextView) findViewById(R.id.poi_name);

    // Neither the back key nor an outside touch closes the dialog; only the cancel and send
    // buttons dismiss it.
    setCancelable(false);
    // Starts the location button in the select prompt with hasPoi false. The change is posted on
    // resizeFrame, so it applies after onCreate returns.
    postState(STATE_LOCATED);

    // Stub and failure drawables apply only where these options are passed: PHOTO_TEXT and VIDEO.
    // ONLY_PHOTO and VOICE load with null options.
    LoadOptions options = new LoadOptions();
    options.stubImage = R.drawable.common_default_image;
    options.imageOnFail = R.drawable.common_default_image;
    // Each case reveals only its own preview block and hides the arrow. A local image path wins
    // over thumbUrl, and an empty URI is loaded when neither exists.
    switch (dataModel.shareType) {
    case ONLY_TEXT:
      textOnlyView.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      TextView contentView = (TextView) findViewById(R.id.content);
      contentView.setText(dataModel.description);
      break;
    case ONLY_PHOTO:
      onlyPhotoView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView onlyPhotoImage = (AutoAttachRecyclingImageView) findViewById(R.id.only_photo_image);
      // loadPhoto falls back to thumbUrl itself if the local file fails to load, so the thumb is
      // only loaded directly when no local path exists.
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(onlyPhotoImage, dataModel.localImagePath, dataModel.thumbUrl,
            null);
      } else if (dataModel.thumbUrl != null) {
        onlyPhotoImage.loadImage(dataModel.thumbUrl, null, null);
      } else {
        onlyPhotoImage.loadImage("", null, null);
      }
      break;
    case PHOTO_TEXT:
      photoTextView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView photoImage = (AutoAttachRecyclingImageView) findViewById(R.id.image);
      TextView photoSubTitle = (TextView) findViewById(R.id.sub_title);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(photoImage, dataModel.localImagePath, dataModel.thumbUrl,
            options);
        photoSubTitle.setText(dataModel.description);
      } else {
        // A null thumbUrl becomes an empty string, so loadImage always receives a non-null URI.
        String image = dataModel.thumbUrl != null ? dataModel.thumbUrl : "";
        photoImage.loadImage(image, options, null);
        photoSubTitle.setText(dataModel.description);
      }
      break;
    case VOICE:
      voiceView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView voiceImage = (AutoAttachRecyclingImageView) findViewById(R.id.voice_image);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(voiceImage, dataModel.localImagePath, dataModel.thumbUrl,
            null);
      } else if (dataModel.thumbUrl != null) {
        voiceImage.loadImage(dataModel.thumbUrl, null, null);
      } else {
        voiceImage.loadImage("", null, null);
      }
      break;
    case VIDEO:
      videoView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView videoImage = (AutoAttachRecyclingImageView) findViewById(R.id.video_image);
      TextView videoSubTitle = (TextView) findViewById(R.id.video_title);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(videoImage, dataModel.localImagePath, dataModel.thumbUrl,
            options);
        videoSubTitle.setText(dataModel.description);
      } else {
        String imageUrl = dataModel.thumbUrl != null ? dataModel.thumbUrl : "";
        videoImage.loadImage(imageUrl, options, null);
        videoSubTitle.setText(dataModel.description);
      }
      break;
    default:
      break;
    }

    // A valid model shows the tip line, formatted with the short app name, and hides the tip
    // container; an invalid one does the reverse.
    if (dataModel.valid) {
      tipText.setVisibility(View.VISIBLE);
      tipContainer.setVisibility(View.GONE);
      tipText.setText(getContext().getString(R.string.common_share_dialog_13,
          dataModel.shortAppName));
    } else {
      tipText.setVisibility(View.GONE);
      tipContainer.setVisibility(View.VISIBLE);
    }

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The window token comes from the focused view, so the keyboard is only hidden when
        // something has focus; 0x02 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (getCurrentFocus() != null) {
          InputMethodManager manager = (InputMethodManager) getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0x02);
        }
        dismiss();
      }
    });
    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Final so the database callbacks can still read the note after the dialog is dismissed;
        // null when the field holds no text object.
        final String message = messageInput.getText() == null ? null
            : messageInput.getText().toString();
        // With several contacts a room is created first and the note is read again once it exists.
        // The external share uses sendShareAsync with per-type uploads, and in-chat sends take the
        // inline path below.
        if (dataModel.multiple) {
          createRoomAndSend();
        } else if (!directSend) {
          sendShareAsync(dataModel.targetId, dataModel.sourceType, message);
        } else {
          // Copied into finals because the anonymous request reads them later, off this click.
          final long targetId = dataModel.targetId;
          final MessageSource source = dataModel.sourceType;
          DBEvent.post(new DBInUiRequest<Object, Object>(null) {
            @Override
            public Object dbOperation(Object in) {
              ChatMessageModel model[] = new ChatMessageModel[2];
              MessageHistory shareHistory = buildShareHistory(messageHistory,
                  targetId, source);
              // Builds the Poi node from the last located coordinates and place name; it lands on
              // the appMsg returned by buildShareHistory.
              if(hasPoi == true)
              {
                shareHistory.appMsg.poi = new Poi();
                shareHistory.appMsg.poi.latitudeNode = new XMPPNode("lat");
                shareHistory.appMsg.poi.latitudeNode.setValue(Long.toString(latitude));
                shareHistory.appMsg.poi.longitudeNode = new XMPPNode("lon");
                shareHistory.appMsg.poi.longitudeNode.setValue(Long.toString(longitude));
                shareHistory.appMsg.poi.addressNode = new XMPPNode("address");
                shareHistory.appMsg.poi.addressNode.setValue(poiName);
              }
              // Saved before the note check, so the share record is stored even when the note is
              // empty.
              shareHistory.save();
              ChatMessageModel messageModel1 = new ChatMessageModel(shareHistory);
              // A null or empty note yields one model. A note made only of spaces, CR and LF, e.g.
              // " \r\n ", also yields one. Anything else, even a lone tab, adds a saved TEXT
              // history as model[1].
              if (TextUtils.isEmpty(message)) {
                model[0] = messageModel1;
                model[1] = null;
                return model;
              }
              if ("".equals(message.replace(" ", "").replace("\r", "")
                  .replace("\n", ""))) {
                model[0] = messageModel1;
                model[1] = null;
                return model;
              }
              MessageHistory messageHistory = buildMessageHistory(targetId,
                  message, MessageType.TEXT, source);
              messageHistory.save();
              ChatMessageModel messageModel2 = new ChatMessageModel(
                  messageHistory);
              model[0] = messageModel1;
              model[1] = messageModel2;
              return model;
            }

            @Override
            public void onDbOperationFinishInUI(Object in, final Object out) {
              // out is the two-element array from dbOperation; model[1] is null when there was no
              // note, so each use checks it.
              final ChatMessageModel[] models = (ChatMessageModel[]) out;
              // 聊天内分享成功，更新到页面
              DBEvent.post(new DBRequest<Object, Object>(null) {
                @Override
                public Object dbOperation(Object in) {
                  // Saved again, then handed to ChatMessageDispatcher in order: share first, note
                  // second.
                  models[0].getMessageHistory().save();
                  ChatMessageDispatcher.getInstance().dispatch(
                      models[0].getMessageHistory());
                  if (models[1] != null) {
                    models[1].getMessageHistory().save();
                    ChatMessageDispatcher.getInstance().dispatch(
                        models[1].getMessageHistory());
                  }
                  return models;
                }

                @Override
                public void onDbOperationFinish(Object in, Object out) {
                  final ChatMessageModel[] models = (ChatMessageModel[]) out;
                  // 开始分享
                  switch (dataModel.shareType) {
                  // Only PHOTO_TEXT is sent over the network here, with a Feed2TalkSendCallBack on
                  // the share and no callback on the note. Every other type is only saved and
                  // dispatched.
                  case PHOTO_TEXT:
                    models[0].setMessagSendCallBack(new Feed2TalkSendCallBack(
                        models[0]));
                    models[0].sendNodeMessage();
                    if (models[1] != null) {
                      models[1].setMessagSendCallBack(null);
                      models[1].sendNodeMessage();
                    }
                    break;
                  default:
                    break;
                  }
                }
              });
            }

          });
        }
        // Runs for all three branches right after the async work is queued, so the database
        // callbacks and the room creation finish after dismissal.
        if (getCurrentFocus() != null) {
          InputMethodManager manager = (InputMethodManager) getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0x02);
        }
        dismiss();
        // Only the external-share path continues to ThirdAppDialogForShare, and it does so after this
        // dialog has been dismissed.
        if (!directSend) {
          ThirdAppDialogForShare thirdAppShareDialog = new ThirdAppDialogForShare(
              activity, shareBundle);
          thirdAppShareDialog.show();
        }
      }

    });
    // ADJUST_RESIZE lets the soft keyboard shrink the window, changing the resize frame's height
    // that SizeHandler reacts to. STATE_HIDDEN keeps the keyboard closed when the dialog opens.
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }

  /**
   * Looks up the same views as onCreate and registers the layout listener with the min-height
   * dimension. It needs setContentView first, since findViewById searches the content view.
   */
  private void bindViews() {
    textOnlyView = findViewById(R.id.common_share_text_only);
    onlyPhotoView = findViewById(R.id.common_share_only_photo);
    photoTextView = findViewById(R.id.common_share_photo_text);
    voiceView = findViewById(R.id.common_share_voice);
    videoView = findViewById(R.id.common_share_video);
    cancelButton = (Button) findViewById(R.id.cancel);
    sendButton = (Button) findViewById(R.id.send);
    titleView = (TextView) findViewById(R.id.title);
    contentDivider = findViewById(R.id.divider);

    arrowIcon = (ImageView) findViewById(R.id.arrow_icon);

    inputLayout = (LinearLayout) findViewById(R.id.input_layout);
    layoutParams = (RelativeLayout.LayoutParams) inputLayout
        .getLayoutParams();

    tipContainer = findViewById(R.id.tip_container);
    tipText = (TextView) findViewById(R.id.tip_text);

    messageInput = (EditText) findViewById(R.id.message_input);

    resizeFrame = (CommonShareDialogResizeFrameLayout) findViewById(R.id.resize_frame);
    defaultHeight = this.getContext().getResources()
        .getDimensionPixelSize(R.dimen.common_share_dialog_min_height);
    resizeFrame
        .setOnLayoutChangeListener(new CommonShareDialog$CommonShareDialogLayoutChangeListener(
            this, defaultHeight));

    poiButton = (RelativeLayout) findViewById(R.id.poi_button);
    poiIcon = (ImageView) findViewById(R.id.poi_icon);
    poiNameText = (TextView) findViewById(R.id.poi_name);
  }

  /**
   * Fills the preview and wires the buttons as onCreate does, except that the in-chat send
   * delegates to sendMessageAsync. It needs bound views and a set dataModel.
   */
  private void initViews() {
    setCancelable(false);
    postState(STATE_LOCATED);

    LoadOptions options = new LoadOptions();
    options.stubImage = R.drawable.common_default_image;
    options.imageOnFail = R.drawable.common_default_image;
    // Same per-type preview rules as onCreate: a local path goes through loadPhoto, then thumbUrl,
    // then an empty URI.
    switch (dataModel.shareType) {
    case ONLY_TEXT:
      textOnlyView.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      TextView contentView = (TextView) findViewById(R.id.content);
      contentView.setText(dataModel.description);
      break;
    case ONLY_PHOTO:
      onlyPhotoView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView onlyPhotoImage = (AutoAttachRecyclingImageView) findViewById(R.id.only_photo_image);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(onlyPhotoImage, dataModel.localImagePath, dataModel.thumbUrl,
            null);
      } else if (dataModel.thumbUrl != null) {
        onlyPhotoImage.loadImage(dataModel.thumbUrl, null, null);
      } else {
        onlyPhotoImage.loadImage("", null, null);
      }
      break;
    case PHOTO_TEXT:
      photoTextView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView photoImage = (AutoAttachRecyclingImageView) findViewById(R.id.image);
      TextView photoSubTitle = (TextView) findViewById(R.id.sub_title);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(photoImage, dataModel.localImagePath, dataModel.thumbUrl,
            options);
        photoSubTitle.setText(dataModel.description);
      } else {
        String image = dataModel.thumbUrl != null ? dataModel.thumbUrl : "";
        photoImage.loadImage(image, options, null);
        photoSubTitle.setText(dataModel.description);
      }
      break;
    case VOICE:
      voiceView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView voiceImage = (AutoAttachRecyclingImageView) findViewById(R.id.voice_image);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(voiceImage, dataModel.localImagePath, dataModel.thumbUrl,
            null);
      } else if (dataModel.thumbUrl != null) {
        voiceImage.loadImage(dataModel.thumbUrl, null, null);
      } else {
        voiceImage.loadImage("", null, null);
      }
      break;
    case VIDEO:
      videoView.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.GONE);
      contentDivider.setVisibility(View.VISIBLE);
      titleView.setText(dataModel.title);
      AutoAttachRecyclingImageView videoImage = (AutoAttachRecyclingImageView) findViewById(R.id.video_image);
      TextView videoSubTitle = (TextView) findViewById(R.id.video_title);
      if (!TextUtils.isEmpty(dataModel.localImagePath)) {
        loadPhoto(videoImage, dataModel.localImagePath, dataModel.thumbUrl,
            options);
        videoSubTitle.setText(dataModel.description);
      } else {
        String imageUrl = dataModel.thumbUrl != null ? dataModel.thumbUrl : "";
        videoImage.loadImage(imageUrl, options, null);
        videoSubTitle.setText(dataModel.description);
      }
      break;
    default:
      break;
    }

    if (dataModel.valid) {
      tipText.setVisibility(View.VISIBLE);
      tipContainer.setVisibility(View.GONE);
      tipText.setText(getContext().getString(R.string.common_share_dialog_13,
          dataModel.shortAppName));
    } else {
      tipText.setVisibility(View.GONE);
      tipContainer.setVisibility(View.VISIBLE);
    }

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getCurrentFocus() != null) {
          InputMethodManager manager = (InputMethodManager) getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0x02);
        }
        dismiss();
      }
    });
    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String message = messageInput.getText() == null ? null
            : messageInput.getText().toString();
        if (dataModel.multiple) {
          createRoomAndSend();
        } else if (!directSend) {
          sendShareAsync(dataModel.targetId, dataModel.sourceType, message);
        } else {
          // Hands the in-chat send to sendMessageAsync, which performs the same save, dispatch and
          // PHOTO_TEXT-only network send.
          sendMessageAsync(dataModel.targetId, dataModel.sourceType, message);
        }
        if (getCurrentFocus() != null) {
          InputMethodManager manager = (InputMethodManager) getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0x02);
        }
        dismiss();
        if (!directSend) {
          ThirdAppDialogForShare thirdAppShareDialog = new ThirdAppDialogForShare(
              activity, shareBundle);
          thirdAppShareDialog.show();
        }
      }
    });
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }

  /**
   * Shows the select label with the disabled icon. A tap marks the place as selected, starts
   * locating and moves to the STATE_SHOW label while the locate runs.
   */
  private void showPoiSelectPrompt()
  {
    poiLabel = RenrenApplication.getContext().getResources().getString(R.string.select_poi_prompt);
    poiIcon.setImageResource(R.drawable.new_feed_poi_disable);
    poiNameText.setText(poiLabel);
    poiButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        poiSelected = true;
        startLocating();
        postState(STATE_SHOW);
      } });
  }

  /**
   * Same tap behaviour as the select prompt, but under the locate-failed label, so a tap simply
   * retries locating.
   */
  private void showPoiDisabledPrompt()
  {
    poiLabel = RenrenApplication.getContext().getString(R.string.location_locate_failed_msg);
    poiIcon.setImageResource(R.drawable.new_feed_poi_disable);
    poiNameText.setText(poiLabel);
    poiButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        poiSelected = true;
        startLocating();
        postState(STATE_SHOW);
      } });
  }

  /**
   * Clears the locator's result-ready, cache-hit and location-set flags and enables its cache
   * before each locate, so handleError can later tell a cached answer from a fresh one. Success
   * stores the coordinates, poi info, mode and relocate flag, then requests the POI. An error
   * posts STATE_HIDE, and start and cancel do nothing.
   */
  void startLocating()
  {
    locationImpl.setResultReady(false);
    locationImpl.setCacheEnabled(true);
    locationImpl.setCacheHit(false);
    locationImpl.setLocationSet(false);
      locationImpl.locate(true, new BaseLocationImpl$LocateStatusListener() {
        public final void onLocateStart() {
        }

        public final void onLocateError() {
          postState(STATE_HIDE);
        }

        public final void onLocateSuccess(long lat, long lon, JsonObject poi, int locateMode, boolean onlyPoiList, boolean isDeflected){
          latitude = lat;
          longitude = lon;
          poiInfo = poi;
          needDeflect = locateMode;
          deflected = isDeflected;
          requestPoiInfo(onlyPoiList);
        }

        public final void onLocateCancel() {
        }
      });
  }

  /**
   * Copies the relocate flag and locate mode from the locator into the fields the POI request
   * sends.
   */
  private void readLocateState() {
    deflected = locationImpl.isNeedRelocate();
    needDeflect = locationImpl.getLocateMode();
  }
  /**
   * Loads the local file as a file-scheme URI. On success the preview placeholders are cleared. On
   * failure the same view retries with thumbUrl, or with an empty URI when thumbUrl is null,
   * keeping the given options. An empty local path returns without loading.
   */
  private void loadPhoto(AutoAttachRecyclingImageView photoImage,
      String localImagePath, final String thumbUrl,
      LoadOptions options) {
    if (TextUtils.isEmpty(localImagePath)) {
      return;
    }
    photoImage.loadImage(RecyclingUtils$Scheme.FILE.wrap(localImagePath),
        options, new BaseImageLoadingListener() {

          @Override
          public void onLoadingComplete(String imageUri,
              RecyclingImageView view, LoadOptions options,
              Drawable loadedDrawable, boolean isLoadedFromMemoryCache) {
            super.onLoadingComplete(imageUri, view, options, loadedDrawable,
                isLoadedFromMemoryCache);
            clearPreviewImages();
          }

          @Override
          public void onLoadingFailed(String imageUri,
              RecyclingImageView view, LoadOptions options,
              FailReason failReason) {
            super.onLoadingFailed(imageUri, view, options, failReason);
            if (thumbUrl != null) {
              ((AutoAttachRecyclingImageView) view).loadImage(thumbUrl,
                  options, null);
            } else {
              ((AutoAttachRecyclingImageView) view).loadImage("", options,
                  null);
            }
          }

        });
  }
  /**
   * Records whether this request follows a cached locate, then queries the POI service with the
   * stored coordinates, mode, poi info and relocate flag. The callback fills the place name and
   * coordinates and posts STATE_LOCATING, or passes the error object to handleError.
   */
  final void requestPoiInfo(boolean onlyPoiList)
  {
    locationImpl.setCacheHit(onlyPoiList);
    INetResponse requestResult = new INetResponse() {
      public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
      // A null or non-object response is dropped with no state change, so the button keeps
      // whatever it last showed.
      if (jsonValue == null || !(jsonValue instanceof JsonObject))
        return;
      JsonObject jsonObject = (JsonObject) jsonValue;
      JsonArray poiListArray = jsonObject.getJsonArray("poi_list");
      JsonObject infoObject = jsonObject.getJsonObject("info");
      // The name is taken here only when both poi_list and info exist; on success setPoiName reads
      // info again anyway.
      if (poiListArray != null && infoObject != null) {
        poiName = infoObject.getString("poi_name");
      }
      if (Methods.noError(iNetRequest, jsonObject, false) == true) {
        // Missing lat_gps or lon_gps fall back to the 255000000 marker, which the check below
        // treats as no location.
        latitude = jsonObject.getLong("lat_gps", (long)255000000.0);
        longitude = jsonObject.getLong("lon_gps", (long)255000000.0);
        needDeflect = (int) jsonObject.getLong("need2deflect");
        setPoiName(jsonObject.getJsonObject("info"));
        Variables.cachedBitmapCount = (int) jsonObject.getLong("locate_type");
        locationImpl.resetTimeout(20);
        // Both coordinates must be real for the tag to show. If lon_gps is missing, the button
        // stays as it was and hasPoi stays false.
        if(latitude != 255000000.0 && longitude != 255000000.0)
        {
          postState(STATE_LOCATING);
        }
      }
      else
      {
        handleError(jsonObject);
      }
    }
    };
    // Sent with the current latitude and longitude fields, which a successful response then
    // overwrites with the server's GPS values.
    ServiceProvider.getPoiListDefault((long) 1, latitude, longitude, needDeflect, poiInfo, null, requestResult, activity, deflected, false, 383, 0);
  }

  /**
   * Applies the state through resizeFrame.post, so locate and network callbacks can call this from
   * any thread while views are still touched on the UI thread. Each of the four handled states
   * sets hasPoi and the button's click listener afresh; any other value changes nothing.
   */
  final void postState(final int state)
  {
    resizeFrame.post(new Runnable()
    {
      @Override
      public void run()
      {
        if(state == STATE_SHOW)
        {
          hasPoi = false;
          poiLabel = RenrenApplication.getContext().getResources().getString(R.string.show_no_exist_poi);
          poiIcon.setImageResource(R.drawable.new_feed_poi_disable);
          poiNameText.setText(poiLabel);
          poiButton.setOnClickListener(new CommonShareDialog$OnPoiClickListener(CommonShareDialog.this));
        }
        else if(state == STATE_HIDE)
        {
          hasPoi = false;
          showPoiDisabledPrompt();
        }
        else if(state == STATE_LOCATING)
        {
          hasPoi = true;
          poiIcon.setImageResource(R.drawable.new_feed_poi_enable);
          // An empty poiName keeps the previous label text but still switches to the enabled icon,
          // with hasPoi true.
          if (!TextUtils.isEmpty(poiName)) {
            // Names longer than six characters are cut, so "Riverside Park" (14) becomes
            // "Rivers..."; six or fewer are shown whole.
            if (poiName.length() > 6)
            {
              poiLabel = poiName.substring(0,
                  6) + "...";
            }
            else
            {
              poiLabel = poiName;
            }
            poiNameText.setText(poiLabel);
          }
          poiButton.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v) {
              // Tapping a shown place drops it: STATE_LOCATED clears hasPoi and restores the
              // select prompt.
              postState(STATE_LOCATED);
            }
          });
        }
        else if(state == STATE_LOCATED)
        {
          hasPoi = false;
          showPoiSelectPrompt();
        }
      }
    });
  }

  /**
   * Chooses the reaction by error kind. A general error toasts a network message and shows the
   * failure prompt. Code 20401 on a cached answer with no location set turns the cache off and,
   * under the locator's lock, sends a non-cached request once a result is ready. If no result is
   * ready, nothing is posted. Any other error shows the failure prompt, toasts the server message
   * and clears the cache-hit flag.
   */
  private void handleError(JsonObject object) {

    int errorCode = (int) object.getLong("error_code");
    String errorMsg = object.getString("error_msg");
    if (Methods.isGeneralError(object)) {
      Methods.showToastByNetworkError();
      postState(STATE_HIDE);
    } else if (errorCode == 20401) {
      // The retry calls requestPoiInfo(false), which clears cacheHit, so a second 20401 lands in
      // the else branch and shows the failure prompt.
      if (locationImpl.isCacheHit() == true && !locationImpl.isLocationSet()) {
        synchronized (locationImpl.getSyncLock()) {
          locationImpl.setCacheEnabled(false);
          if (locationImpl.isResultReady() && !locationImpl.isLocationSet()) {
            deflected = locationImpl.isNeedRelocate();
            needDeflect = locationImpl.getLocateMode();
            requestPoiInfo(false);
          }
        }
      } else {
        postState(STATE_HIDE);
        Methods.showToast(errorMsg, false);
      }
    } else {
      postState(STATE_HIDE);
      Methods.showToast(errorMsg, false);
      locationImpl.setCacheHit(false);
      }
  }

  private void setPoiName(JsonObject infoObject)
  {
    // A null info object keeps the previous poiName.
    if (infoObject != null) {
      poiName = infoObject.getString("poi_name");
    }
  }

  /**
   * Only ONLY_PHOTO and VOICE clear anything: the background of one child view and the bitmap of
   * another, found by fixed ids. The other types are left untouched.
   */
  protected final void clearPreviewImages() {
    // Release the preview images once the shared image has finished loading
    switch (dataModel.shareType) {
    case ONLY_TEXT:
      break;
    case ONLY_PHOTO:
      onlyPhotoView.findViewById(2131297525)
          .setBackgroundDrawable(null);
      ((ImageView) onlyPhotoView
          .findViewById(2131297526)).setImageBitmap(null);
      break;
    case PHOTO_TEXT:
      break;
    case VOICE:
      voiceView.findViewById(2131297530).setBackgroundDrawable(
          null);
      ((ImageView) voiceView
          .findViewById(2131297531)).setImageBitmap(null);
      break;
    case VIDEO:
      break;
    default:
      break;
    }
  }

  /**
   * 构建转发消息记录
   */
  public final MessageHistory buildMessageHistory(final long targetId,
      String data, MessageType type, MessageSource source) {
    // Builds a fresh record for targetId, with the id as a string, the given type, sending status,
    // outbound direction and the note in data0. Only SINGLE and GROUP set the source, and GROUP
    // also takes dataModel.room. The owner contact lookup is tried a second time if the first
    // returns null.
    MessageHistory message = new MessageHistory();
    message.type = type;
    if (source == MessageSource.SINGLE) {
      message.source = MessageSource.SINGLE;
    } else if (source == MessageSource.GROUP) {
      message.source = MessageSource.GROUP;
      message.room = dataModel.room;
    }
    message.status = MessageStatus.SEND_ING;
    message.direction = MessageDirection.SEND_TO_SERVER;
    message.toId = String.valueOf(targetId);
    message.data0 = data;
    message.fromName = Variables.user_name;
    Contact owner = Contact.getOrCreate(String.valueOf(Variables.user_id),
        Variables.user_name, Variables.head_url);
    if (owner == null) {
      owner = Contact.getOrCreate(String.valueOf(Variables.user_id),
          Variables.user_name, Variables.head_url);
    }
    message.contact = owner;
    return message;
  }

  /**
   * Same two-step database flow as the inline in-chat send in onCreate. It saves the share history
   * with any poi plus an optional note, then saves again, dispatches, and pushes only PHOTO_TEXT
   * to the network.
   */
  protected final void sendMessageAsync(final long targetId,
      final MessageSource source, final String message) {
    DBEvent.post(new DBInUiRequest<Object, Object>(null) {
      @Override
      public Object dbOperation(Object in) {
        ChatMessageModel model[] = new ChatMessageModel[2];
        MessageHistory shareHistory = buildShareHistory(messageHistory, targetId,
            source);
        if(hasPoi == true)
        {
          shareHistory.appMsg.poi = new Poi();
          shareHistory.appMsg.poi.latitudeNode = new XMPPNode("lat");
          shareHistory.appMsg.poi.latitudeNode.setValue(Long.toString(latitude));
          shareHistory.appMsg.poi.longitudeNode = new XMPPNode("lon");
          shareHistory.appMsg.poi.longitudeNode.setValue(Long.toString(longitude));
          shareHistory.appMsg.poi.addressNode = new XMPPNode("address");
          shareHistory.appMsg.poi.addressNode.setValue(poiName);
        }
        shareHistory.save();
        ChatMessageModel messageModel1 = new ChatMessageModel(shareHistory);
        if (TextUtils.isEmpty(message)) {
          model[0] = messageModel1;
          model[1] = null;
          return model;
        }
        // The blank test strips only spaces, CR and LF, so a note of "\t" still becomes a TEXT
        // record.
        if ("".equals(message.replace(" ", "").replace("\r", "")
            .replace("\n", ""))) {
          model[0] = messageModel1;
          model[1] = null;
          return model;
        }
        MessageHistory messageHistory = buildMessageHistory(targetId,
            message, MessageType.TEXT, source);
        messageHistory.save();
        ChatMessageModel messageModel2 = new ChatMessageModel(
            messageHistory);
        model[0] = messageModel1;
        model[1] = messageModel2;
        return model;
      }

      @Override
      public void onDbOperationFinishInUI(Object in, final Object out) {
        final ChatMessageModel[] models = (ChatMessageModel[]) out;
        // 聊天内分享成功，更新到页面
        DBEvent.post(new DBRequest<Object, Object>(null) {

          @Override
          public Object dbOperation(Object in) {
            // The second request runs after the first finished in its UI callback, so both records
            // already exist when they are re-saved and dispatched here.
            models[0].getMessageHistory().save();
            ChatMessageDispatcher.getInstance().dispatch(
                models[0].getMessageHistory());
            if (models[1] != null) {
              models[1].getMessageHistory().save();
              ChatMessageDispatcher.getInstance().dispatch(
                  models[1].getMessageHistory());
            }
            return models;
          }

          @Override
          public void onDbOperationFinish(Object in, Object out) {
            final ChatMessageModel[] models = (ChatMessageModel[]) out;
            // 开始分享
            switch (dataModel.shareType) {
            case PHOTO_TEXT:
              models[0].setMessagSendCallBack(new Feed2TalkSendCallBack(
                  models[0]));
              models[0].sendNodeMessage();
              if (models[1] != null) {
                models[1].setMessagSendCallBack(null);
                models[1].sendNodeMessage();
              }
              break;
            default:
              break;
            }
          }
        });
      }

    });
  }

  // Forms ProfileFragment calls the setShareData overloads by.
  public final void shareToContacts(MessageHistory message, ArrayList<Contact> contacts) {
    // Thin wrappers that only store the data through the matching setShareData overload, so they
    // too must be called before show().
    setShareData(message, contacts);
  }

  public final void shareToRoom(MessageHistory message, Room room) {
    setShareData(message, room);
  }

  public final void shareToSession(MessageHistory message, Session session) {
    setShareData(message, session);
  }

  /**
   * Stores the source history and a target model, then marks the data ready. A later call to any
   * overload replaces both.
   */
  public final void setShareData(MessageHistory message, Room room) {
    messageHistory = message;
    dataModel = CommonShareDialogDataModel.createForRoom(message,
        room);
    dataReady = true;
  }

  public final void setShareData(MessageHistory message, Session session) {
    messageHistory = message;
    dataModel = CommonShareDialogDataModel.createForSession(message,
        session);
    dataReady = true;
  }

  public final void setShareData(MessageHistory message,
      ArrayList<Contact> contacts) {
    messageHistory = message;
    dataModel = CommonShareDialogDataModel.createForContacts(message,
        contacts);
    dataReady = true;
  }

  /**
   * A history with a toId is already addressed, so a fresh APPMSG record is made and given the
   * source's appMsg object itself, shared rather than copied. A history without toId is reused and
   * changed in place. Either way it receives the local image paths, source and room, sending
   * status, outbound direction, target and owner contact.
   */
  public final MessageHistory buildShareHistory(MessageHistory messageHistory,
      final long targetId, MessageSource source) {
    MessageHistory message = messageHistory;
    if (messageHistory.toId != null) {
      message = new MessageHistory();
      message.type = MessageType.APPMSG;
      message.appMsg = new AppMsg();
      // Because the object is shared, Poi nodes added later by the send paths also appear on the
      // source history's appMsg.
      message.appMsg = messageHistory.appMsg;
    }
    message.data1 = dataModel.localImagePath;
    message.data2 = dataModel.localHighImagePath;
    if (source == MessageSource.SINGLE) {
      message.source = MessageSource.SINGLE;
    } else if (source == MessageSource.GROUP) {
      message.source = MessageSource.GROUP;
      message.room = dataModel.room;
    }
    message.status = MessageStatus.SEND_ING;
    message.direction = MessageDirection.SEND_TO_SERVER;
    message.toId = String.valueOf(targetId);
    message.fromName = Variables.user_name;
    Contact owner = Contact.getOrCreate(String.valueOf(Variables.user_id),
        Variables.user_name, Variables.head_url);
    if (owner == null) {
      owner = Contact.getOrCreate(String.valueOf(Variables.user_id),
          Variables.user_name, Variables.head_url);
    }
    message.contact = owner;
    return message;
  }

  /**
   * External-share path. It builds and saves the same models as sendMessageAsync, then per share
   * type either sends them at once when a URL is known or uploads local image bytes through
   * MultiImageUploadResponse, which receives both the share and the note models.
   */
  protected final void sendShareAsync(final long targetId,
      final MessageSource source, final String message) {
    DBEvent.post(new DBInUiRequest<Object, Object>(null) {
      @Override
      public Object dbOperation(Object in) {
        ChatMessageModel model[] = new ChatMessageModel[2];
        // 构建发给server的消息记录
        MessageHistory shareHistory = buildShareHistory(messageHistory, targetId,
            source);
        if(hasPoi == true)
        {
          shareHistory.appMsg.poi = new Poi();
          shareHistory.appMsg.poi.latitudeNode = new XMPPNode("lat");
          shareHistory.appMsg.poi.latitudeNode.setValue(Long.toString(latitude));
          shareHistory.appMsg.poi.longitudeNode = new XMPPNode("lon");
          shareHistory.appMsg.poi.longitudeNode.setValue(Long.toString(longitude));
          shareHistory.appMsg.poi.addressNode = new XMPPNode("address");
          shareHistory.appMsg.poi.addressNode.setValue(poiName);
        }
        shareHistory.save();
        ChatMessageModel messageModel1 = new ChatMessageModel(shareHistory);
        if (TextUtils.isEmpty(message)) {
          model[0] = messageModel1;
          model[1] = null;
          return model;
        }
        if ("".equals(message.replace(" ", "").replace("\r", "")
            .replace("\n", ""))) {
          model[0] = messageModel1;
          model[1] = null;
          return model;
        }
        MessageHistory messageHistory = buildMessageHistory(targetId,
            message, MessageType.TEXT, source);
        messageHistory.save();
        ChatMessageModel messageModel2 = new ChatMessageModel(
            messageHistory);
        model[0] = messageModel1;
        model[1] = messageModel2;
        return model;
      }

      @Override
      public void onDbOperationFinishInUI(Object in, final Object out) {
        final ChatMessageModel[] models = (ChatMessageModel[]) out;
        // 聊天内分享成功，更新到页面
        DBEvent.post(new DBRequest<Object, Object>(null) {

          @Override
          public Object dbOperation(Object in) {
            models[0].getMessageHistory().save();
            ChatMessageDispatcher.getInstance().dispatch(
                models[0].getMessageHistory());
            if (models[1] != null) {
              models[1].getMessageHistory().save();
              ChatMessageDispatcher.getInstance().dispatch(
                  models[1].getMessageHistory());
            }
            return models;
          }

          @Override
          public void onDbOperationFinish(Object in, Object out) {
            final ChatMessageModel[] models = (ChatMessageModel[]) out;
            // 开始分享
            switch (dataModel.shareType) {
            case PHOTO_TEXT:
              // A known thumbUrl, or no local file at all, sends right away with an ImageSendImpl
              // callback on the share; only a local file without a thumbUrl is uploaded first.
              if (!TextUtils.isEmpty(dataModel.thumbUrl)) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else if (TextUtils.isEmpty(dataModel.localImagePath)) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else {
                // The upload counters are static and shared, so they are zeroed before each new
                // upload. The note model goes into the response instead of being sent here.
                MultiImageUploadResponse.completedCount = 0;
                MultiImageUploadResponse.uploadedCount = 0;
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                MultiImageUploadResponse multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 1, 1,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, Methods.readFileBytes(dataModel.localImagePath),
                   null, false, null);
              }
              break;
            case VOICE:
              // VOICE and VIDEO follow exactly the PHOTO_TEXT rules: send now when a thumbUrl
              // exists or no local file does, otherwise upload the local file.
              if (!TextUtils.isEmpty(dataModel.thumbUrl)) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else if (TextUtils.isEmpty(dataModel.localImagePath)) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else {
                MultiImageUploadResponse.completedCount = 0;
                MultiImageUploadResponse.uploadedCount = 0;
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                MultiImageUploadResponse multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 1, 1,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, Methods.readFileBytes(dataModel.localImagePath),
                    null, false, null);
              }
              break;
            case VIDEO:
              if (!TextUtils.isEmpty(dataModel.thumbUrl)) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else if (TextUtils.isEmpty(dataModel.localImagePath)) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else {
                MultiImageUploadResponse.completedCount = 0;
                MultiImageUploadResponse.uploadedCount = 0;
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                MultiImageUploadResponse multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 1, 1,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, Methods.readFileBytes(dataModel.localImagePath),
                    null, false, null);
              }
              break;
            // ONLY_PHOTO has four cases based on which URLs exist. With both, it sends now; with
            // only the thumb, it uploads the high image; with only the high URL, it uploads the
            // small file; with neither, it uploads both, high first. In every upload call, the
            // third MultiImageUploadResponse argument equals the uploads started together, and the
            // fourth is 2 for the high image and 1 for the small one.
            case ONLY_PHOTO:
              boolean haveThumb = !TextUtils.isEmpty(dataModel.thumbUrl);
              boolean haveHigh = !TextUtils
                  .isEmpty(dataModel.highUrl);
              if (haveThumb && haveHigh) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                models[0].sendNodeMessage();
                if (models[1] != null) {
                  models[1].setMessagSendCallBack(null);
                  models[1].sendNodeMessage();
                }
              } else if (haveThumb) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                MultiImageUploadResponse.completedCount = 0;
                MultiImageUploadResponse.uploadedCount = 0;
                // The high image is decoded by ImageUtil.decodeSampledBitmap with 2048 by 2048
                // bounds and re-encoded as JPEG; the small file is read and sent unchanged.
                byte[] highData = ImageUtil.toJpegBytes(ImageUtil.decodeSampledBitmap(dataModel.localHighImagePath, 2048, 2048));

                MultiImageUploadResponse multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 1, 2,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, highData,
                    null, false, null);
              } else if (haveHigh) {
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                MultiImageUploadResponse.completedCount = 0;
                MultiImageUploadResponse.uploadedCount = 0;
                byte[] smallData = Methods.readFileBytes(dataModel.localImagePath);
                MultiImageUploadResponse multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 1, 1,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, smallData,
                    null, false, null);
              } else {
                byte[] smallData = Methods
                    .readFileBytes(dataModel.localImagePath);
                byte[] highData = ImageUtil.toJpegBytes(ImageUtil.decodeSampledBitmap(dataModel.localHighImagePath, 2048, 2048));
                ImageSendImpl callback = new ImageSendImpl(
                    models[0]);
                models[0].setMessagSendCallBack(callback);
                MultiImageUploadResponse.completedCount = 0;
                MultiImageUploadResponse.uploadedCount = 0;
                // Two responses share one callback and the same models, and the counters were
                // zeroed once before either upload starts.
                MultiImageUploadResponse multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 2, 2,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, highData,
                    null, false, null);
                multiImageUploadResponse = new MultiImageUploadResponse(
                    callback, models[0], 2, 1,
                    models[1]);
                ServiceProvider.uploadPhotoOnly(
                    multiImageUploadResponse, smallData,
                    null, false, null);
              }
              break;
            case ONLY_TEXT:
              // Text shares need no upload, so both records go out at once with no callback.
              models[0].setMessagSendCallBack(null);
              models[0].sendNodeMessage();
              if (models[1] != null) {
                models[1].setMessagSendCallBack(null);
                models[1].sendNodeMessage();
              }
              break;
            default:
              break;
            }
          }
        });
      }
    });
  }

  @Override
  public void onStart() {
    // locationImpl is null when onCreate dismissed early, hence the checks here and in onStop.
    if (locationImpl != null) {
      locationImpl.onStart();
    }
  }

  @Override
  public void onStop() {
    if(locationImpl != null)
    {
      locationImpl.onStop();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {

      // Sent on every focus change, gained or lost; what 0 makes SizeHandler put the input back at
      // margin 0.
      Message msg = new Message();
      msg.what = 0;
      sizeHandler.sendMessage(msg);
  }

  public final void hideLoading() {
    // Null-safe because the room callbacks call it. showLoading has no such check, so it needs
    // onCreate to have inflated loadingView.
    if (loadingView == null) {
      return;
    }
    loadingView.setVisibility(View.GONE);
  }

  private void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * Handles a share to several contacts. It shows loading, sends a create-room IQ built from
   * dataModel.contacts and, once the room exists, turns the share into a GROUP share to that room.
   * UI work from the XMPP callbacks is posted through sizeHandler.
   */
  protected final void createRoomAndSend() {

    CreateRoom createRoomHandler = new CreateRoom(dataModel.contacts) {

      @Override
      public final void handleCreated(Iq iq) {
        super.handleCreated(iq);
        // This runs after the send click has already dismissed the dialog, so the note is read
        // from the dismissed dialog's input.
        final Room room = getRoom();
        sizeHandler.post(new Runnable() {
          @Override
          public void run() {
            hideLoading();
            String message = messageInput.getText() == null ? null
                : messageInput.getText().toString();
            // parseLong throws NumberFormatException for a non-numeric roomId. After the send,
            // contacts are cleared and multiple is turned off, so later sends with this dataModel
            // take the room path.
            dataModel.targetId = Long.parseLong(room.roomId);
            dataModel.sourceName = room.roomName;
            dataModel.sourceType = MessageSource.GROUP;
            sendShareAsync(dataModel.targetId, dataModel.sourceType, message);
            dataModel.contacts.clear();
            dataModel.multiple = false;
          }
        });
      }

      @Override
      public final void onResponse(XMPPNode node) {
        // Every response is treated as success and cast to Iq before the room is read.
        Iq createdIq = (Iq) node;
        handleCreated(createdIq);
      }

      private void handleCreateError(Iq iq) {
        super.onError(iq);
        sizeHandler.post(new Runnable() {

          @Override
          public void run() {
            hideLoading();
            Methods.showToast(null, true);
          }
        });
      }

      @Override
      public final void onError(XMPPNode node) {
        // Hides loading and shows the default error toast on sizeHandler's looper.
        Iq iq = (Iq) node;
        super.onError(iq);
        sizeHandler.post(new Runnable() {
          @Override
          public void run() {
            hideLoading();
            Methods.showToast(null, true);
          }
        });
      }

    };
    showLoading();
    IqNodeMessage createRoomIqNodeMessage = new IqNodeMessage(
        CreateRoom.buildCreateRoomIq(dataModel.contacts),
        createRoomHandler) {
      @Override
      public final void onStatusChanged(int status) {
        // Status 3 or 5 from the IQ message also ends the wait, with the common_share_dialog_12
        // toast.
        if (status == 3
            || status == 5) {
          sizeHandler.post(new Runnable() {

            @Override
            public void run() {
              hideLoading();
              Methods.showToast(R.string.common_share_dialog_12, true);
            }
          });
        }
      }
    };
    // Loading is shown before the send, so each outcome path above is responsible for hiding it.
    createRoomIqNodeMessage.send();
  }
}
