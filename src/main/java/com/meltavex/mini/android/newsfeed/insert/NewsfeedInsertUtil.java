/*
 * Sends encrypted feed-ad statistics and manages ad APK downloads. Report calls funnel into
 * reportFeedAction, which builds a parameter map for sendStatistics; that method encrypts the map
 * into a query string and fires it through a background StatisticsTask. Downloads start directly
 * on Wi-Fi and otherwise after a confirmation dialog, then go through downloadApk, which either
 * opens an existing APK for install or queues a download with DownloadManager. Automatic batch
 * downloading is gated by the shared autoDownloading flag and a stored per-user mobile-data
 * choice.
 */
package com.meltavex.mini.android.newsfeed.insert;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.downloadWithNotify.DownloadManager;
import com.meltavex.mini.android.newsfeed.insert.model.AppDownloadInfo;
import com.meltavex.mini.android.newsfeed.monitor.report.AppStatusReport;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.newsfeed.monitor.utils.SecureKit;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NewsfeedInsertUtil {
	public static boolean DEBUG = false;
	private static String appKey = "YOUR_APP_KEY";
	private static String adSlotId = "YOUR_AD_SLOT_ID";
	private static String appSecret = "YOUR_APP_SECRET";
	private static String adSpaceId = "YOUR_AD_SPACE_ID";

	public static String encryptKey = "YOUR_ENCRYPT_KEY";
	private static int reportTypeShow = 1;
	private static int reportTypeClick = 2;
	private static int reportTypeDownload = 3;
	private static int reportTypeInstall = 4;
	private static int reportTypeOpen = 5;
	private static int reportTypeCancel = 6;
	private static int reportTypeComplete = 7;
	private static int reportTypeFail = 11;

	// 下载管理
	private static String downloadDir = Methods.getLogDirPath("downloads");
	private static int statusCodeA = 12;
	private static int statusCodeB = 13;
	private static int statusCodeC = 14;
	public static String SID = "YOUR_SID";
	
	private static boolean initialized = false;
	/**
	 * The three dialog strings are read from the application context when the class loads, so
	 * RenrenApplication's context must be ready before any member of this class is first used.
	 */
	private static String downloadPromptText = RenrenApplication.getContext()
			.getResources().getString(R.string.ad_download_prompt);
	private static String confirmButtonText = RenrenApplication.getContext()
			.getResources().getString(R.string.ad_download_confirm);
	private static String cancelButtonText = RenrenApplication.getContext()
			.getResources().getString(R.string.ad_download_cancel);
	/**
	 * Guard for checkAndStartDownload: it is true while a batch start or a pending mobile-data
	 * dialog is in progress, so repeated calls return early; every branch that does not start the
	 * batch resets it, and startDownloadAll clears it after queuing.
	 */
	public static boolean autoDownloading = false;
	public static boolean allow3gDownload = false;

	public static void reportFeedBatch(JsonArray feeds, JsonArray spreads,
			Set<Long> dataIds, long duration, long offset, long feedTotal) {
	}

	/**
	 * Always reports type 3, which is the one type for which reportFeedAction adds nc and
	 * card_pos.
	 */
	public static void reportFeedPosition(String url, String creativeId,
			int clickPosition, int nc, int reportTypeDownload) {
		reportFeedAction(url, creativeId, "", clickPosition, nc,
				3);
	}

	public static void reportFeedSimple(String url, String creativeId,
			int reportType) {
		reportFeedWithSpread(url, creativeId, "", reportType);
	}

	public static void reportFeedWithSpread(String url, String creativeId,
			String spreadId, int reportType) {
		reportFeedAction(url, creativeId, spreadId, 0, 0, reportType);
	}

	public static void reportFeedAction(String url, String creativeId,
			String spreadId, int clickPosition, int nc, int reportType) {
		Methods.logInfo("marion", "--- Feed report --->" + " reportType:"
				+ reportType + " clickPosition:" + clickPosition + " nc:" + nc
				+ "\n creative_id:" + creativeId);
		// The map comes from DeviceInfoUtils for the report type and is filled in place;
		// longtitude and latitude both take Variables.maxCacheSizeB divided by 1E6, e.g. 2500000
		// becomes "2.5".
		Map<String, String> params = DeviceInfoUtils.getFeedAdParams(reportType);
		params.put("adid", creativeId);
		params.put("longtitude",
				String.valueOf((float) Variables.maxCacheSizeB / 1E6));
		params.put("latitude",
				String.valueOf((float) Variables.maxCacheSizeB / 1E6));
		if (!TextUtils.isEmpty(spreadId)) {
			params.put("spread_id", spreadId);
		}
		// Only type 3 reports carry the click position and nc; for other types those arguments are
		// dropped, and an empty spreadId above leaves spread_id out.
		if (reportType == 3) {
			params.put("nc", "" + nc);
			params.put("card_pos", "" + clickPosition);
		}
		sendStatistics(url, params);
	}



	public static void downloadAd(String creativeId, String url,
			final String spreadId, final int toState, final String refer) {
		downloadWithConfirm(creativeId, url, spreadId, toState, refer, "", false);
	}

	/**
	 * The Wi-Fi check uses the application context, but the dialog is built on the current top
	 * activity from VarComponent.
	 */
	public static void downloadWithConfirm(final String creativeId,
			final String url, final String spreadId, final int toState,
			final String refer, final String dialogText, final boolean autoDownload) {
		if (Methods.isWifiConnected(RenrenApplication.getContext())) {
			downloadApk(creativeId, url, spreadId, toState, refer, dialogText,
					autoDownload);
		} else {
			new RenrenConceptDialog$Builder(VarComponent.getTopActivity())
					.setMessage(downloadPromptText)
					.setPositiveButton(confirmButtonText,
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									downloadApk(creativeId, url, spreadId, toState,
											refer, dialogText, autoDownload);
								}
							}).setNegativeButton(cancelButtonText,
									new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Declining does not download; the request is handed to
									// reportAppStatus, which stores it through storeAppWaitWifi.
									reportAppStatus(String.valueOf(Variables.user_id), spreadId, refer, creativeId, url, dialogText, toState, autoDownload);
								}
							}).create().show();
		}

	}

	/**
	 * Forwards to the AppStatusReport singleton; arguments are passed by position, so callers must
	 * match this parameter order exactly.
	 */
	public static void reportAppStatus(String dataBuid, String creativeId, String spreadId, String index, String status, String extraInfo,
			int statusCode, boolean activeReport) {
		AppStatusReport.getInstance(RenrenApplication.getContext()).storeAppWaitWifi(dataBuid, creativeId, spreadId, index, status, extraInfo, statusCode, activeReport);
	}

	/**
	 * Asks AppStatusReport to initialise the full download list, then releases the autoDownloading
	 * guard so a later checkAndStartDownload can run again.
	 */
	public static void startDownloadAll() {
		Methods.logInfo("marion", "startDownloadAllNoJudge !");
		AppStatusReport.getInstance(RenrenApplication.getContext()).initAllDownloadList();
		autoDownloading = false;
	}

	/**
	 * Returns at once if auto-download is off in settings or a check is already running. On Wi-Fi
	 * it starts everything. On a mobile network it continues only when allow3gDownload is true,
	 * then follows the user's stored choice, or asks once with a dialog if none is stored. With
	 * any other network state it just clears the guard.
	 */
	public static void checkAndStartDownload() {
		if (!SettingManager.getInstance().isAdAutoDownloadEnabled()) return;
		if (autoDownloading) return;
		autoDownloading = true;
		if (Methods.isWifiConnected(RenrenApplication.getContext())) {
			startDownloadAll();
		} else if (Methods.is2GConnected(RenrenApplication.getContext())
				|| Methods.is3GConnected(RenrenApplication.getContext()) 
				|| Methods.is4GConnected(RenrenApplication.getContext())
				|| getNetworkSubtype() == 17) {
			if (!allow3gDownload) {
				Methods.logInfo("marion", "checkNetworkState... " + getNetworkSubtype());
				autoDownloading = false;
				return;
			}

			final SharedPreferences pref = RenrenApplication
					.getContext()
					.getSharedPreferences(
							"MY_PREF", Context.MODE_PRIVATE);
			// Per-user key, e.g. user_id 42 gives profile_3g_download_continue_42; its absence
			// means the user was never asked, which is why contains is checked before getBoolean.
			String key = "profile_3g_download_continue_"
					+ Variables.user_id;
			boolean contains = pref.contains(key);
			Methods.logInfo("marion", "judge3GStateFromSp contains key ? " + contains);
			// The guard stays true while the dialog is open. Confirming stores true and starts the
			// batch, and declining stores false and clears the guard. Dismissing clears the guard
			// without storing anything, so the question is asked again next time.
			if (!contains) {
				new RenrenConceptDialog$Builder(VarComponent.getTopActivity())
				.setMessage(
						RenrenApplication.getContext().getResources()
						.getString(R.string.news_3g_change))
				.setPositiveButton(
						RenrenApplication.getContext().getResources()
						.getString(R.string.ad_download_confirm),
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								pref.edit()
								.putBoolean(
										"profile_3g_download_continue_"
										+ Variables.user_id,
										true).apply();

								startDownloadAll();
							}
						})
						.setNegativeButton(
								RenrenApplication
								.getContext()
								.getResources()
								.getString(
										R.string.ad_download_cancel),
										new OnClickListener() {

											@Override
											public void onClick(View v) {
												pref.edit()
												.putBoolean(
														"profile_3g_download_continue_"
														+ Variables.user_id,
														false)
														.apply();
												autoDownloading = false;
											}
										}).setOnCancelListener(new OnCancelListener() {

											@Override
											public void onCancel(DialogInterface dialog) {
												autoDownloading = false;
											}
										}).create().show();
			} else {
				// A stored false means the user declined earlier, so nothing starts; the default
				// is not reached because the key is known to exist.
				boolean autoDownloadOn = pref
						.getBoolean("profile_3g_download_continue_"
								+ Variables.user_id,
								false);
				if (!autoDownloadOn) {					
					autoDownloading = false;
				} else {
					startDownloadAll();
				}
			}
		} else {
			Methods.logInfo("marion", "checkNetworkState... " + getNetworkSubtype());
			autoDownloading = false;
		}
	}

	/**
	 * Same prompt-and-remember logic as the mobile branch of checkAndStartDownload, without the
	 * settings, guard, network or allow3gDownload checks.
	 */
	private static void judge3GState() {
		final SharedPreferences pref = RenrenApplication.getContext()
				.getSharedPreferences(
						"MY_PREF", Context.MODE_PRIVATE);
		String key = "profile_3g_download_continue_"
				+ Variables.user_id;
		boolean contains = pref.contains(key);
		Methods.logInfo("marion", "judge3GStateFromSp contains key ? " + contains);
		if (!contains) {
			new RenrenConceptDialog$Builder(VarComponent.getTopActivity())
			.setMessage(
					RenrenApplication.getContext().getResources()
					.getString(R.string.news_3g_change))
			.setPositiveButton(
					RenrenApplication.getContext().getResources()
					.getString(R.string.ad_download_confirm),
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							pref.edit()
							.putBoolean(
									"profile_3g_download_continue_"
									+ Variables.user_id,
									true).apply();
							startDownloadAll();
						}
					})
					.setNegativeButton(
							RenrenApplication
							.getContext()
							.getResources()
							.getString(
									R.string.ad_download_cancel),
									new OnClickListener() {

										@Override
										public void onClick(View v) {
											pref.edit()
											.putBoolean(
													"profile_3g_download_continue_"
													+ Variables.user_id,
													false)
													.apply();
											autoDownloading = false;
										}
									}).setOnCancelListener(new OnCancelListener() {

										@Override
										public void onCancel(DialogInterface dialog) {
											autoDownloading = false;
										}
									}).create().show();
		} else {
			boolean autoDownloadOn = pref.getBoolean(
					"profile_3g_download_continue_"
					+ Variables.user_id, false);
			if (!autoDownloadOn) {					
				autoDownloading = false;
			} else {
				startDownloadAll();
			}
		}
	}

	/**
	 * Returns the subtype of the active network, or -110 when there is no active network or it is
	 * not TYPE_MOBILE, so callers need no null check.
	 */
	private static int getNetworkSubtype() {
		ConnectivityManager connectivityManager = (ConnectivityManager) RenrenApplication
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		int subType =
				networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE ? 
						-110
						: networkInfo.getSubtype();

						return subType;
	}

	/**
	 * 不判断网络状态，直接下载
	 */
	public static void startDownloadNoJudge(String dataBuid, String creativeId,
			final String spreadId, final int toState, final String refer,
			String dialogText, boolean autoDownload) {
		Methods.logInfo("marion", "startDownloadNoJudge--> " + dataBuid);
		downloadApk(dataBuid, creativeId, spreadId, toState, refer, dialogText,
				autoDownload);
	}

	/**
	 * dataBuid names both the .apk and .tmp files in downloadDir. If the APK already exists, it is
	 * opened for install. Otherwise, unless DownloadManager reports this info and temp path as
	 * already downloading, the start is reported and the file is downloaded to the .tmp path with
	 * a listener keyed by dataBuid.hashCode().
	 */
	static void downloadApk(String dataBuid, String creativeId,
			final String spreadId, final int toState, final String refer,
			String dialogText, boolean autoDownload) {
		// 下载指定路径的文件
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(downloadDir);
			if (!dir.exists() && !dir.mkdirs()) {
				Methods.showToast("创建目录失败", false);
				return;
			}
			File apkFile = new File(dir, dataBuid + ".apk");
			File tmpFile = new File(dir, dataBuid + ".tmp");
			// A dataBuid such as ../x would resolve outside downloadDir, and in that case the
			// method returns without any message.
			if (!isInsideDir(dir, apkFile) || !isInsideDir(dir, tmpFile)) {
				return;
			}
			if (apkFile.exists()) {
				// 通知系统安装apk
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK is needed because the installer is started from the application
				// context, not from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				RenrenApplication.getContext().startActivity(intent);
				return;
			}
			DownloadManager downloadManager = DownloadManager.getInstance();
			AppDownloadInfo downloadInfo = new AppDownloadInfo();
			downloadInfo.filePath = creativeId;
			downloadInfo.name = dataBuid;
			downloadInfo.savePath = spreadId;
			downloadInfo.refer = refer;
			downloadInfo.downloadState = toState;
			if (!TextUtils.isEmpty(dialogText)) {
				downloadInfo.fileName = dialogText;
			}
			downloadInfo.autoInstall = autoDownload;
			boolean inDownload = downloadManager.isDownloading(downloadInfo,
					tmpFile.getAbsolutePath());
			if (inDownload) {
				Methods.showToast("正在下载", false);
				return;
			}
			//统计 开始下载apk
			reportAppStatus(String.valueOf(Variables.user_id), spreadId, refer, dataBuid,
					creativeId, dialogText, toState, autoDownload);
			AppDownloadListener downloadListener = new AppDownloadListener(
					VarComponent.getTopActivity(), dataBuid.hashCode());
			downloadManager.download(downloadInfo, tmpFile.getAbsolutePath(),
					downloadListener, false);
			Methods.showToast(RenrenApplication.getContext().getString(
					R.string.newsfeed_detail_download_prompt1), false);
		} else {
			Methods.showToast(RenrenApplication.getContext().getString(
					R.string.contact_importer_push_notification_sdcard_not_found),
					false);
		}
	}

	/**
	 * The payload is the params JSON encrypted with encryptKey, encoded by SecureKit, then
	 * URL-encoded, giving baseUrl?sid=<SID>&data=<payload>, so baseUrl must not already contain a
	 * query string. If serialization or encryption throws, data stays empty and the request is
	 * still sent.
	 */
	public static void sendStatistics(String baseUrl, Map<String, String> params) {
		String data = "";
		try {
			data = SecureKit.encode(
					SecureKit.encrypt(new JSONObject(params).toString().getBytes(),
							encryptKey.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuilder sb = new StringBuilder(baseUrl + "?");
		sb.append("sid=").append(SID).append("&data=")
		.append(URLEncoder.encode(data));
		new NewsfeedInsertUtil$StatisticsTask(sb.toString()).execute();
	}

	/**
	 * Fires the given URL unchanged, with no sid, data or encryption added.
	 */
	public static void sendStatisticsUrl(String feedUrl) {
		new NewsfeedInsertUtil$StatisticsTask(feedUrl).execute();
	}

	/**
	 * The file name is the app label looked up from the package, not the package name, so only an
	 * APK saved as <label>.apk is removed; nothing happens if no label is found or external
	 * storage is not mounted.
	 */
	public static void deleteInstalledApk(String apkPackageIn) {
		String apkName = DeviceInfoUtils.getAppLabelByPackage(apkPackageIn);
		if (TextUtils.isEmpty(apkName)) return;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(downloadDir);
			if (dir.exists() || dir.mkdirs()) {
				File apkFile = new File(dir, apkName + ".apk");
				if (isInsideDir(dir, apkFile) && apkFile.exists()) {
					boolean deleteSuccess = apkFile.delete();
					Methods.logInfo("marion", "--- deleteInstalledPackage: "
							+ apkName + " success :" + deleteSuccess);
				}
			}
		}
	}

	/**
	 * Canonical paths resolve .. segments and symbolic links before comparing. The separator is
	 * appended to the base so that a sibling such as downloads2/a.apk does not count as inside
	 * downloads. An IOException while resolving counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base.endsWith(File.separator) ? base
					: base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
