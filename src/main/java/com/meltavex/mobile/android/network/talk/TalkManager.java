/*
 * Holds the chat module's app identity, user credentials and Application context in one enum
 * singleton, and hands connection control to ConnectionManager. initAppInfo and initUserInfo store
 * their values in fields. initUserInfo then posts a DBEvent request that initializes ActiveAndroid
 * and runs the one-time message history upgrade. The static helpers reach the context through
 * INSTANCE.getContext(), so a non-null Application must have been passed to initAppInfo,
 * initUserInfo or setContext first. They build a client-info string from device data and send app
 * broadcasts. destory clears the user state and drops queued handler work, but it keeps the
 * context and the registered receivers.
 */
package com.meltavex.mobile.android.network.talk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meltavex.mobile.android.network.talk.actions.SessionRecevier;
import com.meltavex.mobile.android.network.talk.actions.action.message.RecvGroupChatMessage;
import com.meltavex.mobile.android.network.talk.actions.action.message.RecvSingleChatMessage;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.utils.Config;
import com.meltavex.mobile.android.network.talk.utils.OnTalkAdressChangeReceiver;
import com.meltavex.mobile.android.network.talk.utils.SilentLog;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TalkManager 管理后台连接、初始化数据库、加载用户信息等操作。 登录获取Id,Secret之后，按如下顺序调用： 1.
 * init app info 2. init user info(db) 3. start connection
 *
 * TalkManager.INSTANCE.initAppInfo(application, appId, fromId,
 * versionName, talkV); TalkManager.INSTANCE.initUserInfo(application,
 * userName, userId, userSecret);
 * TalkManager.INSTANCE.startTalkConnection();
 */
public enum TalkManager {

	INSTANCE;
	
	public static final String TOO_MANY_UNREAD_ACTION = "com.meltavex.mobile.android.toomanyunread";
	public static final String SESSION_ID = "session_id";
	public static final String SESSION_SOURCE = "session_source";
	/**
	 * Default login mode for the four-argument initUserInfo overload, and the value getLoginType
	 * reports; the five-argument overload overwrites it.
	 */
	public static boolean sIsManualLogin;
	private AtomicBoolean isStarting = new AtomicBoolean(false);
	private long mUserId;
	private int mAppId, mFromId;
	private String mVersionName, mUserName, mUserSecret;
	private Application mApplication;
	/**
	 * Current message receivers, also kept in ActionEvent.pendingActions by the setters; onUpdate
	 * forwards session failures to them and skips any that are still null.
	 */
	private static RecvSingleChatMessage sSingleMessageAction;
	private static RecvGroupChatMessage sGroupMessageAction;
	private TalkLog talkLog = null;

	/**
	 * @return 将模板中的各字段替换为客户端信息，逗号替换为分号。
	 */
	public static String getClientInfoInLine(String talkV) {
		// Commas become semicolons first, then each token is replaced literally, in this order, in
		// the output of the previous step; e.g. "net,ver,os" on wifi with version "1.2" on SDK 30
		// gives "wifi;1.2;Android-30". Null MAC or device id become "".
		TelephonyManager tm = (TelephonyManager) INSTANCE.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		return talkV.replaceAll(",", ";").replace("net", INSTANCE.getNetworkEnv2())
				.replace("ver", INSTANCE.getVersionName()).replace("model", android.os.Build.MODEL)
				.replace("ip", getIP())
				.replace("mac", getLocalMacAddress() == null ? "" : getLocalMacAddress())
				.replace("uniqid", tm.getDeviceId() == null ? "" : tm.getDeviceId()).replace("screen", getScreen())
				.replace("os", "Android-" + android.os.Build.VERSION.SDK_INT);
	}

