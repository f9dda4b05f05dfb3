/*
 * Queues ad tracking reports for downloads, installs, activations, clicks and exposures as request
 * URLs, persists each in a ReportList table so unsent ones are reloaded after a restart, and sends
 * them one at a time from a background loop. Per-app status tables record downloads so that later
 * install and activation reports can be rebuilt from the stored ad ids. All database work runs in
 * the numbered Runnable classes submitted to a shared cached thread pool, so callers do not wait
 * on SQLite, and tasks from separate calls may run in any order. The lists needActivityPackages,
 * packageLocationTypes and afterPackageTypes track installed packages awaiting an activation
 * report; they are filled from the database at construction and drained when activation reports
 * succeed.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.monitor.dao.AppStatusDaoHelper;
import com.meltavex.mini.android.newsfeed.monitor.utils.AppInfo;
import com.meltavex.mini.android.newsfeed.monitor.utils.DataProcessUtils;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.newsfeed.monitor.utils.HttpUtils;
import com.meltavex.mini.android.newsfeed.monitor.utils.MCUtils;
import com.meltavex.mini.android.newsfeed.monitor.utils.SecureKit;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AppStatusReport {
	private static final String TAG = "AppStatusReport";
	/**
	 * send() requeues a failing report while its incremented retryCount is at most 30: after
	 * failure k the count is k, so failures 1 to 30 requeue and the 31st drops it, giving 31
	 * attempts in all.
	 */
	private static int maxRetryCount = 30;
	/**
	 * Encoded endpoint strings, turned into URLs by SecureKit.decode in buildReportUrl; each one
	 * is chosen by a pair of location type and report type.
	 */
	private static final String newsfeedInstallUrlB64 =   "aHR0cDovL21vYi5qZWJlLnJlbnJlbi5jb20vZmVlZGFkL3NldHVw";
	private static final String newsfeedActivateUrlB64 = "aHR0cDovL21vYi5qZWJlLnJlbnJlbi5jb20vZmVlZGFkL2FjdGl2YXRl";
	private static final String newsfeedDownloadUrlB64 = "aHR0cDovL21vYi5qZWJlLnJlbnJlbi5jb20vZmVlZGFkL2Rvd25sb2Fk";
	private static final String newsfeedClickUrlB64 =  "aHR0cDovL21vYi5qZWJlLnJlbnJlbi5jb20vZmVlZGFkL2NsaWNrZWQ=";
	private static final String newsfeedExposureUrlB64 =  "aHR0cDovL21vYi5qZWJlLnJlbnJlbi5jb20vZmVlZGFkL2V4cG9zZWQ=";
	private static final String appCenterInstallUrlB64 =    "aHR0cDovL3dhbGwuYWRiYy5yZW5yZW4uY29tL2F3L3JlcG9ydC9zZXR1cA==";
	private static final String appCenterActivateUrlB64 = "aHR0cDovL3dhbGwuYWRiYy5yZW5yZW4uY29tL2F3L3JlcG9ydC9hY3RpdmF0ZQ==";
	private static final String appCenterDownloadUrlB64 = "aHR0cDovL3dhbGwuYWRiYy5yZW5yZW4uY29tL2F3L3JlcG9ydC9kb3dubG9hZA==";
	/**
	 * Created with database name report_info in the constructor; every Runnable reaches the tables
	 * through this helper.
	 */
	AppStatusDaoHelper dbHelper = null;
	Context mContext;
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile AppStatusReport instance;
	/**
	 * Static and created once; every report passes through sendQueue to the sendTask loop, and
	 * every database task runs on executor.
	 */
	static BlockingQueue<AppStatusReport$SendQueueInfo> sendQueue = null;
	static ExecutorService executor = null;
	/**
	 * Packages installed but not yet reported as activated, possibly with duplicates;
	 * packageLocationTypes maps them to 3001 or 3002 and afterPackageTypes maps newsfeed-after
	 * packages to 3003.
	 */
	List<String> needActivityPackages = null;
	HashMap<String, Integer> packageLocationTypes;
	HashMap<String, Integer> afterPackageTypes;
	/**
	 * Order matters: the queue and pool must exist before sendTask and the loader tasks are
	 * submitted, and reloadReportQueue clears the queue before its refill task runs. The loaders
	 * run asynchronously, so the lists may still be filling when the constructor returns.
	 */
	private AppStatusReport(Context mContext) {
		this.mContext = mContext;
		if (sendQueue == null) {
			sendQueue = new LinkedBlockingQueue<AppStatusReport$SendQueueInfo>();
		}
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		// sendTask is set by its field initializer, which runs before this constructor body; it
		// blocks in send() until something is queued.
		executor.submit(sendTask);
		dbHelper = new AppStatusDaoHelper(this.mContext, "report_info");
		reloadReportQueue();
		initNeedActivityList();
		initWifiDownloadList();
	}

	/**
	 * Only the first caller's context is kept; contexts passed to later calls are ignored.
	 */
	public static AppStatusReport getInstance(Context context) {
		if (instance == null) {
			synchronized (AppStatusReport.class) {
				if (instance == null) {
					instance = new AppStatusReport(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Saves the app center status row first, then builds a download (4001) report and both
	 * persists and queues it; if buildReportUrl returns null nothing is sent, but the status row
	 * is still written.
	 */
	public final void reportAppCenterDownload(String adId, String appId, String devMode, String ssnId, String packageName) {
		new StringBuilder("app center report download ").append(packageName);
		HashMap<String, String> params = buildAppCenterParams(adId, appId, devMode, ssnId);
		saveAppCenterStatus(adId, appId, devMode, ssnId, packageName);

		String reportUrl = buildReportUrl(3002, 4001, toQueryString(params));
		if (reportUrl == null) {
			return;
		}
		AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(this);
		info.reportType = 4001;
		info.reportUrl = reportUrl;
		info.packageName = packageName;
		info.retryCount = 0;
		try {
			// The persisted copy lets reloadReportQueue resend this report after a restart if no
			// zero result code arrives first.
			saveReport(info, 4001);
			sendQueue.put(info);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Newsfeed counterpart of reportAppCenterDownload: the user id comes from Variables.user_id
	 * and the status row goes to NewsfeedAppStatus.
	 */
	public final void reportDownload(String adId, String adAppId, int cardPosition,String packageName) {
		new StringBuilder("newsfeed download report ").append(packageName);
		HashMap<String, String> params = buildStatusParams(adId,
				adAppId, cardPosition, String.valueOf(Variables.user_id));
		saveNewsfeedStatus(adId, adAppId, cardPosition, packageName);
		String reportUrl = buildReportUrl(3001, 4001, toQueryString(params));
		if (reportUrl == null) {
			return;
		}
		AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(this);
		info.reportType = 4001;
		info.reportUrl = reportUrl;
		info.packageName = packageName;
		info.retryCount = 0;
		try {
			saveReport(info, 4001);
			sendQueue.put(info);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public final void reportExposure(String adId, String adAppId, int cardPosition) {
		HashMap<String, String> params = buildStatusParams(adId,
				adAppId, cardPosition, String.valueOf(Variables.user_id));
		String reportUrl = buildReportUrl(3001, 4005, toQueryString(params));
		if (reportUrl == null) {
			return;
		}
		AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(this);
		info.reportType = 4005;
		info.reportUrl = reportUrl;
		// Exposure and click reports are not tied to an installed package, so send() has nothing
		// to clear from the pending lists for them.
		info.packageName = "";
		info.retryCount = 0;
		try {
			saveReport(info, 4005);
			sendQueue.put(info);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public final void reportClick(String adId, String adAppId, int cardPosition, int clickPosition) {
		HashMap<String, String> params = buildStatusParams(adId,
				adAppId, cardPosition, String.valueOf(Variables.user_id));
		// click_pos is the only parameter added beyond the common newsfeed set.
		params.put("click_pos", String.valueOf(clickPosition));
		String reportUrl = buildReportUrl(3001, 4004, toQueryString(params));
		if (reportUrl == null) {
			return;
		}
		AppStatusReport$SendQueueInfo info = new AppStatusReport$SendQueueInfo(this);
		info.reportType = 4004;
		info.reportUrl = reportUrl;
		info.packageName = "";
		info.retryCount = 0;
		try {
			saveReport(info, 4004);
			sendQueue.put(info);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removal is by app name, not package name, and happens on the executor.
	 */
	public final void removeWaitingWifi(String appName) {
		Runnable task = new AppStatusReport$17(this, appName);
		executor.submit(task);
	}
	
	/**
	 * Resumes waiting downloads only when Wi-Fi is connected at construction time;
	 * initAllDownloadList does the same work without this check.
	 */
	private void initWifiDownloadList() {
		Methods.logInfo("marion", "initWifiDownloadAppList() called...");
		if (!Methods.isWifiConnected(RenrenApplication.getContext())) {
			return;
		}
		Runnable task = new AppStatusReport$18(this);
		executor.submit(task);
	}
	
	/**
	 * For each waiting app, resolves a package name from its stored label; installed apps are
	 * removed from the wait list and skipped, all others are handed to startDownloadNoJudge.
	 */
	void addToDownloadList(ArrayList<AppStatusReport$AppWaitWifi> appWaitList) {
		if (appWaitList == null || appWaitList.size() <= 0) {
			return;
		}
		Methods.logInfo("marion", "---------------------->add2DownloadList size: " + appWaitList.size());
		Iterator<AppStatusReport$AppWaitWifi> it = appWaitList.iterator();
		while (it.hasNext()) {
			AppStatusReport$AppWaitWifi item = it.next();
			String appName = item.appName;
			// The label is trimmed before lookup so surrounding whitespace in the stored name does
			// not stop the match.
			String packageName = DeviceInfoUtils.findPackageNameByLabel(appName.trim());
			boolean isInstalled = Methods.isPackageInstalled(Methods.getApplication(), packageName);
			if(isInstalled) {
				removeWaitingWifi(item.appName);
				continue;
			}
			NewsfeedInsertUtil.startDownloadNoJudge(item.appName,
					item.downloadUrl, item.adId, item.cardPosition,
					item.adAppId, item.reportUrl, item.isNewApp);
		}
	}

	public final void initAllDownloadList() {
		Methods.logInfo("marion", "initAllDownloadAppList() called...");
		Runnable gatherTask = new AppStatusReport$19(this);
		executor.submit(gatherTask);
	}

	/**
	 * Returns this user's waiting apps: null when the database is unavailable or no row matches,
	 * and the rows read so far when reading throws; addToDownloadList accepts either.
	 */
	final ArrayList<AppStatusReport$AppWaitWifi> loadWifiWaitList() {
		ArrayList<AppStatusReport$AppWaitWifi> list = new ArrayList<AppStatusReport$AppWaitWifi>();
		SQLiteDatabase sd = dbHelper.getReadableDatabase();
		if (sd == null) {
			return null;
		}
		Cursor downloadWait = null;
		try {
			downloadWait = sd.query("AppDownloadWaitWifiList", null,"user_id=?",
					new String[] { String.valueOf(Variables.user_id) }, null, null, null);
			Methods.logInfo("marion",
					"-----get download cursor count ----- "
							+ downloadWait.getCount());
			if (downloadWait.getCount() != 0) {
				while (downloadWait != null && downloadWait.moveToNext()) {
					AppStatusReport$AppWaitWifi item = new AppStatusReport$AppWaitWifi(this);
					downloadWait.getString(downloadWait.getColumnIndex("user_id"));
					String adId = downloadWait.getString(downloadWait.getColumnIndex("ad_id"));
					String adAppId = downloadWait.getString(downloadWait.getColumnIndex("ad_app_id"));
					String appName = downloadWait.getString(downloadWait.getColumnIndex("appname"));
					String downloadUrl = downloadWait.getString(downloadWait.getColumnIndex("appdownloadurl"));
					int cardPosition = downloadWait.getInt(downloadWait.getColumnIndex("cardposition"));
					int isNewAppInt = downloadWait.getInt(downloadWait.getColumnIndex("isnewapp"));
					String reportUrl = downloadWait.getString(downloadWait.getColumnIndex("reporturl"));
					item.adId = adId;
					item.adAppId = adAppId;
					item.appName = appName;
					item.downloadUrl = downloadUrl;
					item.cardPosition = cardPosition;
					item.isNewApp = isNewAppInt > 0 ? true : false;
					item.reportUrl = reportUrl;
					list.add(item);
				}
				downloadWait.close();
				return list;
			} else {
				downloadWait.close();
				return null;
			}

		} catch (Exception e) {
			Methods.logInfo("marion",
					"get2DownloadList Cursor Exception... " + e.toString());
			return list;
		} finally {
			if (downloadWait != null) {
				downloadWait.close();
			}
		}
	}

	public final void storeAppWaitWifi(String userId, String adId, String adAppId,
			String appName, String downloadUrl, String reportUrl,
			int cardPosition, boolean isNewApp) {
		// Queues the insert on the executor; the arguments are reordered to match the
		// AppStatusReport$16 constructor.
		Runnable task = new AppStatusReport$16(this, appName, userId, adId,
				adAppId, downloadUrl, isNewApp, cardPosition, reportUrl);
		executor.submit(task);
	}
	/**
	 * Sends the code-4 spread report right away and stores the download so AppStatusReport$14 can
	 * report the later install.
	 */
	public final void reportDownloadAfter(String reportUrl, String adId,
			String adAppId, String packageName) {
		Methods.logInfo("marion", "---AppStatusReport reportDownload After--- " +packageName);
		NewsfeedInsertUtil.reportFeedWithSpread(reportUrl, adId, adAppId, 4);
		storeAppInfo(reportUrl, adId, adAppId, packageName);
	}

	/**
	 * Adds the package to the pending-activation state synchronously, then queues both the
	 * newsfeed-after install report (AppStatusReport$14) and the regular install report
	 * (AppStatusReport$6); the pool may run them in either order.
	 */
	public final void reportInstalled(int locationType, String packageName) {
		Methods.logInfo("marion", "AppStatusReport Report Installed... " + packageName);
		needActivityPackages.add(packageName);
		packageLocationTypes.put(packageName, locationType);
		recordInstalledAfter(packageName);
		Runnable task = new AppStatusReport$6(this, packageName, locationType);
		executor.submit(task);
	}
	
	public final void startGather() {
		Runnable startTask = new AppStatusReport$12(this);
		executor.submit(startTask); 
	}

	/**
	 * Returns the pending packages that are also running now by narrowing the running list with
	 * retainAll: pending [a, b] and running [b, c] give [b]. Callers iterate this separate list,
	 * so removing from needActivityPackages meanwhile is allowed.
	 */
	public final List<String> getNeedActivityPackages() {
		Methods.logInfo("marion", "--- needActivityAppList ---" + "\n");
		if (Methods.debugEnabled) {
			for (int i = 0; i < needActivityPackages.size(); i++) {
				Methods.logInfo("marion", " ->" + needActivityPackages.get(i));
			}
		}
		List<String> runningList = DeviceInfoUtils.getRunningPackageNames(mContext);
		runningList.retainAll(needActivityPackages);
		return runningList;
	}

	/**
	 * The collections are created before the loader is submitted so that AppStatusReport$2 and
	 * later callers never find them null.
	 */
	private void initNeedActivityList() {
		Methods.logInfo("marion", " initNeedActivityAppList called...");
		needActivityPackages = new ArrayList<String>();
		packageLocationTypes = new HashMap<String, Integer>();
		afterPackageTypes = new HashMap<String, Integer>();
		Runnable getPackageNaemList = new AppStatusReport$2(this);
		executor.submit(getPackageNaemList);	
	}
	private void recordInstalledAfter(String packageName) {
		Methods.logInfo("marion", "InsertApp Report Installed After... " + packageName);
		// Set synchronously so the entry exists before AppStatusReport$14 runs.
		afterPackageTypes.put(packageName, 3003);
		Runnable task = new AppStatusReport$14(this, packageName);
		executor.submit(task);
	}

	/**
	 * Submits only the newsfeed-after activation task; reportByType submits the same task together
	 * with the regular one.
	 */
	private void reportAfterActivity() {
		Runnable activateRunable = new AppStatusReport$15(this);
		executor.submit(activateRunable);
	}

	/**
	 * Queues both activation paths: the newsfeed-after code-6 reports and the regular 4003 reports
	 * filtered by location type. Submission order does not fix run order in a cached pool.
	 */
	public final void reportByType(int locationType) {
		Runnable reportAfter = new AppStatusReport$15(this);
		executor.submit(reportAfter);
		Runnable activateRunable = new AppStatusReport$7(this, locationType);
		executor.submit(activateRunable);
	}

	/**
	 * Clearing first avoids holding a second copy of any report still queued when the ReportList
	 * rows are loaded back in.
	 */
	private void reloadReportQueue() {
		sendQueue.clear();
		Runnable task = new AppStatusReport$8(this);
		executor.submit(task);
	}

	private Runnable sendTask = new AppStatusReport$1(this);

	/**
	 * Takes one report, blocking while the queue is empty, and issues the request. Result code 0
	 * marks the row sent; any other code deletes the row so it is never retried; a thrown
	 * exception requeues the report until retries run out. A null stream drops it from the queue
	 * while its row stays pending for the next restart.
	 */
	public final void send() throws InterruptedException {
		AppStatusReport$SendQueueInfo info = sendQueue.take();
		try {
			InputStream stream = HttpUtils.openStream(info.reportUrl);
			if (stream == null) {
				return;
			}
			int responseCode = DataProcessUtils.parseResultCode(stream);
			String.format("%s response code:%d", info.reportUrl, responseCode);
			if (responseCode == 0) {
				markReported(info.reportUrl);
				// Only a successful activation (4003) clears the package from the pending lists;
				// that case falls through to the shared return, and other types leave the switch
				// with nothing more to do.
				switch(info.reportType){
				case 4003:
					needActivityPackages.remove(info.packageName);
					packageLocationTypes.remove(info.packageName);
				case 4002:
				case 4001:
					return;
				}
			} else {
				deleteReport(info.reportUrl);
				return;
			}
		} catch (Exception e) {
			// Retried reports go to the back of the queue, so other reports are sent in between.
			info.retryCount++;
			if (info.retryCount <= maxRetryCount) {
				sendQueue.put(info);
			}
			e.printStackTrace();
		}
	}

	final void saveReport(AppStatusReport$SendQueueInfo info, int reportType) {
		Runnable task = new AppStatusReport$5(this, info, reportType);
		executor.submit(task);
	}

	/**
	 * Queues a status row change for a package, carried out by AppStatusReport$11: 4002 marks the
	 * row installed (1002) and 4003 deletes it.
	 */
	void submitStatusUpdate(final int locationType, final int reportType,
			final String packageName) {
		Runnable task = new AppStatusReport$11(this, locationType, reportType, packageName);
		executor.submit(task);
	}

	private void saveNewsfeedStatus(String adId, String adAppId, int cardPosition,String packageName) {
		Runnable saveNewsfeedRunnable = new AppStatusReport$4(this, adId, adAppId, cardPosition, packageName);
		executor.submit(saveNewsfeedRunnable);
	}

	private void saveAppCenterStatus(String adId, String appId,
			String devMode, String ssnId, String packageName) {
		Runnable task = new AppStatusReport$3(this, adId, appId, ssnId, devMode, packageName);
		executor.submit(task);
	}
	private void storeAppInfo(String reportUrl, String adId, String adAppId,
			String packageName) {
		Runnable task = new AppStatusReport$13(this, adId, adAppId, reportUrl, packageName);
		executor.submit(task);
	}

	private void markReported(final String reportUrl) {
		Runnable task = new AppStatusReport$9(this, reportUrl);
		executor.submit(task);
	}

	private void deleteReport(final String reportUrl) {
		Runnable task = new AppStatusReport$10(this, reportUrl);
		executor.submit(task);
	}

	/**
	 * Builds one query string per stored download row of the package, using packageLocationTypes
	 * to pick the source: 3002 reads AppCenterStatus here and signs each row with a fresh
	 * timestamp, mid and mc; 3001 delegates to getNewsfeedAppInfos; any other value returns null,
	 * as does a package with no matching row.
	 */
	ArrayList<String> getAppInfos(String packageName) {
		int pkgLocation = packageLocationTypes.get(packageName);
		if (pkgLocation == 3002) {
			ArrayList<String> queryItems = new ArrayList<String>();
			// params is reused across rows, but every key is overwritten on each pass before
			// toQueryString turns it into a string, so no value carries over between rows.
			HashMap<String, String> params = new HashMap<String, String>();
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			if (sd == null) {
				return null;
			}
			Cursor cursor = sd.query("AppCenterStatus", new String[] {"ad_id", 
					"app_id", "ssn_id", "dev_mode" },
					"packagename=?", new String[] { packageName }, null, null, null);
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}else{
				while (cursor.moveToNext()){
					String adId = cursor.getString(cursor.getColumnIndex("ad_id"));
					String appId = cursor.getString(cursor.getColumnIndex("app_id"));
					String ssnId = cursor.getString(cursor.getColumnIndex("ssn_id"));
					String devMode = cursor.getString(cursor.getColumnIndex("dev_mode"));
					// Seconds since the epoch; the same value feeds mid, mc and sdk_ts so the
					// three fields agree.
					long timeStamp = (System.currentTimeMillis()) / 1000;
					String mid = SecureKit.computeMid(adId, appId,
							DeviceInfoUtils.getImei(), ssnId, timeStamp);
					String mc = MCUtils.generateSignature(timeStamp);
					params.put("ad_id", URLEncoder.encode(adId));
					params.put("app_id", URLEncoder.encode(appId));
					params.put("ssn_id", URLEncoder.encode(ssnId));
					params.put("sdk_ts",
							URLEncoder.encode(String.valueOf(timeStamp)));
					params.put("mid", URLEncoder.encode(mid));
					params.put("mc", URLEncoder.encode(mc));
					params.put("dev_mode",devMode);
					queryItems.add(toQueryString(params));
				}
			}
			cursor.close();
			return queryItems;
		}else if(pkgLocation == 3001){
			return getNewsfeedAppInfos(packageName);
		}else{
			return null;
		}
	}

	/**
	 * Same query and signing as the 3002 branch of getAppInfos, without the location lookup.
	 */
	private ArrayList<String> getAppCenterInfos(String packageName) {
		ArrayList<String> queryItems = new ArrayList<String>();
		HashMap<String, String> params = new HashMap<String, String>();
		SQLiteDatabase sd = dbHelper.getReadableDatabase();
		if (sd == null) {
			return null;
		}
		Cursor cursor = sd.query("AppCenterStatus", new String[] {
				"ad_id", "app_id", "ssn_id", "dev_mode" },
				"packagename=?", new String[] { packageName }, null, null, null);
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}else{
			while (cursor.moveToNext()){
				String adId = cursor.getString(cursor.getColumnIndex("ad_id"));
				String appId = cursor.getString(cursor.getColumnIndex("app_id"));
				String ssnId = cursor.getString(cursor.getColumnIndex("ssn_id"));
				String devMode = cursor.getString(cursor.getColumnIndex("dev_mode"));
				long timeStamp = (System.currentTimeMillis()) / 1000;
				String mid = SecureKit.computeMid(adId, appId,
						DeviceInfoUtils.getImei(), ssnId, timeStamp);
				String mc = MCUtils.generateSignature(timeStamp);
				params.put("ad_id", URLEncoder.encode(adId));
				params.put("app_id", URLEncoder.encode(appId));
				params.put("ssn_id", URLEncoder.encode(ssnId));
				params.put("sdk_ts",
						URLEncoder.encode(String.valueOf(timeStamp)));
				params.put("mid", URLEncoder.encode(mid));
				params.put("mc", URLEncoder.encode(mc));
				params.put("dev_mode",devMode);
				queryItems.add(toQueryString(params));
			}
		}
		cursor.close();
		return queryItems;
	}	
	
	/**
	 * Newsfeed rows hold no session id, so only mc is generated; app id and user id come from
	 * Variables rather than from the row, and card_pos is read back as a string.
	 */
	final ArrayList<String> getNewsfeedAppInfos(String packageName) {
		ArrayList<String> queryItems = new ArrayList<String>();
		HashMap<String, String> params = new HashMap<String, String>();
		SQLiteDatabase sd = dbHelper.getReadableDatabase();
		if (sd == null) {
			return null;
		}
		Cursor cursor = sd.query("NewsfeedAppStatus", new String[] {
				"ad_id", "ad_app_id", "card_pos" },
				"packagename=?", new String[] { packageName }, null, null, null);
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}else{
			while (cursor.moveToNext()){
				String adId = cursor.getString(cursor.getColumnIndex("ad_id"));
				String adAppId = cursor.getString(cursor.getColumnIndex("ad_app_id"));
				String cardPos= cursor.getString(cursor.getColumnIndex("card_pos"));
				long timeStamp = (System.currentTimeMillis()) / 1000;
				String mc = MCUtils.generateSignature(timeStamp);
				params.put("ad_id", URLEncoder.encode(adId));
				params.put("adappid", URLEncoder.encode(adAppId));
				params.put("app_id", URLEncoder.encode(String.valueOf(Variables.appid)));
				params.put("card_pos", URLEncoder.encode(cardPos));
				params.put("uid", URLEncoder.encode(String.valueOf(Variables.user_id)));
				params.put("sdk_ts", URLEncoder.encode(String.valueOf(timeStamp)));
				params.put("mc", URLEncoder.encode(mc));
				queryItems.add(toQueryString(params));
			}
		}
		cursor.close();
		return queryItems;
	}	
	/**
	 * Returns one map per NewsfeedAfterAppStatus row of the package, with encoded ids and the raw
	 * report URL; null when the database is unavailable or no row matches, and the rows read so
	 * far if reading throws.
	 */
	final ArrayList<HashMap<String, String>> getNewsfeedAfterInfos(String packageName) {
		Methods.logInfo("marion", "-----get download APP Info After----- "+ packageName);
		ArrayList<HashMap<String, String>> appInfos = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase sd = dbHelper.getReadableDatabase();
		if (sd == null) {
			return null;
		}
		Cursor downloadInfo = null;
		try {

			downloadInfo = sd.query("NewsfeedAfterAppStatus",
					new String[] { "ad_id", "ad_app_id", "appstatus",
							"reporturl" }, "packagename=?",
					new String[] { packageName }, null, null, null);
			Methods.logInfo("marion",
					"Cursor count: " + downloadInfo.getCount());
			if (downloadInfo.getCount() == 0) {
				downloadInfo.close();
				return null;
			}
			while (downloadInfo != null && downloadInfo.moveToNext()) {
				HashMap<String, String> params = new HashMap<String, String>();
				String adId = downloadInfo.getString(downloadInfo
						.getColumnIndex("ad_id"));
				String adAppId = downloadInfo.getString(downloadInfo
						.getColumnIndex("ad_app_id"));
				String reportUrl = downloadInfo.getString(downloadInfo
						.getColumnIndex("reporturl"));
				params.put("ad_id", URLEncoder.encode(adId));
				params.put("adappid", URLEncoder.encode(adAppId));
				params.put("app_id", URLEncoder.encode(String.valueOf(Variables.appid)));
				params.put("uid", URLEncoder.encode(String.valueOf(Variables.user_id)));
				// Left unencoded because it is handed to reportFeedWithSpread as a URL rather than
				// placed in a query.
				params.put("reporturl", reportUrl);
				appInfos.add(params);
			}
			Methods.logInfo("marion", "return appInfos size: " + appInfos.size());
			downloadInfo.close();
			return appInfos;

		} catch (Exception e) {
			Methods.logInfo("marion","getNewsfeedAfterDownloadAppInfo Cursor Exception... "
							+ e.toString());
			return appInfos;
		} finally {
			if (downloadInfo != null) {
				downloadInfo.close();
			}
		}
	}

	/**
	 * Common newsfeed parameters with a fresh seconds timestamp and its mc signature; card_pos and
	 * sdk_ts are plain numbers and are not URL-encoded.
	 */
	private static HashMap<String, String> buildStatusParams(String adId,
			String adAppId, int cardPosition, String userId) {
		HashMap<String, String> params = new HashMap<String, String>();
		long timeStamp = (System.currentTimeMillis()) / 1000;
		String mc = MCUtils.generateSignature(timeStamp);
		params.put("ad_id", URLEncoder.encode(adId));
		params.put("adappid", URLEncoder.encode(adAppId));
		params.put("app_id", URLEncoder.encode(String.valueOf(Variables.appid)));
		params.put("card_pos", String.valueOf(cardPosition));
		params.put("uid", URLEncoder.encode(userId));
		params.put("sdk_ts", String.valueOf(String.valueOf(timeStamp)));
		params.put("mc", URLEncoder.encode(mc));
		return params;
	}

	/**
	 * App center parameters: mid is computed from ad id, app id, device IMEI, session id and the
	 * timestamp shared with sdk_ts and mc; dev_mode is passed unencoded.
	 */
	private static HashMap<String, String> buildAppCenterParams(String adId,
			String appId, String devMode, String ssnId) {
		HashMap<String, String> params = new HashMap<String, String>();
		long timeStamp = (System.currentTimeMillis()) / 1000;
		String mid = SecureKit.computeMid(adId, appId,
				DeviceInfoUtils.getImei(), ssnId, timeStamp);
		String mc = MCUtils.generateSignature(timeStamp);
		params.put("ad_id", URLEncoder.encode(adId));
		params.put("app_id", URLEncoder.encode(appId));
		params.put("sdk_ts", URLEncoder.encode(String.valueOf(timeStamp)));
		params.put("mc", URLEncoder.encode(mc));
		params.put("ssn_id", URLEncoder.encode(ssnId));
		params.put("dev_mode", devMode);
		params.put("mid", URLEncoder.encode(mid));
		return params;
	}

	/**
	 * Joins entries as key=value pairs followed by &, in HashMap iteration order, then drops the
	 * trailing &: {ad_id=7, uid=9} gives ad_id=7&uid=9& trimmed to ad_id=7&uid=9, or the reverse
	 * order. Values are not encoded here, so callers encode them first. An empty map makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	static String toQueryString(Map<String, String> params) {
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String result = String.format("%s=%s&", entry.getKey(), entry.getValue());
			out.append(result);
		}
		return out.toString().substring(0, out.length() - 1);
	}

	// locationType 3001: newsfeed, 3002: app center;
	// reportType 4001: download, 4002: install, 4003: activate, 4004: click, 4005: exposure
	static String buildReportUrl(int locationType, int reportType, String queryString) {
		String reUrl = "";
		if (locationType == 3002) {
			switch (reportType) {
			case 4001:
				reUrl = AppStatusReport.appCenterDownloadUrlB64;
				break;
			case 4002:
				reUrl = AppStatusReport.appCenterInstallUrlB64;
				break;
			case 4003:
				reUrl = AppStatusReport.appCenterActivateUrlB64;
				break;
			// Unsupported report types return null, and every caller checks for null before
			// queueing.
			default:
				return null;
			}
		} else if (locationType == 3001) {
			switch (reportType) {
			case 4001:
				reUrl = AppStatusReport.newsfeedDownloadUrlB64;
				break;
			case 4002:
				reUrl = AppStatusReport.newsfeedInstallUrlB64;
				break;
			case 4003:
				reUrl = AppStatusReport.newsfeedActivateUrlB64;
				break;
			case 4004:
				reUrl = AppStatusReport.newsfeedClickUrlB64;
				break;
			case 4005:
				reUrl = AppStatusReport.newsfeedExposureUrlB64;
				break;
			default:
				return null;
			}
		}

		// The chosen endpoint is decoded by SecureKit; AppInfo's common parameters for the
		// location, then the caller's query string, follow the question mark in that order.
		byte[] reportUrl = SecureKit.decode(reUrl);
		StringBuilder sb = new StringBuilder();
		sb.append(new String(reportUrl));
		String common_params = AppInfo.getInstance().buildQueryString(locationType);
		sb.append("?").append(common_params).append(queryString);
		return sb.toString();
	}

	/**
	 * Resolves the trimmed label to a package name and checks installation, as addToDownloadList
	 * does inline.
	 */
	private static boolean isPackageInstalled(String packageLabel) {
		return Methods.isPackageInstalled(Methods.getApplication() ,
				 DeviceInfoUtils.findPackageNameByLabel(packageLabel.trim()));
	}
}
