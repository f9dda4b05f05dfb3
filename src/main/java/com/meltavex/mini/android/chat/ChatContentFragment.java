/*
 * Runs one chat conversation screen, either with a single contact or with a group room, and can
 * also be hosted inside a live chat dialog. onCreate reads the launch arguments. onCreateView
 * builds the message list and input bar, binds the input listeners and starts loading stored
 * messages through DBEvent jobs. onAnimationStart registers the broadcast receivers and asks the
 * server about the friendship state, and pulling the list down fetches older history through
 * MessageUtils, which answers in onLoaded or onFailed. Outgoing messages are built as
 * MessageHistory records, shown through chatAdapter and persisted or sent by posted jobs, and
 * static resend helpers rebuild failed messages for the adapter. State outlives a single fragment
 * in static maps and in Variables: drafts, input mode, group activities, upload requests, and the
 * chatStateHolder that onResume, onPause and onDestroy keep up to date.
 */
package com.meltavex.mini.android.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.chat.utils.BusinessCardSendImpl;
import com.meltavex.mini.android.chat.utils.ChatPublisherComponent;
import com.meltavex.mini.android.chat.utils.CoolEmotionSendImpl;
import com.meltavex.mini.android.chat.utils.ImageSendImpl;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.chat.utils.PoiSendImpl;
import com.meltavex.mini.android.chat.utils.SecretGiftSendImpl;
import com.meltavex.mini.android.chat.utils.SecretImageSendImpl;
import com.meltavex.mini.android.chat.utils.SecretPopView;
import com.meltavex.mini.android.chat.utils.TextSendImpl;
import com.meltavex.mini.android.chat.utils.VideoSendImpl;
import com.meltavex.mini.android.chat.utils.VoiceSendImpl;
import com.meltavex.mini.android.chat.utils.VoiceUploadResponse;
import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkSendCallBack;
import com.meltavex.mini.android.chat.view.ChatListView;
import com.meltavex.mini.android.chat.view.ChatVoiceMicView;
import com.meltavex.mini.android.chat.view.ChatVoicePublisherView;
import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.activities.ActivityDataWapper;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.publisher.photo.PhotoManager$TakeListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.RRResources;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.common.EmotionService;
import com.meltavex.mini.android.ui.emotion.privacyimage.DoodleActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatDraggingView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.apng.ApngAnimManager;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.voice.RenrenAudioManager;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpRequestWrapper;
import com.meltavex.mobile.android.network.talk.actions.IGetHistoryMessage;
import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.actions.SessionRecevier;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.SingleDao;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeedComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@BackTop(method = "returnTop")
@SuppressLint({ "NewApi" })
public class ChatContentFragment extends BaseFragment implements SensorEventListener,
		PhotoManager$PickListener, PhotoManager$TakeListener, EmotionComponent.CoolEmotionSelectListener,
		ScrollOverListView$OnPullDownListener, IGetHistoryMessage, Runnable {
	protected static boolean sFlagSelected;
	private static boolean sFlagDirty;
	// Number of rows loadDbMessages reads from the local store. loadHistoryMessages passes its own
	// literal 15 to the server request, so changing this field alone does not change the page size
	// of server history.
	private static int PAGE_SIZE = 15;
	private static String TAG = "ChatContentFragment";
	// Used by onPicked when pickMode is 1 to start DoodleActivity. onActivityResult matches it to
	// read doodle_path and doodle_livetime back and upload a secret photo.
	private static final int REQUEST_CODE_DOODLE = 1001;
	private static final int IMAGE_MAX_SIZE = 256;
	private static String UPDATE_FLASH_UNREAD_ACTION = "update_flash_chat_unread";
	static boolean sNeedReload;
	// onActivityResult compares against the literals 200 and 300, which equal these two constants.
	// A result with code 300 sends the returned video_path through sendVideo, and code 200 only
	// toasts the returned data URI.
	private static final int REQUEST_CODE_VIDEO_GALLERY = 200;
	private static final int REQUEST_CODE_GALLERY = 300;
	private static boolean sInputShown;
	private static int sUnreadTotal;

	// The action strings below are the filters registerChatReceivers listens on.
	// ACTION_BUSINESS_CARD must stay equal to the literal in sendBusinessCardBroadcast, or those
	// broadcasts stop reaching businessCardReceiver.
	private static String ATTR_SEPARATOR = ";";
	private static String ACTION_SOFT_MESSAGE = "com.meltavex.mini.chat_soft_message_action";
	private static String ACTION_GROUP_FILL_MEMBER = "com.meltavex.mini.group_fill_notification_member";
	private static String ACTION_GROUP_FILL_UPLOAD = "com.meltavex.mini.group_fill_notification_uploadphoto";
	private static String ACTION_GROUP_FILL_SHARE = "com.meltavex.mini.group_fill_notification_share";
	private static String ACTION_LBS_ACTIVITY = "com.meltavex.mini.lbsgroup.activity";
	private static String ACTION_BUSINESS_CARD = "com.meltavex.mini.chat_business_card_action";
	private static String ACTION_GROUP_CARD_DIALOG = "com.meltavex.mini.android.chat.ChatContentFragment.group.card.dialog.action";
	private static String ACTION_POI = "com.meltavex.mini.chat_poi_action";
	private static String ACTION_GROUP_CARD_SEND = "com.meltavex.mini.ChatContentFragment.gourp_card_send_to_current_group";
	private static String ACTION_MESSAGE_LIST_RELOAD = "com.meltavex.mini.chat.ChatContentFragment.message_list_reload";
	private static String ACTION_UPDATE_BACKGROUND = "com.meltavex.mini.chat.ChatContentFragment.update_chat_background";
	private static String ACTION_UPDATE_FLASH_ICON = "com.meltavex.mini.chat.ChatContentFragment.update_flash_chat_icon";
	private static String BIRTHDAY_BLESS_TYPE = "birthday_bless";
	private static int NORMAL;
	private static int VOICE_MODE = 1;

	private static String CHAT_VIDEO_TYPE = "chat_video";
	private static Long cachedLong;
	private static String FINISH_SELF_ACTION = "chatcontentfragment_finish_self_action";
	// Built from Variables.user_id when the class is first initialised, so it keeps that user id
	// even if Variables.user_id changes later in the same process.
	public static final String NEWEST_ACTIVITIES_KEY = "newestactivities" + Variables.user_id;
	// Both offsets are negative pixel values, converted from dp once at class initialisation.
	static final int OFFSET_SMALL = -Methods.dpToPx(116);
	static final int OFFSET_LARGE = -Methods.dpToPx(150);
	// Static draft store keyed by mUserId followed by chatAction.name(), for example session 12345
	// in NORMAL_MESSAGE gives the key "12345NORMAL_MESSAGE". onDestroy writes the editor text here
	// only when draftChanged is set. Because the map is static it survives the fragment for the
	// life of the process.
	public static final HashMap<String, String> draftCache = new HashMap<String, String>();
	// Uses the same key as draftCache. onDestroy stores false when the voice panel was visible and
	// true otherwise, recording which input mode was open.
	protected static final HashMap<String, Boolean> unsentStateCache = new HashMap<String, Boolean>();
	// Lists of group activities keyed by group id. initGroupHistory clears the whole map, for
	// every group, when a group chat opens, and removeGroupActivity deletes single entries from
	// it.
	public static final HashMap<Long, ArrayList<ActivityDataWapper>> groupMessageCache = new HashMap<Long, ArrayList<ActivityDataWapper>>();
	// Maps a message localId to the HttpRequestWrapper of its upload. createRequestWrapper fills
	// it, and a second wrapper for the same localId replaces the first.
	public static final HashMap<String, HttpRequestWrapper> requestCache = new HashMap<String, HttpRequestWrapper>();
	// Maps a message localId to its pending video upload response. resendVideo fills it when it
	// re-uploads a video file.
	public static final HashMap<String, VideoUploadResponse> videoUploadCache = new HashMap<String, VideoUploadResponse>();

	static {
		Long.valueOf(86400000L);
	}

	// Set in onCreate from getBaseActivity. Receiver registration, dialogs and window changes all
	// go through it, so none of them can run before onCreate.
	protected BaseActivity activity;

	// current Contact if any
	Contact myContact;
	// message source , single or group
	MessageSource messageSource = MessageSource.SINGLE;

	// message to send , either with text or image
	MessageHistory toSendMessage;
	String extraComment;
	// onDestroy saves the editor text to draftCache and posts the save job only while this flag is
	// true.
	boolean draftChanged = false;
	/** 进入聊天时已为自己发过一次未知用户广播（进程内只发一次）。 */
	static boolean audioChanged = false;
	/** 新活动数收起时文字的横向位置，以及展开动画的起点（像素）。 */
	static float aboveOffset = 0f;
	static float belowOffset = Methods.dpToPx(200);
	/** 对方是否已是好友（are_friends 为 1），由 $2 回填。 */
	boolean areFriends = true;
	ImageView emotionImageView;

	// Read from the fromGreet argument. When true, onAnimationStart sends a batch of an areFriends
	// request and a hasGreeted request instead of the single getChatState request.
	boolean fromGreet = false;
	private String fromType;

	// Emptied in onDestroy.
	List<ChatMessageModel> messageModels = new ArrayList<ChatMessageModel>();
	AutoAttachRecyclingImageView headImage;
	ArrayList<Contact> contactList = new ArrayList<Contact>();
	int pageLimit = 10000;

	FlashChatDraggingView flashChatDragView;
	// A Handler built without a Looper binds to the Looper of the thread constructing the
	// fragment, so the fragment has to be created on a thread that has one. mHandler below has the
	// same requirement, and mainHandler avoids it by naming the main Looper.
	Handler uiHandler = new ChatContentFragment$1(this);
	ChatListView chatListView;
	RelativeLayout countLayout;
	TextView countText;
	ImageView countIcon;
	int unreadCount;
	EmotionComponent emotionComponent;

	private LinearLayout titleLayout;

	private RelativeLayout titleBarLayout;

	private boolean inputHidden;
	ArrayList<Contact> selectedContacts;
	protected View rightTitleView;
	// Mention type for the next group message. buildMessageHistory copies it into that message and
	// then resets it to null, so each value is used once.
	ChatAtType atType;

	RelativeLayout bottomLayout;

	private Thread waitThread;
	private int lastState;

	private View listBackground;

	ChatPublisherComponent publisherComponent;
	Room currentRoom;
	ImageView recordSwitchButton;
	// Opened in onCreate under the name speaker_phone_state. readPhoneStateFlag reads its
	// phone_state key with true as the default.
	private SharedPreferences speakerPrefs;
	RelativeLayout emotionLayout;
	// There is at most one confirmation dialog at a time: showSendConfirmDialog dismisses a
	// showing one before building the next, and onDestroy dismisses whatever is left.
	RenrenConceptDialog resendDialog;
	// Full-screen layer for APNG playback. onCreateView attaches it to the window's decor view,
	// and loadApngAnim makes it visible.
	View apngOverlay;
	ProgressBar apngProgress;
	AutoAttachRecyclingImageView apngImage;
	private ApngAnimManager apngAnimManager;
	boolean apngPlaying;
	private boolean speakerEarcap;
	// Its sensor is registered in onResume and unregistered in both onPause and onStop.
	private ChatContentFragment$ChatSpeakerEarcapSwitcher speakerSwitcher;
	View rightTitleLayout;
	PopupWindow popupWindow;
	// Created only by the non-live branch of createLeftView. updateTitleIcon writes to it but
	// returns early in live-dialog mode, where the button does not exist.
	private ImageView blacklistButton;
	MultiImageManager multiImageManager;
	// Refreshed in each onResume from GroupManager's local copy. An empty GroupInfo stands in when
	// nothing is stored, so readers never see null after the first resume.
	GroupInfo groupInfo;
	// Read without null checks by handleAtText whenever the text holds @ mentions, by
	// sendGroupCardToRoom, and by sendGroupCardToSession when the session is a fresh-man group.
	Room currentGroupRoom;

	// When it is null in a single chat, checkCanSend refuses to send and canOpenChatSetting
	// returns false.
	Contact currentContact;

	private long mStartTime;
	// Created lazily by createCenterView. setTitleArrow uses it without a null check, so
	// title-arrow updates depend on createCenterView having run.
	TextView titleText;

	@Override
	public void setArgs(Bundle args) {
		// The base class stores the bundle first, then readArguments parses the same bundle into
		// the session fields.
		super.setArgs(args);
		readArguments(args);
	}

	@Override
	public boolean isArgsChanged(Bundle newArgs) {
		// Always reports no change, whatever the new bundle holds.
		return false;
	}

	/**
	 * Get arguments in order. first get from saved bundle then get from passed
	 * bundle.
	 */
	protected final void readArguments(Bundle savedBundle) {
		// A sessionId of 0 counts as missing. If the given bundle is null or has no nonzero
		// sessionId, args switches to launchArgs, which the live-dialog constructor sets, and
		// every later key is read from that bundle instead. For example, a saved bundle whose
		// sessionId is 0 makes sessionName, toSendMessage and the gift fields all come from
		// launchArgs.
		Bundle args = savedBundle;
		if (null != savedBundle) {
			mUserId = savedBundle.getLong("sessionId", 0);
		}
		if (mUserId == 0) {
			args = launchArgs;
			mUserId = args.getLong("sessionId", 0);
		}
		mUserName = args.getString("sessionName");
		toSendMessage = (MessageHistory) args.getSerializable("toSendMessage");
		extraComment = args.getString("extraComment");
		fromType = args.getString("fromType");

		// The string must be the exact name of a MessageSource constant, because valueOf throws
		// IllegalArgumentException for any other text. A missing or empty value keeps the SINGLE
		// default.
		if (!TextUtils.isEmpty(args.getString("sessionType"))) {
			messageSource = MessageSource.valueOf(args.getString("sessionType"));
		}

		// Same rule for ChatAction: the name must match a constant exactly, and a missing or empty
		// value keeps NORMAL_MESSAGE.
		if (!TextUtils.isEmpty(args.getString("actionType"))) {
			chatAction = ChatAction.valueOf(args.getString("actionType"));
		}
		// An empty name is replaced with the response_no_name string, so the title bar never shows
		// a blank name.
		if (TextUtils.isEmpty(mUserName)) {
			mUserName = RenrenApplication.getContext().getResources()
					.getString(R.string.response_no_name);
		}

		fromGreet = args.getBoolean("fromGreet");
		args.getBoolean("isFromFlashChat");

		secretGiftRecordId = args.getString("recordId");
		secretGiftState = args.getString("secretGiftState");
		secretGiftPostscript = args.getString("secretGiftPostscript");
		secretGiftImg = args.getString("secretGiftImg");
		secretGiftActUrl = args.getString("secretGiftActurl");
		secretGiftActUrlIos = args.getString("secretGiftActurlForIos");
		secretGiftName = args.getString("secretGiftName");
		secretGiftLevel = args.getString("secretGiftLevel");
		// A nonempty recordId posts the gift job at once. readArguments runs from both setArgs and
		// onCreate, so each run with the same bundle posts the job again.
		if (!TextUtils.isEmpty(secretGiftRecordId)) {
			uploadSecretGift(secretGiftRecordId, secretGiftState,
					secretGiftPostscript, secretGiftImg, secretGiftActUrl,
					secretGiftActUrlIos, secretGiftName, secretGiftLevel);
		}
	}

	final void showSendButton() {
		// Raising sendEnabled and swapping the emotion button for the send button keeps the two
		// buttons mutually exclusive in the input bar.
		sendEnabled = true;
		sendButton.setEnabled(true);
		emotionButton.setVisibility(View.GONE);
		sendButton.setVisibility(View.VISIBLE);
	}

	private INetResponse chatStateCallback = new ChatContentFragment$2(this);

	protected boolean keepVariables = false;
	/**
	 * receiver of finish activity broadcast.
	 */
	private BroadcastReceiver finishReceiver = new ChatContentFragment$5(this);
	boolean sendEnabled = false;
	int sendMode = 0;
	// send to user id
	long mUserId = 0;
	// user name
	String mUserName = "";
	ImageView emotionButton = null;
	// A zero-length array used only as the monitor shared by run, waitForSignal and notifySignal.
	private byte[] waitLock = new byte[0];
	// Stop flag for the run loop. finishChat and onDestroy set it before calling notifySignal, so
	// a thread blocked in wait wakes, re-checks the flag and leaves the loop.
	private boolean isFinished = false;
	boolean emotionShown = false;
	AudioChatChangeByPadLayout rootLayout = null;
	EditText mEditText = null;
	Button sendButton = null;
	public View publisherLayout = null;
	public ChatListAdapter chatAdapter = null;

	public ChatContentFragment$ChatEvent chatEvent = new ChatContentFragment$ChatEvent(this);

	ChatContentFragment$InputEvent inputEvent = new ChatContentFragment$InputEvent(this);

	ImageView voiceSwitchButton = null;
	ImageView plusButton = null;
	ChatVoicePublisherView voicePublisherView = null;
	ChatVoiceMicView voiceMicView = null;

	InputMethodManager inputMethodManager = null;

	private boolean flag = false;

	private MotionEvent lastTouchEvent = null;

	private View.OnTouchListener touchListener = null;

	// onResume stores the host's requested orientation here before forcing portrait, and onStop
	// puts it back. The starting value -1 equals ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
	private int savedOrientation = -1;

	protected ChatAction chatAction = ChatAction.NORMAL_MESSAGE;

	// Cleared by onLoaded when a history batch comes back null or empty. After that, onRefresh
	// stops requesting history.
	private boolean hasMoreHistory = true;
	// Lets the no-more-history footer text appear once. Later pulls only end the refresh.
	private boolean refreshTipShown = true;
	String groupNameKey = null;
	Session sessionInfo = new Session();
	Handler mHandler = new Handler();

	// Comma-separated ids of the users mentioned in the editor. handleAtText rebuilds it, and
	// buildMessageHistory copies it into a group message and then empties it.
	StringBuffer atUserIds = new StringBuffer();

	private String secretGiftRecordId = "";
	private String secretGiftState = "";
	private String secretGiftPostscript = "";
	private String secretGiftImg = "";
	private String secretGiftActUrl = "";
	private String secretGiftActUrlIos = "";
	private String secretGiftName = "";
	private String secretGiftLevel = "";

	// Chooses what onPicked does: 0 sends the picked photos, and 1 opens the doodle editor on the
	// first one.
	int pickMode = 0;
	String pendingText = "";
	Handler mainHandler = new ChatContentFragment$13(this, Looper.getMainLooper());
	private Handler voiceHandler = new ChatContentFragment$VoiceHandler(this);

	// Only the live-dialog constructor assigns it. readArguments falls back to it when the given
	// bundle has no usable sessionId.
	private Bundle launchArgs;
	/**
	 * live窗口或者热聊窗将使用的一些参数
	 */
	protected boolean isLiveDialog = false;

	/**
	 * live窗口的扩展
	 */
	protected LiveChatContentDialog liveDialog;

	/**
	 * dialog 必须的回调函数
	 */
	LiveChatDialog$DialogCallback dialogCallback;

	// Used when the framework creates the fragment. The arguments then arrive through setArgs or
	// onCreate.
	public ChatContentFragment() {

	}

	/**
	 * live聊天窗的初始化
	 */
	public ChatContentFragment(LiveChatContentDialog dialog, Bundle args, LiveChatDialog$DialogCallback callback) {
		// Live-dialog mode. isLiveDialog hides the emotion and voice buttons, turns the left title
		// view into a text button, and makes updateTitleIcon do nothing.
		launchArgs = args;
		isLiveDialog = true;
		liveDialog = dialog;
		dialogCallback = callback;
	}

	private void initGroupHistory() {
		// Posts the same DBEvent job as loadData. A group chat opened with GROUP_CHAT also empties
		// groupMessageCache for every group and then asks the server for this group's details,
		// which come back to the $53 handler.
		DBEvent.post(new ChatContentFragment$34(this));
		if (messageSource == MessageSource.GROUP
				&& chatAction == ChatAction.GROUP_CHAT) {
			groupMessageCache.clear();
			ChatContentFragment$53 o = new ChatContentFragment$53(this);
			ServiceProvider.getGroupDetail(mUserId, o);
		}
	}

	private void registerChatReceivers() {
		// Called from onAnimationStart. onDestroy unregisters the same twelve receivers inside one
		// try block. If any of them was never registered, unregisterReceiver throws
		// IllegalArgumentException and the catch skips the unregister calls that follow it.
		IntentFilter msgRecvFilter = new IntentFilter(ACTION_SOFT_MESSAGE);
		activity.registerReceiver(softMessageReceiver, msgRecvFilter);
		IntentFilter finishFilter = new IntentFilter(FINISH_SELF_ACTION);
		activity.registerReceiver(finishReceiver, finishFilter);

		IntentFilter intent = new IntentFilter(
				"com.meltavex.mobile.android.toomanyunread");
		activity.registerReceiver(tooManyUnreadReceiver, intent);
		IntentFilter lbsActivityFilter = new IntentFilter(ACTION_LBS_ACTIVITY);
		activity.registerReceiver(lbsActivityReceiver, lbsActivityFilter);
		IntentFilter reloadFilter = new IntentFilter(
				ACTION_MESSAGE_LIST_RELOAD);
		activity.registerReceiver(messageReloadReceiver, reloadFilter);
		IntentFilter businessCardFilter = new IntentFilter(ACTION_BUSINESS_CARD);
		activity.registerReceiver(businessCardReceiver, businessCardFilter);

		IntentFilter groupSendCardFilter = new IntentFilter(
				ACTION_GROUP_CARD_SEND);
		activity.registerReceiver(groupCardSendReceiver, groupSendCardFilter);

		IntentFilter poiFilter = new IntentFilter(ACTION_POI);
		activity.registerReceiver(poiReceiver, poiFilter);

		IntentFilter groupCardDialogFilter = new IntentFilter(
				ACTION_GROUP_CARD_DIALOG);
		activity.registerReceiver(groupCardDialogReceiver, groupCardDialogFilter);
		IntentFilter videoFilter = new IntentFilter(
				"com.meltavex.mini.android.video.getpath");
		activity.registerReceiver(videoPathReceiver, videoFilter);

		IntentFilter bgFilter = new IntentFilter(ACTION_UPDATE_BACKGROUND);
		activity.registerReceiver(backgroundReceiver, bgFilter);

		IntentFilter groupMemberFilter = new IntentFilter(GroupMembersForAtFriendsFragment.UPDATE_GROUP_MEMBER_ACTION);
		activity.registerReceiver(groupMemberReceiver, groupMemberFilter);
	}

	final void loadLocalMessages() {
		// Runs the local-load job on the DBEvent queue instead of the calling thread. initViews
		// and reloadMessages both start a load this way.
		DBEvent.post(new ChatContentFragment$LoadLocalMessagesJob(this, null));
	}

	protected View.OnClickListener clickListener = new ChatContentFragment$49(this);

	final void updateCount(int count) {
		// The spans assume the formatted text puts the count at index 6. Characters 0 to 4 are
		// drawn at 12sp, the count at 15sp, and everything from one character after the count to
		// the end at 12sp. For a count of 23, countSize is 2, so 15sp covers indexes 6 and 7 and
		// 12sp starts at index 9; indexes 5 and 8 keep the view's own size. A string shorter than
		// 7 + countSize makes setSpan throw.
		SpannableString spannableString = new SpannableString(getResources()
				.getString(R.string.chat_flash_unread_count, Integer.valueOf(count)));
		int countSize = String.valueOf(count).length();
		spannableString.setSpan(
				new AbsoluteSizeSpan(Methods.spToPx(12)), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new AbsoluteSizeSpan(Methods.spToPx(15)), 6,
				6 + countSize,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(Methods.spToPx(12)),
				7 + countSize, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		countText.setText(spannableString);
	}

	final void initCountView() {
		// A ViewStub can be inflated only once, because it removes itself from the layout. The
		// null check on countLayout keeps a second call from looking the stub up again.
		if (countLayout == null) {
			countLayout = (RelativeLayout) ((ViewStub) rootLayout
					.findViewById(R.id.vs_count_view)).inflate();
			countIcon = (ImageView) countLayout
					.findViewById(R.id.iv_count_icon);
			countText = (TextView) countLayout
					.findViewById(R.id.tv_count_text);
			countText.setOnClickListener(new ChatContentFragment$CountClickListener(this));
		}
	}

	final void updateTitleIcon() {
		// Chooses the title button's icon and click listener and, through setTitleArrow, shows the
		// title arrow only when the chat is not clickable. In a single chat, clickable means there
		// is no contact or the contact has isSendNotification set. Special and public-account ids
		// get the blacklist listener, and everyone else gets rightClickListener. In a
		// discussion-group room, clickable follows the room's notification flag. A fresh-man room,
		// or the GROUP_CHAT action, is clickable when there is no room or the room's notification
		// flag is set. Any other group keeps clickable true, so no arrow is shown.
		if (isLiveDialog) {
			return;
		}
		boolean isClickable = true;
		if (messageSource == MessageSource.SINGLE) {
			if (currentContact == null || currentContact.isSendNotification) {
				isClickable = true;
			} else {
				isClickable = false;
			}
			if (Methods.isSpecialUserId(mUserId)
					|| Utils.isPublicAccount(mUserId)) {
				this.blacklistButton.setOnClickListener(getBlacklistClickListener());
				if (ThemeManager.getInstance().isDefaultTheme()) {
					this.blacklistButton
							.setImageResource(R.drawable.common_icon_friend_addnone);
				} else {
					this.blacklistButton
							.setImageResource(R.drawable.common_senddivider_sendin_new);
				}
			} else {
				if (ThemeManager.getInstance().isDefaultTheme()) {
					this.blacklistButton
							.setImageResource(R.drawable.common_icon_friend_addnone);
				} else {
					this.blacklistButton
							.setImageResource(R.drawable.common_senddivider_sendin_new);
				}
				this.blacklistButton.setOnClickListener(rightClickListener);
			}
		} else if (messageSource == MessageSource.GROUP
				&& currentGroupRoom != null
				&& currentGroupRoom.roomType == RoomType.DISCUESSION_GROUP) {
			if (currentGroupRoom.notification) {
				isClickable = true;
			} else {
				isClickable = false;
			}
			if (ThemeManager.getInstance().isDefaultTheme()) {
				blacklistButton
						.setImageResource(R.drawable.common_icon_friend_addnone);
			} else {
				blacklistButton
						.setImageResource(R.drawable.common_senddivider_sendin_new);
			}
			this.blacklistButton.setOnClickListener(getBlacklistClickListener());

		} else if ((currentGroupRoom != null
				&& currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP)
				|| chatAction == ChatAction.GROUP_CHAT) {
			if (currentGroupRoom == null) {
				isClickable = true;
			} else {
				if (currentGroupRoom.notification) {
					isClickable = true;
				} else {
					isClickable = false;
				}
			}
			this.blacklistButton.setOnClickListener(getBlacklistClickListener());
			if (ThemeManager.getInstance().isDefaultTheme()) {
				this.blacklistButton
						.setImageResource(R.drawable.common_rrgroup_lbs_msgnotice_new_selector);
			} else {
				this.blacklistButton
						.setImageResource(R.drawable.common_rrgroup_lbs_msgnotice_new_selector_white);
			}
		}

		if (!isClickable) {
			setTitleArrow(true);
		} else {
			setTitleArrow(false);
		}
	}

	// Subclasses can override this to give the title button another action. By default it returns
	// the fragment's shared clickListener.
	protected View.OnClickListener getBlacklistClickListener() {
		return clickListener;
	}

	private boolean checkCanSend() {
		// Only two cases block sending. A group whose room is a fresh-man group the user has not
		// joined shows activity_has_expire, and a single chat with no currentContact shows
		// chat_send_fail. Every other source and room returns true without a toast.
		int toastID = -1;
		if (messageSource == MessageSource.GROUP) {
			if (currentGroupRoom != null
					&& currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP
					&& currentGroupRoom.lbsGroupJoined == false) {
				toastID = R.string.activity_has_expire;
			} else {
				return true;
			}

		} else {
			if (messageSource == MessageSource.SINGLE && currentContact == null) {
				toastID = R.string.chat_send_fail;
			} else {
				return true;
			}
		}
		Methods.showToast(toastID, false);
		return false;
	}

	private void showConfirmDialog() {
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
				activity);
		builder.setMessage(R.string.chat_send_chatgroup_button_confirm_exitgroup);
		builder.setPositiveButton(R.string.dialog_ok,
						new ChatContentFragment$61(this))
				.setNegativeButton(R.string.common_cancel,
						new ChatContentFragment$55(this)).create().show();
	}

	public final void createRoomFromContacts() {
		// Builds a create-room IQ from selectedContacts. The $59 listener gets the same contact
		// list along with the server's answer, so selectedContacts must be set before this call.
		ChatContentFragment$59 getRoomIdListener = new ChatContentFragment$59(
				this, selectedContacts);
		IqNodeMessage req = new IqNodeMessage(
				CreateRoom.buildCreateRoomIq(selectedContacts),
				getRoomIdListener);
		req.send();
	}

	protected void onInitViews() {

	}

	public final void resetInputState() {
		// Every step is null-guarded, so this is safe to call before the panels have ever been
		// inflated, as onPause does. In a live dialog, the callback is told the height of 300dp
		// converted to pixels whenever the emotion panel is hidden.
		if (this.emotionButton != null) {
			emotionButton.setImageResource(R.drawable.common_senddivider_emotion);
		}
		if (this.publisherLayout != null) {
			publisherLayout.setVisibility(View.GONE);
		}
		if (emotionLayout != null) {
			if (isLiveDialog) {
				if (dialogCallback != null) {
					dialogCallback.onTabChanged(DisplayUtil.dipToPx(300.0F));
				}
			}
			emotionLayout.setVisibility(View.GONE);
		}
		if (this.plusButton != null) {
			plusButton.setImageResource(R.drawable.common_senddivider_sendout_new);
		}
	}

	/**
	 * 判断发送信息框旁边的+号或者笑脸面板是否在显示
	 */
	protected final boolean isInputPanelShowing() {
		return (publisherLayout != null
				&& publisherLayout.getVisibility() == View.VISIBLE)
				|| (emotionLayout != null
						&& emotionLayout.getVisibility() == View.VISIBLE);
	}

	/**
	 * 加载本地数据库里的历史记录
	 */
	public final List<ChatMessageModel> loadDbMessages() {
		// Reads at most PAGE_SIZE rows. A source other than SINGLE or GROUP leaves messages null,
		// and the method returns an empty list. The method also writes to the store, because of
		// the status change below.
		List<ChatMessageModel> models = new ArrayList<ChatMessageModel>();
		int limit = PAGE_SIZE;

		List<MessageHistory> messages = null;
		switch (messageSource) {
		case SINGLE:
			messages = SingleDao.getHistory(mUserId, limit);
			break;
		case GROUP:
			messages = GroupDao.getHistory(currentGroupRoom, limit);
			break;
		default:
			break;
		}

		// A stored message whose localId is still listed as pending is marked SEND_FAILED and
		// saved, so after a reload it shows as failed rather than as stuck sending.
		List<String> list = ActionEvent.getPendingChatIds();

		if (messages != null && !messages.isEmpty()) {
			for (MessageHistory messageHistory : messages) {
				if (list.contains(messageHistory.localId)) {
					messageHistory.status = MessageStatus.SEND_FAILED;
					messageHistory.save();
				}
				ChatMessageModel chatMessageModel = new ChatMessageModel(
						messageHistory);
				models.add(chatMessageModel);
			}
		}

		return models;
	}

	public final void notifySignal() {
		// Wakes one thread waiting on waitLock, such as the run loop or a waitForSignal caller.
		// Java requires the monitor to be held around notify, which is why the call sits inside
		// the synchronized block.
		synchronized (waitLock) {
			waitLock.notify();
		}
	}

	public final String newVoiceFileName() {
		// The pieces are joined with no separator. With user id 100, session 200 and a clock
		// reading of 5000 the result is "1002005000.spx".
		StringBuilder audioname = new StringBuilder();
		audioname.append(Variables.user_id);
		audioname.append(mUserId);
		audioname.append(System.currentTimeMillis());
		audioname.append(".spx");
		return audioname.toString();
	}

	protected void clearInput() {
		mEditText.setText("");
	}

	final boolean isVoicePanelShowing() {
		return voicePublisherView != null
				&& voicePublisherView.getVisibility() == View.VISIBLE;
	}

	private View.OnClickListener rightClickListener = new ChatContentFragment$54(this);

	private BroadcastReceiver tooManyUnreadReceiver = new ChatContentFragment$7(this);

	private BroadcastReceiver lbsActivityReceiver = new ChatContentFragment$8(this);

	private BroadcastReceiver groupCardDialogReceiver = new ChatContentFragment$9(this);

	private BroadcastReceiver businessCardReceiver = new ChatContentFragment$10(this);

	private BroadcastReceiver groupCardSendReceiver = new ChatContentFragment$11(this);

	private BroadcastReceiver poiReceiver = new ChatContentFragment$12(this);

	public final void sendGroupCardToContact(GroupInfo info, Contact contact) {
		// A null contact is ignored. The card uses type "100" and carries the group's name,
		// description, id and image, but it is not added to the visible list here; only the $60
		// job runs.
		if (contact == null) {
			return;
		}
		MessageHistory messagehistory = new MessageHistory();
		messagehistory.type = MessageType.BUSINESS_CARD;
		messagehistory.businessCard = new BusinessCard();
		messagehistory.businessCard.username = info.groupName;
		messagehistory.businessCard.description = info.groupDescription;
		messagehistory.businessCard.uid = String.valueOf(info.groupId);
		messagehistory.businessCard.headUrl = info.groupImgUrl;
		messagehistory.businessCard.type = "100";
		messagehistory.status = MessageStatus.SEND_ING;
		messagehistory.direction = MessageDirection.SEND_TO_SERVER;
		messagehistory.toId = contact.userId;
		messagehistory.fromName = Variables.user_name;
		messagehistory.source = MessageSource.SINGLE;
		messagehistory.contact = Contact.getOrCreate(
				String.valueOf(Variables.user_id), Variables.user_name,
				Variables.head_url);

		DBEvent.post(new ChatContentFragment$60(this,
				null, messagehistory));
	}

	public final void sendGroupCardToRoom(GroupInfo info, Room room) {
		// The card is added to the visible list only when the target room is the one open in this
		// chat, so currentGroupRoom must not be null. The $58 job gets the room and the model.
		MessageHistory messagehistory = new MessageHistory();
		messagehistory.type = MessageType.BUSINESS_CARD;
		messagehistory.businessCard = new BusinessCard();
		messagehistory.businessCard.username = info.groupName;
		messagehistory.businessCard.description = info.groupDescription;
		messagehistory.businessCard.uid = String.valueOf(info.groupId);
		messagehistory.businessCard.headUrl = info.groupImgUrl;
		messagehistory.businessCard.type = "100";
		messagehistory.status = MessageStatus.SEND_ING;
		messagehistory.direction = MessageDirection.SEND_TO_SERVER;
		messagehistory.toId = room.roomId;
		messagehistory.source = MessageSource.GROUP;
		messagehistory.contact = Contact.getOrCreate(
				String.valueOf(Variables.user_id), Variables.user_name,
				Variables.head_url);
		ChatMessageModel model = new ChatMessageModel(messagehistory);
		if (room.roomId.equals(currentGroupRoom.roomId)) {
			chatAdapter.addMessageToListView(model, true);
		}

		DBEvent.post(new ChatContentFragment$58(this,
				null, messagehistory, room, model));
	}

	public final void sendGroupCardToSession(GroupInfo info, Session session) {
		// Group cards sent to a session can target either source. The model is shown only when the
		// session is a fresh-man group whose sid equals the open room's id, and the && order means
		// currentGroupRoom is read only for fresh-man sessions.
		MessageHistory messagehistory = new MessageHistory();
		messagehistory.type = MessageType.BUSINESS_CARD;
		messagehistory.businessCard = new BusinessCard();
		messagehistory.businessCard.username = info.groupName;
		messagehistory.businessCard.description = info.groupDescription;
		messagehistory.businessCard.uid = String.valueOf(info.groupId);
		messagehistory.businessCard.headUrl = info.groupImgUrl;
		messagehistory.businessCard.type = "100";
		messagehistory.status = MessageStatus.SEND_ING;
		messagehistory.direction = MessageDirection.SEND_TO_SERVER;
		messagehistory.toId = session.sid;
		messagehistory.source = session.source;
		ChatMessageModel model = new ChatMessageModel(messagehistory);
		if (session.roomType == RoomType.FRESH_MAN_GROUP
				&& session.sid.equals(currentGroupRoom.roomId)) {
			chatAdapter.addMessageToListView(model, true);
		}
		messagehistory.contact = Contact.getOrCreate(
				String.valueOf(Variables.user_id), Variables.user_name,
				Variables.head_url);
		DBEvent.post(new ChatContentFragment$57(this,
				null, messagehistory, session, model));
	}

	private void showBlacklistDialog() {
		// The message wraps currentContact.userName between two resource strings, so it needs a
		// non-null contact. The positive button runs the same $56 listener that the live-mode left
		// title button uses.
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
				activity);
		builder.setMessage(
				RenrenApplication.getContext().getResources()
						.getString(R.string.chat_details_chat_remove_friend)
						+ currentContact.userName
						+ RenrenApplication.getContext()
								.getResources()
								.getString(
										R.string.chat_details_chat_remove_friend_last))
				.setPositiveButton(R.string.pymk_cancel_recommend_certain,
						new ChatContentFragment$56(this))
				.setNegativeButton(R.string.common_cancel,
						new ChatContentFragment$35(this)).create().show();
	}

	private BroadcastReceiver messageReloadReceiver = new ChatContentFragment$17(this);

	private BroadcastReceiver videoPathReceiver = new ChatContentFragment$15(this);

	private BroadcastReceiver softMessageReceiver = new ChatContentFragment$16(this);

	private BroadcastReceiver backgroundReceiver = new ChatContentFragment$6(this);
	boolean textRestoreFlag = false;
	boolean textSetByCode = false;

	private BroadcastReceiver groupMemberReceiver = new ChatContentFragment$18(this);

	final void initEmotionComponent() {
		// Inflates the emotion panel and builds its component only once. The pager adapter is set
		// after init and after the nearest-emotion type is selected, so the first page reflects
		// that tab.
		if (emotionLayout == null) {
			emotionLayout = (RelativeLayout) ((ViewStub) rootLayout
					.findViewById(R.id.emotion_layout_stub)).inflate();
			emotionComponent = new EmotionComponent(activity, mEditText,
					true);
			emotionComponent.init(rootLayout);
			emotionComponent.setTabsVisible(true);
			emotionComponent.loadDiyEmotions();
			emotionComponent.setCoolEmotionSelectListener(this);
			emotionComponent
					.setCurrentEmotionType(new EmotionComponent.EmotionType("nearestEmtion",
							true));

			new EmotionService(activity).setEditText(mEditText);

			emotionComponent.getEmotionPager().setAdapter(
					emotionComponent.getEmotionPageAdapter());
		}
	}

	private void readPhoneStateFlag() {
		speakerPrefs.getBoolean("phone_state", true);
	}

	private void waitForSignal() {
		// Blocks the calling thread until notifySignal runs. An interruption is printed and
		// swallowed, and the method then returns early anyway.
		synchronized (waitLock) {
			try {
				waitLock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void finishChat() {
		// Setting the flag before notifying matters: the woken run loop re-checks isFinished and
		// exits only if it already sees true.
		isFinished = true;
		notifySignal();
	}

	final void showTextInput() {
		// The voice panel may not have been inflated yet, so it is null-checked. The switch button
		// and the editor always exist after initViews.
		if (voicePublisherView != null) {
			voicePublisherView.setVisibility(View.GONE);
		}
		recordSwitchButton.setVisibility(View.GONE);
		mEditText.setVisibility(View.VISIBLE);
		voiceSwitchButton.setImageResource(R.drawable.common_voice_selector);
	}

	final void showVoiceInput() {
		// Inflates the voice panel on first use. initVoicePanel hides it again through
		// showTextInput, so this method has to set it visible afterwards. INVISIBLE keeps the
		// editor's space in the layout, so the bar does not shift.
		if (voicePublisherView == null) {
			initVoicePanel();
		}
		voicePublisherView.setVisibility(View.VISIBLE);
		recordSwitchButton.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.INVISIBLE);
		voiceSwitchButton
				.setImageResource(R.drawable.common_keyboard_selector);
	}

	final void hideInputPanels() {
		// Unlike resetInputState, this touches emotionButton and plusButton without null checks,
		// so it needs initViews to have run. The back key uses it to close whichever panel is
		// open.
		if (publisherLayout != null) {
			publisherLayout.setVisibility(View.GONE);
		}
		if (emotionLayout != null) {
			if (isLiveDialog) {
				if (dialogCallback != null) {
					dialogCallback.onTabChanged(DisplayUtil.dipToPx(300.0F));
				}
			}
			emotionLayout.setVisibility(View.GONE);
		}
		emotionButton.setImageResource(R.drawable.common_senddivider_emotion);
		plusButton.setImageResource(R.drawable.common_senddivider_sendout_new);
	}

	/**
	 * 处理输入框中的@内容：text为空时删除光标前的一个字符，否则把text插入到光标前
	 */
	private void handleAtText(String text) {
		// With empty text, this acts as a delete of the character before the cursor and clears
		// mentions around that point. With text, it inserts the mention text there instead. A
		// cursor at position 0 does nothing in either mode.
		if (mEditText == null) {
			return;
		}
		if (TextUtils.isEmpty(text)) {

			int index = mEditText.getSelectionStart();
			if (index <= 0) {
				return;
			}

			// Splits the text around the deleted character. For "hello" with the cursor at 5, the
			// part before becomes "hell" and the part after is empty. Each half then has one
			// character before the first occurrence of the group id cut out, and each uid found in
			// that half is passed to removeAtMention.
			String oldTextBeforeIndex = mEditText.getText()
					.subSequence(0, index - 1).toString();
			String oldTextAfterIndex = mEditText.getText().subSequence(index,
					mEditText.length()).toString();
			ArrayList<Long> uidList1 = AtFreqFriendsTools
					.getAtUids(oldTextBeforeIndex);
			ArrayList<Long> uidList2 = AtFreqFriendsTools
					.getAtUids(oldTextAfterIndex);
			String tempText1 = oldTextBeforeIndex;
			String tempText2 = oldTextAfterIndex;

			if (uidList1.size() > 0) {
				int groupIndex1 = tempText1.indexOf(currentGroupRoom.groupId);
				if (groupIndex1 > 0) {
					tempText1 = tempText1.subSequence(0, groupIndex1 - 1)
							+ tempText1.substring(groupIndex1);
				}

				for (int i = 0; i < uidList1.size(); i++) {
					tempText1 = AtFreqFriendsTools.removeAtMention(tempText1,
							uidList1.get(i).longValue());
				}
			}

			if (uidList2.size() > 0) {
				int groupIndex2 = tempText2.indexOf(currentGroupRoom.groupId);
				if (groupIndex2 > 0) {
					tempText2 = tempText2.substring(0, groupIndex2 - 1)
							+ tempText2.substring(groupIndex2);
				}
				for (int i = 0; i < uidList2.size(); i++) {
					tempText2 = AtFreqFriendsTools.removeAtMention(tempText2,
							uidList2.get(i).longValue());
				}
			}

			SpannableString spannable = AtFreqFriendsTools.buildAtSpannable(
					activity, tempText1 + tempText2,
					R.color.chat_publisher_at_color);
			// The flag is raised only around this setText, so a text listener can tell the change
			// came from code and not from typing. The cursor then goes to the end of the first
			// half.
			textSetByCode = true;
			mEditText.setText(spannable);
			textSetByCode = false;
			mEditText.setSelection(tempText1.length());
			return;
		}

		int index = mEditText.getSelectionStart();
		if (index <= 0) {
			return;
		}
		// Drops the character just before the cursor, the one the user typed to open the friend
		// picker, and keeps the rest of the text. selector is the insertion point in the shortened
		// text.
		String oldAllText = mEditText.getText()
				.subSequence(0, index - 1).toString()
				+ mEditText.getText().subSequence(index, mEditText.length());
		ArrayList<Long> converValue = AtFreqFriendsTools
				.getAtUids(oldAllText);
		ArrayList<Long> converValueArray = new ArrayList<Long>();
		converValueArray.addAll(converValue);

		ArrayList<Long> rightValue = AtFreqFriendsTools
				.getAtUids(text);
		ArrayList<Long> rightValueArray = new ArrayList<Long>();
		rightValueArray.addAll(rightValue);
		int selector = index - 1;
		// Leaves in converValueArray only the uids of the old text that do not appear in the new
		// text. For each shared uid that equals the group id, the character before the group id is
		// cut from the old text and removeAtMention is applied to it.
		for (int i = 0; i < converValueArray.size(); i++) {
			long converValueLong = converValueArray.get(i);
			if (rightValue.contains(converValueLong)) {
				if (currentGroupRoom.groupId.equals(String
						.valueOf(converValueLong))) {
					int groupIndex1 = oldAllText
							.indexOf(currentGroupRoom.groupId);
					if (groupIndex1 > 0) {
						oldAllText = AtFreqFriendsTools.removeAtMention(
								oldAllText.substring(0, groupIndex1 - 1)
										+ oldAllText.substring(groupIndex1),
								converValueLong);
						if (selector > oldAllText.length()) {
							// When the shortened text no longer reaches the insertion point,
							// selector moves back by the group id length plus 8. For a
							// four-character group id, that is 12.
							selector -= currentGroupRoom.groupId.length() + 8;
						}
					}
				}
				converValueArray.remove(Long.valueOf(converValueLong));
				i--;
			}
		}

		// Keeps in rightValueArray only the new uids that were already in the old text. Those are
		// passed to removeAtMention on the inserted text below.
		for (int i = 0; i < rightValueArray.size(); i++) {
			long converValueLong = rightValueArray.get(i);
			if (!converValue.contains(converValueLong)) {
				rightValueArray.remove(Long.valueOf(converValueLong));
				i--;
			}
		}

		String buildText;
		if (rightValueArray.size() != 0) {
			buildText = text;
			for (int i = 0; i < rightValueArray.size(); i++) {
				buildText = AtFreqFriendsTools.removeAtMention(buildText,
						rightValueArray.get(i));
			}
		} else {
			buildText = text;
		}

		String tempText = oldAllText.substring(0, selector) + buildText
				+ oldAllText.substring(selector);
		// Each uid left in converValueArray goes through removeAtMention on the combined text. For
		// the group id, the character before it is cut first, searching forward from the insertion
		// point or, when there is no later match, backwards from it.
		if (converValueArray.size() != 0) {
			for (int i = 0; i < converValueArray.size(); i++) {
				if (currentGroupRoom.groupId.equals(String
						.valueOf(converValueArray.get(i)))) {
					int groupIndex1;
					if (tempText.indexOf(currentGroupRoom.groupId, selector) == -1) {
						groupIndex1 = tempText.lastIndexOf(
								currentGroupRoom.groupId, selector);
					} else {
						groupIndex1 = tempText.indexOf(
								currentGroupRoom.groupId, selector);
					}
					if (groupIndex1 > 0) {
						tempText = tempText.substring(0, groupIndex1 - 1)
								+ tempText.substring(groupIndex1);
					}
				}
				tempText = AtFreqFriendsTools.removeAtMention(tempText,
						converValueArray.get(i));
			}
		}

		// Rebuilds the mentioned-id list from the final text. Ids 11 and 22 give "11,22," and then
		// "11,22". A single id "5," has length 2, which passes the check and becomes "5", and an
		// empty buffer stays empty.
		atUserIds.setLength(0);
		for (Long uid : AtFreqFriendsTools.getAtUids(tempText)) {
			atUserIds.append(uid);
			atUserIds.append(",");
		}

		if (atUserIds.length() > 1) {
			String userIds = atUserIds.subSequence(0,
					atUserIds.length() - 1).toString();
			atUserIds.setLength(0);
			atUserIds.append(userIds);
		}

		SpannableString spannable = AtFreqFriendsTools.buildAtSpannable(
				activity, tempText,
				R.color.chat_publisher_at_color);
		mEditText.setText(spannable);

		// Puts the cursor after the first occurrence of the inserted text, or at the end when
		// nothing was inserted. textRestoreFlag tells onResume to refocus the editor and show the
		// keyboard.
		if (buildText != null && buildText.length() != 0) {
			mEditText.setSelection(tempText.indexOf(buildText)
					+ buildText.length());
		} else {
			mEditText.setSelection(tempText.length());
		}
		textRestoreFlag = true;
	}

	final void initVoicePanel() {
		// Inflates the voice panel only once. showTextInput then starts it hidden, and
		// voiceHandler receives the recorder's events.
		if (voicePublisherView == null) {
			voicePublisherView = (ChatVoicePublisherView) (((ViewStub) rootLayout
					.findViewById(R.id.voice_publisher_stub)).inflate());

			showTextInput();
			voiceMicView = (ChatVoiceMicView) voicePublisherView
					.findViewById(R.id.iv_voice_volume);

			voicePublisherView.setVoiceManagerHandler(voiceHandler);
		}
	}

	final void scrollToBottomDelayed() {
		// The 200 ms delay lets the list finish laying out newly added rows before the scroll
		// runs.
		mHandler.postDelayed(new ChatContentFragment$ScrollBottomRunnable(this), 200);
	}

	private void loadHistoryMessages() {
		// Asks for 15 messages older than the first one shown, and passes the current list size as
		// the offset. With an empty list, a $43 placeholder history and offset 0 are used. Either
		// way the answer arrives through onLoaded or onFailed, because this fragment is passed as
		// the callback.
		if (!chatAdapter.messageList.isEmpty()) {
			MessageUtils.INSTANCE.getHistoryMessage(chatAdapter.messageList.get(0).getMessageHistory(),
					15, this, chatAdapter.messageList.size());
			return;
		}
		MessageUtils.INSTANCE.getHistoryMessage(new ChatContentFragment$43(this),
				15, this, 0);
	}

	private void bindInputListeners() {
		// Needs every view found in initViews, including recordSwitchButton. The plus button gets
		// the listener named emotionButtonListener, and the emotion button gets
		// showEmotionPanelListener.
		voiceSwitchButton.setOnClickListener(chatEvent.keyboardSwitchListener);
		emotionButton.setOnClickListener(chatEvent.showEmotionPanelListener);
		sendButton.setOnClickListener(chatEvent.sendListener);
		mEditText.addTextChangedListener(chatEvent.textWatcher);
		mEditText.setOnFocusChangeListener(chatEvent.focusChangeListener);
		mEditText.setOnClickListener(chatEvent.hidePanelListener);

		plusButton.setOnClickListener(chatEvent.emotionButtonListener);
		recordSwitchButton.setOnClickListener(chatEvent.panelToggleListener);
	}

	private void initPublisherForGroup() {
		if (chatAction == ChatAction.GROUP_CHAT) {
			publisherComponent.init(rootLayout, messageSource, RoomType.FRESH_MAN_GROUP,
					mUserId);
			publisherComponent.setLiveMode(isLiveDialog);
		}
	}

	final void initPublisher() {
		// Inflates the publisher panel only once. init can run up to three times in a row: for
		// example, GROUP_CHAT with a fresh-man room that has a groupId calls it three times with
		// FRESH_MAN_GROUP. setLiveMode is applied after init.
		if (publisherLayout == null) {
			publisherLayout = ((ViewStub) rootLayout.findViewById(2131296963)).inflate();
			publisherComponent = new ChatPublisherComponent(activity, inputEvent);
			if (chatAction == ChatAction.GROUP_CHAT && currentGroupRoom != null) {
				publisherComponent.init(rootLayout, messageSource, RoomType.FRESH_MAN_GROUP, mUserId);
			} else {
				publisherComponent.init(rootLayout, messageSource, null, mUserId);
			}
			if (currentGroupRoom != null && currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP
					&& !TextUtils.isEmpty(currentGroupRoom.groupId)) {
				publisherComponent.init(rootLayout, messageSource, RoomType.FRESH_MAN_GROUP, mUserId);
			}
			publisherComponent.setLiveMode(isLiveDialog);
			if (chatAction == ChatAction.GROUP_CHAT) {
				publisherComponent.init(rootLayout, messageSource, RoomType.FRESH_MAN_GROUP, mUserId);
				publisherComponent.setLiveMode(isLiveDialog);
			}
		}
	}

	private void loadData() {
		// Posts the same $34 job that initGroupHistory posts first.
		DBEvent.post(new ChatContentFragment$34(this));
	}

	private void requestChatState() {
		ServiceProvider.getChatState(chatStateCallback, Variables.user_id, mUserId);
	}

	private void postUiUpdate() {
		RenrenApplication.getApplicationHandler().post(new ChatContentFragment$51(this));
	}

	private void requestGroupDetail() {
		ChatContentFragment$53 o = new ChatContentFragment$53(this);
		ServiceProvider.getGroupDetail(mUserId, o);
	}

	private void handleUserId(long userId) {
	}

	private void showSendConfirmDialog(String path, String extra) {
		// The confirmation text shows the file size of path. The positive button hands path and
		// extra to $14, and the negative button has no listener.
		String fileSize = Methods.formatFileSize(Methods.getFileSize(path));
		if (resendDialog != null && resendDialog.isShowing()) {
			resendDialog.dismiss();
		}
		resendDialog = new RenrenConceptDialog$Builder(getBaseActivity())
				.setMessage(getBaseActivity().getResources().getString(2131757374, fileSize))
				.setPositiveButton(2131757373, new ChatContentFragment$14(this, path, extra))
				.setNegativeButton(2131757372, null).create();
		resendDialog.show();
	}

	final void sendVideo(String videoPath, String imagePath) {
		// An empty path is ignored. Otherwise $41 runs on the DBEvent queue with both paths.
		if (TextUtils.isEmpty(videoPath)) {
			return;
		}
		DBEvent.post(new ChatContentFragment$41(this, null, videoPath, imagePath));
	}

	public static boolean matches(String text, String regex) {
		// Uses find, so a match anywhere in the text is enough: matches("abc123", "\\d+") is true,
		// while String.matches would need the whole string to match. The pattern is compiled again
		// on every call.
		boolean find = Pattern.compile(regex).matcher(text).find();
		String.valueOf(find);
		return find;
	}

	static HttpRequestWrapper createRequestWrapper(ChatMessageModel model) {
		// The wrapper is registered under the message's localId before it is returned, so it can
		// be found later in requestCache by that id.
		HttpRequestWrapper wrapper = new HttpRequestWrapper();
		requestCache.put(model.getMessageHistory().localId, wrapper);
		return wrapper;
	}

	private static String getFilterTag(PhotoInfoModel model) {
		// Returns the filter ordinal as text only for STARLIGHT. Any other filter, or a null
		// model, gives "".
		return model != null && model.filterType == FilterType.STARLIGHT.ordinal()
				? String.valueOf(model.filterType) : "";
	}

	final void sendPoiMessage(double latitude, double longitude, String address, String cityName) {
		// Fields are packed by position: longitude is the content in data0, latitude goes to
		// data1, the address to data2 and the city to data3. The message is shown before $40
		// persists and sends it.
		MessageHistory messagehistory = buildMessageHistory(mUserId,
				String.valueOf(longitude), MessageType.POI, 0, messageSource);
		messagehistory.data1 = String.valueOf(latitude);
		messagehistory.data2 = address;
		messagehistory.data3 = cityName;
		ChatMessageModel model = new ChatMessageModel(messagehistory);
		chatAdapter.addMessageToListView(model, true);
		DBEvent.post(new ChatContentFragment$40(this, null, messagehistory, model));
	}

	public static void sendBusinessCardBroadcast(long uid, String name, String headUrl,
			String description, int type, int subType) {
		// The action equals ACTION_BUSINESS_CARD, so any chat fragment whose receivers are
		// registered at that moment gets this card.
		Intent intent = new Intent("com.meltavex.mini.chat_business_card_action");
		intent.putExtra("card_uid", uid);
		intent.putExtra("card_name", name);
		intent.putExtra("card_headurl", headUrl);
		intent.putExtra("card_desc", description);
		intent.putExtra("card_type", type);
		intent.putExtra("card_subtype", subType);
		RenrenApplication.getContext().sendBroadcast(intent);
	}

	private void initViews(LayoutInflater inflater, ViewGroup group) {
		// No parent is passed when inflating, so the layout params come from the inflated root
		// itself. The list colours come from the current theme's resources.
		rootLayout = (AudioChatChangeByPadLayout) inflater.inflate(2131427413, group, false);
		chatListView = (ChatListView) rootLayout.findViewById(2131296934);
		RRResources resources = ThemeManager.getInstance().getThemeResources();
		chatListView.setBackgroundColor(resources.getColor(2131099736));
		chatListView.setVerticalFadingEdgeEnabled(false);
		chatListView.setItemsCanFocus(true);
		chatListView.setUseSimpleProgress(true);
		bottomLayout = (RelativeLayout) rootLayout.findViewById(2131297013);
		sendButton = (Button) rootLayout.findViewById(2131301602);
		plusButton = (ImageView) rootLayout.findViewById(2131297805);
		mEditText = (EditText) rootLayout.findViewById(2131299787);
		mEditText.requestFocus();
		mEditText.setSelection(0);
		emotionButton = (ImageView) rootLayout.findViewById(2131300507);
		voiceSwitchButton = (ImageView) rootLayout.findViewById(2131302114);
		RelativeLayout.LayoutParams layoutParams;
		// In a live dialog, the emotion and voice buttons are hidden and the editor gets a 10dp
		// left margin in their place. Otherwise the margin is reset to zero.
		if (isLiveDialog) {
			emotionButton.setVisibility(View.GONE);
			voiceSwitchButton.setVisibility(View.GONE);
			layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
			layoutParams.setMargins(Methods.dpToPx(10), 0, 0, 0);
		} else {
			emotionButton.setVisibility(View.VISIBLE);
			voiceSwitchButton.setVisibility(View.VISIBLE);
			layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
		}
		mEditText.setLayoutParams(layoutParams);
		// A birthday notice pre-fills the editor and shows the send button right away. Every other
		// entry shows the hint instead.
		if (fromType != null && fromType.equals("birthday_notice")) {
			mEditText.setText("生日快乐~");
			showSendButton();
		} else {
			mEditText.setHint(2131755471);
		}
		// The adapter keeps a reference to the editor and learns whether this is a live dialog, so
		// its rows can act on the input.
		chatAdapter = new ChatListAdapter(activity, mUserId, messageSource, chatListView,
				new ChatContentFragment$AdapterCallback(this));
		chatAdapter.mEditText = mEditText;
		chatAdapter.setLiveDialog(isLiveDialog);
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnPullDownListener(this);
		chatListView.setVerticalFadingEdgeEnabled(false);
		chatListView.setFooterDividersEnabled(false);
		chatListView.setHideFooter();
		listBackground = rootLayout.findViewById(2131296841);
		listBackground.setVisibility(View.VISIBLE);
		chatListView.setVisibility(View.VISIBLE);
		// One listener object handles both scroll and touch events for the list.
		ChatListViewScrollListener listener = new ChatListViewScrollListener(chatAdapter, this);
		chatListView.setOnScrollListener(listener);
		chatListView.setOnTouchListener(listener);
		chatListView.setRecyclerListener(new ChatContentFragment$RecyclerListener(this));
		recordSwitchButton = (ImageView) rootLayout.findViewById(2131297009);
		// Subclasses add their views before loading starts. The local load is queued after the
		// group history job.
		initExtraViews();
		initGroupHistory();
		loadLocalMessages();
	}

	/** Subclasses inflate the views only they show, once rootLayout exists. */
	protected void initExtraViews() {
	}

	/** What the settings icon of the title bar does; subclasses open their own settings. */
	protected View.OnClickListener createSettingClickListener() {
		// The default listener is $52, and subclasses return their own.
		return new ChatContentFragment$52(this);
	}

	final void showForwardConfirmDialog() {
		// The message names mUserName. Cancel reuses the $35 listener that showBlacklistDialog
		// uses.
		new RenrenConceptDialog$Builder(activity)
				.setMessage(RenrenApplication.getContext().getString(R.string.chat_msg_forward_to, new Object[]{mUserName}))
				.setPositiveButton(R.string.chat_msg_contacts_select_confim, new ChatContentFragment$36(this))
				.setNegativeButton(R.string.chat_msg_contacts_select_cancel, new ChatContentFragment$35(this)).create().show();
	}

	/**
	 * 选中的 @ 好友（"@名字(id) "）替换光标前打出的 @，并记下 @ 的人。
	 */
	final void applyAtFriends(String friends) {
		handleAtText(friends);
	}

	/**
	 * 单聊里，对方存在且不是在直播私聊里时才能打开聊天设置。
	 */
	static boolean canOpenChatSetting(ChatContentFragment fragment) {
		return !fragment.isLiveDialog && fragment.currentContact != null;
	}

	final void updateFriendState(long friendState) {
		// Only 1 means friends, and any other state value clears areFriends. The title icon is
		// refreshed so its listener and arrow follow the new state.
		areFriends = friendState == 1;
		updateTitleIcon();
	}

	static void onEmotionLayoutShown(ChatContentFragment fragment) {
		// Shows the emotion panel when it exists and always scrolls to the bottom after the usual
		// delay.
		if (fragment.emotionLayout != null) {
			fragment.emotionLayout.setVisibility(View.VISIBLE);
		}
		fragment.scrollToBottomDelayed();
	}

	/**
	 * 清空列表后重新读取本地消息。
	 */
	final void reloadMessages() {
		if (chatAdapter != null) {
			chatAdapter.clearMessagesAll();
		}
		loadLocalMessages();
	}

	private void setFullScreen(boolean fullScreen) {
		// onCreate calls this with false, so the chat window never starts in full-screen mode.
		if (fullScreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * 能打开聊天设置时标题后面带箭头。
	 */
	private void setTitleStyle(TextView textView) {
		if (textView != null) {
			// Shows the arrow when canOpenChatSetting is true. updateTitleIcon sets the same arrow
			// by a different rule, so whichever of createCenterView and updateTitleIcon runs last
			// decides it.
			setTitleArrow(canOpenChatSetting(this));
		}
	}

	/**
	 * 在整屏动画层里播放 url 对应的 APNG（秘密礼物）。
	 */
	final void playApng(String url) {
		loadApngAnim(apngImage, apngProgress, url);
	}

	/**
	 * 下载好的 APNG 文件等主线程空闲时开始播放。
	 */
	final void showApngPreview(AutoAttachRecyclingImageView imageView, View loadingView, String path) {
		// The idle handler runs once the calling thread's message queue runs empty, so playback
		// starts after pending layout and input work. It must be called on a thread that has a
		// Looper.
		Looper.myQueue().addIdleHandler(new ChatContentFragment$22(this, path, imageView, loadingView));
	}

	static void onActionClick(ChatContentFragment fragment) {
		// Gives other code in the package a way to open the blacklist dialog of a given fragment.
		fragment.showBlacklistDialog();
	}

	private void loadApngAnim(AutoAttachRecyclingImageView imageView, View loadingView, String url) {
		new StringBuilder("loadAPngAnim：").append(url);
		// A null view, or an empty url, does nothing. Note that the overlay is made visible before
		// the cache lookup.
		if (imageView != null) {
			if (TextUtils.isEmpty(url)) {
				return;
			}
			apngOverlay.setVisibility(View.VISIBLE);
			// A cached file hides the image, shows the loading view and plays on idle. If the
			// cache has no path, the method returns with the overlay still showing.
			if (ApngDownloadUtil.isCached(url)) {
				String fileCachePath = ApngDownloadUtil.getFileCachePath(url);
				if (TextUtils.isEmpty(fileCachePath)) {
					return;
				}
				imageView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				Looper.myQueue().addIdleHandler(
						new ChatContentFragment$22(this, fileCachePath, imageView, loadingView));
				return;
			}
			// On a cache miss, $23 is posted to the application handler, the file downloads to its
			// download path, and $24 takes over on success, with ApngDownloadFailListener handling
			// failure.
			RenrenApplication.getApplicationHandler().post(
					new ChatContentFragment$23(this, imageView, loadingView));
			String downloadPath = ApngDownloadUtil.getDownloadPath(url);
			new StringBuilder("loadAPngAnim downLoadApngFiles: ").append(url);
			ApngDownloadUtil.download(url, downloadPath,
					new ChatContentFragment$24(this, downloadPath, url, imageView, loadingView),
					new ChatContentFragment$ApngDownloadFailListener(this));
		}
	}

	private void setTitleArrow(boolean show) {
		if (show) {
			// setCompoundDrawables draws nothing without bounds, so the bounds are set here from
			// the drawable's minimum size.
			Drawable drawable = getResources().getDrawable(2131231018);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			titleText.setCompoundDrawables(null, null, drawable, null);
			return;
		}
		titleText.setCompoundDrawables(null, null, null, null);
	}

	private void uploadSecretPhoto(int liveTime, String path) {
		new StringBuilder("uploadSecretPhotoToChat ").append(liveTime).append(" path ").append(path);
		// An empty path is ignored. Otherwise $46 runs with the live time the doodle screen
		// returned.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		DBEvent.post(new ChatContentFragment$46(this, null, liveTime, path));
	}

	private void sendPhotos(ArrayList<PhotoInfoModel> photos) {
		(photos != null && photos.size() > 1
				? new Thread(new ChatContentFragment$MultiPhotoSendRunnable(this, photos))
				: new Thread(new ChatContentFragment$SinglePhotoSendRunnable(this, photos))).start();
	}

	public static boolean removeGroupActivity(long activityId, long groupId) {
		// Removes only the first activity with a matching id and returns true. A missing or empty
		// list for the group returns false.
		if (groupMessageCache.get(groupId) != null) {
			if (groupMessageCache.get(Long.valueOf(groupId)).size() == 0) {
				return false;
			}
			for (int i = 0; i < groupMessageCache.get(groupId).size(); i++) {
				if (groupMessageCache.get(Long.valueOf(groupId)).get(i).activityId == activityId) {
					groupMessageCache.get(groupId).remove(i);
					return true;
				}
			}
		}
		return false;
	}

	public static void resendVoice(ChatMessageModel model, ChatListAdapter adapter) {
		// When data0 equals that string resource, the local file named in data2 is uploaded again
		// as one segment, with sequence "0" and mode "end", and the upload response drives
		// VoiceSendImpl. Otherwise the stored message is sent again as it is.
		UploadVoiceModel voiceModel = new UploadVoiceModel();
		MessageHistory history = model.getMessageHistory();
		voiceModel.filePath = history.data2;
		ChatMessageModel newModel = new ChatMessageModel(history);
		if (RenrenApplication.getContext().getString(2131755038).equals(history.data0)) {
			voiceModel.fileData = Methods.readFile(voiceModel.filePath);
			voiceModel.fromId = (int) Variables.user_id;
			voiceModel.toId = (int) model.peerUserId;
			voiceModel.sequence = "0";
			voiceModel.playTime = model.getMessageHistory().playTime;
			voiceModel.segmentCount = 1;
			voiceModel.mode = "end";
			adapter.addMessageToListView(newModel, true);
			VoiceSendImpl impl = new VoiceSendImpl(newModel, adapter);
			newModel.setMessagSendCallBack(impl);
			ServiceProvider.uploadVoice(voiceModel, new VoiceUploadResponse(impl, newModel));
			return;
		}
		adapter.addMessageToListView(newModel, true);
		newModel.setMessagSendCallBack(new VoiceSendImpl(newModel, adapter));
		newModel.sendMessage(true);
	}

	public static void resendMessage(ChatMessageModel model, ChatListAdapter adapter) {
		MessageHistory history = model.getMessageHistory();
		ChatMessageModel newModel = new ChatMessageModel(history);
		adapter.addMessageToListView(newModel, true);
		MessageSendCallBack callBack;
		// Chooses the send callback from the message type. Text-like and group-activity types use
		// TextSendImpl. Music audio, big emotions, business cards and POIs each have their own
		// callback. For any other type the model is added to the list but sendMessage is not
		// called.
		switch (history.type) {
		case TEXT:
		case FEED_TO_TALK:
		case LBS_GROUP_INVITE:
		case LBS_GROUP_CREATE_ACTIVITY:
		case LBS_GROUP_CANCEL_ACTIVITY:
		case LBS_GROUP_UPLOAD_PHOTOS:
			callBack = new TextSendImpl(newModel);
			break;
		case MUSIC_AUDIO:
			callBack = new VoiceSendImpl(newModel, adapter);
			break;
		case BIG_EMJ:
			callBack = new CoolEmotionSendImpl(newModel);
			break;
		case BUSINESS_CARD:
			callBack = new BusinessCardSendImpl(newModel);
			break;
		case POI:
			callBack = new PoiSendImpl(newModel);
			break;
		default:
			callBack = null;
			break;
		}
		if (callBack == null) {
			return;
		}
		newModel.setMessagSendCallBack(callBack);
		newModel.sendMessage(true);
	}

	public static void resendVideo(ChatMessageModel model, ChatListAdapter adapter) {
		StatisticsManager.logEvent(null, null, "2");
		MessageHistory history = model.getMessageHistory();
		ChatMessageModel newModel = new ChatMessageModel(history);
		// There are three paths. If data0 and data1 are both set, the message is only sent again.
		// If only data1 is set, the video file in data3 is uploaded again, with its response
		// stored in videoUploadCache and its request in requestCache. Otherwise a thumbnail is
		// uploaded first.
		if (!TextUtils.isEmpty(history.data0) && !TextUtils.isEmpty(history.data1)) {
			newModel.setMessagSendCallBack(new VideoSendImpl(newModel, adapter));
			newModel.sendMessage(true);
			adapter.addMessageToListView(newModel, true);
			return;
		}
		if (!TextUtils.isEmpty(history.data1)) {
			VideoSendImpl impl = new VideoSendImpl(newModel, adapter);
			newModel.setMessagSendCallBack(impl);
			VideoUploadResponse response = new VideoUploadResponse(impl, newModel);
			videoUploadCache.put(newModel.getMessageHistory().localId, response);
			ServiceProvider.uploadVideo(response, Methods.readFile(history.data3), createRequestWrapper(model));
			adapter.addMessageToListView(newModel, true);
			return;
		}
		MessageSendCallBack callBack = new VideoSendImpl(newModel, adapter);
		newModel.setMessagSendCallBack(callBack);
		String videoPath = newModel.getMessageHistory().data3;
		// Thumbnail fallback order: a frame taken from the video at data3, then the image file at
		// data4, then a bundled drawable. $42 continues with videoPath once the thumbnail upload
		// answers, and onSendStart fires before the upload starts.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(history.data4);
		}
		byte[] thumbData = Methods.bitmapToBytes(bitmap == null
				? BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231046)
				: bitmap);
		adapter.addMessageToListView(newModel, true);
		callBack.onSendStart();
		ServiceProvider.uploadPhoto(new ChatContentFragment$42(newModel, callBack, videoPath),
				thumbData, "", false, null);
	}

	public static void resendImage(ChatMessageModel model, ChatListAdapter adapter) {
		MessageHistory history = model.getMessageHistory();
		ChatMessageModel newModel = new ChatMessageModel(history);
		// Only runs when data6 is empty or "0"; any other value does nothing and adds nothing to
		// the list. When data0 and data1 are both set, the message is only sent again. Otherwise
		// the local file in data2 is uploaded.
		if (TextUtils.isEmpty(history.data6) || history.data6.equals("0")) {
			if (!TextUtils.isEmpty(history.data0) && !TextUtils.isEmpty(history.data1)) {
				newModel.setMessagSendCallBack(new ImageSendImpl(newModel));
				newModel.sendMessage(true);
				adapter.addMessageToListView(newModel, true);
				return;
			}
			if (!TextUtils.isEmpty(history.data2)) {
				byte[] imageData = Methods.readFile(history.data2);
				ImageSendImpl impl = new ImageSendImpl(newModel);
				newModel.setMessagSendCallBack(impl);
				ImageUploadResponse response = new ImageUploadResponse(impl, newModel);
				// Boolean.parseBoolean is true only for "true" in any letter case, and null gives
				// false. For example, data4 "TRUE" sends data5 as the extra, while data4 "yes"
				// sends null.
				boolean parseBoolean = Boolean.parseBoolean(history.data4);
				String extra = parseBoolean ? history.data5 : null;
				ServiceProvider.uploadPhoto(response, imageData, history.data3, parseBoolean, extra);
				adapter.addMessageToListView(newModel, true);
			}
		}
	}

	public static void resendAppMsg(ChatMessageModel model, ChatListAdapter adapter) {
		MessageHistory history = model.getMessageHistory();
		if (history.appMsg != null) {
			if (history.appMsg.shareType == null) {
				return;
			}
			if (TextUtils.isEmpty(history.appMsg.shareType.getValue())) {
				return;
			}
			ChatMessageModel newModel = new ChatMessageModel(history);
			CommonShareDialogType shareDialogType = CommonShareDialogType
					.getShareDialogType(Integer.parseInt(history.appMsg.shareType.getValue()));
			MessageSendCallBack callBack;
			MultiImageUploadResponse response;
			byte[] imageData;
			switch (shareDialogType) {
			case ONLY_TEXT:
				callBack = new TextSendImpl(newModel);
				newModel.setMessagSendCallBack(callBack);
				newModel.sendMessage(true);
				break;
			case ONLY_PHOTO: {
				// In ONLY_PHOTO, if both URLs are set the message is only sent again. If only the
				// high URL is set, data2 is decoded within 2048 by 2048, compressed and uploaded.
				// If only the low URL is set, data1 is uploaded. With neither set, both files are
				// uploaded, large first. The static counters are zeroed before each batch.
				boolean hasImage = !TextUtils.isEmpty(history.appMsg.resHighUrl.getValue());
				boolean hasThumb = !TextUtils.isEmpty(history.appMsg.resLowUrl.getValue());
				if (hasImage && hasThumb) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				if (hasImage) {
					ImageSendImpl impl = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(impl);
					MultiImageUploadResponse.uploadedCount = 0;
					MultiImageUploadResponse.completedCount = 0;
					imageData = ImageUtil.compressBitmap(ImageUtil.decodeBitmap(history.data2, 2048, 2048));
					response = new MultiImageUploadResponse(impl, newModel, 1, 2, null);
					ServiceProvider.uploadPhoto(response, imageData, null, false, null);
					break;
				}
				if (hasThumb) {
					ImageSendImpl impl = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(impl);
					MultiImageUploadResponse.uploadedCount = 0;
					MultiImageUploadResponse.completedCount = 0;
					imageData = Methods.readFile(history.data1);
					response = new MultiImageUploadResponse(impl, newModel, 1, 1, null);
					ServiceProvider.uploadPhoto(response, imageData, null, false, null);
					break;
				}
				byte[] thumbData = Methods.readFile(history.data1);
				byte[] largeData = ImageUtil.compressBitmap(ImageUtil.decodeBitmap(history.data2, 2048, 2048));
				ImageSendImpl impl = new ImageSendImpl(newModel);
				newModel.setMessagSendCallBack(impl);
				MultiImageUploadResponse.uploadedCount = 0;
				MultiImageUploadResponse.completedCount = 0;
				ServiceProvider.uploadPhoto(new MultiImageUploadResponse(impl, newModel, 2, 2, null), largeData,
						null, false, null);
				ServiceProvider.uploadPhoto(new MultiImageUploadResponse(impl, newModel, 2, 1, null), thumbData,
						null, false, null);
				break;
			}
			case PHOTO_TEXT: {
				if (history.appMsg.resHighUrl != null && !TextUtils.isEmpty(history.appMsg.resHighUrl.getValue())) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				if (TextUtils.isEmpty(history.data1)) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				MultiImageUploadResponse.uploadedCount = 0;
				MultiImageUploadResponse.completedCount = 0;
				ImageSendImpl impl = new ImageSendImpl(newModel);
				newModel.setMessagSendCallBack(impl);
				response = new MultiImageUploadResponse(impl, newModel, 1, 1, null);
				imageData = Methods.readFile(history.data1);
				ServiceProvider.uploadPhoto(response, imageData, null, false, null);
				break;
			}
			case APPGAME:
			case NEWAPPGAME:
			case INSETAPPGAME:
			case NEWINSETAPPGAME:
				callBack = new TextSendImpl(newModel);
				newModel.setMessagSendCallBack(callBack);
				newModel.sendMessage(true);
				break;
			case VOICE: {
				if (history.appMsg.resHighUrl != null && !TextUtils.isEmpty(history.appMsg.resHighUrl.getValue())) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				if (TextUtils.isEmpty(history.data1)) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				MultiImageUploadResponse.uploadedCount = 0;
				MultiImageUploadResponse.completedCount = 0;
				ImageSendImpl impl = new ImageSendImpl(newModel);
				newModel.setMessagSendCallBack(impl);
				response = new MultiImageUploadResponse(impl, newModel, 1, 1, null);
				imageData = Methods.readFile(history.data1);
				ServiceProvider.uploadPhoto(response, imageData, null, false, null);
				break;
			}
			case VIDEO: {
				if (history.appMsg.resHighUrl != null && !TextUtils.isEmpty(history.appMsg.resHighUrl.getValue())) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				if (TextUtils.isEmpty(history.data1)) {
					callBack = new ImageSendImpl(newModel);
					newModel.setMessagSendCallBack(callBack);
					newModel.sendMessage(true);
					break;
				}
				MultiImageUploadResponse.uploadedCount = 0;
				MultiImageUploadResponse.completedCount = 0;
				ImageSendImpl impl = new ImageSendImpl(newModel);
				newModel.setMessagSendCallBack(impl);
				response = new MultiImageUploadResponse(impl, newModel, 1, 1, null);
				imageData = Methods.readFile(history.data1);
				ServiceProvider.uploadPhoto(response, imageData, null, false, null);
				break;
			}
			// FEEDTOTALK adds itself to the list and returns. The default case returns without
			// adding anything. Every other case falls through to the single add after the switch.
			case FEEDTOTALK:
				newModel.setMessagSendCallBack(new TextSendImpl(newModel));
				newModel.sendMessage(true);
				adapter.addMessageToListView(newModel, true);
				return;
			default:
				return;
			}
			adapter.addMessageToListView(newModel, true);
		}
	}

	public static void resendSecretImage(ChatMessageModel model, ChatListAdapter adapter) {
		MessageHistory history = model.getMessageHistory();
		ChatMessageModel newModel = new ChatMessageModel(history);
		adapter.addMessageToListView(newModel, true);
		// data1 is checked first and means the message is only sent again. data0 is sent through
		// sendSecretPhoto, and data2 is uploaded from the local file. playTime has to be set for
		// the upload paths.
		if (!TextUtils.isEmpty(history.data1)) {
			newModel.setMessagSendCallBack(new SecretImageSendImpl(newModel));
			newModel.sendMessage(true);
			return;
		}
		if (!TextUtils.isEmpty(history.data0)) {
			SecretImageSendImpl impl = new SecretImageSendImpl(newModel);
			newModel.setMessagSendCallBack(impl);
			ServiceProvider.sendSecretPhoto(new ImageSecretUploadResponse(history.playTime.intValue(), impl, newModel),
					history.playTime.intValue(), Variables.head_url, history.data0);
			return;
		}
		if (!TextUtils.isEmpty(history.data2)) {
			SecretImageSendImpl impl = new SecretImageSendImpl(newModel);
			newModel.setMessagSendCallBack(impl);
			ServiceProvider.uploadPhoto(new ImageSecretUploadResponse(history.playTime.intValue(), impl, newModel),
					Methods.readFile(history.data2), null, false, null);
		}
	}

	public static void resendSecretGift(ChatMessageModel model, ChatListAdapter adapter) {
		MessageHistory history = model.getMessageHistory();
		ChatMessageModel newModel = new ChatMessageModel(history);
		adapter.addMessageToListView(newModel, true);
		// The model is added to the list even when recordId is empty, but it is only sent when
		// recordId is set.
		if (!TextUtils.isEmpty(history.recordId)) {
			newModel.setMessagSendCallBack(new SecretGiftSendImpl(newModel));
			newModel.sendMessage(true);
		}
	}

	public static void releaseViews(View view) {
		// A ViewGroup only has its children visited. The type checks below apply to leaf views,
		// and they are not exclusive, so a view of several types is cleared for each.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				releaseViews(group.getChildAt(i));
			}
			return;
		}
		if (view instanceof AutoAttachRecyclingImageView) {
			AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView) view;
			imageView.setImageDrawable(null);
			imageView.reset();
			new StringBuilder().append(view);
		}
		if (view instanceof MessageHeadView) {
			((MessageHeadView) view).clearImage();
			new StringBuilder().append(view);
		}
		if (view instanceof GifView) {
			new StringBuilder("clean gif view :").append(view);
			GifView gifView = (GifView) view;
			gifView.recycle();
			gifView.setImageDrawable(null);
		}
	}

	public final void onRefreshStart() {
	}

	@Override
	public final void onMore() {
		if (chatListView != null) {
			chatListView.onRefreshComplete();
		}
	}

	public final void onLeave() {
	}

	public final void onEnter() {
	}

	@Override
	public final void clear() {
	}

	public final MessageHistory buildMessageHistory(long id, String content,
			MessageType type, int playTime, MessageSource from) {
		MessageHistory messageHistory = new MessageHistory();
		messageHistory.type = type;
		if (from == MessageSource.SINGLE) {
			messageHistory.source = MessageSource.SINGLE;
		} else if (from == MessageSource.GROUP) {
			messageHistory.source = MessageSource.GROUP;
			messageHistory.room = currentGroupRoom;
			messageHistory.atType = atType;
			messageHistory.atIds = atUserIds.toString();
			atType = null;
			atUserIds.setLength(0);
		}
		messageHistory.status = MessageStatus.SEND_ING;
		messageHistory.direction = MessageDirection.SEND_TO_SERVER;
		messageHistory.toId = String.valueOf(id);
		messageHistory.data0 = content;
		messageHistory.fromName = Variables.user_name;
		messageHistory.contact = myContact != null ? myContact : Contact
				.getOrCreate(String.valueOf(Variables.user_id),
						Variables.user_name, Variables.head_url);

		if (type == MessageType.AUDIO || type == MessageType.MUSIC_AUDIO) {
			messageHistory.data1 = "voice_played";
			messageHistory.playTime = playTime;
		}
		return messageHistory;
	}

	public final MessageHistory prepareAppMsg(MessageHistory messageHistory,
			long toId, MessageSource from) {

		// A message of another type is returned untouched. A message that already has a toId is
		// replaced by a new record carrying appMsg, data1 and data2, so the original record is not
		// readdressed. The appMsg object itself is shared, not copied.
		if (messageHistory.type != MessageType.APPMSG) {
			return messageHistory;
		}
		if (messageHistory.toId != null) {
			MessageHistory tempMessageHistory = new MessageHistory();
			{
				tempMessageHistory.type = MessageType.APPMSG;
				tempMessageHistory.appMsg = new AppMsg();
				tempMessageHistory.appMsg = messageHistory.appMsg;
				tempMessageHistory.data1 = messageHistory.data1;
				tempMessageHistory.data2 = messageHistory.data2;
			}
			messageHistory = tempMessageHistory;
		}

		if (from == MessageSource.SINGLE) {
			messageHistory.source = MessageSource.SINGLE;
		} else if (from == MessageSource.GROUP) {
			messageHistory.source = MessageSource.GROUP;
			messageHistory.room = currentGroupRoom;
		}
		messageHistory.status = MessageStatus.SEND_ING;
		messageHistory.direction = MessageDirection.SEND_TO_SERVER;
		messageHistory.toId = String.valueOf(toId);
		messageHistory.fromName = Variables.user_name;
		messageHistory.contact = myContact != null ? myContact : Contact
				.getOrCreate(String.valueOf(Variables.user_id),
						Variables.user_name, Variables.head_url);

		return messageHistory;
	}

	public final MessageHistory prepareGroupFeed(MessageHistory messageHistory,
			long toId, MessageSource from) {

		// Same rule as prepareAppMsg: a group feed that already has a toId is moved into a new
		// record, which shares the same groupFeed object.
		if (messageHistory.type != MessageType.GROUP_FEED) {
			return messageHistory;
		}
		if (messageHistory.toId != null) {
			MessageHistory tempMessageHistory = new MessageHistory();
			{
				tempMessageHistory.type = MessageType.GROUP_FEED;
				tempMessageHistory.groupFeed = new GroupFeed();
				tempMessageHistory.groupFeed = messageHistory.groupFeed;
			}
			messageHistory = tempMessageHistory;
		}

		if (from == MessageSource.SINGLE) {
			messageHistory.source = MessageSource.SINGLE;
		} else if (from == MessageSource.GROUP) {
			messageHistory.source = MessageSource.GROUP;
			messageHistory.room = currentGroupRoom;
		}
		messageHistory.status = MessageStatus.SEND_ING;
		messageHistory.direction = MessageDirection.SEND_TO_SERVER;
		messageHistory.toId = String.valueOf(toId);
		messageHistory.fromName = Variables.user_name;
		messageHistory.contact = myContact != null ? myContact : Contact
				.getOrCreate(String.valueOf(Variables.user_id),
						Variables.user_name, Variables.head_url);

		return messageHistory;
	}

	public final MessageHistory prepareGroupFeedComment(
			MessageHistory messageHistory, long toId, MessageSource from) {

		// A group feed comment that already has a toId is moved into a new record that shares the
		// same groupFeedComment object.
		if (messageHistory.type != MessageType.GROUP_FEED_COMMENT) {
			return messageHistory;
		}
		if (messageHistory.toId != null) {
			MessageHistory tempMessageHistory = new MessageHistory();
			{
				tempMessageHistory.type = MessageType.GROUP_FEED_COMMENT;
				tempMessageHistory.groupFeedComment = new GroupFeedComment();
				tempMessageHistory.groupFeedComment = messageHistory.groupFeedComment;
			}
			messageHistory = tempMessageHistory;
		}

		if (from == MessageSource.SINGLE) {
			messageHistory.source = MessageSource.SINGLE;
		} else if (from == MessageSource.GROUP) {
			messageHistory.source = MessageSource.GROUP;
			messageHistory.room = currentGroupRoom;
		}
		messageHistory.status = MessageStatus.SEND_ING;
		messageHistory.direction = MessageDirection.SEND_TO_SERVER;
		messageHistory.toId = String.valueOf(toId);
		messageHistory.fromName = Variables.user_name;
		messageHistory.contact = myContact != null ? myContact : Contact
				.getOrCreate(String.valueOf(Variables.user_id),
						Variables.user_name, Variables.head_url);

		return messageHistory;
	}

	public final MessageHistory prepareFeedTalk(
			MessageHistory messageHistory, long toId, MessageSource from) {

		// A feed-to-talk message that already has a toId is moved into a new record that shares
		// the same feedTalk object.
		if (messageHistory.type != MessageType.FEED_TO_TALK) {
			return messageHistory;
		}
		if (messageHistory.toId != null) {
			MessageHistory tempMessageHistory = new MessageHistory();
			{
				tempMessageHistory.type = MessageType.FEED_TO_TALK;
				tempMessageHistory.feedTalk = new FeedTalk();
				tempMessageHistory.feedTalk = messageHistory.feedTalk;
			}
			messageHistory = tempMessageHistory;
		}

		if (from == MessageSource.SINGLE) {
			messageHistory.source = MessageSource.SINGLE;
		} else if (from == MessageSource.GROUP) {
			messageHistory.source = MessageSource.GROUP;
			messageHistory.room = currentGroupRoom;
		}
		messageHistory.status = MessageStatus.SEND_ING;
		messageHistory.direction = MessageDirection.SEND_TO_SERVER;
		messageHistory.toId = String.valueOf(toId);
		messageHistory.fromName = Variables.user_name;
		messageHistory.contact = myContact != null ? myContact : Contact
				.getOrCreate(String.valueOf(Variables.user_id),
						Variables.user_name, Variables.head_url);

		return messageHistory;
	}

	public final void forwardMessage(MessageHistory messageHistory) {
		// Works only when the chat was opened with FORWARD_MESSAGE, and a null message is ignored.
		// $37 does the work on the DBEvent queue.
		if (chatAction == ChatAction.FORWARD_MESSAGE) {
			if (messageHistory == null) {
				return;
			}
			DBEvent.post(new ChatContentFragment$37(this, null, messageHistory));
		}
	}

	public final void sendContent(String content, String data1, String data2) {
		// Empty content is ignored, and the rest runs in ContentSendJob on the DBEvent queue.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		DBEvent.post(new ChatContentFragment$ContentSendJob(this, null, content, data1, data2));
	}

	/**
	 * 发送新鲜事或文字
	 */
	final void sendFeedOrText(long userId, MessageHistory sm, String text) {
		// The forwarded feed goes out before the text. Each message is saved, sent, shown, and
		// then the list jumps to its last row.
		if (sm != null) {
			MessageHistory ho = ChatMessageModel.toForwardMessage(sm, userId);
			ho.save();
			ChatMessageModel model = new ChatMessageModel(ho);
			model.setMessagSendCallBack(new Feed2TalkSendCallBack(model));
			model.sendNodeMessage();
			chatAdapter.addMessageToListView(model, true);
			chatListView.setSelection(chatListView.getCount() - 1);
		}
		if (text != null) {
			if (!"".equals(text)) {
				// Text that is empty after removing spaces, \r and \n is skipped. For example "
				// \n" is not sent, but a lone tab is, because tabs are not removed.
				if (!"".equals(text.replace(" ", "").replace("\r", "")
						.replace("\n", ""))) {
					MessageHistory ho = ChatMessageModel.createMessageHistory(userId, text,
							MessageType.TEXT);
					ho.save();
					ChatMessageModel model = new ChatMessageModel(ho);
					model.setMessagSendCallBack(new TextSendImpl(model));
					model.sendNodeMessage();
					chatAdapter.addMessageToListView(model, true);
					chatListView.setSelection(chatListView.getCount() - 1);
				}
			}
		}
	}

	/**
	 * 发送名片消息
	 */
	final void sendBusinessCardMessage(long userId, String userName,
			String headUrl, String desc, String type, String desType) {
		// The card is addressed to the open chat, mUserId, while userId is the id of the user the
		// card describes. The name also goes into data0 as the message content.
		MessageHistory messagehistory = buildMessageHistory(mUserId,
				userName, MessageType.BUSINESS_CARD, 0, messageSource);

		messagehistory.businessCard = new BusinessCard();
		messagehistory.businessCard.username = userName;
		messagehistory.businessCard.description = desc;
		messagehistory.businessCard.uid = String.valueOf(userId);
		messagehistory.businessCard.headUrl = headUrl;

		messagehistory.businessCard.type = type;
		messagehistory.businessCard.subType = desType;
		ChatMessageModel model = new ChatMessageModel(messagehistory);
		chatAdapter.addMessageToListView(model, true);

		DBEvent.post(new ChatContentFragment$39(this, null, messagehistory, model));
	}

	private void uploadSecretGift(String recordId, String state, String postscript,
			String secretGiftImg, String secretGiftActUrl,
			String secretGiftActUrlIos, String secretGiftName,
			String secretGiftLevel) {
		new StringBuilder("uploadSecretGiftToChat  secretGiftImg =").append(
				secretGiftImg);
		// An empty recordId is ignored. Otherwise $47 receives all eight gift fields.
		if (TextUtils.isEmpty(recordId)) {
			return;
		}
		DBEvent.post(new ChatContentFragment$47(this, null, recordId, state,
				postscript, secretGiftImg, secretGiftActUrl, secretGiftActUrlIos,
				secretGiftName, secretGiftLevel));
	}

	@Override
	public View createRightView(Context context, ViewGroup viewGroup) {
		// Created once. onKeyDown clicks this view when back is pressed with no panel open, so it
		// has to exist by then.
		if (rightTitleView == null) {
			rightTitleView = TitleBarUtils.createThemedIconView(context);
			rightTitleView.setOnClickListener(createSettingClickListener());
		}
		return rightTitleView;
	}

	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {
		Methods.logInfo("ChatContentFragment", "getRightView()");
		// In a live dialog, the left side is a text button wired to the $56 listener. Otherwise
		// the blacklist icon is inflated, themed and then reset by updateTitleIcon, which needs
		// titleText to exist already.
		if (isLiveDialog) {
			TextView chatBack = TitleBarUtils.createSelectorTextView(context,
					"拉黑");
			chatBack.setTextColor(RenrenApplication.getContext()
					.getResources()
					.getColor(R.color.common_top_text_color));
			chatBack.setOnClickListener(new ChatContentFragment$56(this));
			return chatBack;
		} else {
			final View titleBlackRight = View.inflate(getBaseActivity(),
					R.layout.common_top_right_black, null);
			this.blacklistButton = (SelectorImageView) titleBlackRight
					.findViewById(R.id.right_text);
			if (ThemeManager.getInstance().isDefaultTheme()) {
				this.blacklistButton
						.setImageResource(R.drawable.common_icon_friend_addnone);
			} else {
				this.blacklistButton
						.setImageResource(R.drawable.common_senddivider_sendin_new);
			}
			updateTitleIcon();
			Utils.isPublicAccount(mUserId);
			return titleBlackRight;
		}

	}

	@Override
	public final View createCenterView(Context context, ViewGroup viewGroup) {
		// The layout is built once. setTitleStyle runs on every call, so the title arrow is
		// re-evaluated each time.
		if (titleLayout == null) {
			if (titleText == null) {
				titleText = TitleBarUtils.createTitleTextView(context);
			}
			titleText.setText(mUserName);
			titleLayout = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			titleLayout.setLayoutParams(params);
			titleLayout.setGravity(Gravity.CENTER_VERTICAL);
			titleLayout.setOrientation(LinearLayout.HORIZONTAL);
			titleLayout.addView(titleText);
		}
		setTitleStyle(titleText);
		return titleLayout;
	}

	public static void startChatActivity(Context context, long userId,
			String userName, MessageSource msgSrc, ChatAction roomAction) {
		Bundle args = new Bundle();
		args.putLong("toUserId", userId);
		args.putString("userName", userName);
		args.putSerializable("chatAction", roomAction);
		args.putSerializable("messageSource", msgSrc);
		// Starts ChatContentActivity with its last argument false. The open methods below pass
		// true or the caller's flag.
		ChatContentActivity.start(context, userId, userName, msgSrc, roomAction, false);
	}

	public static void startChatActivityWithMessage(Context context, long userId, String userName,
			MessageSource msgSrc, ChatAction roomAction, MessageHistory message) {
		ChatContentActivity.startWithMessage(context, userId, userName, msgSrc, roomAction, message, false);
	}

	public static void startChatActivityWithExtra(Context context, long userId, String userName,
			MessageSource msgSrc, String extra, ChatAction roomAction) {
		ChatContentActivity.start(context, userId, userName, msgSrc, extra, roomAction, false);
	}

	public static void openChatWithMessage(Context context, long userId, String userName,
			MessageSource msgSrc, ChatAction roomAction, MessageHistory message, boolean flag) {
		ChatContentActivity.startWithMessage(context, userId, userName, msgSrc, roomAction, message, true);
	}

	public static void openChatWithGift(Context context, long userId, String userName,
			MessageSource msgSrc, ChatAction roomAction, String recordId, String state, String postscript,
			String img, String actUrl, String actUrlIos, String name, String level) {
		// Public accounts are routed to PublicAccountChatFragment. All other ids open
		// ChatContentActivity with the gift fields.
		if (Utils.isPublicAccount(userId)) {
			PublicAccountChatFragment.startSecretGiftChat(context, userId, userName, msgSrc, roomAction,
					recordId, state, postscript, img, actUrl, actUrlIos, name, level);
			return;
		}
		ChatContentActivity.start(context, userId, userName, msgSrc, roomAction,
				recordId, state, postscript, img, actUrl, actUrlIos, name, level);
	}

	public static void openChat(Context context, long userId, String userName,
			MessageSource msgSrc, ChatAction roomAction, boolean flag) {
		ChatContentActivity.start(context, userId, userName, msgSrc, roomAction, flag);
	}

	public static void openChatWithExtra(Context context, long userId, String userName,
			MessageSource msgSrc, String extra, ChatAction roomAction, boolean flag) {
		ChatContentActivity.start(context, userId, userName, msgSrc, extra, roomAction, true);
	}

	// Forms other parts call the openers above by.
	public static void show(Context context, long userId, String userName, MessageSource msgSrc, ChatAction roomAction) {
		startChatActivity(context, userId, userName, msgSrc, roomAction);
	}

	public static void startChatActivity(Context context, long userId, String userName, MessageSource msgSrc, String extra, ChatAction roomAction) {
		startChatActivityWithExtra(context, userId, userName, msgSrc, extra, roomAction);
	}

	public static void openChat(Context context, long userId, String userName, MessageSource msgSrc, ChatAction roomAction) {
		openChat(context, userId, userName, msgSrc, roomAction, false);
	}

	public static void openChatWithMessage(Context context, long userId, String userName, MessageSource msgSrc, ChatAction roomAction, MessageHistory message) {
		openChatWithMessage(context, userId, userName, msgSrc, roomAction, message, false);
	}

	public static void startChatWithAction(Context context, long userId, String userName, MessageSource msgSrc, ChatAction roomAction, boolean flag) {
		openChat(context, userId, userName, msgSrc, roomAction, flag);
	}

	public static void startChatWithForward(Context context, long userId, String userName, MessageSource msgSrc, ChatAction roomAction, MessageHistory message, boolean flag) {
		openChatWithMessage(context, userId, userName, msgSrc, roomAction, message, flag);
	}

	public static void startChatWithFromType(Context context, long userId, String userName, MessageSource msgSrc, String fromType, ChatAction roomAction, boolean flag) {
		openChatWithExtra(context, userId, userName, msgSrc, fromType, roomAction, flag);
	}

	public static void startWithSecretGift(Context context, long userId, String userName,
			MessageSource msgSrc, ChatAction roomAction, String recordId, String state, String postscript,
			String img, String actUrl, String actUrlIos, String name, String level) {
		openChatWithGift(context, userId, userName, msgSrc, roomAction, recordId, state, postscript,
				img, actUrl, actUrlIos, name, level);
	}

	public static boolean removeGroupMessage(long activityId, long groupId) {
		// Another name for removeGroupActivity.
		return removeGroupActivity(activityId, groupId);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// The receivers are registered only here, when the enter animation starts. For an ordinary
		// single chat, not a special or public-account id, the friendship state is requested. The
		// greeting path batches areFriends with hasGreeted; any other path calls getChatState.
		// Group chats make no request.
		registerChatReceivers();
		if (messageSource == MessageSource.SINGLE
				&& !Methods.isSpecialUserId(mUserId)
				&& !Utils.isPublicAccount(mUserId)) {
			if (fromGreet) {
				ServiceProvider.runBatch(new INetRequest[] {
						ServiceProvider.areFriends(Variables.user_id,
								mUserId, true, chatStateCallback),
						ServiceProvider.hasGreeted(
								String.valueOf(mUserId), true, null) });
				return;
			}
			ServiceProvider.getChatState(chatStateCallback,
					Variables.user_id, mUserId);
		}
	}

	@Override
	public final void onCoolEmotionSelected(String emotion) {
		ChatContentFragment$ChatEvent event = this.chatEvent;
		new StringBuilder("onCoolEmotionClick ").append(emotion);
		// Sending runs in ChatEvent's $8 job on the DBEvent queue, not on the calling thread.
		DBEvent.post(new ChatContentFragment$ChatEvent$8(event, null, emotion));
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onPicked(ArrayList<PhotoInfoModel> photos) {
		// Any other pickMode value ignores the result. Mode 1 reads only the first photo, so the
		// list must not be empty.
		if (pickMode == 0) {
			sendPhotos(photos);
			return;
		}
		if (pickMode == 1) {
			Intent intent = new Intent(getBaseActivity(), DoodleActivity.class);
			intent.putExtra("doodle_path", photos.get(0).filePath);
			startActivityForResult(intent, REQUEST_CODE_DOODLE);
		}
	}

	@Override
	public final void onTaken(ArrayList<PhotoInfoModel> photos) {
		sendPhotos(photos);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A resultCode of -1 is Activity.RESULT_OK. If the doodle screen returns no live time, 10
		// is used. A doodle result with a null intent matches no later branch and is dropped.
		if (requestCode == REQUEST_CODE_DOODLE) {
			if (intent != null) {
				new StringBuilder("onActivityResult ").append(requestCode).append("  ").append(resultCode)
						.append(intent.getStringExtra("doodle_path"));
				int liveTime = intent.getIntExtra("doodle_livetime", 10);
				String path = intent.getStringExtra("doodle_path");
				uploadSecretPhoto(liveTime, path);
				return;
			}
		} else if (requestCode == 7) {
			if (resultCode == -1 && intent != null) {
				if (intent.getBooleanExtra("finishMeAndParent", false)) {
					activity.finish();
				}
				return;
			}
		} else if (requestCode == 200) {
			if (resultCode == -1 && intent != null) {
				Methods.showToast(intent.getData().toString(), true);
				return;
			}
		} else if (requestCode == 300 && resultCode == -1 && intent != null) {
			new StringBuilder("devuser    video gallery return ok").append(intent.getLongExtra("play_time", 0L));
			sendVideo(intent.getStringExtra("video_path"), "");
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		// activity has to be set before the speaker switcher, the input manager and the
		// preferences are created, because they all use it. The camera service started here is
		// stopped in onDestroy.
		super.onCreate(bundle);
		GifView.animationEnabled = true;
		activity = getBaseActivity();
		multiImageManager = new MultiImageManager();
		new ApngAnimManager(activity);
		setFullScreen(false);
		speakerSwitcher = new ChatContentFragment$ChatSpeakerEarcapSwitcher(this, activity);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		new Thread(this);
		speakerPrefs = activity.getSharedPreferences("speaker_phone_state", Context.MODE_PRIVATE);
		readArguments(args);
		activity.startCameraService();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		// initViews queues the first loads, and initVariablesState then registers the new adapter
		// in Variables before the input listeners are bound.
		initViews(inflater, null);
		onInitViews();
		initVariablesState();
		bindInputListeners();
		rootLayout.setSizeChangeCallBack(new ChatContentFragment$20(this));
		DBEvent.post(new ChatContentFragment$21(this, null));
		readPhoneStateFlag();
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		rootLayout.setFocusable(true);
		rootLayout.setFocusableInTouchMode(true);
		rootLayout.requestFocus();
		// After this sequence the overlay is attached to the decor view exactly once, as its last
		// child, so it draws above the chat.
		apngOverlay = inflater.inflate(2131427425, null, false);
		((FrameLayout) getBaseActivity().getWindow().getDecorView()).addView(apngOverlay);
		apngProgress = (ProgressBar) apngOverlay.findViewById(2131296967);
		apngImage = (AutoAttachRecyclingImageView) apngOverlay.findViewById(2131298842);
		apngOverlay.setVisibility(View.GONE);
		apngOverlay.setOnClickListener(null);
		if (apngOverlay.getParent() != null) {
			((FrameLayout) activity.getWindow().getDecorView()).removeView(apngOverlay);
		}
		((FrameLayout) activity.getWindow().getDecorView()).addView(apngOverlay);
		return rootLayout;
	}

	@Override
	public final void onPause() {
		Methods.logDebugMessage(null, "screen", " chatcontent onPause");
		super.onPause();

		RenrenAudioManager.getInstance(RenrenApplication.getContext())
				.unbindAudioService();
		ChatListAdapter.clearAudioPlayedFlags();

		// Tells the session receiver that this chat is no longer in front.
		SessionRecevier.sendSessionBroadcast(String.valueOf(mUserId),
				messageSource, false);
		ChatUtil.hideSoftInput(mEditText, inputMethodManager);

		chatAdapter.nextAudioModel = null;
		VoiceManager.getInstance();
		VoiceManager.stopRecording();
		// Marks the shared holder as not needing a reload, or creates it in that state. onResume
		// sets needsReload back to true.
		if (Variables.chatStateHolder != null) {
			Variables.chatStateHolder.needsReload = false;
		} else {
			Variables.chatStateHolder = new ChatContentFragment$ChatStateHolder(mUserId,
					messageSource, false);
		}
		resetInputState();

		speakerSwitcher.unregisterSensor();
		// countText has to exist before its visibility is read, so the count view is inflated here
		// if needed. A pending apngHideTask is cancelled before $44 is scheduled 800 ms later.
		if (countLayout == null) {
			initCountView();
		}
		if (countText.getVisibility() == View.VISIBLE) {
			RenrenApplication.getApplicationHandler()
					.removeCallbacks(apngHideTask);
			RenrenApplication.getApplicationHandler().postDelayed(
					new ChatContentFragment$44(this), 800);
		}
	}

	@Override
	public final void onDestroy() {
		try {
			activity.stopCameraService();
			activity.unregisterReceiver(softMessageReceiver);
			activity.unregisterReceiver(finishReceiver);
			activity.unregisterReceiver(tooManyUnreadReceiver);
			activity.unregisterReceiver(lbsActivityReceiver);
			activity.unregisterReceiver(poiReceiver);
			activity.unregisterReceiver(businessCardReceiver);
			activity.unregisterReceiver(groupCardSendReceiver);
			activity.unregisterReceiver(videoPathReceiver);
			activity.unregisterReceiver(messageReloadReceiver);
			activity.unregisterReceiver(backgroundReceiver);
			activity.unregisterReceiver(groupMemberReceiver);
			activity.unregisterReceiver(groupCardDialogReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		chatAdapter.nextAudioModel = null;
		VoiceManager.getInstance().stopAllPlay();

		RenrenAudioManager.getInstance(RenrenApplication.getContext())
				.unbindAudioService();
		ChatListAdapter.clearAudioPlayedFlags();

		// Drafts are saved only when draftChanged is set, under the same mUserId plus action-name
		// key that draftCache uses elsewhere.
		String msg = mEditText.getText().toString();
		if (draftChanged) {
			draftCache.put(mUserId + chatAction.name(), msg);
			DBEvent.post(new ChatContentFragment$45(this, msg));
		}
		if (voicePublisherView != null
				&& voicePublisherView.getVisibility() == View.VISIBLE) {
			unsentStateCache.put(mUserId + chatAction.name(), false);
		} else {
			unsentStateCache.put(mUserId + chatAction.name(), true);
		}

		new ChatContentFragment$HandleRRThread(this, false).start();

		// Shared state is cleaned up only when keepVariables is false. The holder is cleared only
		// if it still describes this session and source, so a holder another chat has since taken
		// over is left alone.
		if (!keepVariables) {
			Methods.logDebugMessage(null, "screen",
					"chatContent onDestory notToDestroyVariables");
			Variables.chatListAdapterMap.remove(Long.valueOf(mUserId));
			if (Variables.chatStateHolder != null
					&& Variables.chatStateHolder.sessionId == mUserId
					&& Variables.chatStateHolder.messageSource == messageSource) {
				Variables.chatStateHolder = null;
			}
		}
		if (chatAdapter != null) {
			chatAdapter.resetTimeGroup();
			ChatListAdapter adapter = chatAdapter;
			adapter.timeUpdateRunnable.stop();
			adapter.viewUpdateRunnable.stop();
		}
		// Ends the run loop: the flag is set first, then the waiting thread is woken.
		isFinished = true;
		notifySignal();

		messageModels.clear();

		if (emotionComponent != null) {
			emotionComponent.destroy();
		}
		SecretPopView.getInstance().release();
		if (resendDialog != null && resendDialog.isShowing()) {
			resendDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 按返回键时，表情面板或更多面板在显示则关闭面板，否则触发标题栏按钮
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (emotionLayout != null
						&& emotionLayout.getVisibility() == View.VISIBLE
						|| publisherLayout != null
						&& publisherLayout.getVisibility() == View.VISIBLE) {
					hideInputPanels();
					return true;
				} else {
					// Both branches return true, so super.onKeyDown never sees a back press here.
					rightTitleView.performClick();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onRefresh() {
		// With no more history, the first pull shows the footer tip, and later pulls only close
		// the refresh. While more history exists, each pull asks the server for another page.
		if (!hasMoreHistory) {
			chatListView.setAutoRefresh(false);
			if (refreshTipShown) {
				chatListView.setShowFooterNoMoreComments(R.string.footview_nomorehistory);
				refreshTipShown = false;
			} else {
				chatListView.onRefreshComplete();
				return;
			}
		} else {
			loadHistoryMessages();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Methods.logInfo("ChatContentFragment", "onResume ");

		L.f("ChatContentFragment: onResume, to_id:%d, type:%s, room:%s, contact:%s",
				mUserId, messageSource, currentGroupRoom, currentContact);

		// Tells the session receiver that this chat is now in front. onPause sends the opposite.
		SessionRecevier.sendSessionBroadcast(String.valueOf(mUserId),
				messageSource, true);
		speakerSwitcher.registerSensor();

		GroupInfo localGroupInfo = GroupManager.INSTANCE.getLocalGroupInfo(mUserId);
		groupInfo = localGroupInfo == null ? new GroupInfo() : localGroupInfo;

		// textRestoreFlag is set by handleAtText after a mention is inserted. It brings the
		// keyboard back once and is then cleared; otherwise the keyboard is hidden.
		if (textRestoreFlag) {
			mEditText.requestFocus();
			inputMethodManager.toggleSoftInput(0, 1);
			textRestoreFlag = false;
		} else if (mEditText != null) {
			Methods.hideKeyboard(mEditText);
		}

		if (listBackground != null) {
			listBackground.setBackgroundResource(R.drawable.chat_bg);
		}
		// Saves the current orientation before forcing portrait, so onStop can restore it.
		savedOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		DBEvent.post(new ChatContentFragment$19(this, null));
		initVariablesState();
	}

	private void initVariablesState() {
		// The holder is static and shared by all chats, so the chat resumed last owns it, with
		// needsReload true until its onPause.
		if (Variables.chatListAdapterMap != null) {
			Variables.chatListAdapterMap.put(mUserId, chatAdapter);
		}
		if (Variables.chatStateHolder != null) {
			Methods.logDebugMessage(null, "screen", "initVariablesTable ChatContent-----" + mUserId);
			Variables.chatStateHolder.sessionId = mUserId;
			Variables.chatStateHolder.messageSource = messageSource;
			Variables.chatStateHolder.needsReload = true;
		} else {
			Methods.logDebugMessage(null, "screen",
					"initVariablesTable ChatContent---NULL--"
							+ mUserId);
			Variables.chatStateHolder = new ChatContentFragment$ChatStateHolder(mUserId,
					messageSource, true);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

	}

	@Override
	public final void onStart() {
		// True only between onStart and onStop of this fragment.
		Variables.cachedIsBlocked = true;
		super.onStart();
	}

	@Override
	public final void onStop() {
		Variables.cachedIsBlocked = false;
		// Puts back the orientation saved in onResume. A fragment that stops without having
		// resumed restores -1, which means unspecified.
		activity.setRequestedOrientation(savedOrientation);
		if (emotionComponent != null) {
			emotionComponent.flushPendingEmotions();
		}
		speakerSwitcher.unregisterSensor();
		super.onStop();
	}

	@ProguardKeep
	public void returnTop() {

		if (chatListView != null) {
			int firstVisiblePosition = chatListView
					.getFirstVisiblePosition();
			View firstChild = chatListView.getChildAt(0);
			// Does nothing when the first row is already at the top. Otherwise it smoothly scrolls
			// to a row at most nine above the first visible one: a first visible row of 25 gives
			// 16, and 7 gives 0. The two delayed runnables follow after 200 ms and 250 ms.
			if (firstVisiblePosition == 0
					&& (firstChild == null || firstChild.getTop() == 0)) {
				return;
			}
			int scrollPosition = 0;
			if (firstVisiblePosition > 9) {
				scrollPosition = firstVisiblePosition - 9;
			}
			chatListView.smoothScrollToPosition(scrollPosition);
			chatListView.postDelayed(new ChatContentFragment$4(this), 200);
			chatListView.postDelayed(new ChatContentFragment$FirstItemRunnable(this), 250);
		}
	}

	@Override
	public void run() {
		try {
			// While an input panel is showing, the loop polls every 150 ms. Otherwise it blocks on
			// waitLock until notifySignal runs. It ends once isFinished is true.
			while (!this.isFinished) {
				if (isInputPanelShowing()) {
					Thread.sleep(150);
					continue;
				}
				synchronized (waitLock) {
					try {
						waitLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Runnable apngHideTask = new ChatContentFragment$ApngHideRunnable(this);

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/** A failed or timed-out history request: an empty batch ends the pull-to-refresh state. */
	@Override
	public final void onFailed() {
		if (activity != null && chatAdapter != null && chatListView != null) {
			activity.runOnUiThread(new ChatContentFragment$50(this, new ArrayList<ChatMessageModel>()));
		}
	}

	@Override
	public final void onLoaded(List<MessageHistory> messages) {
		// A null or empty batch marks the history as exhausted. The models are then handed to $50
		// on the UI thread, but only while the activity, adapter and list still exist.
		if (messages == null || messages.size() == 0) {
			hasMoreHistory = false;
		}
		List<ChatMessageModel> models = new ArrayList<ChatMessageModel>();
		if (messages != null && !messages.isEmpty()) {
			for (MessageHistory messageHistory : messages) {
				ChatMessageModel chatMessageModel = new ChatMessageModel(
						messageHistory);
				models.add(chatMessageModel);
			}
		}
		if (activity != null && chatAdapter != null && chatListView != null) {
			activity.runOnUiThread(new ChatContentFragment$50(this, models));
		}
	}
}
