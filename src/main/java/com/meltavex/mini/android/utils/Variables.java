/*
 * Holds process-wide state as public statics that screens, services and the talk layer read and
 * write directly; the only field marked volatile is isBusy. Loading the class already calls
 * SettingManager.getInstance() and reads a resource through RenrenApplication's context, so both
 * must be ready before the class is first touched. init(Context) then fills app and device
 * identity from resources, the package signature and system services, and hands the app's actions
 * to the talk layer, while initScreenMetrics derives pixel sizes from the first activity's
 * display. A stack of BaseActivity instances lets callers find the top screen or finish all or all
 * but one. clear() wipes identity and tokens and shuts down TalkManager, whereas resetState()
 * zeroes only counters.
 */
package com.meltavex.mini.android.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatContentFragment$ChatStateHolder;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.RenrenInfoMessage;
import com.meltavex.mini.android.chat.RenrenPresenceMessage;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.news.PushCommonNewsDataHolder;
import com.meltavex.mini.android.news.SpecialAttentionFeedPushManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.message.CampusAction;
import com.meltavex.mini.android.talk.CommonMessageAction;
import com.meltavex.mini.android.talk.GroupSysMessageAction;
import com.meltavex.mini.android.talk.LiveLinkAction;
import com.meltavex.mini.android.talk.LiveRoomAction;
import com.meltavex.mini.android.talk.NearFieldAction;
import com.meltavex.mini.android.talk.NewsStatusAction;
import com.meltavex.mini.android.talk.NotifyAction;
import com.meltavex.mini.android.talk.NotifyFeedAction;
import com.meltavex.mini.android.talk.ShortVideoAction;
import com.meltavex.mini.android.privatechat.PrivateChatAction;
import com.meltavex.mini.android.talk.SnMsgAction;
import com.meltavex.mini.android.talk.SpecialFocusAction;
import com.meltavex.mini.android.talk.StatusNotificationAction;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ActionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 全局静态共享变量
 * 
 */
