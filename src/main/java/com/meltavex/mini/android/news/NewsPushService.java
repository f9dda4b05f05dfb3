package com.meltavex.mini.android.news;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatSessionContentFragment$GetAccountResponse;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.desktop.CountBroadcastReceiver;
import com.meltavex.mini.android.service.AutoStarter;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.UploadCrashLogService;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.talk.LatestUserMsg;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.utils.T;

import java.util.Calendar;
import java.util.Timer;

import org.json.JSONObject;

public class NewsPushService extends Service {
	/** 处理消息队列的线程 */
	private volatile static NewsPushService$QueueSendThread queueSendThread;
	public static boolean serviceRunning;
	private static SharedPreferences preferences;
	private static final String TAG = "NewsPushService";

	public static boolean newsListLoaded;

	private Timer timer = new Timer();
	private NewsPushService$MyTimerTask timerTask = new NewsPushService$MyTimerTask(this);
	private BroadcastReceiver connectivityReceiver;// 网络状态变化监听

	private AlarmManager mAlarmManager = null;
	public boolean queueRunning = true;

	public static boolean talkActive = false;

	private boolean isInit = false;

	private static JSONObject emptyJson = new JSONObject();
	private static String hotSpotPushAction = "com.meltavex.mini.android.hot_spot_receive_push_message";
	private static String updateMessageCountAction = "com.meltavex.mini.android.update_message_count";
	private static String updateMessageTypeExtra = "extra_int_update_message_type";
	private static String newsPushAction = "com.meltavex.mini.android.desktop.newspush";
	private static String poiActivityAction = "com.meltavex.mini.android.desktop.poiActivity";
	private static String chatAction = "com.meltavex.mini.android.desktop.chat";
	private static String rtPushAction = "com.meltavex.mini.android.desktop.rtpush";
	private static String groupInfoAction = "com.meltavex.mini.android.desktop.getGroupInfo";
	private static String newFeedCountAction = "com.meltavex.mini.android:desktop.update_news_feed_count";
	private static String manualReconnectAction = "manual_reconnect_server";
	private static String manualSendQueueAction = "manul_send_queue";
	private static String residentHeartAction = "com.meltavex.android.RESIDENT_HEART";
	private CountBroadcastReceiver countReceiver;

	static void stopTalkAsync() {
		// 断开Talk连接
		new NewsPushService$2().execute(new Void[]{});
	}

	static void stopTalk() {
		TalkManager.INSTANCE.stopTalkConnection();
	}

	static void startTalkAsync() {
		// 连接Talk的异步任务
		new NewsPushService$1().execute(new Void[]{});
	}

	static void startTalk() {
		TalkManager.INSTANCE.startTalkConnection();
		sendSnMessage();
		if (!Variables.isRefreshing) {
			Variables.isRefreshing = true;
			ServiceProvider.getPublicAccounts(
					new ChatSessionContentFragment$GetAccountResponse(), 1, 200,
					false);
		}
	}

	private static void fetchPublicAccounts() {
		if (!Variables.isRefreshing) {
			Variables.isRefreshing = true;
			ServiceProvider.getPublicAccounts(
					new ChatSessionContentFragment$GetAccountResponse(), 1, 200,
					false);
		}
	}

	private synchronized static void sendSnMessage() {
		int count = BaseTalkDao.getSessionCount();
		new StringBuilder("snMessage() is executed--count ").append(count);
		if (count == 0) {
			// 获取离线消息
			SettingManager.getInstance().setLatestMsgFetched(false);
			NewsPushService$3 latestUserMsg = new NewsPushService$3();
			new NewsPushService$4(LatestUserMsg.buildLatestMsgRequest(),
					latestUserMsg).send();
		}
	}

	private static void reserved() {
	}

	private void initContext() {
		Variables.init(this.getApplicationContext());
		Methods.loadDefaultAccount(this);
	}

	private void scheduleAutoStarter() {
		Intent kill = new Intent(this, AutoStarter.class);
		kill.setAction("com.meltavex.mini.android.ACTION_AUTOSTARTER");
		PendingIntent pendingKill = PendingIntent.getBroadcast(this, 0, kill, 0);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, 5);
		((AlarmManager) RenrenApplication.getContext().getSystemService(
				Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), pendingKill);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Methods.logInfo(TAG, "---------onCreate()");
		init();
		super.onCreate();
		if (!DebugManager.isDebugEnabled()) {
			// 启动上传crash信息的service
			Intent uploadCrashIntent = new Intent(this,
					UploadCrashLogService.class);
			startService(uploadCrashIntent);
		}