	/**
	 * Returns a single space, not an empty string, when there is no network or no usable address.
	 * Otherwise it returns the first non-empty host address that is not loopback or link-local,
	 * found across all interfaces.
	 */
	private static String getIP() {
		// Falls back to " " like the no-address case below, so callers always get a non-empty
		// string.
		if (!Utils.isNetworkAvailable())
			return " ";

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if ((inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress())
							&& !inetAddress.isSiteLocalAddress()) {
						continue;
					}
					String hostAddress = inetAddress.getHostAddress();
					if (!TextUtils.isEmpty(hostAddress)) {
						return hostAddress;
					}
				}
			}
		} catch (SocketException e) {
		}
		// Reached when no interface yields a usable address or the interface lookup threw
		// SocketException.
		return " ";
	}

	/**
	 * 获取MAC地址
	 * 
	 * @return MAC地址
	 */
	public static String getLocalMacAddress() {
		// Returns "000000" when there is no WifiManager or no connection info; otherwise whatever
		// WifiInfo reports, which the caller in getClientInfoInLine guards against null.
		String macAddress = "000000";
		WifiManager wifiManager = (WifiManager) INSTANCE.getContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return "000000";
		}
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? info.getMacAddress() : macAddress;
	}

	public static String getLoginType() {
		// Yields " login_type='2' " for a manual login and " login_type='1' " otherwise, spaces
		// included.
		return String.format(" login_type='%s' ", sIsManualLogin ? "2" : "1");
	}
	
	/**
	 * Numeric form of getNetworkEnv2: "1" wifi, "3" for 3G-style extra info, "2" for any other
	 * mobile network, "" with no active network.
	 */
	private String getNetworkEnv() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null)
			return "";

		// For a mobile network the extra info is checked by prefix and name; it may be null, so
		// startsWith is guarded and equals is called on the literals.
		String netType = info.getExtraInfo();
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = "1";
		} else if ((netType != null && netType.startsWith("3g")) || "cmtds".equals(netType) || "cmlap".equals(netType)) {
			netType = "3";
		} else {
			// cmwap or uniwap(联通) or ctwap(电信) or 国外
			netType = "2";
		}

		return netType;
	}

	/**
	 * @return wifi、2g 或 3g；没有活动网络时为空串
	 */
	private String getNetworkEnv2() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null)
			return "";

		// Same classification as getNetworkEnv; a null extra info on mobile falls through to "2g".
		String netType = info.getExtraInfo();
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = "wifi";
		} else if ((netType != null && netType.startsWith("3g")) || "cmtds".equals(netType) || "cmlap".equals(netType)) {
			netType = "3g";
		} else {
			// cmwap or uniwap(联通) or ctwap(电信) or 国外
			netType = "2g";
		}

		return netType;
	}

	public static String getScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = (WindowManager) INSTANCE.getContext().getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Pixel size of the default display, e.g. "1080*1920".
		return width + "*" + height;
	}

	public static String getString(int resId, Object... args) {
		// Formats the resource with args through the stored Application, so it needs the context
		// set.
		return INSTANCE.getContext().getString(resId, args);
	}

	
	public static void sendGetSecretGiftStateBroadcase(String fromId,String recordId)
	{
		// Implicit broadcast carrying the sender id and gift record id as string extras.
		Intent intent = new Intent("com.meltavex.mobile.android.talk.GetSecretGiftStateReceiver");
		intent.putExtra("secret_from_id", fromId);
		intent.putExtra("secret_record_id", recordId);
		INSTANCE.getContext().sendBroadcast(intent);
	}
	public static void sendUnknownUserBroadcase(String... uids) {
		Intent intent = new Intent("com.meltavex.mobile.android.talk.QUERY_UNKOWN_USER");
		// Ids are joined with "|", e.g. ("12", "34") gives "12|34"; no ids give "".
		intent.putExtra("uids",
				TextUtils.join("|", uids));
		INSTANCE.getContext().sendBroadcast(intent);
	}
	
	public final void destory() {
		// Finished actions and the ORM are released before the fields are blanked.
		ActionEvent.removeFinishedActions();
		ActiveAndroid.dispose();
		// An empty secret makes isLogout return true from here on.
		mUserSecret = mUserName = mVersionName = "";
		mFromId = mAppId = 0;
		mUserId = 0L;
		// A null token removes every pending callback and message on the event thread, so queued
		// DB or network work for the old user is dropped.
		EventHandlerThread.INSTANCE.mHandler.removeCallbacksAndMessages(null);
	}

	public final int getAppId() {
		return mAppId;
	}

	public final Application getContext() {
		return this.mApplication;
	}

	public final int getFromId() {
		return mFromId;
	}

	public final TalkLog getTalkLog() {
		return talkLog;
	}

	public final int getTalkV() {
		return mTalkV;
	}

	public final long getUserId() {
		return mUserId;
	}

	public final String getUserName() {
		return mUserName;
	}

	public final String getUserSecret() {
		return mUserSecret;
	}

	public final String getVersionName() {
		return mVersionName;
	}

	/**
	 * 初始化应用信息。
	 * 
	 * @param context
	 *            推荐传入Application，避免内存泄露。
	 */
	public final void initAppInfo(Application context, int appId, int fromId, String versionName, int talkV) {
		// A null context keeps the one set earlier.
		if (context != null)
			setContext(context);
		mAppId = appId;
		mFromId = fromId;
		mVersionName = versionName;
		mTalkV = talkV;
	}

	public final void initUserInfo(final Application context, final String userName, final long userId,
			final String userSecret) {
		initUserInfo(context, userName, userId, userSecret, sIsManualLogin);
	}

	public final void initUserInfo(final Application context, final String userName, final long userId,
			final String userSecret, boolean isManual) {
		if (context != null)
			setContext(context);
		TalkNetLog.logInfo("init TalkManager UserInfo, name:%s, uid:%d", userName, userId);
		// A zero uid is logged and ignored, and the stored user stays unchanged, but a non-null
		// context has already been set above.
		if (userId == 0) {
			TalkNetLog.logException(new Exception("uid is zero!!!!!!!"));
			return;
		}
		mUserId = userId;
		mUserName = userName;
		mUserSecret = userSecret;
		TalkManager.sIsManualLogin = isManual;
		// The DB work runs through DBEvent. ActiveAndroid must be initialized before the upgrade
		// because the upgrade queries MessageHistory.
		DBEvent.post(new SampleDBUIRequest() {

			@Override
			public void dbOperation() {
				ActiveAndroid.initialize(context, Config.isDebugEnabled());
				// Only reads the preference and starts an AsyncTask, so the DB request finishes
				// quickly.
				upgradeMessageHistoryAsync();
			}

		});
	}

	public final boolean isLogout() {
		// True before any successful initUserInfo and after destory, since both leave the secret
		// null or empty.
		return TextUtils.isEmpty(getUserSecret());
	}

	public final void onAppFore() {
		ConnectionManager.onAppFore();
	}

	/**
	 * Sends a failed session to the receiver for its source; sources other than SINGLE and GROUP,
	 * or an unset receiver, are ignored.
	 */
	public final void onUpdate(MessageSource type, long sessionKey) {
		switch (type) {
		case SINGLE:
			if (sSingleMessageAction != null)
				sSingleMessageAction.onSessionFailed(sessionKey);
			break;
		case GROUP:
			if (sGroupMessageAction != null) {
				sGroupMessageAction.onSessionFailed(sessionKey);
			}
			break;
		default:

			break;
		}
	}

	public final void sendTooManyUnreadBroadcast(String sessionId, MessageSource source) {
		SilentLog.logInfo("send too many unread sid:%s, source:%s", sessionId, source);
		Intent intent = new Intent(TOO_MANY_UNREAD_ACTION);
		intent.putExtra(SESSION_ID, sessionId);
		// The source travels as its enum constant name, e.g. "SINGLE".
		intent.putExtra(SESSION_SOURCE, source.name());
		mApplication.sendBroadcast(intent);
	}
	/**
	 * 设置全局context，模块外没有必要调用。
	 * 
	 * @param context
	 *            推荐传入Application，避免内存泄露。
	 */
	public final void setContext(Application context) {
		this.mApplication = context;
		// Each call replaces the stored context, but receivers are registered only on the first
		// call with a non-null context.
		registerReceivers(context);
	}

	private static boolean sReceiversRegistered = false;

	/**
	 * The session open/close and talk address broadcasts are sent by this app itself, so their
	 * receivers are registered here, once, for the application's lifetime.
	 */
	private static synchronized void registerReceivers(Application context) {
		// A null context returns without setting the flag, so a later non-null call still
		// registers.
		if (sReceiversRegistered || context == null) {
			return;
		}
		IntentFilter sessionFilter = new IntentFilter();
		sessionFilter.addAction(SessionRecevier.SESSION_ACTION);
		sessionFilter.addAction("connection_success");
		IntentFilter addressFilter = new IntentFilter(OnTalkAdressChangeReceiver.TALK_CONFIG_ACTION);
		// RECEIVER_NOT_EXPORTED exists only from API 33; older devices use the two-argument
		// overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(new SessionRecevier(), sessionFilter, Context.RECEIVER_NOT_EXPORTED);
			context.registerReceiver(new OnTalkAdressChangeReceiver(), addressFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(new SessionRecevier(), sessionFilter);
			context.registerReceiver(new OnTalkAdressChangeReceiver(), addressFilter);
		}
		// Set only after both receivers are registered; the method is synchronized, so concurrent
		// callers cannot register twice.
		sReceiversRegistered = true;
	}

	public final void setDebugSwitch(boolean debug) {
		Config.setDebugEnabled(debug);
	}

	public final void setGroupAction(RecvGroupChatMessage sGroupMessageAction) {
		// The receiver replaces the one set before among the actions incoming nodes go to.
		ActionEvent.pendingActions.remove(TalkManager.sGroupMessageAction);
		TalkManager.sGroupMessageAction = sGroupMessageAction;
		ActionEvent.pendingActions.add(sGroupMessageAction);
	}

	public final void setSingleAction(RecvSingleChatMessage sSingleMessageAction) {
		// Removing the previous receiver first leaves one single-chat receiver in the pending
		// actions.
		ActionEvent.pendingActions.remove(TalkManager.sSingleMessageAction);
		TalkManager.sSingleMessageAction = sSingleMessageAction;
		ActionEvent.pendingActions.add(sSingleMessageAction);
	}

	public final void setTalkLog(TalkLog talkLog) {
		this.talkLog = talkLog;
	}

	public final void startTalkConnection() {
		// Meant to run after initAppInfo and initUserInfo have filled the ids and secret.
		ConnectionManager.start();
	}

	public final void stopTalkConnection() {
		ConnectionManager.stop();
	}

	/**
	 * Used as a preference file name prefix joined with the user id, e.g. "message_upgraded42";
	 * the version name is the key inside it.
	 */
	public static final String PREFERENCE_TAG_MESSAGE_UPGRADED = "message_upgraded";

	private int mTalkV;

	/**
	 * 升级消息历史，每个用户的每个版本只执行一次。
	 */
	public final void upgradeMessageHistoryAsync() {
		// Without a context there are no preferences, so nothing is marked or run.
		if (mApplication == null) {
			return;
		}
		SharedPreferences sp = mApplication.getSharedPreferences(PREFERENCE_TAG_MESSAGE_UPGRADED + mUserId,
				Context.MODE_PRIVATE);
		boolean upgraded = sp.getBoolean(mVersionName, false);
		if (upgraded) {
			return;
		}
		
		// The flag is committed before the task starts, so later calls for this user and version
		// return early even while the task is still running.
		sp.edit().putBoolean(mVersionName, true).commit();
		TalkNetLog.logInfo("Message History upgrade begins");
		AsyncTask t = new AsyncTask() {

			@Override
			protected Void doInBackground(Object[] params) {
				List<MessageHistory> messageHistories;
				try {
					// Loads every stored history row. If the query fails the upgrade ends with
					// nothing saved, and the flag stays set.
					messageHistories = new Select().from(MessageHistory.class)
							.execute();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

				List<MessageHistory> histories = new ArrayList<MessageHistory>();
				getString(R.string.unknown_message);
				for (MessageHistory messageHistory : messageHistories) {
					if (messageHistory.type != MessageType.INFO && messageHistory.type != MessageType.OTHER) {
						// 只处理 INFO 和 OTHER 类型的消息
						continue;
					}
					try {
						// A cast failure, a missing body or an empty child list throws here or
						// below, and that row is skipped silently by the catch.
						Message message = (Message) messageHistory.getXmlNode();
						XMPPNode messageBody = message.richBody;
						List<XMPPNode> bodyNodes = messageBody.children;
						if (bodyNodes.size() > 1) {
							// 多节点的body不处理
							continue;
						}
						XMPPNode textNode = bodyNodes.get(0);
						// Only rows for which parseRichNode returns true are queued for saving.
						boolean supported = MessageHistory.parseRichNode(messageHistory, textNode, message);
						if (supported) {
							histories.add(messageHistory);
						}
					} catch (Exception e) {
					}
				}
				
				// 保存
				DBEvent.post(new DBRequest(histories) {

					@Override
					public boolean needTransaction() {
						return true;
					}
					
					@Override
					public Object dbOperation(Object data) {
						// data is the histories list passed to the DBRequest constructor.
						List<MessageHistory> histories = (List<MessageHistory>) data;
						
						for (MessageHistory messageHistory : histories) {
							messageHistory.save();
						}
						return null;
					}

					@Override
					public void onDbOperationFinish(Object request, Object result) {
						
					}
				});
				
				// The count is the number of rows queued for saving, logged before the posted save
				// has necessarily run.
				TalkNetLog.logInfo("Message History upgrade finished. %d messages upgraded.", histories.size());
				return null;
			}
		};
		t.execute();
	}

	/**
	 * Optional log sink set through setTalkLog; getTalkLog returns null until then.
	 */
	public static interface TalkLog {
		public void log(String tag, String msg);
	}
}