public class Variables {
	public static String userAccount;
	public static String macAddress;
	public static String IMEI;
	public static String IMSI;
	public static String userEmail;
	private static int networkTypeCode;
	public static String webUrl = "";
	public static boolean isFollowingOnly;
	public static int appid;
	public static boolean isSyncing;
	public static String phoneNumber;
	public static String text = "";
	public static int feedRefreshInterval;
	public static boolean isDialogShow;
	public static float density;
	public static boolean isTablet;
	public static String lastErrorMessage = "";
	public static long maxCacheSizeA = 255000000L;
	public static long maxCacheSizeB = 255000000L;
	public static int statusBarHeight;
	public static boolean isPushEnabled;
	public static String lastSearchKey = "";
	public static String userToken;
	public static Toast toastInstance;
	public static String head_url;
	private static String cachedCarrierName;
	public static boolean isFirstLaunch;
	public static int screenPixelCount;
	public static int screenHeightForPortrait;
	public static int pendingTaskCount;
	public static int pendingDownloadCount;
	public static boolean networkReady;
	public static boolean needsRelogin;
	/**
	 * Starts at -1, and clear() puts -1 back, so -1 is the value every fresh session sees until
	 * something stores a state.
	 */
	public static int wifiState = -1;
	public static String lastNickname = "";
	public static boolean isLoadingMore;
	public static int unreadCountA;
	public static int unreadCountB;
	public static int pendingRequestCount;
	public static int iconSizeA;
	public static int iconSizeB;
	public static String cellId;
	public static int accessLevel;
	private static String performanceLogTag = "renren_performance";
	private static long maxImageCacheBytes = 255000000L;
	private static String cachedLocale;
	public static String lastRegion;
	public static String lastCity;
	public static String showBigEmotionKey = "dafaul_show_big_emotion";
	public static String lastChatText = "";
	private static String deviceSerial;
	public static boolean isVibrateEnabled;
	public static boolean isHighDensityScreen;
	public static boolean isSoundEnabled;
	public static String mac;
	private static String googleAccountName;
	public static long gdmId = -1L;
	public static boolean isRefreshing;
	public static ChatContentFragment$ChatStateHolder chatStateHolder;
	private static long lastTimestampA;
	public static long lastTimestampB;
	public static long lastTimestampC;
	public static String lastShareUrl = "";
	public static String lastPhotoPath = "";
	private static boolean isLargeScreen;
	/**
	 * Set by the first init call that gets as far as the talk setup; a second init call then skips
	 * adding the actions, so ActionEvent.pendingActions gets each one once per process.
	 */
	private static boolean talkActionsAdded;
	private static String offlineWebUrl = "file:///android_asset/web/network.html";
	public static String deviceModel;
	public static String simOperator;
	public static String sessionKey;
	public static String user_url;
	public static int iconSizeC;
	public static int loadedVersion;
	public static int cachedBitmapCount;
	/**
	 * Decoded from the ad_logo drawable on every init call and set to null again by clear().
	 */
	public static Bitmap splashBitmap;
	public static int bitmapDeterminator;
	private static int phoneCallIconHeight;
	public static boolean isPhotoUploadEnabled;
	public static JsonObject configJson;
	public static String screenSizeText = "";
	public static boolean isCompressEnabled;
	public static boolean isUserVerified;
	/**
	 * Boxed Boolean with no initializer, so it stays null until something assigns it, and unboxing
	 * it before then throws NullPointerException; the same holds for isLocationEnabled.
	 */
	public static Boolean isCameraEnabled;
	public static Boolean isLocationEnabled;
	public static long lastSyncTimeA;
	public static long lastSyncTimeB;
	private static long lastUpdateTime;
	public static boolean isAccountLocked;
	/**
	 * The one volatile field here, so a write from one thread is seen by reads on others; clear()
	 * sets it back to false.
	 */
	private static volatile boolean isBusy;
	public static boolean needToSendSms;
	public static boolean isGuestMode;
	public static int feedPageSize = 2;
	private static int pendingDownloadTasks;
	public static String maDes = "";
	public static boolean isNotificationShown;
	public static boolean isKeyboardShown;
	public static boolean isInForeground;
	public static int failedLoginCount;
	public static boolean isFirstLogin;
	private static String homeUrl = "http://portal.example/client/home";
	public static boolean hasNewFeed;
	public static boolean hasNewMessage;
	public static int newMessageCount;
	public static int requestTimeoutSeconds = 60;
	public static int secondaryAccessLevel;
	public static long lastRequestTime;
	public static long lastHeartbeatTime;
	public static int loginType;
	private static String mFileName;
	public static String openId;
	public static String thirdToken;
	/*
	 * State the sign-in, publishing and live screens keep here for one another.
	 */
	public static String ticket;
	public static String webTicket;
	public static String uniqKey;
	public static String account;
	public static String lastLoginAccount = "";
	public static String passwordMd5;
	public static String vipUrl;
	public static String vipIconUrl;
	public static String headFrameUrl;
	public static String lastPlaceName;
	public static String lastSearchQuery = "";
	/**
	 * Saved by saveLoginInfo under user_state; clear() does not reset it.
	 */
	public static long userState;
	public static long loginCount;
	public static long lastCampusNewsTime;
	public static long liveFloatingScreenId;
	public static int perfectCode;
	public static int fillStage;
	public static int contentSwitch;
	public static int secondaryContentSwitch;
	public static int uploadSucceedCount;
	public static int uploadFailCount;
	public static int tabHostHeight;
	public static int baseLayoutHeight;
	public static boolean skipNextPublishLog;
	public static boolean logNextPublish;
	public static boolean speechRecognitionAvailable;
	public static boolean hasSchoolAuthority;
	public static boolean hasModuleAuthority;
	public static boolean isAutoPlayEnabled;
	public static boolean isAppRunning;
	public static boolean isAppActive;
	public static boolean isRedHost;
	/** The link of the latest notice shown to the user (e.g. the VIP page). */
	public static String lastNotifyText;
	/**
	 * Stored as it is under pwd by saveLoginInfo and set to an empty string by clear().
	 */
	public static String password;
	/**
	 * Parsed by init from the publish_date string resource.
	 */
	public static int pubdate;
	public static float scaledDensity;
	public static int screenWidthForPortrait;
	/**
	 * Read by init from the secret_key resource and copied into buildSecret; saveLoginInfo stores
	 * ServiceProvider.secretKey, not this field.
	 */
	public static String secretkey;
	private static int softid;
	public static long startTime;
	/**
	 * Zero after clear(); saveLoginInfo stores it under uid.
	 */
	public static long user_id;
	public static String user_name;
	/** VIP state of the signed-in user, set from the profile and the upload response. */
	public static boolean isVip;
	public static boolean cachedIsVip;
	public static boolean cachedIsBlocked;
	/** Edge lengths in pixels that feed and chat images are requested at. */
	public static int lowImageSize = 200;
	public static int lowImageSizeForChat = 150;
	public static int highImageSize = 600;
	public static int highImageSizeForChat = 400;
	public static int highFixedImageSize = 1280;
	public static int highFixedImageSizeForChat = 800;
	public static int voiceViewWidth = -2;
	public static int voiceViewHeight = -2;
	/** The shorter screen side, which is the height while the device is held in landscape. */
	public static int screenHeightForLandscape;
	/** Hash of the app's signing certificate, read by init(Context). */
	public static int appSignatureHash = 1000;
	public static Bitmap defaultHeadImage;
	public static JsonObject accountsInfo;
	public static String clientInfo;
	public static String sid;
	public static String US = "";
	public static String filterKey;
	public static String osVersion;
	public static String buildChannel;
	public static String buildHost;
	public static String buildKey;
	public static String buildSecret;
	public static String versionName;
	public static long latitude = 255000000L;
	public static long longitude = 255000000L;
	public static long latestNewsTime;
	public static boolean isMainSite = true;
	public static boolean isCcAppOpened;
	public static boolean showVjPage;
	public static boolean isPublishPhotoFromVersionGuide;
	public static boolean stampFromCamera;
	public static boolean primaryAdmin;
	public static boolean secondaryAdmin;
	public static boolean skipGuideViews;
	public static boolean backupPaused;
	public static boolean giftAnimEnabled = true;
	public static boolean giftGuideEnabled = true;
	/**
	 * Final, so every class that synchronizes on it locks the same object for the life of the
	 * process.
	 */
	public static final Object uploadLock = new Object();
	public static int userLevel;
	public static int newFriendCount;
	public static int unreadBadgeCount;
	public static int unreadCommentCount;
	public static int unreadLikeCount;
	public static int unreadNoticeCount;
	public static int unreadGreetCount;
	public static int unreadRewardCount;
	public static int unreadNewsCount;
	public static int greetNewsCount;
	public static int newsNotifyCount;
	public static int rewardNewsCount;
	public static int notifyCount;
	public static int greetQueryCount = 20;
	public static int defaultPageSize = 20;
	public static int friendsNewsPageSize = 20;
	public static int lbsGroupNewsPageSize = 20;
	public static int newsListOption;
	public static int newsStartupMode;
	public static int requestTag;
	public static boolean isStar;
	/** Sizes in pixels of the head images and dividers in comment heads, set by initScreenMetrics. */
	public static int headImageSize;
	public static int dividerWidth;
	public static int dividerHeight;