		if (SettingManager.getInstance().isContactObserveEnabled()) {
			Intent contactIntent = new Intent(this, ContactObserveService.class);
			startService(contactIntent);
		}
		// 建立网络变化的监听
		connectivityReceiver = new NewsPushService$5(this);
		// 注册事件接收器
		IntentFilter intentFilter = new IntentFilter(manualReconnectAction);
		intentFilter.addAction(manualSendQueueAction);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);

		// 创建为desktop提供数据的handler
		NewsPushService$6 countHandler = new NewsPushService$6(this, getMainLooper());

		IntentFilter intentCountFilter = new IntentFilter();
		intentCountFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentCountFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// register a receiver
		countReceiver = new CountBroadcastReceiver(countHandler);
		registerReceiver(countReceiver.countServiceReceiver,
				intentCountFilter);

		/**
		 * 注册新鲜事Feed更新事件接受器
		 */
		IntentFilter intentFeedFilter = new IntentFilter(newsPushAction);
		Methods.registerAppReceiver(this, countReceiver.newsFeedReceiver,
				intentFeedFilter);

		IntentFilter intentLbsFriendFilter = new IntentFilter(
				newFeedCountAction);
		this.registerReceiver(countReceiver.userLbsUploadReceiver,
				intentLbsFriendFilter);

		/**
		 * 注册THINGS_ACTIVITY的实时MSG事件接收器
		 */
		IntentFilter thingsActivityFilter = new IntentFilter(poiActivityAction);
		registerReceiver(countReceiver.thingsActivityReceiver,
				thingsActivityFilter);// 注册THINGS_ACTIVITY的实时MSG事件接收器

		/**
		 * 注册Chat的实时MSG事件接收器
		 */
		IntentFilter chatFilter = new IntentFilter(chatAction);
		registerReceiver(countReceiver.chatServiceReceiver, chatFilter);// 注册Chat的实时MSG事件接收器

		/**
		 * 注册获得群组信息的
		 */
		IntentFilter groupInfofilter = new IntentFilter(groupInfoAction);
		registerReceiver(countReceiver.groupInfoReceiver, groupInfofilter);

		serviceRunning = true;
		if (!newsListLoaded && Variables.user_id > 0) {
			GetNewsListHelper.getInstance().loadNewsRequests(true);
		}

	}

	@Override
	public void onDestroy() {
		Methods.logInfo(TAG, "----onDestroy()");

		serviceRunning = false;
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		timer.cancel();
		try {
			/**
			 * 反注册，结束Receiver接收器
			 */
			unregisterReceiver(connectivityReceiver);
			if (countReceiver != null) {
				unregisterReceiver(countReceiver.countServiceReceiver);
				unregisterReceiver(countReceiver.newsFeedReceiver);
				unregisterReceiver(countReceiver.thingsActivityReceiver);
				unregisterReceiver(countReceiver.chatServiceReceiver);
				unregisterReceiver(countReceiver.groupInfoReceiver);
				unregisterReceiver(countReceiver.userLbsUploadReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* 结束发送队列的线程 */
		queueRunning = false;
		if (queueSendThread != null) {
			if (queueSendThread.isAlive()) {
				queueSendThread.interrupt();
			}
			queueSendThread = null;
		}

		// 停止Talk连接!
		T.logInfo("talk stop by NewsPushService");
		TalkManager.INSTANCE.stopTalkConnection();
		talkActive = false;
		isInit = false;
		Intent kill = new Intent(this, AutoStarter.class);
		kill.setAction("com.meltavex.mini.android.ACTION_AUTOSTARTER");
		PendingIntent pendingKill = PendingIntent.getBroadcast(this, 0, kill, 0);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, 5);
		((AlarmManager) RenrenApplication.getContext().getSystemService(
				Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), pendingKill);
		cancelResidentAlarm2();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!isInit) {
			init();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private int startFlags;

	private void init() {

		preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);

		if (Variables.user_id == 0 || TalkManager.INSTANCE.getUserId() == 0) {
			initContext();
		}
		if (Variables.user_id == 0) {
			stopService(new Intent("com.meltavex.mini.android.NewsPushService"));
		} else {
			talkActive = true;
			NewsConstant.pendingNewsCount = 1;
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			timerTask = new NewsPushService$MyTimerTask(this);
			timer.schedule(timerTask, 5 * 1000);
		}

		this.startQueueThread();

		isInit = true;

		// 避免未登录的状态下开启心跳机制
		if (Methods.hasFromId()) {
			// 开启安全服务
			Methods.logInfo(TAG, ">>startResident()");
			cancelResidentAlarm2();
			Intent i = new Intent();
			i.setAction(residentHeartAction);

			PendingIntent resendIntent = PendingIntent.getBroadcast(
					RenrenApplication.getContext(), 0, i, 0);
			long initHeartTime = SystemClock.elapsedRealtime() + 0;
			mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					initHeartTime, 60 * 1000 * 60, resendIntent);
		}
	}

	/*
	 * 发送队列
	 */
	public final void startQueueThread() {
		queueRunning = true;
		synchronized (queueLock) {
			// 开启发送队列的线程
			if (queueSendThread == null) {
				queueSendThread = new NewsPushService$QueueSendThread(this);
			}
			if (!queueSendThread.isAlive()) {// 如果线程没有开启,则开启
				queueSendThread = new NewsPushService$QueueSendThread(this);
				queueSendThread.start();
			}
		}
	}

	private void stopQueueThread() {
		queueRunning = false;
		if (queueSendThread != null) {
			if (queueSendThread.isAlive()) {
				queueSendThread.interrupt();
			}
			queueSendThread = null;
		}
	}

	private void startResident2() {
		Methods.logInfo(TAG, ">>startResident()");
		cancelResidentAlarm2();
		Intent i = new Intent();
		i.setAction(residentHeartAction);

		PendingIntent resendIntent = PendingIntent.getBroadcast(
				RenrenApplication.getContext(), 0, i, 0);
		long initHeartTime = SystemClock.elapsedRealtime() + 0;
		mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				initHeartTime, 60 * 1000 * 60, resendIntent);

	}

	private void cancelResidentAlarm2() {
		Methods.logInfo(TAG, ">>cancelResidentAlarm()");
		if (mAlarmManager == null) {
			mAlarmManager = (AlarmManager) RenrenApplication.getContext()
					.getSystemService(Context.ALARM_SERVICE);
		}
		Intent i = new Intent();
		i.setAction(residentHeartAction);
		PendingIntent resendIntent = PendingIntent.getBroadcast(
				RenrenApplication.getContext(), 0, i, 0);
		mAlarmManager.cancel(resendIntent);

	}

	@Override
	public void onTrimMemory(int level) {
		new StringBuilder("onTrimMemory ").append(level);
		super.onTrimMemory(level);

	}

	private final static Object queueLock = new Object();

}