	/**
	 * Each setting is copied once during class initialization; later changes inside SettingManager
	 * are not seen here unless code writes these fields again.
	 */
	public static int feedDisplaySetting = SettingManager.getInstance().getFeedDisplaySetting();
	public static int feedAppSetting = SettingManager.getInstance().getFeedAppSetting();
	public static int parkingGameSetting = SettingManager.getInstance().getParkingGameSetting();
	public static int pushScopeSetting = SettingManager.getInstance().getPushScopeSetting();
	public static int syncToPublicPageSetting = SettingManager.getInstance().getSyncToPublicPageSetting();
	public static int publicPageSetting = SettingManager.getInstance().getPublicPageSetting();
	public static int publicPageShareSetting = SettingManager.getInstance().getPublicPageShareSetting();
	public static int publicPageShareAllSetting = SettingManager.getInstance().getPublicPageShareAllSetting();
	/**
	 * Boxed Booleans that start as false, so unlike isCameraEnabled they can be unboxed right
	 * away.
	 */
	public static Boolean isDarkThemeOn = false;
	public static Boolean isCompactListOn = false;
	/**
	 * Computed once at class load from a fixed string; String.hashCode is defined by the Java
	 * specification, so the value is the same on every device and run.
	 */
	public static final int clientVersionHash = "renren_android_5.0".hashCode();

    public static Object bitmapLock = new Object();
    public static Map<String, Drawable> drawableCache = new HashMap<String, Drawable>();
    public static PushCommonNewsDataHolder pushNewsHolder = new PushCommonNewsDataHolder();
    /**
     * Private and emptied by clear() when the session ends.
     */
    private static LinkedList<Object> pendingEventQueue = new LinkedList<Object>();
    public static SpecialAttentionFeedPushManager attentionPushManager;
    public static List<String> recentSearchList;
    /**
     * Maps a long id to a string; clear() empties it.
     */
    private static HashMap<Long, String> chatUnreadMap;
    public static Map<Long, ChatListAdapter> chatListAdapterMap;
    /**
     * getTopActivity treats the last element as the current screen; the finish methods below copy
     * it into an array before looping, so changes to the stack during the loop do not disturb
     * iteration.
     */
    public static Stack<BaseActivity> activityStack;
    private ArrayList itemList;
    private LinkedList pendingList;

    static {
        Boolean.valueOf(false);
        Boolean.valueOf(false);
        // Built once when the class loads, so every reader shares the same manager instance.
        attentionPushManager = new SpecialAttentionFeedPushManager();
        recentSearchList = new ArrayList<String>();
        chatUnreadMap = new HashMap<Long, String>();
        chatListAdapterMap = new HashMap<Long, ChatListAdapter>();
        // Needs the application context at class-load time; if the resource id were missing,
        // Resources.NotFoundException would make class initialization fail and later uses of
        // Variables throw NoClassDefFoundError.
        RenrenApplication.getContext().getResources().getDimension(2131165536);
        activityStack = new Stack<BaseActivity>();
    }

	/**
	 * Sizes come from the activity's default display; a null activity changes nothing.
	 */
	public static void initScreenMetrics(Activity activity,boolean only){
        if (activity != null) {
        	// density doubles as the done flag: the first call that sets it makes every later call
        	// return at once, so a rotation or display change afterwards is not picked up.
        	if (Variables.density !=0) {
        		return;
        	}
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
 
            Variables.density = dm.density;
            
            Variables.scaledDensity = dm.scaledDensity;
            Variables.screenPixelCount = dm.widthPixels * dm.heightPixels;
            // Sorts the two sides so the portrait width is the shorter one; e.g. a landscape read
            // of 1920x1080 gives width 1080 and height 1920.
            if (dm.heightPixels >= dm.widthPixels) {
                Variables.screenWidthForPortrait = dm.widthPixels;
                Variables.screenHeightForPortrait = dm.heightPixels;
            } else {
                Variables.screenWidthForPortrait = dm.heightPixels;
                Variables.screenHeightForPortrait = dm.widthPixels;
            }
            Variables.screenHeightForLandscape = Variables.screenWidthForPortrait;
            // Turns 30, 1 and 30 density-independent units into pixels with rounding; at density
            // 1.5 that is 45, 2 (1.5 rounds up) and 45.
            Variables.headImageSize = Math.round(30 * dm.density);
            Variables.dividerWidth = Math.round(1 * dm.density);
            Variables.dividerHeight = Math.round(30 * dm.density);
            Variables.statusBarHeight = Methods.getStatusBarHeight();
            // Uses the raw display order, not the sorted sides, so the text reads 1080*1920 in
            // portrait but 1920*1080 in landscape.
            Variables.screenSizeText = dm.widthPixels + "*" + dm.heightPixels;
            // The threshold is 640*600 = 384000 pixels; a 480x800 screen has exactly 384000 and
            // qualifies, 480x640 has 307200 and does not.
            Variables.isHighDensityScreen = Variables.screenPixelCount >= 640 * 600;
          
        }
	}

	public static boolean isLoggedIn() {
		return RenrenApplication.isLoggedIn();
	}

	/**
	 * Same as getTopActivity, so it throws on an empty stack as well.
	 */
	public static BaseActivity getCurrentActivity() {
		return getTopActivity();
	}

	public static int getStatusBarHeight() {
		return statusBarHeight;
	}

	public static boolean isBackupPaused() {
		return backupPaused;
	}

	public static boolean isGiftAnimEnabled() {
		return giftAnimEnabled;
	}

	public static boolean isGiftGuideEnabled() {
		return giftGuideEnabled;
	}

	/**
	 * Stores the signed-in account, as the login screens do, so the next start finds it.
	 */
	public static void saveLoginInfo(Context activity) {
		// Keys are those the account store expects; the session and secret keys come from
		// ServiceProvider, not from this class's sessionKey and secretkey fields.
		JsonObject userJson = new JsonObject();
		userJson.put("uid", user_id);
		userJson.put("account", userAccount);
		userJson.put("pwd", password);
		userJson.put("sessionkey", ServiceProvider.sessionKey);
		userJson.put("ticket", ticket);
		userJson.put("web_ticket", webTicket);
		userJson.put("uniq_key", uniqKey);
		userJson.put("srt_key", ServiceProvider.secretKey);
		userJson.put("head_url", head_url);
		userJson.put("perfect_code", perfectCode);
		userJson.put("vip_url", vipUrl);
		userJson.put("vip_icon_url", vipIconUrl);
		userJson.put("user_state", userState);
		// A null name is left out rather than stored; after clear() the name is an empty string,
		// which does get stored.
		if (user_name != null) {
			userJson.put("name", user_name);
		}
		// A missing account DAO is only printed; the method returns normally and nothing is saved.
		try {
			((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).saveUserInfo(userJson, activity);
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the counters and flags of the running session; unlike clear() the account stays
	 * signed in.
	 */
	public static void resetState() {
		// Identity, tokens, the activity stack and the talk connection are left as they are; only
		// these counters, the two new-item flags and latestNewsTime change.
		unreadCountA = 0;
		unreadCountB = 0;
		pendingRequestCount = 0;
		hasNewFeed = false;
		hasNewMessage = false;
		newMessageCount = 0;
		newFriendCount = 0;
		unreadBadgeCount = 0;
		unreadCommentCount = 0;
		unreadLikeCount = 0;
		unreadNoticeCount = 0;
		unreadGreetCount = 0;
		unreadRewardCount = 0;
		unreadNewsCount = 0;
		greetNewsCount = 0;
		newsNotifyCount = 0;
		rewardNewsCount = 0;
		notifyCount = 0;
		latestNewsTime = 0L;
	}

	/**
	 * Wipes the signed-in session: drops the splash bitmap, the queued events and the unread map,
	 * blanks identity and token strings, zeroes counters and ends by shutting down TalkManager.
	 * ticket, webTicket, uniqKey, head_url, userState and the activity stack keep their values.
	 */
	public static void clear() {
		splashBitmap = null;
		bitmapDeterminator = 0;
		pendingEventQueue.clear();
		chatUnreadMap.clear();
		unreadCountA = 0;
		unreadCountB = 0;
		pendingRequestCount = 0;
		isBusy = false;
		needToSendSms = false;
		isGuestMode = false;
		user_id = 0L;
		// Identity strings become empty, not null, so code that only checks for null, like
		// saveLoginInfo, treats them as present.
		user_name = "";
		userAccount = "";
		password = "";
		userEmail = "";
		userToken = "";
		openId = "";
		loginType = 0;
		sessionKey = "";
		user_url = "";
		wifiState = -1;
		hasNewFeed = false;
		hasNewMessage = false;
		newMessageCount = 0;
		lastRequestTime = 0L;
		text = "";
		lastHeartbeatTime = 0L;
		// 在logout的时候清除
		ServiceProvider.loginToken = "";
		chatUnreadMap.clear();
		TalkManager.INSTANCE.destory();
	}

    /**
     * Finds activities of exactly class c other than parent and, for each one, sends a
     * chatcontentfragment_finish_self_action broadcast instead of finishing it, leaving the
     * closing to whatever receives it; two other instances mean two broadcasts.
     */
    public static void finishOtherInstances(Class c, BaseActivity parent) {
    	BaseActivity[] activitys = new BaseActivity[activityStack.size()];
		activityStack.copyInto(activitys);
        String className = c.getName();
        for (BaseActivity activity : activitys) {
            // Compares class names, so subclasses of c do not match.
            if (className.equals(activity.getClass().getName())) {
                if (parent != activity) {
                	Intent intent = new Intent("chatcontentfragment_finish_self_action");
                    RenrenApplication.getContext().sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Returns the SIM line number cut to its last 11 characters, or null when the telephony
     * service reports none or an empty string; a log action is counted only when a number is
     * found.
     */
    private static String getPhoneNumber() {
        String number = ((TelephonyManager) RenrenApplication.getContext().getSystemService(
                Context.TELEPHONY_SERVICE)).getLine1Number();

        if (!TextUtils.isEmpty(number)) {
            new StringBuilder("getPhoneNumber number = ").append(number);
            // e.g. a 14-character number gives substring(3, 14), its last 11; one with 10
            // characters is returned whole.
            String result = number.length() >= 11
                    ? number.substring(number.length() - 11, number.length()) : number;
            Methods.incrementActionLog("10402");
            return result;
        }
        return null;
    }

    /**
     * 清空任务栈所有Activity
     */
    public static void finishAllActivities() {
    	// Snapshot first, so changes to the stack while activities finish cannot disturb the loop.
    	BaseActivity[] activitys = new BaseActivity[activityStack.size()];
		activityStack.copyInto(activitys);
        for (BaseActivity activity : activitys) {
            activity.finish();
        }
        // Empties the stack directly instead of waiting for each activity to remove itself, so it
        // is empty as soon as this returns.
        activityStack.clear();
    }

    /**
     * Finishes every tracked activity except parent, then leaves the stack holding only parent, or
     * nothing when parent was not on it; several entries of parent collapse into one.
     */
    public static void finishActivitiesExcept(BaseActivity parent) {
    	BaseActivity[] activitys = new BaseActivity[activityStack.size()];

		activityStack.copyInto(activitys);
        boolean containsParent = false;
        for (BaseActivity activity : activitys) {
            if (activity != parent) {
                activity.finish();
            } else {
                containsParent = true;
            }
        }
        activityStack.clear();
        if (containsParent) {
        	activityStack.add(parent);
        }
    }

    /**
     * Stack.lastElement throws NoSuchElementException on an empty stack, e.g. right after
     * finishAllActivities, so a tracked activity must exist when this is called.
     */
    public static BaseActivity getTopActivity() {
        return activityStack.lastElement();
    }

	/**
	 * Every level except 1001 allows access, including the default 0; the same rule applies to
	 * secondaryAccessLevel below.
	 */
	public static boolean isMainAccessAllowed() {
        return accessLevel != 1001;
    }
    public static boolean isSecondaryAccessAllowed() {
        return secondaryAccessLevel != 1001;
    }

    /**
     * Keeps the placeholder "000000" only when the Wi-Fi service or its connection info is
     * missing; otherwise returns exactly what getMacAddress gives.
     */
    public static String getLocalMacAddress() {
        String mac = "000000";
        WifiManager wifiManager = (WifiManager) RenrenApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
            }
        }
        return mac;
    }

    /**
     * Only PackageManager.NameNotFoundException is caught around the body, so any other exception,
     * such as a numeric resource that does not parse, leaves init partway with the later fields
     * unset. A null context does nothing.
     */
    public static void init(Context context) {
    	if (context == null) {
    		return;
    	}
    	
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            splashBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ad_logo);
           
            // The publish_date, distribution_channel_id and app_id resources must be plain
            // integers; e.g. "12a" throws NumberFormatException and ends init here.
            pubdate = Integer.parseInt(context.getResources().getString(R.string.publish_date));
           
            Integer.parseInt(context.getResources().getString(R.string.distribution_channel_id));
            appid = Integer.parseInt(context.getResources().getString(R.string.app_id));
            context.getResources().getString(R.string.from_id);
            secretkey = context.getResources().getString(R.string.secret_key);
            buildSecret = secretkey;
            versionName = AppConfig.getVersionName();
            buildChannel = AppConfig.getChannelId();
            context.getResources().getString(R.string.homeUrl);
            // Only the first certificate's hashCode is kept; with no signatures appSignatureHash
            // keeps its starting value of 1000.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                appSignatureHash = packageInfo.signatures[0].hashCode();
            }
            
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = tm.getDeviceId();
            simOperator = tm.getSimOperator();
            macAddress = Variables.getLocalMacAddress();
            // IMEI falls back to the Wi-Fi MAC address when the device id is null or empty, so it
            // may hold either kind of value.
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = macAddress;
            }
            tm.getDeviceId();
            IMSI = tm.getSubscriberId();
            
            // Must follow the app_id parse above, since it passes Variables.appid to the talk
            // layer before the single and group chat actions are set.
            TalkManager.INSTANCE.initAppInfo(RenrenApplication.getInstance(), Variables.appid, AppConfig
                    .getFromId(), AppConfig.getVersion(),
                    19);
            TalkManager.INSTANCE.setSingleAction(new com.meltavex.mini.android.chat.RenrenSingleChatMessage());
            TalkManager.INSTANCE.setGroupAction(new com.meltavex.mini.android.chat.RenrenGroupChatMessage());
            // The app's push and status actions join the actions incoming nodes go to, once per process.
            if (!talkActionsAdded) {
                talkActionsAdded = true;
                for (Action action : new Action[] {new StatusNotificationAction(), new RenrenPresenceMessage(),
                        new RenrenInfoMessage(), new CommonMessageAction(), new NotifyFeedAction(), new NotifyAction(),
                        new SnMsgAction(), new GroupSysMessageAction(), new LiveRoomAction(), new LiveLinkAction(),
                        new NearFieldAction(), new NewsStatusAction(), new ShortVideoAction(), new SpecialFocusAction(),
                        new PrivateChatAction(), new CampusAction(), new com.meltavex.mini.android.livetv.LiveAnswerAction()}) {
                    ActionEvent.pendingActions.add(action);
                }
            }
            // 获取当前位置信息
			try {
				// GSM cells give the cell id and CDMA cells the base station id, each as a decimal
				// string; other cell types and a null location leave cellId unchanged.
				final CellLocation cellLocation = tm.getCellLocation();
				if (cellLocation != null) {
					if (cellLocation instanceof GsmCellLocation) {
						GsmCellLocation location = (GsmCellLocation) tm
								.getCellLocation();
						if (location != null) {
							cellId = String.valueOf(location.getCid());
						}
					} else if (cellLocation instanceof CdmaCellLocation) {
						CdmaCellLocation location = (CdmaCellLocation) tm
								.getCellLocation();
						if (location != null) {
							cellId = String.valueOf(location
									.getBaseStationId());
						}
					}
				}
			} catch (SecurityException e) {
				// 这里捕获SecurityException以解决无权限时应用发生异常的问题
				e.printStackTrace();
			}
            // Both helpers return null when nothing is found, so phoneNumber and googleAccountName
            // may be null after init.
            phoneNumber = getPhoneNumber();
            googleAccountName = getGoogleAccountName();
            
            SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(context);
		
		if (preferences != null) {
			preferences.getBoolean("bt_show_newsfeed_photo", true);
			preferences.getBoolean("bt_refresh_feed_automatically", true);
			preferences.getBoolean("bt_show_barcode_guide", true);
		}
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Same 384000-pixel threshold as initScreenMetrics, recomputed from the current
	 * screenPixelCount.
	 */
	private static void updateLargeScreenFlag() {
        isHighDensityScreen = Variables.screenPixelCount >= 640 * 600;
    }
    /**
     * Intrinsic height in pixels of the platform phone-call status icon; getIntrinsicHeight gives
     * -1 for a drawable with no intrinsic size.
     */
    private static int getPhoneCallIconHeight() {
        Drawable phoneCallDrawable = RenrenApplication.getContext().getResources().getDrawable(
                android.R.drawable.stat_sys_phone_call);
        return phoneCallDrawable.getIntrinsicHeight();
    }
    /**
     * Returns the text between the first '=' and the next ',' of the first com.google account's
     * toString(); e.g. Account {name=a@b, type=com.google} gives a@b. No accounts, a missing '='
     * or any other exception gives null, and the exception is printed.
     */
    private static String getGoogleAccountName() {
        try {
            final Account[] accounts = AccountManager.get(RenrenApplication.getContext()).getAccountsByType(
                    "com.google");

            for (int i = 0; i < accounts.length; i++) {
                googleAccountName = accounts[i].toString().trim();
            }
            if (accounts.length > 0) {
                googleAccountName = accounts[0].toString().trim();
                // takes the name part out of Account.toString()
                return googleAccountName.split("=")[1].split(",")[0];
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return null;
    }
}
