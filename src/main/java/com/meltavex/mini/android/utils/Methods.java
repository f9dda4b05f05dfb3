/*
 * Static helpers shared by the whole app: network-type checks, toasts, API response checking, file
 * and directory access, local log files, count and size formatting, account restore, and assorted
 * view and keyboard utilities. Toasts are not shown directly: every showToast path, and the
 * error-message and fragment-refresh paths, posts a Runnable to the application handler, so
 * callers on any thread get the same behaviour. Server replies go through noError, which returns
 * success only when the JSON object has no "error_code". Otherwise it reports the failed request,
 * maps the code to a toast, and for codes 102 and 10003 closes all but the bottom activity once.
 * The class shares a few static values: debugEnabled gates the log writers, actionLogLock
 * serializes updates to the "action_logs" preferences, lastClickTime drives isDoubleClick, and
 * kickOutPending limits the activity close-down to one run. Most public names near the end of the
 * class are aliases that delegate to a handful of these methods.
 */
package com.meltavex.mini.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher.ViewFactory;

import com.meltavex.library.webp.RenrenWebpJNI;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.cache.file.factory.AudioCacheFactory;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.ViewedShortVideoDAO;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.model.EmonticonsModel;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.AdBarManager;
import com.meltavex.mini.android.profile.shortVideo.ShortVideoModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Methods {

	/**
	 * Log tag for the Log.e calls in saveCrashLog, and the tag passed to logInfo by the small
	 * event and debug helpers further down.
	 */
	private static final String TAG = "sample";

	/**
	 * Monitor for every read-modify-write of the "action_logs" preferences in this class, so two
	 * threads adding to the same counter can't both read the old value and lose one increment.
	 */
	private static String actionLogLock = "lock";

	/**
	 * Elapsed-realtime millis of the last click that isDoubleClick accepted. It starts at 0 and
	 * one value serves every caller, so a click on one control counts against a click on any
	 * other.
	 */
	private static long lastClickTime;

	private static char key;

	/**
	 * Gate read by log, logInfo, logDebugMessage, logErrorMessage and the writeLogFile family;
	 * when false they return before touching any string or file.
	 */
	public static boolean debugEnabled = Config.APP_CONFIG_FLAG;

	/**
	 * Starts true. The first 102 or 10003 response seen while logged in sets it to false and
	 * closes the activity stack; later such responses only show their toast.
	 */
	public static final AtomicBoolean kickOutPending = new AtomicBoolean(true);

	private static Pattern replyPattern = Pattern.compile("^\u56de\u590d[^:\uff1a]+[:\uff1a][^:\uff1a]+");

	/**
	 * Whole trimmed text must be one bracket pair holding two bracket-free parts joined by "--".
	 * For example "[smile--cat]" matches, while "[smile]" and "[a--b] x" don't.
	 */
	private static Pattern emoticonTagPattern = Pattern.compile("^\\[[^\\[\\]]+--[^\\[\\]]+\\]$");

	/**
	 * Built-in model list for isLowMemoryDevice, read only when the settings hold no list of their
	 * own. Each entry is compared as a case-insensitive prefix in both directions against
	 * Build.MODEL.
	 */
	private static String[] lowMemoryModels = { "MI-ONE Plus", "GT-I9100", "HTC Incredible S", "N7000", "GT-N7000",
			"HTC Desire S", "HUAWEI A199", "i579" };

	public static boolean canResolveIntent(Intent intent) {
		// MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, the same
		// set startActivity can reach with an implicit intent, so true means the intent has at
		// least one handler.
		PackageManager packageManager = RenrenApplication.getContext().getPackageManager();
		List<ResolveInfo> resolveInfo =
				packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo != null && resolveInfo.size() > 0;
	}

	public static final java.util.List<java.lang.String> stringArrayToList(
			final String[] array) {
		// A null array gives null rather than an empty list. Otherwise the elements are copied
		// into a new ArrayList, so later changes to the list never write through to the array.
		if (array == null) {
			return null;
		}
		return java.util.Collections
				.synchronizedList(new java.util.ArrayList<String>(
						java.util.Arrays.asList(array)));
	}

	public static void putUserExtras(Intent intent) {
		// Copies the signed-in account and session values held in Variables and ServiceProvider
		// into the intent. The keys mirror loadDefaultAccount: lastRegion goes out under
		// "web_ticket" and lastCity under "uniq_key", the same keys they are loaded from.
		intent.putExtra("user_id", Variables.user_id);
		intent.putExtra("account", Variables.userAccount);
		intent.putExtra("password", Variables.password);
		intent.putExtra("ticket", Variables.userToken);
		intent.putExtra("web_ticket", Variables.lastRegion);
		intent.putExtra("uniq_key", Variables.lastCity);
		intent.putExtra("user_name", Variables.user_name);
		intent.putExtra("session_key", ServiceProvider.sessionKey);
		intent.putExtra("secret_key", ServiceProvider.secretKey);
	}

	/**
	 * 当前网络是否为wifi
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when nothing is connected; isWifi turns that case into
		// false instead of throwing.
		NetworkInfo info = connectManager.getActiveNetworkInfo();

		return isWifi(info);
	}

	public static boolean is2GConnected(Context context) {
		// Same shape as isWifiConnected: read the active network once, then let is2GNetwork
		// classify it, so no network at all gives false.
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectManager.getActiveNetworkInfo();

		return is2GNetwork(info);
	}

	public static boolean is3GConnected(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectManager.getActiveNetworkInfo();

		return is3GNetwork(info);
	}

	public static boolean is4GConnected(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectManager.getActiveNetworkInfo();

		return is4GNetwork(info);
	}

	public static boolean isWifi(NetworkInfo info) {
		// Type 1 is ConnectivityManager.TYPE_WIFI; any other type, and a null info, count as not
		// Wi-Fi.
		if (info != null && info.getType() == 1) {
			return true;
		}

		return false;
	}

	public static boolean is2GNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		} else {
			// Only mobile networks (type 0, TYPE_MOBILE) are classed by subtype. Every subtype not
			// listed here, including NETWORK_TYPE_UNKNOWN, falls out of the switch to false.
			if (info.getType() == 0) {
				switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return true;
				}
			}
		}

		return false;
	}

	public static boolean is3GNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		} else {
			// Same mobile-only test as is2GNetwork, with the HSPA, UMTS, EVDO and eHRPD subtypes.
			// A subtype can match at most one of the 2G, 3G and 4G methods.
			if (info.getType() == 0) {
				switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return true;
				}
			}
		}

		return false;
	}

	public static boolean is4GNetwork(NetworkInfo info) {
		if (info == null) {
			return false;
		} else {
			if (info.getType() == 0) {
				// LTE is the only subtype that counts here; any other mobile subtype returns
				// false.
				switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return true;
				}
			}
		}

		return false;
	}

	public static final Bitmap getImageViewBitmap(final View imageView) {
		// Returns the bitmap only when the view is an ImageView whose drawable is a
		// BitmapDrawable. A missing drawable or any other drawable type gives null, and the
		// returned bitmap is the drawable's own bitmap, not a copy.
		if (imageView != null && imageView instanceof ImageView) {
			final ImageView imageview2 = (ImageView) imageView;
			final Drawable drawable = imageview2.getDrawable();
			if (drawable != null && drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
		}
		return null;
	}

	public static Application getApplication() {
		return RenrenApplication.getInstance();
	}

	public static void hideKeyboard(View v) {
		// Returns quietly before the application context exists. The hide request uses the view's
		// window token, so the view should be attached to a window.
		if (RenrenApplication.getContext() == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) RenrenApplication.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void toggleSoftKeyboard() {
		if (RenrenApplication.getContext() == null) {
			return;
		}
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
		// HIDE_NOT_ALWAYS keeps it visible when it was opened with SHOW_FORCED.
		InputMethodManager inputMethodManager = (InputMethodManager) RenrenApplication.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void toggleSoftKeyboardSecondary() {
		if (RenrenApplication.getContext() == null) {
			return;
		}
		// Same call and flags as toggleSoftKeyboard.
		InputMethodManager inputMethodManager = (InputMethodManager) RenrenApplication.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static int[] getLocationOnScreen(final View view) {
		// Index 0 receives the view's x and index 1 its y, both in screen coordinates.
		final int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	public static boolean isTouchInsideView(View view, MotionEvent event) {
		// Builds the view's rectangle in screen coordinates and tests the event's raw coordinates
		// against it, so the check works whichever view received the event. A view at (100, 200)
		// sized 50x40 gives [100, 200, 150, 240]; Rect.contains excludes the right and bottom
		// edges, so a touch at (150, 220) is outside.
		Rect rect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		rect.left = location[0];
		rect.top = location[1];
		rect.right = location[0] + view.getWidth();
		rect.bottom = location[1] + view.getHeight();
		return rect.contains((int) event.getRawX(), (int) event.getRawY());
	}

	public static void openUrlInBrowser(String url, Context activity) {
		// An empty url or a null context does nothing at all. FLAG_ACTIVITY_NEW_TASK is set
		// because the context may be the application rather than an activity.
		if (!TextUtils.isEmpty(url) && activity != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			if (canResolveIntent(intent)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			} else {
				// No installed activity can view the url, so a fixed string resource is shown
				// instead of starting the intent.
				showToast(R.string.profile_video_update_failed, false);
			}
		}
	}

	public static void openUrlInWebView(String url, Context context) {
		openInnerWebView(url, context, null);
	}

	public static void openWebPage(String url, Context context) {
		openInnerWebView(url, context, null);
	}

	public static void openInnerWebView(String url, Context context, Bundle bundle) {
        // A null or empty url is ignored. Any exception thrown while showing the inner web view is
        // caught and becomes a short failure toast, so callers never see it.
        if (url != null && !url.equals("")) {
            try {
                InnerWebViewFragment.show(context, url, bundle);
            } catch (Exception e) {
                e.printStackTrace();
                Methods.showToast(RenrenApplication.getContext().getResources()
                        .getString(R.string.common_inner_webview_open_failed), false, true);
            }
        }
    }

	public static boolean isNowBetween(GregorianCalendar startTime,
			GregorianCalendar endTime) {
		GregorianCalendar currentTime = new GregorianCalendar();
		// Both ends are exclusive: a current time equal to startTime or endTime gives false.
		return (startTime.before(currentTime) && endTime.after(currentTime)) ? true
				: false;
	}

	public static List<String> getEnabledPackageNames() {
		// Lists installed packages that are enabled and not system apps. FLAG_SYSTEM is 1, so the
		// masked value is 0 or 1 and "!= 1" keeps exactly the non-system entries.
		PackageManager pm = RenrenApplication.getContext().getPackageManager();
		List<ApplicationInfo> applicationInfos = pm
				.getInstalledApplications(PackageManager.GET_META_DATA);
		List<String> enabledApplicationNames = new ArrayList<String>();
		for (ApplicationInfo applicationInfo : applicationInfos) {
			if (((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1)
					&& applicationInfo.enabled) {
				enabledApplicationNames.add(applicationInfo.packageName);
			}
		}
		return enabledApplicationNames;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		// Walks the full installed-package list and compares names ignoring case.
		// isPackageAvailable asks the package manager for one exact name instead.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}

	private static void launchPackage(Context context, String packageName) {
		// Looks up the package, resolves its launcher activity and starts it with "from" and "uid"
		// extras. A missing package is only logged.
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			logInfo("publisher", packageName + " not exit");
			return;
		}
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageInfo.packageName);
		// Only the first matching launcher activity is used. Its package and class name are put
		// into a fresh explicit intent below.
		ResolveInfo info = packageManager.queryIntentActivities(resolveIntent, 0).iterator().next();
		if (info != null) {
			String targetPackage = info.activityInfo.packageName;
			String className = info.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.putExtra("from", "com.meltavex.mini.android");
			intent.putExtra("uid", Variables.user_id);
			intent.setComponent(new ComponentName(targetPackage, className));
			context.startActivity(intent);
		}
	}

	private static void putDoubleSafe(JSONObject js, String name, double value) {
		// Any existing value under the name is removed before the new one is put.
		if (js.has(name)) {
			js.remove(name);
		}
		try {
			// Values within plus or minus 0.000001 are stored as exactly 0.0. For example
			// 0.0000004 and -0.0 both become 0.0, while 0.00001 is kept as it is.
			if (value >= -0.000001 && value <= 0.000001) {
				js.put(name, 0.0);
			} else {
				js.put(name, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void putIntSafe(JSONObject js, String name, int value) {
		// Removes any old value, then puts the int; a JSONException is printed and swallowed,
		// leaving the key absent.
		if (js.has(name)) {
			js.remove(name);
		}
		try {
			js.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void putStringSafe(JSONObject js, String name, String value) {
		if (js.has(name)) {
			js.remove(name);
		}
		try {
			// A null value is written as the empty string, so the key is always present after the
			// call.
			if (value == null) {
				js.put(name, "");
			} else {
				js.put(name, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private static long getLongSafe(JSONObject js, String name) {
		// A missing key or a value that can't be read as a number gives 0 instead of throwing.
		try {
			return js.getLong(name);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private static String getStringSafe(JSONObject js, String name) {
		try {
			// A missing or unreadable key gives the string "0.0".
			return js.getString(name);
		} catch (JSONException e) {
			e.printStackTrace();
			return "0.0";
		}

	}

	public static void log(String log) {
		// Nothing happens unless debugEnabled is true.
		if (!debugEnabled)
			return;
		try {
			// Frame 0 is this log method itself, so frame 1 is the method that called it. Its
			// class, method name and line number make up the position text.
			StackTraceElement st = new Throwable().fillInStackTrace().getStackTrace()[1];
			if (st == null) {
				return;
			}
			String className = "" + st.getClassName();
			className.substring(className.lastIndexOf(".") + 1);
			String position = st.getMethodName() + "->" + st.getLineNumber() + ": ";
			String prefix = "" + position;
			new StringBuilder().append(prefix).append(log);
		} catch (RuntimeException err) {
			err.printStackTrace();
		}
	}

	/*
	 * Other forms the callers use for the debug log.
	 */
	public static void log(Object tag, String message) {
		// Routes to logInfo, so the message is never written to the log file.
		logInfo(tag, message);
	}

	public static void log(Object tag, String prefix, String message) {
		// Routes to logDebugMessage, which also appends the message to the log file.
		logDebugMessage(tag, prefix, message);
	}

	public static void logInfo(Object tag, String prefix, String message) {
		logDebugMessage(tag, prefix, message);
	}

	public static void logInfo(String message) {
		// Routes to the single-argument log, which locates the calling frame itself.
		log(message);
	}

	public static void logInfo(Object tag, String message) {
		// String tags are used as they are; any other object is named by its class's simple name.
		if (!debugEnabled) {
			return;
		}

		if (tag != null) {
			if (tag instanceof String) {
				new StringBuilder().append(tag).append(":").append(message);
			} else {
				new StringBuilder().append(tag.getClass().getSimpleName()).append(":").append(message);
			}
		}
	}

	/**
	 * 显示一个toast
	 */
	public static void showToast(final CharSequence msg, boolean longToast) {
		// A null message is ignored. Otherwise the three-argument overload is called with isShow
		// true, so this form always shows.
		if (msg != null) {
			msg.toString();
			showToast(msg, longToast, true);
		}
	}

	/**
	 * 显示一个toast
	 */
	public static void showToast(int resId) {
		// Short toast, with the text resolved from the application context.
		showToast(resId, false);
	}

	public static void showToast(int resId, boolean longToast) {
		// Resolves the text from the application context, so this works from places that hold no
		// context of their own.
		CharSequence text = RenrenApplication.getContext().getString(resId);
		showToast(text, longToast, true);
	}

	/**
	 * 显示一个toast
	 */
	public static void showToast(Context context, int resId, boolean longToast) {
		// Resolves the text from the caller's context, then shows it like the other overloads.
		CharSequence text = context.getString(resId);
		showToast(text, longToast, true);
	}

	/**
	 * 显示一个toast - 重载
	 *
	 * @param msg
	 * @param longToast
	 * @param isShow
	 */
	public static void showToast(final CharSequence msg, boolean longToast, boolean isShow) {
		// isShow false drops the toast; noError passes false here when the app is in the
		// background.
		if (!isShow) {
			return;
		}

		// The toast is not shown now. It is posted to the application handler, so this can be
		// called from any thread and the toast appears when the handler runs it.
		ToastRunnable toast = new ToastRunnable(msg, longToast);
		RenrenApplication.getApplicationHandler().post(toast);
	}

	public static void showToastByNetworkError() {
		// Short toast with the network_error string.
		showToast(RenrenApplication.getContext().getResources().getString(R.string.network_error), false);
	}

	public static void showToastWithResStr(int resId) {
		showToastWithResStr(resId, false);
	}

	public static void showToastWithResStr(int resId, boolean longToast) {
		// Does nothing before the application context exists, instead of failing on a null
		// context.
		if (RenrenApplication.getContext() != null) {
			CharSequence msg = RenrenApplication.getContext().getResources().getString(resId);
			showToast(msg, longToast);
		}
	}

	public static void showToastWithResStr(Context context, int resId) {
		showToastWithResStr(context, resId, false);
	}

	public static void showToastWithResStr(Context context, int resId, boolean longToast) {
		// A null context is ignored.
		if (context != null) {
			CharSequence msg = context.getString(resId);
			showToast(msg, longToast);
		}
	}

	/**
	 * Carries one message and its duration until the application handler runs it. run() builds the
	 * Toast with the application context, so it doesn't hold on to any activity.
	 */
	private static class ToastRunnable implements Runnable {
		public CharSequence msg;
		public boolean longToast;

		public ToastRunnable(final CharSequence msg, boolean longToast) {
			this.msg = msg;
			this.longToast = longToast;
		}

		@Override
		public void run() {
			// longToast picks LENGTH_LONG; otherwise LENGTH_SHORT.
			final Toast toast = Toast.makeText(RenrenApplication.getContext(), msg, longToast ? Toast.LENGTH_LONG
					: Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public static void noOp() {

	}

	/**
	 * 创建一个指定大小的列表，并用同一个值填充
	 *
	 * @param size
	 * @param value
	 * @return
	 */
	public static final <T> List<T> newFilledList(int size, T value) {
		// Every slot holds the same reference, not copies: newFilledList(3, x) gives [x, x, x]. A
		// negative size throws from the ArrayList constructor.
		List<T> list = new ArrayList<T>(size);

		for (int i = 0; i < size; ++i) {
			list.add(value);
		}

		return list;
	}

	/**
	 * 创建一个同步列表
	 *
	 * @param capacity
	 * @return
	 */
	public static final <T> List<T> createSyncList(int capacity) {
		// capacity only presizes the backing list; the returned list starts empty.
		return java.util.Collections.synchronizedList(new java.util.ArrayList<T>(capacity));
	}

	public static final <T> List<T> arrayToList(final T[] array) {
		// Null in gives null out. The elements are copied, so the synchronized list and the array
		// change independently.
		if (array == null) {
			return null;
		}
		return java.util.Collections.synchronizedList(new java.util.ArrayList<T>(java.util.Arrays.asList(array)));
	}

	private static Long[] boxLongArray(long[] ls) {
		// Returns null for null input and otherwise a boxed copy of the same length; it is the
		// step that lets Arrays.asList make a List<Long>.
		if (ls == null)
			return null;
		int n = ls.length;
		Long[] rz = new Long[n];
		for (int i = 0; i < n; ++i) {
			rz[i] = ls[i];
		}
		return rz;
	}

	private static Integer[] boxIntArray(int[] ls) {
		if (ls == null)
			return null;
		int n = ls.length;
		Integer[] rz = new Integer[n];
		for (int i = 0; i < n; ++i) {
			rz[i] = ls[i];
		}
		return rz;
	}

	private static Boolean[] boxBooleanArray(boolean[] ls) {
		if (ls == null)
			return null;
		int n = ls.length;
		Boolean[] rz = new Boolean[n];
		for (int i = 0; i < n; ++i) {
			rz[i] = ls[i];
		}
		return rz;
	}

	public static final java.util.List<java.lang.Long> longArrayToList(final long[] ls) {
		// Boxes the values first, because Arrays.asList on a long[] would give a one-element list
		// holding the array.
		if (ls == null) {
			return null;
		}
		return java.util.Collections.synchronizedList(new java.util.ArrayList<java.lang.Long>(java.util.Arrays
				.asList(boxLongArray(ls))));
	}

	public static final java.util.List<java.lang.Integer> intArrayToList(
			final int[] array) {
		// Same boxing step as longArrayToList, for int values.
		if (array == null) {
			return null;
		}
		return java.util.Collections
				.synchronizedList(new java.util.ArrayList<Integer>(
						java.util.Arrays.asList(boxIntArray(array))));
	}

	public static void closeStreamQuietly(InputStream is) {
		// Null streams are skipped and any exception from close is swallowed, so this can run in
		// finally blocks without hiding an earlier error.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	public static void closeQuietly(OutputStream os) {
		if (os != null) {
			try {
				os.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 复制文件
	 *
	 * @param fromFilePath 出处文件路径
	 * @param toFilePath 目标文件路径
	 * @param overwrite 是否覆盖
	 * @return 复制是否成功
	 */
	public static boolean copyFile(String fromFilePath, String toFilePath,
			boolean overwrite) {
		// An existing target with overwrite false returns false before anything is read or
		// written.
		File toFile = new File(toFilePath);
		if (toFile.exists() && !overwrite) {
			return false;
		}

		try {
			File fromFile = new File(fromFilePath);
			// A missing or unreadable source returns false and leaves the target untouched.
			if (!fromFile.exists()) {
				new StringBuilder("saveImageCacheTo failed, fromFile don't exist, fromFilePath:").append(fromFilePath);
				return false;
			}
			if (!fromFile.canRead()) {
				new StringBuilder("saveImageCacheTo failed, fromFile don't read, fromFilePath:").append(fromFilePath);
				return false;
			}
			// Any old target is deleted first, so the copy always starts from an empty file.
			if (toFile.exists()) {
				toFile.delete();
			}
			FileInputStream from = new FileInputStream(fromFilePath);
			FileOutputStream to = null;
			try {
				to = new FileOutputStream(toFilePath);
				// Copies in 1 KB chunks until read returns -1.
				byte[] buffer = new byte[1024];
				int bytesRead;

				while ((bytesRead = from.read(buffer)) > 0) {
					to.write(buffer, 0, bytesRead);
				}
				// Streams are closed on the normal path; the finally block closes them again
				// quietly, which also covers the path where write throws.
				from.close();
				to.close();
			} finally {
				closeStreamQuietly(from);
				closeQuietly(to);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private static String getDownloadDir() {
		// Uses the public Downloads directory only while external storage is mounted. The
		// directory is created if missing; the result is null when it is not mounted or the
		// directory is not both readable and writable.
		File fileDir = null;

		// 检测有没有sdcard, 如果有则使用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			fileDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		}

		if (fileDir != null) {
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			if (!fileDir.canRead() || !fileDir.canWrite()) {
				return null;
			}
			return fileDir.getAbsolutePath();
		}
		return null;
	}

	/**
	 * 是否连入任何一个网络
	 */
	public static boolean isConnectedToAnyNetwork() {
		// Below API 11 this returns true without looking at any network.
		if (!Methods.isSdkAtLeast(11)) {
			return true;
		}

		final ConnectivityManager conMan = (ConnectivityManager) RenrenApplication.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeInfo = conMan.getActiveNetworkInfo();
		final NetworkInfo[] allNetInfo = conMan.getAllNetworkInfo();

		// Needs an active network that reports itself available, and then at least one network in
		// the full list in the CONNECTED state.
		if (activeInfo == null || !activeInfo.isAvailable()) {
			return false;
		}

		for (final NetworkInfo info : allNetInfo) {
			if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This method returns true if the phone is idle.
	 *
	 * @param cxt
	 * @return
	 */
	public static boolean isPhoneIdle(Context cxt) {
		// CALL_STATE_IDLE means no call is ringing and none is in progress.
		TelephonyManager telephony = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE;
	}

	/**
	 * 获取运营商类型
	 * </p>
	 * 移动：1 联通：2 电信：3，其它情况返回1
	 *
	 * @param context
	 * @return
	 */
	public static int getCarrierType(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null subscriber id is treated as an empty string, which matches no prefix and so gives
		// the default 1.
		String iNumeric = (telephonyManager.getSubscriberId() == null) ? ""
				: telephonyManager.getSubscriberId();
		int carrierType = 1;
		// Prefixes "46000" and "46602" give 1, "46001" gives 2, "46003" gives 3, and any other id
		// keeps the default 1.
		if (iNumeric.startsWith("46000") || iNumeric.startsWith("46602")) {
			carrierType = 1;
		}

		else if (iNumeric.startsWith("46001")) {
			carrierType = 2;
		}

		else if (iNumeric.startsWith("46003")) {
			carrierType = 3;
		}

		return carrierType;
	}

	public static void postFragmentRefresh(BaseFragment baseFragment, boolean isRefresh) {
		// Posts the refresh so onRefresh runs on the application handler's thread after the
		// message being handled now, not inside the caller's stack.
		Handler handler = RenrenApplication.getApplicationHandler();
		Runnable longToast = new FragmentRefreshRunnable(isRefresh, baseFragment);
		handler.post(longToast);
	}

	/**
	 * Carries one fragment and its refresh flag to the handler; run passes the flag on to
	 * onRefresh.
	 */
	private static class FragmentRefreshRunnable implements Runnable {

		BaseFragment baseFragment;
		boolean isRefresh;

		public FragmentRefreshRunnable(boolean isRefresh, BaseFragment baseFragment) {
			this.isRefresh = isRefresh;
			this.baseFragment = baseFragment;
		}

		@Override
		public void run() {
			baseFragment.onRefresh(isRefresh);
		}
	}

	/**
	 * Callback handed to sendErrorReport; the server's reply to the report is ignored.
	 */
	public static class ApiErrorCallback implements INetResponse {

		public ApiErrorCallback() {

		}

		@Override
		public void response(INetRequest request, JsonValue jsonValue) {

		}
	}

	/**
	 * 发送无依赖请求给工程师后台
	 *
	 * @param requestParam
	 */
	private static void reportRequestError(final INetRequest iNetRequest, JsonObject requestParam) {

		// Does nothing unless the response holds "error_code". The report body is
		// "error_code=N&error_msg=M", sent together with the current time in whole seconds.
		StringBuilder requestStr = new StringBuilder();
		JsonObject errorJson = requestParam;
		if (!errorJson.containsKey("error_code")) {
			return;
		}

		int errorCode = (int) errorJson.getNum("error_code");
		String errorMsg = errorJson.getString("error_msg");

		requestStr.append("error_code=" + errorCode).append("&").append("error_msg=" + errorMsg);

		String apiUrl = "";
		String apiMethod = "";
		long requestTime = System.currentTimeMillis() / 1000;
		apiMethod = iNetRequest.getMethod();
		apiUrl = iNetRequest.getUrl();

		if (!TextUtils.isEmpty(apiMethod)) {
			// A method name is turned into a path under mobileApiAliasUrl, replacing the request
			// url. For example "photos.get" becomes mobileApiAliasUrl + "/photos/get".
			apiUrl = ConstantUrls.mobileApiAliasUrl + "/" + apiMethod.replace(".", "/");
		} else if (TextUtils.isEmpty(apiUrl)) {
			// With neither a method name nor a url there is nowhere to point the report, so
			// nothing is sent.
			return;
		}

		ServiceProvider.sendErrorReport(requestTime, requestStr.toString(), apiUrl, iNetRequest.toString(),
				new ApiErrorCallback());
	}

	/**
	 * Run on the bottom activity after the forced log-out in noError; it only sets that activity's
	 * result to RESULT_OK.
	 */
	private static class RestartActivityRunnable implements Runnable {
		Activity activity;

		public RestartActivityRunnable(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.setResult(Activity.RESULT_OK);
		}
	}

    private static String formatCountWithCap(int count) {
        // "#.#" with RoundingMode.DOWN keeps one decimal place and truncates instead of rounding
        // up.
        DecimalFormat countFormat = new DecimalFormat("#.#");
        countFormat.setRoundingMode(RoundingMode.DOWN);
        int biao = 100000;
        double limitOut = 10000;

        // Counts below 100000, negatives included, are returned as plain digits.
        if (count < biao) {
            return "" + count;
        }
        // 123456 becomes 12.3456, formatted as "12.3w". Counts of 100000000 and above give
        // countwan of at least 10000 and return "10000w+".
        double countwan = count / 10000.0;
        if (countwan > 1.0) {
            if (countwan < limitOut) {
                return countFormat.format(countwan) + "w";
            } else {
                return "10000w+";
            }
        }
        return "";
    }

	private static boolean isSdk7OrAbove() {
		// Kept as a fixed-level wrapper over isSdkAtLeast(7).
		return isSdkAtLeast(7);
	}

    public static boolean isSdkAtLeast(int api_level) {
        try {
            // Compares the running API level with the one asked for; on API 28, isSdkAtLeast(21)
            // is true and isSdkAtLeast(29) is false.
            if (Build.VERSION.SDK_INT >= api_level) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMainThread() {
        // Compares identity with the thread that RenrenApplication recorded as its main thread.
        return RenrenApplication.getMainThread() == Thread.currentThread();
    }

    public static boolean isUserLoggedIn() {
        // Reads the login flag from SettingManager.
        if (SettingManager.getInstance().isLogin()) {
            return true;
        }
        return false;
    }

    private static int getScreenRotationDegrees(Activity activity) {
        // A null activity counts as 0 degrees, and so does ROTATION_0 through the unchanged
        // default.
        if(activity==null)return 0;
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    private static Pair<Integer, Integer> calculateScaledSize(int LEN_MAX,
                                                             int width, int height) {

        // A zero width or height can't give an aspect ratio, so a LEN_MAX square is returned
        // before the division below.
        if (width == 0 || height == 0) {
            return Pair.create(LEN_MAX, LEN_MAX);
        }

        // With LEN_MAX 300, 1200x300 has ratio 4 and, since 300 is not below 300, gives 300x300.
        // 600x400 has ratio 1.5 and gives 300x200. 400x600 has ratio 0.667 and gives 200x300.
        // 100x1000 has ratio 0.1 and gives 100x300.
        float aspectRatio = width * 1.0F / height;

        // Images smaller than the limit in both directions keep their natural size.
        if (width < LEN_MAX && height < LEN_MAX) {

            // 图片宽高都小于显示区域，直接显示
            return Pair.create(width, height);

        } else if (aspectRatio > 3.0F) {

            // 长图
            if (height < LEN_MAX) {

                return Pair.create(LEN_MAX, height);

            } else {

                return Pair.create(LEN_MAX, LEN_MAX);
            }

        } else if (aspectRatio <= 3.0F && aspectRatio >= 1.0F) {

            // 宽图或者普通图
            return Pair.create(LEN_MAX, (int) (LEN_MAX / aspectRatio + 0.5F));

        } else if (aspectRatio < 1.0F && aspectRatio >= 0.333F) {

            // 高图
            return Pair.create((int) (LEN_MAX * aspectRatio + 0.5F), LEN_MAX);
        }

        // 极高或者极宽图
        if (width < LEN_MAX) {

            return Pair.create(width, LEN_MAX);

        } else {
            return Pair.create(LEN_MAX, LEN_MAX);
        }
    }

    public static String encode(String str) {
        // Returns its argument unchanged.
        return str;
    }

    private static String decode(String str) {
        // Returns its argument unchanged.
        return str;
    }

    public static Bitmap decodeBitmapSafely(Object tag, byte[] data) {
        // Any exception or OutOfMemoryError gives null and logs the message under the tag. A null
        // array ends the same way, since data.length throws inside the try.
        Bitmap rz = null;
        try {
            rz = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            Methods.recycleBitmap(rz);
            rz = null;
            Methods.logErrorMessage(tag, e.getMessage());
        } catch (OutOfMemoryError e) {
            Methods.recycleBitmap(rz);
            rz = null;
            Methods.logErrorMessage(tag, e.getMessage());
        }
        return rz;
    }

    private static Bitmap decodeResourceSafely(Context context, int resId) {
        // Same pattern as decodeBitmapSafely, but decoding a resource; the context doubles as the
        // log tag.
        Bitmap rz = null;
        try {
            rz = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            Methods.recycleBitmap(rz);
            rz = null;
            Methods.logErrorMessage(context, e.getMessage());
        } catch (OutOfMemoryError e) {
            Methods.recycleBitmap(rz);
            rz = null;
            Methods.logErrorMessage(context, e.getMessage());
        }
        return rz;
    }

    private static Bitmap decodeBitmapWithSampling(byte[] data) {
        // Two passes: inJustDecodeBounds reads only the size, and the estimate decides whether the
        // real decode samples down.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Estimated decoded size in bytes at 4 bytes per pixel, the ARGB_8888 default.
            float size = (float) options.outHeight * options.outWidth * 4.0F;
            options.inJustDecodeBounds = false;
            // 解码后超过5M时按比例缩小采样
            if (size > 5242880F) {
                options.inSampleSize = (int) Math.ceil(size / 5242880F);
                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception | OutOfMemoryError e) {
            // On failure the collector is asked to run and a fixed bundled resource is decoded
            // instead, so the caller still gets a bitmap.
            Methods.recycleBitmap(null);
            System.gc();
            return BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131234247);
        }
    }

    private static byte[] compressBitmapToJpegBytes(Bitmap bitmap, int quality) {
        // Returns null on any exception or OutOfMemoryError; quality is the JPEG quality from 0 to
        // 100.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] rz = null;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            rz = baos.toByteArray();
        } catch (Exception e) {
            rz = null;
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            rz = null;
            e.printStackTrace();
        } finally {
            Methods.closeQuietly(baos);
        }
        return rz;
    }

    private static void compressToJpeg(OutputStream outputStream, Bitmap bitmap, int quality) {
        // Writes into the caller's stream and leaves it open; closing it is the caller's job.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // PNG is lossless, so Bitmap.compress ignores the quality value 80 here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        return baos.toByteArray();
    }

	public static boolean isNetworkAvailable() {
        // True when an active network exists and reports itself available; it doesn't check that
        // the network is connected.
        Context context = RenrenApplication.getContext();
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
	}

	public static String buildNetworkLogSuffix(Context context, int type, boolean flag, int count) {
		// Builds ",A,B,C:count", where A is 0 for network available and 1 otherwise, B is 1 for
		// Wi-Fi and 2 otherwise, and C is 0 when flag is true and 1 when it is false. Available,
		// on Wi-Fi, flag true and count 3 gives ",0,1,0:3".
		return new StringBuilder().append(",").append(isNetworkAvailable() ? "0" : "1").append(",")
				.append(isWifiConnected(context) ? "1" : "2").append(",").append(flag ? "0" : "1").append(":")
				.append(count).toString();
	}

	public static String buildNetworkStateSuffix(Context context, int type) {
		// First two fields of buildNetworkLogSuffix only: an available Wi-Fi network gives ",0,1".
		return new StringBuilder().append(",").append(isNetworkAvailable() ? "0" : "1").append(",")
				.append(isWifiConnected(context) ? "1" : "2").toString();
	}

	private static boolean containsTrustedDomain(String domain) {
		// True when the given text contains any of the three entries anywhere as a substring.
		String[] regexWhitelists = { "sample.example", "http://url.sample.example", ConstantUrls.transferUrl };

		for (int i = 0; i < regexWhitelists.length; i++) {
			if (domain.contains(regexWhitelists[i])) {
				return true;
			}
		}

		return false;
	}

	public static boolean isLeavingEntryPage(String fromUrl, String toUrl) {
		String fromPath = fromUrl.substring(fromUrl.indexOf("://") + "://".length(), fromUrl.length());
		String toPath = toUrl.substring(toUrl.indexOf("://") + "://".length(), toUrl.length());
		return fromPath.startsWith("login.sample.example/mlogin/auth/login?")
				&& !toPath.startsWith("login.sample.example/mlogin/auth/login?")
				|| fromPath.startsWith("activity.sample.example/home#homepage")
				&& !toPath.startsWith("activity.sample.example/home#homepage")
				|| fromPath.startsWith("www.sample.example/SysHome.do?")
				&& !toPath.startsWith("www.sample.example/SysHome.do?");
	}

	public static void resetAdBarCount() {
		// Writes the static counter of AdBarManager back to 0.
		AdBarManager.count = 0;
	}

	public static void resetOrientation(Activity activity) {
		// SCREEN_ORIENTATION_UNSPECIFIED hands the choice of orientation back to the system,
		// undoing an earlier lock.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

    public static void resetOrientationIfNotNull(Activity activity)
    {
    	// Same as resetOrientation, but a null activity is ignored.
    	if(activity ==null)return;
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

	private static void resetOrientationWithFlag(Activity activity, boolean disableMakingLandscape) {
		// Sets the orientation to unspecified, exactly like resetOrientation.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	private static void lockScreenOrientation(Activity activity) {

		if(activity ==null)return;

        // Locks to the orientation that matches the current rotation: 0 is portrait, 90 landscape,
        // 180 reverse portrait, 270 reverse landscape.
        int degrees = getScreenRotationDegrees(activity); // 按照当前的旋转角度锁定屏幕方向
        switch (degrees) {
            case 0:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 90:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 180:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case 270:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }

	}

	@TargetApi(value = Build.VERSION_CODES.GINGERBREAD)
	private static void lockScreenOrientationApi9(Activity activity) {
	      // Same mapping as lockScreenOrientation but without the null check. The reverse
	      // orientations it uses come from API 9, which the annotation marks.
	      int degrees = getScreenRotationDegrees(activity); // 按照当前的旋转角度锁定屏幕方向
          switch (degrees) {
	            case 0:
	                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	                break;
	            case 90:
	                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	                break;
	            case 180:
	                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
	                break;
	            case 270:
	                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
	                break;
	        }
	}

	public static void recycleBitmap(Bitmap bitmap1) {
		// Skips null and already recycled bitmaps, so calling it twice on the same bitmap does
		// nothing the second time.
		if (bitmap1 != null && !bitmap1.isRecycled()) {
			bitmap1.recycle();
		}
	}

	private static void recycleBitmaps(List<Bitmap> list) {
		// Recycles each non-null, not yet recycled entry; the list itself is left as it is.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Bitmap bitmap1 = list.get(i);
				if (bitmap1 != null && !bitmap1.isRecycled()) {
					bitmap1.recycle();
				}
			}
		}
	}

	public static File getCrashDir(Context context) {
		// Internal cache directory plus "sample_log/crash". It is created if missing, and null is
		// returned when it can't be created.
		File parentDir = new File (context.getCacheDir(), "sample_log");
		File crashLogDir = new File (parentDir, "crash");

		if (!crashLogDir.exists() && !crashLogDir.mkdirs()) {
			return null;
		}
		return crashLogDir;
	}

	private static String buildCrashFileName() {
		long crashTime = System.currentTimeMillis();
		// Name format is "crash-" + yyyy_MM_dd_HH_mm_ss + "-" + user id + "-.txt", the same format
		// saveCrashLog builds inline.
		return "crash-" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(crashTime)
                + "-" + Variables.user_id
                +"-.txt";
	}

	public static void saveCrashLog(Context context, Throwable originThrowable) {
		File logFile = null;
		// Prefers the crash folder in the external cache and falls back to the internal one; with
		// neither, the crash is not saved.
		File logDir = Methods.getCrashLogDir();
		if (logDir == null) {
			logDir = getCrashDir(context);
		}

		if (logDir == null) {
			return;
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);

		Throwable curThrowable = originThrowable;

		// Prints the thrown error first and then each cause in turn, so every link of the cause
		// chain appears in the report.
		do {
			curThrowable.printStackTrace(printWriter);
			curThrowable = curThrowable.getCause();
		} while (curThrowable != null);

		try {
			// Adds the version name and code; a lookup failure is logged and the report goes on
			// without them.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				printWriter.append("\r\n" + pi.versionName);
				printWriter.append("\r\nversionCode=" + pi.versionCode);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e(TAG, "Error while collect package info", e1);
		}

		printWriter.append("\r\nactivity=" + BaseActivity.currentActivityName);
		printWriter.append("\r\nfragment=" + BaseActivity.lastFragmentName + ", popfragment=" + BaseActivity.lastFragmentKey +
		        ", goingfragment=" + BaseActivity.lastFragmentExtra);

		long crashTime = System.currentTimeMillis();
		printWriter.append("\r\ncrashTime="
				+ new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(crashTime));

		printWriter.append("\r\nbuildTime=" + AppConfig.getRev());
		printWriter.append("\r\nfromid=" + AppConfig.getFromId());

		// Every static field of Build, such as MODEL and BRAND, is read by reflection. get(null)
		// works because they are static, and a field that can't be read is logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				printWriter.append("\r\n" + field.getName() + ": " + field.get(null));
			} catch (Exception e1) {
				Log.e(TAG, "Error while collect crash info", e1);
			}
		}

		String reportText = writer.toString();
		printWriter.close();

		try {

			long timestamp = System.currentTimeMillis();
			String fileName = "crash-" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(timestamp)
                    + "-" + Variables.user_id
                    +"-.txt";
			logFile = new File(logDir, fileName);
			// Opened in append mode, so two crashes by the same user within one second end up in
			// the same file.
			FileWriter fw = new FileWriter(logFile, true);
			try {
				fw.write(reportText);
				fw.flush();
			} finally {
				fw.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing report file...", e);
		}
	}

	public static void addActionLogCount(String name, int count) {

		// Adds count to the stored value, or stores count when the name is new; 3 stored plus 2
		// gives 5. commit writes the value before the lock is released.
		SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences("action_logs",
				Context.MODE_PRIVATE);
		synchronized (actionLogLock) {
			synchronized (actionLogLock) {
				if (preferences.contains(name)) {
					int scount = preferences.getInt(name, 0);
					scount = scount + count;
					preferences.edit().putInt(name, scount).commit();
				} else {
					preferences.edit().putInt(name, count).commit();
				}
			}
		}

	}

	public static void incrementActionLog(String name) {
		// Missing names start at 1 and existing ones go up by one, for example 4 becomes 5. The
		// whole read and write happen under actionLogLock.
		synchronized (actionLogLock) {
			SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences("action_logs",
					Context.MODE_PRIVATE);
			if (preferences.contains(name)) {
				int times = preferences.getInt(name, 0);
				preferences.edit().putInt(name, ++times).commit();
			} else {
				preferences.edit().putInt(name, 1).commit();
			}
		}
	}

	private static void incrementActionLogCount(String name, Context context) {
		// Same counter update as incrementActionLog, but opening the preferences through the
		// caller's context.
		synchronized (actionLogLock) {
			SharedPreferences preferences = context.getSharedPreferences("action_logs", Context.MODE_PRIVATE);

			if (preferences.contains(name)) {
				int times = preferences.getInt(name, 0);
				preferences.edit().putInt(name, ++times).commit();
			} else {
				preferences.edit().putInt(name, 1).commit();
			}
		}
	}

	public static int getNetworkType(Context context) {
		// Returns 1 for Wi-Fi and 2 for everything else, including no network at all.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null) {
			return 2;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}

		return 2;
	}

	public static int getVersionCode(Context context) {
		try {
			// The app's own versionCode; -1 if the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return -1;
	}

	private static int pxToSp(Context context, float pxValue) {
		// Divides by scaledDensity and rounds half up: 30 px at 1.5 gives 20.5, truncated to 20.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	private static String getStringWithArgs(int resId, Object... array) {
		// With no arguments the plain getString is used, so the resource text isn't run through
		// format.
		if (array == null || array.length <= 0) {
			return RenrenApplication.getContext().getResources().getString(resId);
		}
		return RenrenApplication.getContext().getResources().getString(resId, array);
	}

	public static String getChineseWeekday(Date date) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; minus one gives an index from 0 to
		// 6 into this array, which starts at Sunday.
		String[] mondays = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}
		return mondays[index];
	}

	private static void setClickableSpan(SpannableString spanString, int color, int s, int e,
			View.OnClickListener listener) {
		// A null listener leaves the span string unchanged. Otherwise the range from s to e is
		// made clickable in the given color, excluding text typed at either edge.
		if (listener != null) {
			spanString.setSpan(new TextViewClickableSpan(color, listener), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	public static void setClickableSpan(SpannableString spanString, int s, int e,
			View.OnClickListener listener) {
		setClickableSpanDefault(spanString, s, e, listener);
	}

	private static void setClickableSpanDefault(SpannableString spanString, int s, int e,
			View.OnClickListener listener) {
		// Same as the colored form, but TextViewClickableSpan is built without a color.
		if (listener != null) {
			spanString.setSpan(new TextViewClickableSpan(listener), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	public static void loadImageIntoView(final AutoAttachRecyclingImageView imageView, String url, int leastWidth) {

		// Null views and empty urls are ignored.
		if (imageView == null || TextUtils.isEmpty(url)) {
			return;
		}

		Drawable d = imageView.getDrawable();
		// Skips the load when the view already shows a recycling drawable for the same url, so
		// rebinding the same row doesn't fetch it again.
		if (d != null && d instanceof IRecyclingDrawable && url.equals(((IRecyclingDrawable) d).getUri())) {
			return;
		}
		LoadOptions options = new LoadOptions();
		// WebP is not requested, and GIF decoding is allowed for this load.
		options.setRequestWebp(false);
		options.isGif = true;
		imageView.loadImage(url, options, new Methods$8(-1, imageView));
	}

	/**
	 * 判断文件是否为可解析的安装包
	 *
	 * @param context
	 * @param fileName
	 * @return
	 */
	private static boolean isValidApkFile(Context context, String fileName) {
		boolean is = false;
		try {
			// The archive is valid when the package manager can read its package info. Any
			// exception while reading counts as invalid.
			PackageInfo info = context.getPackageManager()
					.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				is = true;
			}
		} catch (Exception e) {

		}
		return is;
	}

	private static void setSettingEnabled(boolean isEnabled) {
		// Passes the flag straight to setAccountError: noError sets it true for code 10004 and
		// false for a response with no error.
		SettingManager.getInstance().setAccountError(isEnabled);
	}

	public static void saveStringList(Context context, String saveKey, ArrayList<String> saveStrings, boolean autoSave) {
		// Stores the list as one JSON array string under saveKey in the default preferences, so
		// getStringList can read it back in the same order.
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preference.edit();
		if (preference.getString(saveKey, null) != null) {
			editor.remove(saveKey);
		}
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < saveStrings.size(); ++i) {
			jsonArray.put(saveStrings.get(i));
		}
		if (!saveStrings.isEmpty()) {
			editor.putString(saveKey, jsonArray.toString());
		} else {
			// An empty list puts null, which the Editor treats as removing the key; getStringList
			// then returns an empty list.
			editor.putString(saveKey, null);
		}
		editor.commit();
	}

	public static ArrayList<String> getStringList(Context context, String saveKey) {
		// A missing key gives an empty list. Text that isn't a JSON array prints the error and
		// gives the list as far as it got, usually empty.
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		String string = preference.getString(saveKey, null);
		ArrayList<String> result = new ArrayList<String>();
		if (string != null) {
			try {
				JSONArray jsonArray = new JSONArray(string);
				for (int i = 0; i < jsonArray.length(); i++) {
					result.add(jsonArray.optString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static long getFileSize(final String filePath) {
		// An empty path gives 0. The path is trimmed; directories are summed recursively; a
		// missing path gives 0.
		long ret = 0;
		if (TextUtils.isEmpty(filePath)) {
			return ret;
		}
		File file = new File(filePath.trim());
		if (file != null) {
			if (file.exists()) {
				if (file.isDirectory()) {
					ret = getDirectorySize(file);
				} else if (file.isFile()) {
					ret = file.length();
				}
			}
		}
		return ret;
	}

	private static long getDirectorySize(File file) {
		// Adds up file lengths in all nested directories. listFiles returns null for unreadable
		// directories, and those count as 0.
		long ret = 0;
		if (file == null) {
			return ret;
		}
		try {
			File[] files = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						ret += getDirectorySize(files[i]);
					} else {
						ret += files[i].length();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static boolean isAppInForeground(Context context) {
		// True only when the process named "com.meltavex.mini.android" is listed with
		// IMPORTANCE_FOREGROUND; a null process list gives false.
		boolean ret = false;

		ActivityManager m = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> tasks = m.getRunningAppProcesses();
		if (tasks == null) {
			return ret;
		}

		for (ActivityManager.RunningAppProcessInfo process : tasks) {
			if (process.processName.equals("com.meltavex.mini.android")) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * 获取当前正在显示的Activity的名字。
	 *
	 * @param context
	 * @return
	 */
	public static String getTopActivityName(Context context) {
		// Asks for the single top task and returns the last segment of its top activity's class
		// name: "a.b.MainActivity" gives "MainActivity".
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if (runningTaskInfos != null) {
			String activityName = runningTaskInfos.get(0).topActivity.getClassName();
			String[] activityNames = activityName.split("\\.");
			return activityNames[activityNames.length - 1];
		}
		return null;
	}

	/**
	 * 清理InputMethodManager持有的view对context的引用，避免内存泄露。
	 */
	public static void clearInputMethodViews(Context context) {
		// InputMethodManager keeps the views it served in these fields. Setting them to null drops
		// its references to views of a finished activity.
		if (context == null) {
			return;
		}
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager == null) {
			return;
		}
		for (String viewRefName : new String[] { "mCurRootView", "mServedView", "mNextServedView" }) {
			try {
				Field field = inputMethodManager.getClass().getDeclaredField(viewRefName);
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				Object inputViewObj = field.get(inputMethodManager);
				if (inputViewObj != null && inputViewObj instanceof View) {
					View inputView = (View) inputViewObj;
					// 只清理属于当前context的view
					if (inputView.getContext() != context) {
						// Stops at the first field whose view belongs to another context, so the
						// fields after it are left as they are.
						return;
					}
					field.set(inputMethodManager, null);
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public static void uploadDebugLog() {
		// Only in debug mode: each line of debug_log.txt is posted as a DebugLogDbRequest, then
		// the file is deleted.
		if (!DebugManager.isDebugMode()) {
			return;
		}
		BufferedReader br = null;
		try {
			String logDirPath = Methods.getLogDirPath("sample_log");
			File logDir = new File(logDirPath);
			File debugLogFile = new File(logDir, "debug_log.txt");
			if (!debugLogFile.exists()) {
				return;
			}
			if (!debugLogFile.canRead()) {
				return;
			}

			FileReader fr = new FileReader(debugLogFile);
			br = new BufferedReader(fr);
			String line = "";
			while ((line = br.readLine()) != null) {
				// Debug mode is checked again for each line, so turning it off part way through
				// stops queuing the remaining lines.
				if (DebugManager.isDebugMode()) {
					DebugLogDbRequest request = new DebugLogDbRequest(523256316L, line);
					DBEvent.post(request);
				}
			}
			br.close();
			try {
				// The file is deleted only after every line has been posted; if reading fails, the
				// catch skips this delete and the file stays.
				debugLogFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return;
	}

	private static void writeDebugLog(String log) {
		// Appends one line to debug_log.txt under the log directory, only in debug mode.
		if (!DebugManager.isDebugMode()) {
			return;
		}

		BufferedWriter debugFileWriter = null;

		try {
			String logDirPath = Methods.getLogDirPath("sample_log");
			File logDir = new File(logDirPath);
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File debugLogFile = new File(logDir, "debug_log.txt");
			if (!debugLogFile.exists()) {
				try {
					debugLogFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Past 100,000 bytes the file is deleted and recreated, so it never grows much
				// beyond that size.
				if (debugLogFile.length() > 100 * 1000) {
					try {
						debugLogFile.delete();
						debugLogFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			FileWriter fw = new FileWriter(debugLogFile, true);
			debugFileWriter = new BufferedWriter(fw);
			debugFileWriter.write(log);
			debugFileWriter.newLine();
			debugFileWriter.flush();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (debugFileWriter != null) {
				try {
					debugFileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return;
	}

	public static void writeLogFile(String writeString) {
		// Appends the text to log.txt, only while debugEnabled. If getLogDirPath returns null, new
		// File throws on the null path and the catch swallows it.
		if (!debugEnabled) {
			return;
		}

		FileOutputStream fileWriter;
		try {
			String logDirPath = Methods.getLogDirPath("sample_log");
			File logDir = new File(logDirPath);
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File outputFile = new File(logDir, "log.txt");
			if (!outputFile.exists()) {
				try {
					outputFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Past 100,000 bytes the file starts over empty; older entries are lost, not
				// rotated.
				if (outputFile.length() > 100 * 1000) {
					try {
						outputFile.delete();
						outputFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Each entry is preceded by CRLF and written as bytes in the platform's default
			// charset.
			writeString = "\r\n" + writeString;
			fileWriter = new FileOutputStream(outputFile, true);
			try {
				fileWriter.write(writeString.getBytes());
			} finally {
				fileWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writePublishLog(String writeString) {
		// Same as writeLogFile but to publish_log.txt, with a 2 MiB limit (2,097,152 bytes).
		if (!debugEnabled) {
			return;
		}

		FileOutputStream fileWriter;
		try {
			String logDirPath = Methods.getLogDirPath("sample_log");
			File logDir = new File(logDirPath);
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File outputFile = new File(logDir, "publish_log.txt");
			if (!outputFile.exists()) {
				try {
					outputFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				if (outputFile.length() > 2 * 1024 * 1024) {
					try {
						outputFile.delete();
						outputFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			writeString = "\r\n" + writeString;
			fileWriter = new FileOutputStream(outputFile, true);
			try {
				fileWriter.write(writeString.getBytes());
			} finally {
				fileWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeQuestionLog(String writeString) {

		if (!debugEnabled) {
			return;
		}

		FileOutputStream fileWriter;

		try {
			String logDirPath = Methods.getLogDirPath("sample_log");
			File logDir = new File(logDirPath);
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File outputFile = new File(logDir, "question_file.txt");
			if (!outputFile.exists()) {
				try {
					outputFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				if (outputFile.length() > 2 * 1024 * 1024) {
					try {
						outputFile.delete();
						outputFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			writeString = "\r\n" + writeString;
			fileWriter = new FileOutputStream(outputFile, true);
			try {
				fileWriter.write(writeString.getBytes());
			} finally {
				fileWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void logErrorMessage(Object tag, String message) {
		// Nothing happens unless debugEnabled is true. A null tag sends the message to System.err.
		if (!debugEnabled) {
			return;
		}
		if (tag != null) {
			if (tag instanceof String) {
				new StringBuilder().append(tag).append(":").append(message);
			} else {
				new StringBuilder().append(tag.getClass().getName()).append(":").append(message);
			}
		} else {
			System.err.println(message);
		}
	}

	/**
	 * 遍历当前调用的函数的堆栈信息。
	 *
	 * @param prefix
	 *            输出前缀标记。
	 */
	public static void logStackTrace(final String prefix) {

		// The first element of the stack is logStackTrace itself; the loop walks every frame from
		// there outwards.
		final StackTraceElement[] stackTraceElements = new Throwable()
				.getStackTrace();

		if (stackTraceElements != null) {
			for (int i = 0; i < stackTraceElements.length; ++i) {
				stackTraceElements[i].toString();
			}
		}
	}

	public static String getDirPath(String name) {

		// Returns the private directory that Context.getDir creates under the given name.
		File logDir = RenrenApplication.getContext().getDir(name, Context.MODE_APPEND);

		return logDir.getAbsolutePath();
	}

	public static String getLogDirPath(String name) {

		// Prefers name under the external cache directory and falls back to the internal cache. A
		// directory is accepted only when it is both readable and writable; with neither, the
		// result is null.
		File externalCacheDir = RenrenApplication.getContext().getExternalCacheDir();
		if (externalCacheDir != null) {
			File dir = new File (externalCacheDir, name);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		File cacheDir = RenrenApplication.getContext().getCacheDir();
		if (cacheDir != null) {
			File dir = new File (cacheDir, name);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		return null;
	}

	public static String getFilesSubDir(String name) {
		// Tries the external files directory, then the internal files directory, then
		// getLogDirPath, each with name appended.
		File filesDir = RenrenApplication.getContext().getExternalFilesDir(null);
		if (filesDir != null) {
			File dir = new File (filesDir, name);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		filesDir = RenrenApplication.getContext().getFilesDir();
		if (filesDir != null) {
			File dir = new File (filesDir, name);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		return getLogDirPath(name);
	}

	public static String getAppDirPath(String name) {
		// With external storage mounted the path is root/Sample/name, created if missing;
		// otherwise it is the app's private getDir(name). Null when the chosen directory still
		// doesn't exist.
		File logDir;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			logDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ "Sample" + File.separator + name);
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
		} else {
			logDir = RenrenApplication.getContext().getDir(name, Context.MODE_PRIVATE);
		}

		if (logDir.exists()) {
			return logDir.getAbsolutePath();
		}
		return null;
	}

	public static String getPicturesDirPath(String name) {
		// Same fallback chain as getFilesSubDir, but the first choice is the app's external
		// Pictures directory.
		File filesDir = RenrenApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (filesDir != null) {
			File dir = new File (filesDir, name);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		filesDir = RenrenApplication.getContext().getFilesDir();
		if (filesDir != null) {
			File dir = new File (filesDir, name);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		return getLogDirPath(name);
	}

	public static String getAppPicturesDir(String name) {
		// Returns Sample under the public Pictures directory, created if missing, or null when it
		// isn't readable and writable.
		String subDir = null;
		String dirPath = "Sample";
		if (!TextUtils.isEmpty(subDir)) {
			dirPath = dirPath + "/" + subDir;
		}
		File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (picDir != null) {
			File dir = new File (picDir, dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (dir.canRead() && dir.canWrite()) {
				return dir.getAbsolutePath();
			}
		}

		return null;
	}

	public static final String getPathFromUri(Activity activity, Uri uri) {
		if (uri.toString().startsWith("file://")) {
			return uri.getPath();
		}
		// Other uris are resolved through the "_data" column of a managed query. The cursor is
		// tied to the activity, which closes it with its own lifecycle.
		Cursor cursor = activity.managedQuery(uri, new String[] { "_data" }, null, null, null);
		activity.startManagingCursor(cursor);
		int columnIndex = cursor.getColumnIndexOrThrow("_data");
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}

	public static int getStatusBarHeight() {
		// Reads the platform dimension "status_bar_height" in pixels for the current
		// configuration.
		int sbh = 0;
		Resources res = RenrenApplication.getContext().getResources();
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		sbh = res.getDimensionPixelSize(resourceId);

		return sbh;
	}

	public static int getNavigationBarHeight() {
		// Reads the platform dimension "navigation_bar_height"; the value comes from resources,
		// whether or not a bar is visible now.
		int sbh = 0;
		Resources res = RenrenApplication.getContext().getResources();
		int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
		sbh = res.getDimensionPixelSize(resourceId);

		return sbh;
	}

	public static Resources getResources2() {
		// Resources of the application context, not of any activity.
		return RenrenApplication.getContext().getResources();
	}

	public static void logDebugMessage(Object tag, String prefix, String message) {
		// Nothing happens unless debugEnabled is true. Only message is passed to writeLogFile, and
		// any Throwable from that write is swallowed.
		if (!debugEnabled) {
			return;
		}
		StringBuilder builder = new StringBuilder("=====:");
		if (tag != null) {
			if (tag instanceof String) {
				final String className = (String) tag;
				builder.append(className);
			} else {
				final String className = tag.getClass().getName();
				builder.append(className);
			}
		}

		builder.append("----->").append(message);

		try {
			writeLogFile(message);
		} catch (Throwable e) {
		}
	}

	private static void logLongMessage(String prefix, String message) {
		// The loop keeps cutting 4000 characters off the front until at most 4000 remain, or until
		// debugEnabled turns false.
		while (debugEnabled) {
			if (message.length() <= 4000) {
				return;
			}
			message.substring(0, 4000);
			message = message.substring(4000);
		}
	}

	private static void logLongMessageTail(String message) {
		if (!debugEnabled) {
			return;
		}
		if (message.length() > 4000) {
			// Messages longer than 4000 characters send their tail after the first 4000 to
			// logInfo.
			message.substring(0, 4000);
			logInfo(TAG, message.substring(4000));
		}
	}

	private static void logDbEvent(String tag, long id) {
		// Only in debug mode; the tag text becomes the line posted through DBEvent.
		if (!DebugManager.isDebugMode()) {
			return;
		}
		DebugLogDbRequest request = new DebugLogDbRequest(523256316L, tag);
		DBEvent.post(request);
	}

	private static String escapeHtml(String str) {
		// Escapes the HTML special characters; null stays null.
		if (str != null) {
			return TextUtils.htmlEncode(str);
		}
		return null;
	}

	private static String unescapeHtml(String str) {
		// Parses the string as HTML and returns its plain text, so entities such as &amp; become
		// characters; null stays null.
		if (str != null) {
			return Html.fromHtml(str).toString();
		}
		return null;
	}

	public static int correctDateValue(int date, Methods$DataCheckType type) {
		int value = 0;
		switch (type) {
		// Days outside 1 to 31 become 1: 0 gives 1, 45 gives 1, 31 stays 31. The day isn't checked
		// against the month, so 31 is kept for any month.
		case Type_Day:
			if (date > 0) {
				if (date > 31) {
					value = 1;
				} else {
					value = date;
				}
			} else {
				value = 1;
			}
			break;
		// Months outside 1 to 12 become 1, for example 13 gives 1.
		case Type_Month:
			if (date > 0) {
				if (date > 12) {
					value = 1;
				} else {
					value = date;
				}
			} else {
				value = 1;
			}
			break;
		case Type_Year:
			// Years before 1900 are raised to 1900; there is no upper limit.
			if (date < 1900) {
				value = 1900;
			} else {
				value = date;
			}
			break;
		default:
			// Any other type returns the value unchanged.
			value = date;
			break;
		}
		return value;
	}

	private static int parseSizeInMb(String size) {
		// Takes the first run of digits and divides it by 1024 with integer division: "2048 kB"
		// gives 2, and "1500 kB" gives 1. Null and the empty string give -1.
		if (size != null) {
			if (size.equals("")) {
				return -1;
			}
			int fileSize = -1;
			String regEx = "\\d*";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(size);
			while (m.find()) {
				String strSize = m.group();
				if (!"".equals(strSize)) {
					fileSize = Integer.parseInt(strSize);
					break;
				}
			}
			fileSize = fileSize / 1024;
			return fileSize;
		} else {
			return -1;
		}

	}

	public static String getVideoDir() {
		// Prefers the public Movies/Sample/video directory and falls back to video under the
		// internal files directory. Null when neither can be used.
		String videoDownloadDir = getVideoDownloadDir();

		if (!TextUtils.isEmpty(videoDownloadDir)) {
			return videoDownloadDir;
		}

		File appFilesDir = RenrenApplication.getContext().getFilesDir();
		if (appFilesDir != null) {
			File videoDir = new File (appFilesDir, "video");
			if (videoDir.exists() || videoDir.mkdirs()) {
				return videoDir.getAbsolutePath();
			}
		}

		return null;
	}

	public static String getVideoDownloadDir() {
		// Null unless external storage is mounted and Movies/Sample/video can be read and written.
		String downloadDirPath = null;

		// 检测有没有sdcard, 如果有则使用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			File fileDir = null;

			fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

			if (fileDir != null) {
				File videoDir = new File (fileDir, "Sample/video");
				if (!videoDir.exists()) {
					videoDir.mkdirs();
				}

				if (videoDir.canRead() && videoDir.canWrite()) {
					downloadDirPath = videoDir.getAbsolutePath();
				}
			}
		}

		return (!TextUtils.isEmpty(downloadDirPath)) ? downloadDirPath : null;
	}

	private static String getGameDir() {
		// Null unless external storage is mounted and sample/samplegame under its root can be read
		// and written.
		String dirPath = null;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			File fileDir = null;

			fileDir = Environment.getExternalStorageDirectory();

			if (fileDir != null) {
				File gameDir = new File (fileDir, "sample/samplegame");
				if (!gameDir.exists()) {
					gameDir.mkdirs();
				}

				if (gameDir.canRead() && gameDir.canWrite()) {
					dirPath = gameDir.getAbsolutePath();
				}
			}
		}

		return (!TextUtils.isEmpty(dirPath)) ? dirPath : null;
	}

	/**
	 * Shows errorStr as a short toast when run.
	 */
	private static class ErrorToastRunnable implements Runnable {
		private String errorStr;

		@Override
		public void run() {
			Methods.showToast(errorStr, false);
		}

		public ErrorToastRunnable(String errorStr) {
			this.errorStr = errorStr;
		}
	}

	private static void postErrorMessage(String errorStr) {
		// Posts a runnable that calls showToast, which posts again, so the toast appears after two
		// handler turns. It doesn't look at noError's showToast flag, so it shows even while the
		// app is in the background.
		Handler handler = RenrenApplication.getApplicationHandler();
		Runnable showToastRunnable = new ErrorToastRunnable(errorStr);
		handler.post(showToastRunnable);
	}

	/**
	 * One debug log line for the talk event thread, which DBEvent.post queues; the line is
	 * written to the log there, off the calling thread.
	 */
	public static class DebugLogDbRequest extends DBRequest<Object, String> {
		/**
		 * Number prefixed to the logged line.
		 */
		private long id;
		/**
		 * The line passed to the constructor; getOriginalId returns it.
		 */
		private String info;

		public String getOriginalId() {
			return info;
		}

		public long getId() {
			return id;
		}

		public DebugLogDbRequest(long id, String info) {
			super(info);
			this.id = id;
			this.info = info;
		}

		@Override
		public Object dbOperation(String arg) {
			// Logs "id: arg" and returns null, so nothing is left for onDbOperationFinish to
			// handle.
			logInfo(TAG, id + ": " + arg);
			return null;
		}

		@Override
		public void onDbOperationFinish(String arg, Object result) {
		}
	}

	public static void clearCacheDirectory() {
		// Deletes everything in the internal cache directory except a directory named "addon" at
		// the top level.
		Context context = RenrenApplication.getContext();
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File each : files) {
				if (each != null && each.isDirectory() && each.getName().equals("addon")) {

				} else {
					deleteFileRecursively(each);
				}
			}
		}
	}

	public static boolean deleteFileRecursively(File file) {
		// Deletes children first, because File.delete fails on a directory that isn't empty. The
		// result is that of deleting the given file or directory; failures deeper down are not
		// reported.
		if (file == null) {
			return false;
		}
		try {
			if (file.exists()) {
				if (file.isFile()) {
					return file.delete();
				} else if (file.isDirectory()) {
					File[] files = file.listFiles();
					if (files != null) {
						for (int i = 0; i < files.length; i++) {
							deleteFileRecursively(files[i]);
						}

					}
					return file.delete();
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Pair<Boolean, JsonObject> noError(JsonValue value) {
		// Anything that isn't a JsonObject, null included, gives (false, null) without any toast.
		if (value == null || !(value instanceof JsonObject)) {
			return new Pair<Boolean, JsonObject>(false, null);
		}
		final JsonObject root = (JsonObject) value;
		// Codes -97 and -99 also get the generic network-error toast; the full check below still
		// runs on the same object.
		if (isGeneralError(root)) {
			showToastByNetworkError();
		}
		return new Pair<Boolean, JsonObject>(noError(null, root), root);
	}

    public static boolean noError(final INetRequest iNetRequest, JsonObject requestParam) {
        // Toasts are allowed, unless the app is in the background.
        return noError(iNetRequest, requestParam, true);
    }

    public static boolean noError(final INetRequest iNetRequest, JsonObject requestParam, boolean showToast)
    {
        // A null response counts as an error and shows a fixed string resource, subject to the
        // showToast flag.
        if ((requestParam == null)) {
            showToast(RenrenApplication.getContext().getResources().getString(2131756311), false, showToast);
            return false;
        }

        // In the background every toast from the switch is suppressed. Codes 10004 and 10005 still
        // show theirs, since postErrorMessage doesn't look at this flag.
        if (RenrenApplication.isInBackground()) {
            showToast = false;
        }

        JsonObject errorJson = requestParam;

        // No "error_code" key means success. The account-error flag is cleared before returning
        // true.
        if ((!errorJson.containsKey("error_code"))) {
            setSettingEnabled(false);

            return true;
        }

		// 上报出错的请求；既没有method也没有url时不上报
		if (errorJson.containsKey("error_code") && iNetRequest != null) {
			StringBuilder requestStr = new StringBuilder();
			int errorCode = (int) errorJson.getNum("error_code");
			String errorMsg = errorJson.getString("error_msg");

			requestStr.append("error_code=" + errorCode).append("&").append("error_msg=" + errorMsg);

			String apiMethod = "";
			String apiUrl = "";
			long requestTime = System.currentTimeMillis() / 1000;
			apiMethod = iNetRequest.getMethod();
			apiUrl = iNetRequest.getUrl();

			if (!TextUtils.isEmpty(apiMethod)) {
				apiUrl = ConstantUrls.mobileApiAliasUrl + "/" + apiMethod.replace(".", "/");
			}

			if (!TextUtils.isEmpty(apiUrl)) {
				ServiceProvider.sendErrorReport(requestTime, requestStr.toString(), apiUrl, iNetRequest.toString(),
						new ApiErrorCallback());
			}
		}

		// 错误响应部分，统一用toast提醒
		int errorCode = (int) errorJson.getNum("error_code");
		String errorMsg = errorJson.getString("error_msg");
		switch (errorCode) {
            // The server's own message is shown and the account-error flag is set, which the next
            // success clears.
            case 10004:
                postErrorMessage(errorMsg);
                setSettingEnabled(true);
                return false;
            case 10005:
                postErrorMessage(errorMsg);
                return false;
            // Codes 10000 to 10002 show fixed string resources of their own.
            case 10000:
                showToast(RenrenApplication.getContext().getResources().getString(2131755164), false, showToast);
                return false;
            case 10001:
                showToast(RenrenApplication.getContext().getResources().getString(2131755165), false, showToast);
                return false;
            case 10002:
                showToast(RenrenApplication.getContext().getResources().getString(2131755166), false, showToast);
                return false;
            default:
                // Codes with no case below show the server's error_msg.
                showToast(errorMsg, false, showToast);
                return false;
		// After its toast, code 1 falls through to the bare return of -90.
		case 1:
			showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param1), false, showToast);
		case -90:
			return false;

		// -97 and -99 show the server message only in debug mode, then fall into the silent group.
		// noError(JsonValue) has already shown a network-error toast for them.
		case -97:
		case -99:
			if (DebugManager.isDebugMode()) {
                showToast(errorMsg, false, showToast);
			}
		// These codes return false without any toast.
		case -9000:
		case 10006:
			return false;

		case 3:
			showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param3), false, showToast);
			return false;
		case 4:
			showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param4), false, showToast);
			return false;
		case 5:
			showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param5), false, showToast);
			return false;
		case 6:
			showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param6), false, showToast);
			return false;
        case 10110:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param14), false, showToast);
            return false;
        case 10111:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param15), false, showToast);
            return false;
        case 10112:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param16), false, showToast);
            return false;

        case 10113:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param17), false, showToast);
            return false;
        case 10114:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param18), false, showToast);
            return false;
        case 10115:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param19), false, showToast);
            return false;
        case 10116:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param26), false, showToast);
            return false;

        case 10122:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param21), false, showToast);

            return false;

        case 10123:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param22), false, showToast);

            return false;
        case 10124:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param23), false, showToast);

            return false;
        case 10125:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param24), false, showToast);

            return false;
        case 10126:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param25), false, showToast);

            return false;

        case 10132:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param31), false, showToast);

            return false;
        case 10133:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param32), false, showToast);

            return false;
        case 10134:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param33), false, showToast);

            return false;

        case 10135:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param34), false, showToast);

            return false;

        case 10136:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param35), false, showToast);

            return false;

        // Codes 10141 to 10146 reuse the messages of 10111 to 10116, in the same order.
        case 10141:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param15), false, showToast);

            return false;
        case 10142:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param16), false, showToast);

            return false;

        case 10143:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param17), false, showToast);

            return false;

        case 10144:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param18), false, showToast);

            return false;

        case 10145:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param19), false, showToast);

            return false;

        case 10146:
            showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.error_param26), false, showToast);

            return false;

        case 100:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param100), false, showToast);

            return false;
        case 101:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param101), false, showToast);

            return false;
        case 102:
        case 10003:
            // Both codes toast, each with its own text.
            showToast(errorCode == 10003 ? RenrenApplication.getContext().getResources().getString(R.string.error_param10003)
                    : RenrenApplication.getContext().getResources().getString(R.string.error_param102)
                    , false, showToast);

            // 登录失效时关闭除最底层外的所有Activity
            if (SettingManager.getInstance().isLogin()) {
                if (!kickOutPending.get()) {
                    return false;
                }
                kickOutPending.set(false);
                int i = 0;

                // The size is read once before popping: with 3 activities, 2 are popped and
                // finished, and the last one gets RestartActivityRunnable on its UI thread.
                int size = Variables.activityStack.size();
                for (i = 0; i < size - 1; ++i) {
                    Activity kickActivity = Variables.activityStack.pop();
                    kickActivity.finish();
                }
                if (!Variables.activityStack.empty()) {
                    Activity last = Variables.activityStack.lastElement();
                    if (last != null) {
                        last.runOnUiThread(new RestartActivityRunnable(last));
                    }
                }
            }
            return false;
        case 103:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param103), false, showToast);

            return false;
        case 104:
            // 104 is the one error here that uses a long toast.
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param104), true, showToast);

            return false;
        case 105:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param105), false, showToast);

            return false;

        case 10201:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param201), false, showToast);

            return false;
        case 10202:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param202), false, showToast);

            return false;
        case 10204:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param204), false, showToast);

            return false;
        case 10205:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param205), false, showToast);

            return false;
        case 10206:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param206), false, showToast);

            return false;
        case 10207:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param207), false, showToast);

            return false;
        case 10403:
            // 10403 shows its toast and then falls into the silent group below.
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param403), false, showToast);
        case 20001:
        case 2100:
        case 2103:
        case 500:
        case 30005:
        case 30018:
            return false;

        case 20002:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20002), false, showToast);

            return false;
        case 20003:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20003), false, showToast);

            return false;
        case 20004:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20004), false, showToast);

            return false;
        case 20006:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20006), false, showToast);

            return false;
        case 20007:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20007), false, showToast);

            return false;
        case 20008:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20008), false, showToast);

            return false;
        case 20100:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20100), false, showToast);

            return false;
        case 20101:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20101), false, showToast);

            return false;
        case 20102:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20102), false, showToast);

            return false;
        case 20103:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20103), false, showToast);

            return false;
        case 20105:
            showToast(RenrenApplication.getContext().getResources().getString(2131755167), false, showToast);

            return false;
        case 20106:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20106), false, showToast);

            return false;
        case 20107:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20107), false, showToast);

            return false;
        case 20109:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20109), false, showToast);

            return false;
        case 20110:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20110), false, showToast);

            return false;

        case 20200:
            showToast(RenrenApplication.getContext().getResources().getString(2131755190), false, showToast);

            return false;
        case 20201:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20201), false, showToast);

            return false;
        case 20202:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20202), false, showToast);

            return false;
        case 20203:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20203), false, showToast);

            return false;
        // 20300 reuses the text of 20006.
        case 20300:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20006), false, showToast);

            return false;
        case 20301:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20301), false, showToast);

            return false;

        case 20400:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20400), false, showToast);

            return false;
        case 20401:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20401), false, showToast);

            return false;

        case 20500:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20500), false, showToast);

            return false;
        case 20501:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20501), false, showToast);

            return false;
        case 20502:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20502), false, showToast);

            return false;
        case 20503:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20503), false, showToast);

            return false;
        case 20504:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20504), false, showToast);

            return false;
        case 10:
            // 10 shows the server's message, like the default case.
            showToast(errorMsg, false, showToast);
            return false;
        case 21101:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param21101), false, showToast);

            return false;
        case 21102:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param21102), false, showToast);

            return false;

        case 20601:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20601), false, showToast);

            return false;

        case 20701:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20701), false, showToast);

            return false;

        case 20901:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param20901), false, showToast);

            return false;
        case 200:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param200), false, showToast);

            return false;

        case 452:
            showToast(RenrenApplication.getContext().getResources().getString(R.string.error_param452), false, showToast);

            return false;
        }
    }

	/*
	 * Other names the callers use for the checks and helpers in this class.
	 */
	public static boolean isResponseOk(INetRequest request, JsonObject response) {
		// Same as noError(request, response): reports, toasts and returns true only when the
		// response has no error_code.
		return noError(request, response);
	}

	public static boolean isResponseOk(JsonObject response, boolean showToast) {
		// No request, so nothing is reported; showToast controls the toasts.
		return noError(null, response, showToast);
	}

	public static boolean noError(JsonObject response, boolean showToast) {
		return noError(null, response, showToast);
	}

	public static boolean isSuccessResponse(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static byte[] toByteArray(InputStream in) {
		// OutOfMemoryError from the read gives null.
		try {
			return readStreamToBytes(in);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void closeQuietly(InputStream is) {
		// Null streams are skipped and close errors swallowed.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	/** Focuses the view and shows the soft keyboard for it. */
	public static void showKeyboard(View v) {
		if (v == null || RenrenApplication.getContext() == null) {
			return;
		}
		// Focus is requested first, since showSoftInput acts on the focused view.
		v.requestFocus();
		InputMethodManager imm = (InputMethodManager) RenrenApplication.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}

	public static boolean checkResponse(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static boolean isRequestSuccessful(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static boolean isResponseSuccess(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static boolean isRequestSuccess(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static boolean isSuccess(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static boolean isValidResponse(INetRequest request, JsonObject response) {
		return noError(request, response);
	}

	public static boolean checkResponse(JsonObject response, boolean showToast) {
		return noError(null, response, showToast);
	}

	public static boolean isSuccess(JsonObject response, boolean showToast) {
		return noError(null, response, showToast);
	}

	public static boolean isSucessful(JsonValue value) {
		// first of the pair: true only for a JsonObject with no error_code.
		return noError(value).first;
	}

	public static Pair<Boolean, JsonObject> parseResult(JsonValue value) {
		return noError(value);
	}

	public static Pair<Boolean, JsonObject> parseResponse(JsonValue value) {
		return noError(value);
	}

	public static boolean isNetworkError(JsonObject response) {
		return isGeneralError(response);
	}

	public static boolean isErrorResponse(JsonObject response) {
		return isGeneralError(response);
	}

	public static boolean checkNetError(JsonObject response) {
		return isGeneralError(response);
	}

	public static String buildNetworkStatus(Context context, int type, boolean flag, int count) {
		// Every one of these build* and get* aliases gives the ",A,B,C:count" form of
		// buildNetworkLogSuffix; type plays no part in the text.
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildSourceInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildRequestOptions(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildStatisticsInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildShareParams(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String getMiscInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String getExtraParams(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildCommentExtra(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildCommentExtra(Context context, int type, boolean flag, String info) {
		// Same form as buildNetworkLogSuffix, but with info in place of the count: available,
		// Wi-Fi, flag false and info "x" gives ",0,1,1:x".
		return buildNetworkStateSuffix(context, type) + "," + (flag ? "0" : "1") + ":" + info;
	}

	public static String buildClientInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildRequestExtra(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildSourceParam(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String getClientInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String getClientInfo(Context context) {
		// Only the availability and Wi-Fi fields, for example ",0,1".
		return buildNetworkStateSuffix(context, 0);
	}

	public static String getRequestFlag(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String createStatisticsInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildShareContext(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String buildShareInfo(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String getCommentSource(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	public static String getShareExtra(Context context, int type, boolean flag, int count) {
		return buildNetworkLogSuffix(context, type, flag, count);
	}

	/**
	 * Counts one action in the action log under its statistics id, e.g. "12004".
	 */
	public static void logStatistics(String id) {
		incrementActionLog(id);
	}

	public static void logAction(String id) {
		// Adds one to the same "action_logs" counter as logStatistics.
		incrementActionLog(id);
	}

	public static void reportError(String id) {
		// Counts the id in the action log like logStatistics; nothing is sent anywhere.
		incrementActionLog(id);
	}

	public static byte[] readFile(String filePath) {
		// Never null: on a read error the bytes read so far, possibly none, are returned.
		return readFileBytes(filePath);
	}

	/**
	 * Start of the text after a reply prefix such as "reply name:", or 0 when there is none.
	 */
	public static int findColonValueStart(String text) {
		return getReplyContentStart(text);
	}

	public static int findColonValue(String text) {
		// These index helpers all return getReplyContentStart of the text.
		return getReplyContentStart(text);
	}

	public static int getEmotionStartIndex(String text) {
		return getReplyContentStart(text);
	}

	public static int findEmotionStart(String text) {
		return getReplyContentStart(text);
	}

	public static int getLastEmotionIndex(String text) {
		return getReplyContentStart(text);
	}

	public static int markerIndex(String text) {
		return getReplyContentStart(text);
	}

	public static boolean isBracketedTag(String text) {
		// These emotion and marker checks all delegate to isEmoticonTag.
		return isEmoticonTag(text);
	}

	public static boolean isCoolEmotion(String text) {
		return isEmoticonTag(text);
	}

	public static boolean isEmotion(String text) {
		return isEmoticonTag(text);
	}

	public static boolean isEmotionText(String text) {
		return isEmoticonTag(text);
	}

	public static boolean hasMarker(String text) {
		return isEmoticonTag(text);
	}

	public static int dpToPxScaled(int dp) {
		// These dp helpers all round dp times density half up through dpToPx.
		return dpToPx(dp);
	}

	public static int computePixels(int dp) {
		return dpToPx(dp);
	}

	public static int dipToPixel(int dp) {
		return dpToPx(dp);
	}

	public static int dpToPxExact(int dp) {
		return dpToPx(dp);
	}

	public static int scaleByScreen(int value) {
		// Scales against a density of 2.0 through scaleByDensity.
		return scaleByDensity(value);
	}

	public static String getRenrenPicturesDir(String name) {
		// These path aliases all return the Sample directory under public Pictures.
		return getAppPicturesDir(name);
	}

	public static String getSdFilePath(String name) {
		return getAppPicturesDir(name);
	}

	public static String getStoragePath(String name) {
		return getAppPicturesDir(name);
	}

	public static String getFolderPath(String name) {
		// Log directory path: external cache first, then the internal cache.
		return getLogDirPath(name);
	}

	public static boolean isSdkVersionAtLeast(int apiLevel) {
		// These API-level aliases all compare Build.VERSION.SDK_INT with the given level through
		// isSdkAtLeast.
		return isSdkAtLeast(apiLevel);
	}

	public static boolean isApiLevelAtLeast(int apiLevel) {
		return isSdkAtLeast(apiLevel);
	}

	public static boolean isApiAtLeast(int apiLevel) {
		return isSdkAtLeast(apiLevel);
	}

	public static boolean checkApiLevel(int apiLevel) {
		return isSdkAtLeast(apiLevel);
	}

	public static boolean fitApiLevel(int apiLevel) {
		return isSdkAtLeast(apiLevel);
	}

	/**
	 * Public pages and official accounts have ids in the special id range.
	 */
	public static boolean isPublicAccountUid(long uid) {
		// Range test from isSpecialUserId: 600000000 up to, but not including, 700000000.
		return isSpecialUserId(uid);
	}

	public static boolean isOfficialAccount(long uid) {
		return isSpecialUserId(uid);
	}

	public static boolean isPageId(long uid) {
		return isSpecialUserId(uid);
	}

	public static boolean isPublicPage(long uid) {
		return isSpecialUserId(uid);
	}

	public static boolean isPageUser(long uid) {
		return isSpecialUserId(uid);
	}

	public static boolean isSelf(long uid) {
		// Compares with the signed-in id in Variables.user_id.
		return uid == Variables.user_id;
	}

	public static boolean isCurrentUser(long uid) {
		return uid == Variables.user_id;
	}

	/**
	 * Restricted accounts (access level 1001) may not leave messages.
	 */
	public static boolean checkPermission(long uid) {
		// Returns Variables.isMainAccessAllowed().
		return Variables.isMainAccessAllowed();
	}

	public static List<String> getTagsParam() {
		// Non-system, enabled package names from getEnabledPackageNames.
		return getEnabledPackageNames();
	}

	public static List<String> getInstalledPackages() {
		return getEnabledPackageNames();
	}

	public static boolean isPackageInstalled(List<String> packageNames, String packageName) {
		// Exact, case-sensitive match in a list the caller already holds; null list or null name
		// gives false.
		return packageNames != null && packageName != null && packageNames.contains(packageName);
	}

	/**
	 * Both dates are yyyyMMdd numbers as text, e.g. "20161224".
	 */
	public static boolean isInTimeRange(String startDate, String endDate) {
		// Inclusive at both ends; see isTodayInRange.
		return isTodayInRange(startDate, endDate);
	}

	/**
	 * A password may hold only the printable ASCII characters other than the space.
	 */
	public static boolean isIllegalPassword(String password) {
		// '!' is 33 and '~' is 126; any char outside that range, space and non-ASCII included,
		// makes the password illegal. The empty password is legal.
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if (c < '!' || c > '~') {
				return true;
			}
		}
		return false;
	}

	public static boolean isNumeric(String text) {
		// Digits only, and not empty; see isAllDigits.
		return isAllDigits(text);
	}

	public static boolean isBlank(CharSequence text) {
		// True for null, empty, or only characters that trim removes.
		return isBlankText(text);
	}

	public static Context getAppContext() {
		return RenrenApplication.getContext();
	}

	/**
	 * Run after a sign-in or a registration completes: moves the viewed short video records to
	 * the signed-in account.
	 */
	public static void handleAfterLogin(Context context) {
		// Runs migrateViewedShortVideos, which acts only once while its settings flag is set.
		migrateViewedShortVideos(context);
	}

	public static void prepareAfterRegister(Context context) {
		migrateViewedShortVideos(context);
	}

	public static void refreshLoginState(Context context) {
		migrateViewedShortVideos(context);
	}

	public static void restoreShortVideoCache(Context context) {
		migrateViewedShortVideos(context);
	}

	public static void stopPlayback() {
		// These names all stop the sound player unless its state is FINISHED.
		stopSoundIfNotFinished();
	}

	public static void stopPlayingAudio() {
		stopSoundIfNotFinished();
	}

	public static void hideRefreshTip() {
		stopSoundIfNotFinished();
	}

	public static void prepareRecord() {
		stopSoundIfNotFinished();
	}

	public static void clearOnStop() {
		stopSoundIfNotFinished();
	}

	public static void onInputShown() {
		// These hooks only write one fixed line through logInfo while debugEnabled is true.
		logInfo(TAG, "input shown");
	}

	public static void onRefreshFinished() {
		logInfo(TAG, "refresh finished");
	}

	public static void afterOwnHeadClick() {
		logInfo(TAG, "own head clicked");
	}

	public static void onAvatarEditStarted() {
		logInfo(TAG, "avatar edit started");
	}

	public static void prepareLayout() {
		logInfo(TAG, "prepare layout");
	}

	public static void onActivityCreate(Activity activity) {
		// Sets FLAG_KEEP_SCREEN_ON on the activity's window.
		keepScreenOn(activity);
	}

	public static void onActivityStop(Activity activity) {
		// Clears the keep-screen-on flag that onActivityCreate set.
		releaseScreenOn(activity);
	}

	/**
	 * True when the activity was started for a result, as the publisher starts its editors.
	 */
	public static boolean usePublisherLog(Activity activity) {
		return activity.getCallingActivity() != null;
	}

	public static void logDebug(String message) {
		// These log names all go through logInfo(String) to the single-argument log.
		logInfo(message);
	}

	public static void logTrace(String message) {
		logInfo(message);
	}

	public static void logText(String message) {
		logInfo(message);
	}

	public static void logEvent(Object tag, String prefix, String message) {
		// Same as logDebugMessage, which also writes the message to the log file.
		logInfo(tag, prefix, message);
	}

	public static boolean checkResult(JsonObject response, boolean showToast) {
		// isSuccess, then noError without a request: nothing is reported.
		return isSuccess(response, showToast);
	}

	public static boolean isSuccessResponse(JsonObject response, boolean showToast) {
		return isSuccess(response, showToast);
	}

	public static boolean isJsonOk(JsonValue value) {
		// true only for a JsonObject with no error_code.
		return isSucessful(value);
	}

	public static boolean isResponseSuccessful(INetRequest request, JsonObject response) {
		return isRequestSuccessful(request, response);
	}

	public static boolean hasNetworkError(JsonObject response) {
		// These three return isGeneralError: null, -97 or -99.
		return isGeneralError(response);
	}

	public static boolean hasServerError(JsonObject response) {
		return isGeneralError(response);
	}

	public static boolean isServerError(JsonObject response) {
		return isGeneralError(response);
	}

	public static boolean isForbiddenError(JsonObject response) {
		// Null gives false; otherwise true only for error_code 20401.
		return response != null && isErrorCode20401(response);
	}

	public static boolean isLoginInvalid(JsonObject response) {
		return response != null && isErrorCode20401(response);
	}

	public static boolean isTicketExpired(JsonObject response) {
		return response != null && isErrorCode20401(response);
	}

	public static void handleTicketExpired() {
		// Shows the 20401 message as a short toast.
		showToastWithResStr(R.string.error_param20401);
	}

	public static void handleErrorResponse() {
		showNetErrorTip();
	}

	public static boolean checkNetwork(Context context, boolean showToast) {
		// Reports a missing network with a toast when showToast is true.
		return isNetworkAvailable(context, showToast);
	}

	public static boolean checkNetwork() {
		return isNetworkAvailable();
	}

	public static boolean isNetworkConnected() {
		return isNetworkAvailable();
	}

	public static boolean isNetworkUnavailable() {
		// Opposite of isNetworkAvailable.
		return !isNetworkAvailable();
	}

	/**
	 * The soft keyboard counts as shown when it covers more than a quarter of the window.
	 */
	public static boolean isSoftInputShowing(Activity activity) {
		View root = activity.getWindow().getDecorView();
		Rect visible = new Rect();
		root.getWindowVisibleDisplayFrame(visible);
		int height = root.getRootView().getHeight();
		// With a root view 2000 px high and the visible frame ending at 1200, 800 px are covered;
		// 800 is more than 2000 / 4 = 500, so the keyboard counts as shown.
		return height - visible.bottom > height / 4;
	}

	public static boolean isInputMethodShowing(Activity activity) {
		return isSoftInputShowing(activity);
	}

	public static void openInBrowser(String url, Context context) {
		// Opens the external browser, or shows a toast when nothing can view the url.
		openUrlInBrowser(url, context);
	}

	public static void openUrl(String url, Context context) {
		// Opens the inner web view, not an external browser.
		openWebPage(url, context);
	}

	public static ArrayList<String> loadStringList(Context context, String saveKey) {
		// JSON-array list saved by saveStringList, or an empty list.
		return getStringList(context, saveKey);
	}

	public static void loadLogoImage(AutoAttachRecyclingImageView imageView, String url, int leastWidth) {
		loadImageIntoView(imageView, url, leastWidth);
	}

	public static boolean isRepeatedClick() {
		// Shares lastClickTime with isDoubleClick and isFastDoubleClick.
		return isDoubleClick();
	}

	public static String getWeatherName(int weather) {
		// Chinese text for the weather condition code; see getWeatherText.
		return getWeatherText(weather);
	}

	/**
	 * True when the web view moves from currentUrl off an entry page to url.
	 */
	public static boolean isRedirectTarget(String url, String currentUrl) {
		// Arguments are swapped: currentUrl is the page being left and url the target.
		return isLeavingEntryPage(currentUrl, url);
	}

	public static int scaleSize(int value) {
		// Scales against a density of 2.0; see scaleByDensity.
		return scaleByDensity(value);
	}

	public static boolean isFastDoubleClick() {
		return isDoubleClick();
	}

	public static boolean isAppOnForeground(Context context) {
		// True only while the app's own process is at IMPORTANCE_FOREGROUND.
		return isAppInForeground(context);
	}

	public static boolean isApkValid(Context context, String apkFilePath) {
		// True when the package manager can read the archive's package info.
		return isValidApkFile(context, apkFilePath);
	}

	/**
	 * True when the response is missing or carries an error; showToast shows the error text.
	 */
	public static boolean hasError(boolean showToast, JsonObject response, INetRequest request) {
		return !noError(request, response, showToast);
	}

	public static boolean securityErrorCheck(JsonObject response) {
		// True only for error_code 1; null gives false.
		return hasErrorCodeOne(response);
	}

	public static boolean checkOperationRequest(JsonObject response) {
		// Null gives false; otherwise true only for error_code 20401.
		return response != null && isErrorCode20401(response);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		// PNG bytes; the quality argument inside plays no part for PNG.
		return bitmapToPngBytes(bitmap);
	}

	/**
	 * The image file as JPEG bytes at the given quality, or null when it can't be decoded.
	 */
	public static byte[] compressImage(String path, int quality) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		byte[] data = compressBitmapToJpegBytes(bitmap, quality);
		// The bitmap is recycled once its JPEG bytes exist, since the byte array doesn't depend on
		// it.
		recycleBitmap(bitmap);
		return data;
	}

	public static int dipToPx(int dp) {
		return dpToPx(dp);
	}

	public static int dip2px(int dp) {
		return dpToPx(dp);
	}

	public static int dipToPixels(int dp) {
		return dpToPx(dp);
	}

	public static int sp2px(int sp) {
		// Rounds sp times scaledDensity half up; see spToPx.
		return spToPx(sp);
	}

	public static boolean isOnMainThread() {
		// Compares with the application's recorded main thread.
		return isMainThread();
	}

	public static String formatCount(int count) {
		// Uses the "w" form of formatCountW, capped at "99w+".
		return formatCountW(count);
	}

	public static boolean isPackageExists(String packageName) {
		// Asks the package manager for the exact name; an empty name gives false.
		return isPackageAvailable(packageName);
	}

	public static boolean isAppInstalled(String packageName) {
		return isPackageAvailable(packageName);
	}

	public static boolean isSpecialUser(long userId) {
		return isSpecialUserId(userId);
	}

	public static void showToastById(int resId) {
		// Short toast of a string resource, skipped before the application context exists.
		showToastWithResStr(resId);
	}

	public static void showMessage(String msg, boolean longToast) {
		// Short or long toast posted to the application handler.
		showToast(msg, longToast);
	}

	public static void showNetworkError() {
		// Short toast with the network_error string.
		showToastByNetworkError();
	}

	public static void showNetErrorTip() {
		showToastByNetworkError();
	}

	public static void logError(Throwable e) {
		// Writes the stack trace to System.err and, while debugEnabled, to log.txt.
		printStackTraceToLog(e);
	}

	public static void logException(Throwable e) {
		printStackTraceToLog(e);
	}

	public static void hideSoftInput(View view) {
		// Hides the keyboard for the given view's window.
		hideKeyboard(view);
	}

	/**
	 * Hides the soft keyboard of the focused view of the top activity, if any.
	 */
	public static void hideSoftInput() {
		Activity activity = VarComponent.getTopActivity();
		// VarComponent.getTopActivity may give null, and an activity may have no focused view;
		// either way nothing is hidden.
		View focus = activity != null ? activity.getCurrentFocus() : null;
		if (focus != null) {
			hideKeyboard(focus);
		}
	}

	public static Bitmap getViewBitmap(View view) {
		// Only the bitmap of an ImageView that shows a BitmapDrawable; anything else gives null.
		return getImageViewBitmap(view);
	}

	public static Bitmap captureViewBitmap(View view) {
		return getImageViewBitmap(view);
	}

	public static byte[] readBytes(InputStream is) {
		// Reads the stream to its end and closes it; null on failure.
		return readStreamToBytes(is);
	}

	/**
	 * Null, empty, or only white space.
	 */
	public static boolean isBlankText(CharSequence text) {
		// Whitespace is judged by trim, which drops every char up to ' ' at both ends.
		return text == null || text.toString().trim().length() == 0;
	}

	public static int getDimensionPixel(int resId) {
		// getDimensionPixelSize rounds the dimension to whole pixels, at least 1 for a non-zero
		// size.
		return RenrenApplication.getContext().getResources().getDimensionPixelSize(resId);
	}

	/**
	 * px in dp, rounded up.
	 */
	public static int pxToDpCeilInt(int px) {
		// Divides by density and rounds up: 100 px at density 3 gives 33.33, ceil gives 34.
		float density = RenrenApplication.getContext().getResources().getDisplayMetrics().density;
		return (int) Math.ceil(px / density);
	}

	public static void keepScreenOn(Activity activity) {
		// The window stays awake while it is visible, until releaseScreenOn clears the flag.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void releaseScreenOn(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void showSoftInput(View view) {
		// SHOW_IMPLICIT marks the request as not made by the user directly; showKeyboard uses flag
		// 0 instead.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) RenrenApplication.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideInputMethod(View view) {
		hideKeyboard(view);
	}

	/**
	 * Whether a network is available; with showToast, a missing one is also reported to the user.
	 */
	public static boolean isNetworkAvailable(Context context, boolean showToast) {
		// The context argument is not consulted; availability comes from the application context.
		boolean available = isNetworkAvailable();
		if (!available && showToast) {
			showToastByNetworkError();
		}
		return available;
	}

	public static void hideInputMethod() {
		// Hides the keyboard of whichever view has focus in the top activity.
		hideSoftInput();
	}

	public static boolean isGeneralError(JsonObject requestParam) {
		// A null response also counts as a general error.
		if (requestParam == null) {
			return true;
		}

		// getNum gives the code as a long; codes -97 and -99 are the two general errors.
		long errorCode = requestParam.getNum("error_code");
		if (errorCode == -97 || errorCode == -99) {
			return true;
		}
		return false;
	}

	private static boolean hasErrorCodeOne(JsonObject requestParam) {
		if (requestParam == null) {
			return false;
		}

		// Only code 1 counts; any other code, or none, is false.
		long errorCode = requestParam.getNum("error_code");

		if (errorCode == 1) {
			return true;
		}

		return false;
	}

	private static boolean isErrorCode20401(JsonObject requestParam) {
		// Needs a non-null response; the callers in this class test for null before calling.
		int errorCode = (int) requestParam.getNum("error_code");

		return errorCode == 20401;
	}

	public static String formatCountK(long value) {
		// 0 to 999 stay plain. 2500 gives "2k+". 123456 gives 12, so "12w+". Negatives and values
		// of 1,000,000 or more give "99w+".
		if (value >= 0 && value < 1000) {
			return String.valueOf(value);
		} else if (value >= 1000 && value < 10000) {
			long k = value / 1000;
			return k + "k+";
		} else if (value >= 10000 && value < 1000000) {
			long w = value / 10000;
			return w + "w+";
		} else {
			return "99w+";
		}
	}

	public static String formatCountW(int value) {
		// 0 to 9999 stay plain. For 10000 to 99999, thousands split into a head and one decimal:
		// 12345 gives 12, so "1.2w", and 20000 gives "2w".
		if (value >= 0 && value < 10000) {
			return String.valueOf(value);
		} else if (value >= 10000 && value < 100000) {
			int num = value / 1000;
			int tail = num % 10;
			int head = num / 10;

			if (tail == 0) {
				return head + "w";
			} else {
				return head + "." + tail + "w";
			}
		} else if (value >= 100000 && value <= 990000) {
			int w = value / 10000;
			return w + "w";
		} else {
			return "99w+";
		}
	}

	public static String formatCountWan(long value) {
        // "#.#" with RoundingMode.DOWN truncates to one decimal place.
        DecimalFormat countFormat = new DecimalFormat("#.#");
        countFormat.setRoundingMode(RoundingMode.DOWN);

        // Negatives become "0" and values below 10000 stay plain. 123456 gives 12.3456, shown as
        // "12.3" with the 万 suffix. 250000000 reaches the second branch as 25000, and 2.5 is shown
        // with the 亿 suffix.
        if (value < 0) {
            return "0";
        } else if (value < 10000) {
            return value + "";
        } else {
            double countwan = value / 10000.0;
            if (countwan < 10000) {
                return countFormat.format(countwan) + "万";
            } else {
                return countFormat.format(countwan / 10000) + "亿";
            }
        }
    }

    private static String formatCountCompact(long value) {
        // Same as formatCountWan, except that values below 100000, not 10000, stay plain: 99999
        // gives "99999".
        DecimalFormat countFormat = new DecimalFormat("#.#");
        countFormat.setRoundingMode(RoundingMode.DOWN);
        int biao = 100000;
        double limitOut = 10000;

        if (value < 0) {
            return "0";
        }

        if (value < biao) {
            return value + "";
        }

        double countwan = value / 10000.0;
        if (countwan > 1) {

            if (countwan < limitOut) {
                return countFormat.format(countwan) + "万";
            } else {
                return countFormat.format(countwan/10000) + "亿";
            }
        }

        return "";
    }

	public static String formatCountWanDecimal(int value) {
		// Below 10000, negatives included, the value stays plain. 15678 gives 1.5678, truncated to
		// "1.5w". 1234567 gives 123.46, rounded to "123w". From 10,000,000 up the result is
		// "999w+".
		DecimalFormat countFormat = new DecimalFormat("#.#");
		countFormat.setRoundingMode(RoundingMode.DOWN);

		if (value < 10000) {
			return value + "";
		} else {
			double countwan = value / 10000.0;
			if (countwan < 1) {
				return "";
			} else if (countwan < 100) {
				String formatNum = countFormat.format(countwan);
				if (formatNum.endsWith(".0")) {
					formatNum = formatNum.substring(0, formatNum.length() - 2);
				}
				return formatNum + "w";
			} else if (countwan >= 100 && countwan < 1000) {
				double roundingNum = Math.round(countwan);

				return countFormat.format(roundingNum) + "w";

			}
		}
		return "999w+";
	}

	public static String formatCountKW(int value) {
		// 0 to 999 stay plain. 1000 to 9999 use hundreds: 1250 gives 12, so "1.2k", and 3000 gives
		// "3k". The ranges from 10000 up follow formatCountW exactly.
		if (value >= 0 && value < 1000) {
			return String.valueOf(value);
		} else if (value >= 1000 && value < 10000) {
			int tempNum = value / 100;
			int temp = tempNum % 10;
			int num = tempNum / 10;
			if (temp == 0) {
				return num + "k";
			}

			return num + "." + temp + "k";
		} else if (value >= 10000 && value < 100000) {
			int num = value / 1000;
			int tail = num % 10;
			int head = num / 10;

			if (tail == 0) {
				return head + "w";
			} else {
				return head + "." + tail + "w";
			}
		} else if (value >= 100000 && value <= 990000) {
			int w = value / 10000;
			return w + "w";
		} else {
			return "99w+";
		}
	}

	public static boolean isCollectionEmpty(Collection collection) {
		// Null counts as empty.
		if (collection == null) {
			return true;
		}

		return collection.size() == 0;
	}

	public static boolean isMapEmpty(Map map) {
		// Null counts as empty.
		if (map == null) {
			return true;
		}

		return map.size() == 0;
	}

	private static String wrapImageTags(String[] keys, String text) {
		// Each key is replaced, one key at a time, by an img tag whose src is the key: "x[a]" with
		// key "[a]" gives x<img src="[a]">.
		for (int i = 0; i < keys.length; i++) {
			text = text.replace(keys[i], "<img src=\"" + keys[i] + "\">");
		}
		return text;
	}

	private static String replaceEmoticonTags(String currStatus) {
		// Null text becomes empty. Each key of Variables.drawableCache is wrapped in an img tag,
		// in whatever order the map yields its keys.
		if (currStatus == null) {
			currStatus = "";
		}

		if (Variables.drawableCache != null) {
			String[] keys = new String[Variables.drawableCache.size()];
			Variables.drawableCache.keySet().toArray(keys);
			if (currStatus != null) {
				for (int i = 0; i < keys.length; i++) {
					currStatus = currStatus.replace(keys[i], "<img src=\"" + keys[i] + "\">");
				}
			}
		}
		return currStatus;
	}

	private static long parseLongSafe(String string) {
		// Any parse failure, null included, gives 0 and is logged.
		long rz = 0;
		try {
			rz = Long.parseLong(string);
		} catch (Exception e) {
			e.printStackTrace();
			Methods.logInfo(null, "===string 2 long error=" + string);
		}
		return rz;
	}

	public static boolean isAllDigits(String input) {

		// Empty and null give false; otherwise every char must be 0 to 9.
		if (!TextUtils.isEmpty(input)) {
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(input).matches();
		} else {
			return false;
		}

	}

	public static boolean containsChinese(String checkStr) {
		String regex = "[\u4e00-\u9fa5]";
		for (int i = 0; i < checkStr.length(); i++) {
			String key = String.valueOf(checkStr.charAt(i));
			if (key.matches(regex)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAlphanumericMixed(String str) {
		// True when the text holds only ASCII letters and digits and is not all digits. "abc1" and
		// "abc" give true; "123" and "" give false.
		Pattern patternCHis = Pattern.compile("^[0-9a-zA-Z]*$");
		Pattern patternNum = Pattern.compile("^[0-9]*$");
		Matcher matcherCha = patternCHis.matcher(str);
		Matcher matcherNum = patternNum.matcher(str);

		new StringBuilder("isNumOrChara is ").append(matcherCha.matches()).append(" isAllNum.matches is ")
				.append(!matcherNum.matches());
		return matcherCha.matches() && !matcherNum.matches();
	}

	public static int getReplyContentStart(String text) {
		if (!TextUtils.isEmpty(text) && replyPattern.matcher(text).find()) {
			int index = text.lastIndexOf(':');
			if (index <= 0) {
				index = text.lastIndexOf('\uff1a');
			}
			index++;
			// The text begins one past the colon. A text ending in a colon gives that index equal
			// to the length, and then the result is 0.
			if (index < text.length()) {
				return index;
			}
		}
		return 0;
	}

	public static boolean isEmoticonTag(String text) {
		// Leading and trailing space is trimmed before the pattern is applied.
		return !TextUtils.isEmpty(text) && emoticonTagPattern.matcher(text.trim()).find();
	}

	public static boolean isWhitespaceOnly(CharSequence text) {
		// The whole text must be whitespace, and at least one char of it, so the empty string
		// gives false.
		return Pattern.matches("[\\n\\r\\s]+", text);
	}

	public static String formatDuration(long duration) {

		String rz = "";

		// Seconds to "mm:ss" with zero padding: 125 gives "02:05". Minutes are not capped at 60,
		// so 3725 gives "62:05".
		long min = duration / 60;
		long sec = duration % 60;

		if (min <= 9) {
			rz += "0" + min;
		} else {
			rz += min;
		}

		if (sec <= 9) {
			rz += ":0" + sec;
		} else {
			rz += ":" + sec;
		}

		return rz;
	}

	public static byte[] toByteArray(String filePath) {
		InputStream in;
		try {
			in = new FileInputStream(filePath);
			return readStreamToBytes(in);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] readFileBytes(String filePath) {
		// Never null: on any error the bytes collected so far come back, possibly an empty array.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		FileInputStream fis = null;
		try {
			File file = new File(filePath);
			fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = fis.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			fis.close();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			closeStreamQuietly(fis);
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return outputStream.toByteArray();
	}

	public static byte[] readStreamToBytes(InputStream is) {
		// A null stream gives null. The stream passed in is always closed, even on success.
		if (is == null) {
			return null;
		}

		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			// Reads in 100 KB chunks into the growing byte buffer.
			byte[] buffer = new byte[1024 * 100];
			int len;
			while (-1 != (len = is.read(buffer))) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			Methods.closeStreamQuietly(is);
			Methods.closeQuietly(bos);
		}
		return null;
	}

	public static String formatFileSize(long size) {
		String necessaryMsg = "0M";
		// Zero and anything below 1024 bytes show as "0M".
		if (size == 0) {
			return necessaryMsg;
		}

		// "#.00" always shows two decimal places: 1536 gives "1.50K" and 5,242,880 gives "5.00M".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) { // Byte
			return necessaryMsg;
		} else if (size < 1024 * 1024) { // K
			return df.format((double) size / 1024) + "K";
		} else if (size < 1024 * 1024 * 1024) { // M
			return df.format((double) size / (1024 * 1024)) + "M";
		} else { // G
			return df.format((double) size / (1024 * 1024 * 1024)) + "G";
		}
	}

	public static String getWeatherText(int day_condition) {
		// Codes fall into seven groups of condition text. getWeatherIconRes splits the codes into
		// the same groups, so a text and its icon always agree.
		switch (day_condition) {
		case 0:
		case 1:
		case 2:
		case 23:
		case 24:
			return "大风";
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 17:
		case 18:
		case 35:
		case 37:
		case 38:
		case 39:
		case 40:
		case 42:
		case 45:
		case 47:
			return "雨";
		case 13:
		case 14:
		case 15:
		case 16:
		case 41:
		case 43:
		case 46:
			return "雪";
		case 19:
		case 20:
		case 21:
		case 22:
			return "雾";
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 44:
			return "多云";
		case 31:
		case 32:
		case 36:
			return "晴";
		case 33:
		case 34:
			return "多云转晴";
		// Unknown codes share the text of the 25 to 30 and 44 group.
		default:
			return "多云";
		}
	}

	public static int getWeatherIconRes(int weather) {
		// Same code groups as getWeatherText. The 25 to 30 and 44 group and unknown codes both get
		// weather_unknown.
		switch (weather) {
		case 19:
		case 20:
		case 21:
		case 22:
			return R.drawable.weather_fog;
		case 13:
		case 14:
		case 15:
		case 16:
		case 41:
		case 43:
		case 46:
			return R.drawable.weather_snow;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 17:
		case 18:
		case 35:
		case 37:
		case 38:
		case 39:
		case 40:
		case 42:
		case 45:
		case 47:
			return R.drawable.weather_rain;
		case 0:
		case 1:
		case 2:
		case 23:
		case 24:
			return R.drawable.weather_wind;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 44:
			return R.drawable.weather_unknown;
		case 31:
		case 32:
		case 36:
			return R.drawable.weather_clear;
		case 33:
		case 34:
			return R.drawable.weather_hippocampus;
		default:
			return R.drawable.weather_unknown;
		}
	}

	private static int scaleByDensity(int value) {
		float density;
		// Density cached in Variables is used when set; 0 means not cached yet, so the display
		// metrics are read.
		if (Variables.density != 0.0F) {
			density = Variables.density;
		} else {
			density = RenrenApplication.getContext().getResources().getDisplayMetrics().density;
		}
		// The value is scaled relative to a density of 2.0: at density 3, 100 becomes 150; at 1.5,
		// it becomes 75; at 2.0 it is returned unchanged.
		if (density == 2.0F) {
			return value;
		}
		return (int) (value * density / 2.0F);
	}

	public static boolean hasFromId() {
		// True for any from id other than 0.
		return AppConfig.getFromId() != 0;
	}

	private static boolean isFeatureEnabledForUser() {
		// In debug builds the switch decides: 1 turns the feature on, 0 defers to the forced flag
		// and then the user-id threshold, and any other value turns it off.
		final long userId = Variables.user_id;
		if (DebugManager.isDebugEnabled()) {
			if (SettingManager.getInstance().getFeatureSwitch() == 0) {
				if (!SettingManager.getInstance().isFeatureForced())
					return userId > 880522750;
				else
					return true;
			} else {
				return SettingManager.getInstance().getFeatureSwitch() == 1;
			}
		}
		final int fromId = AppConfig.getFromId();
		// In other builds the feature is on when forced, when the user id is above the threshold,
		// or when the from id equals the fixed value.
		return (SettingManager.getInstance().isFeatureForced() || userId > 880522750) || (3107001 == fromId);
	}

	private static void installApk(File apkFile) {

		// A missing file does nothing. The intent opens the archive with the package-installer
		// MIME type in a new task.
		if ((apkFile != null) && (apkFile.exists() == true)) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			RenrenApplication.getContext().startActivity(intent);
		}
	}

	public static boolean isCacheExpired() {
		long lastCacheTimeMillis = SettingManager.getInstance().getLastCacheTime();
		long presentTimeMillis = System.currentTimeMillis();
		// Five days in milliseconds: 5 x 24 x 3600 x 1000 = 432,000,000.
		return (presentTimeMillis - lastCacheTimeMillis) > 5 * 24 * 3600 * 1000l;
	}

	private static boolean isDailyRefreshDue() {
		// Only while logged in: a stored time of -1 counts as due, otherwise more than 24 hours
		// since the last login.
		if (SettingManager.getInstance().isLogin()) {
			long timeMillis = SettingManager.getInstance().getLastLoginTime();

			if (timeMillis == -1) {
				return true;
			} else {
				long lastLogin = timeMillis;
				long daysDiff = System.currentTimeMillis() - lastLogin;
				return (daysDiff > 24 * 3600 * 1000) ? true : false;
			}
		}

		return false;
	}

	public static boolean isSameDay(long timestamp1, long timestamp2) {
		// Compares year, month and day in the default time zone, so two times a minute apart can
		// still fall on different days around midnight.
		int[] date1 = getDateParts(timestamp1);
		int[] date2 = getDateParts(timestamp2);

		logInfo(TAG, "lastDate : " + date2[0] + "-" + date2[1] + "-" + date2[2] + "    currentDate : " + date1[0] + "-" + date1[1] + "-"
				+ date1[2]);

		return date1[0] == date2[0] && date1[1] == date2[1] && date1[2] == date2[2];
	}

	public static int[] getDateParts(long timestamp) {
		int[] datetimes = { 0, 0, 0 };
		// Formats as "yyyy:MM:dd" and splits it again into three ints; if the split gives fewer
		// than three parts, the result stays {0, 0, 0}.
		String result = new SimpleDateFormat("yyyy:MM:dd").format(timestamp);
		if (!TextUtils.isEmpty(result)) {
			String[] realTimes = result.split(":");

			if (realTimes != null && realTimes.length > (datetimes.length - 1)) {
				datetimes[0] = Integer.parseInt(realTimes[0]);
				datetimes[1] = Integer.parseInt(realTimes[1]);
				datetimes[2] = Integer.parseInt(realTimes[2]);
			}

		}
		return datetimes;
	}

	public static boolean isTodayInRange(String startDate, String endDate) {
		// Both ends are inclusive: today equal to startDate or to endDate is still in range.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String today = "";
		try {
			today = format.format(new Date());
			new StringBuilder("today is ").append(today);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNotAfter(startDate, today) && isNotAfter(today, endDate);
	}

	private static boolean isNotAfter(String first, String second) {
		// True when first is not later than second, comparing yyyyMMdd text. Equal dates, and text
		// that fails to parse, also give true.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		try {
			Date firstDate = format.parse(first);
			Date secondDate = format.parse(second);
			if (firstDate.getTime() > secondDate.getTime()) {
				new StringBuilder().append(firstDate).append(" > ").append(secondDate);
				return false;
			}
			if (firstDate.getTime() < secondDate.getTime()) {
				new StringBuilder().append(firstDate).append(" < ").append(secondDate);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private static java.util.List<java.lang.Boolean> booleanArrayToList(
            final boolean[] array) {
        // Null gives null; otherwise the list is a boxed, synchronized copy.
        if (array == null) {
            return null;
        }
        return java.util.Collections
                .synchronizedList(new java.util.ArrayList<java.lang.Boolean>(
                        java.util.Arrays.asList(boxBooleanArray(array))));
    }

	public static void setViewVisible(View view, boolean visible) {
		// Hiding uses GONE, not INVISIBLE, so the view gives up its layout space. setVisibility is
		// called only when the state actually changes.
		if (view == null) {
			return;
		}

		if (visible) {
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		} else {
			if (view.getVisibility() != View.GONE) {
				view.setVisibility(View.GONE);
			}
		}
	}

	public static void printStackTraceToLog(Throwable e) {
		// Writes the trace to System.err every time, but to log.txt only while debugEnabled.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		System.err.println(sw);
		Methods.writeLogFile(sw.toString());
	}

	/**
	 * webp文件检测
	 *
	 * @param file
	 * @return
	 */
	public static boolean isWebpFile(File file) {
		// From API 14 this returns false without reading the file; below that, the native library
		// checks it.
		if (Methods.isSdkAtLeast(14)) {
			return false;
		}
		return RenrenWebpJNI.isWebpFile(file);
	}

    public static String formatTime(long timeMil) {
        // Formats as month-day and 24-hour time in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(timeMil);
    }

    public static boolean isNextDay() {

        // Compares the stored last update time with today.
        boolean re = !isToday(SettingManager.getInstance().getLastUpdateTime());
        new StringBuilder("isNextDay: ").append(re);
        // On a new day the current time is stored, so a second call on the same day returns false.
        if(re)
        {
            SettingManager.getInstance().setLastUpdateTime(System.currentTimeMillis());
        }

        return re;
    }

    public static boolean isToday(long time) {
        // Compares year, month and day of month in the default time zone.
        boolean flag = true;

        Calendar now =  new GregorianCalendar();
        Calendar src =  new GregorianCalendar();
        src.setTimeInMillis(time);
        new StringBuilder("nowTime = ").append(now.toString()).append(" srcTime = ").append(src.toString());
        if (now.get(Calendar.YEAR) != src.get(Calendar.YEAR))
        {
            flag = false;
        } else {
            if (now.get(Calendar.MONTH) != src.get(Calendar.MONTH))
            {
                flag = false;
            } else
            {
                if (now.get(Calendar.DAY_OF_MONTH) != src.get(Calendar.DAY_OF_MONTH))
                {
                    flag = false;
                }
            }

        }
        return flag;
    }

    /**
     * 判断双击事件
     * @return true 双击，false 非双击
     */
    public static boolean isDoubleClick() {
        // Within 1000 ms of the last accepted click this returns true and leaves lastClickTime
        // unchanged, so the second click is rejected rather than becoming the new starting point.
        long date = SystemClock.elapsedRealtime();
        if (date - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    public static void loadDefaultAccount(Context context) {
        // Loads the stored account list into Variables.configJson. Every item marked isdefault "1"
        // is copied into Variables and ServiceProvider; if more than one is marked, the last one
        // read wins.
        Variables.lastSearchKey = "";
        try {
            AccountDAO dao = (AccountDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.ACCOUNT);
            Variables.configJson = dao.getUserInfo(context);
            if (Variables.configJson == null) {
                return;
            }
            // Each key of configJson names one stored account object.
            String[] json_item_keys = Variables.configJson.getKeys();
            for (String itemString : json_item_keys) {
                JsonObject itemObject = Variables.configJson
                        .getJsonObject(itemString);
                if (itemObject != null) {
                    String itemName = itemObject
                            .getString("isdefault");
                    if (itemName != null && "1".equals(itemName))// 找到默认用户
                    {
                        Variables.user_id = itemObject
                                .getNum("uid");
                        Variables.userAccount = itemObject
                                .getString("account");
                        Variables.password = itemObject
                                .getString("pwd");
                        Variables.userToken = itemObject
                                .getString("ticket");
                        Variables.userEmail = itemObject.getString("third_token");
                        Variables.openId = itemObject.getString("open_id");
                        Variables.loginType = (int) itemObject.getNum("login_type");
                        Variables.lastRegion = itemObject
                                .getString("web_ticket");
                        Variables.lastCity = itemObject
                                .getString("uniq_key");

                        Variables.user_name = itemObject
                                .getString("name");

                        Variables.head_url = itemObject
                                .getString("head_url");
                        Variables.lastNickname = itemObject
                                .getString("vip_icon_url");
                        Variables.lastNotifyText = itemObject
                                .getString("vip_url");
                        ServiceProvider.sessionKey = itemObject
                                .getString("sessionkey");
                        ServiceProvider.secretKey = itemObject
                                .getString("srt_key");

                        // The talk layer gets the user's name, id and secret key once it exists.
                        if (TalkManager.INSTANCE != null) {
                            TalkManager.INSTANCE.initUserInfo(RenrenApplication.getInstance(), Variables.user_name,
                                    Variables.user_id, ServiceProvider.secretKey);
                        }
                    }
                }
            }
        } catch (NotFoundDAOException e) {
            // A missing DAO is printed and leaves the earlier values in place.
            e.printStackTrace();
        }
    }

    public static boolean restoreDefaultAccount(Context context) {
        // Returns true once the first item marked isdefault "1" is copied, and false when there is
        // no DAO, no data, no items or no default item.
        AccountDAO dao;
        try {
            dao = (AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            dao = null;
        }
        if (dao == null) {
            return false;
        }
        JsonObject userInfo = dao.getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        String[] json_item_keys = userInfo.getKeys();
        if (json_item_keys.length <= 0) {
            return false;
        }
        for (int i = 0; i < json_item_keys.length; i++) {
            JsonObject itemObject = userInfo.getJsonObject(json_item_keys[i]);
            // getString on an item without "isdefault" would be null here; stored items are
            // expected to carry the key.
            if (itemObject != null && itemObject.getString("isdefault").equals("1")) {
                Variables.user_id = itemObject.getNum("uid");
                Variables.userAccount = itemObject.getString("account");
                Variables.password = itemObject.getString("pwd");
                Variables.userToken = itemObject.getString("ticket");
                Variables.userEmail = itemObject.getString("third_token");
                Variables.openId = itemObject.getString("open_id");
                Variables.loginType = (int) itemObject.getNum("login_type");
                Variables.lastRegion = itemObject.getString("web_ticket");
                Variables.lastCity = itemObject.getString("uniq_key");
                Variables.user_name = itemObject.getString("name");
                ServiceProvider.sessionKey = itemObject.getString("sessionkey");
                ServiceProvider.secretKey = itemObject.getString("srt_key");
                // A missing session key becomes "", so later readers get an empty string rather
                // than null.
                if (ServiceProvider.sessionKey == null) {
                    ServiceProvider.sessionKey = "";
                }
                if (TalkManager.INSTANCE != null) {
                    TalkManager.INSTANCE.initUserInfo(RenrenApplication.getInstance(), Variables.user_name,
                            Variables.user_id, ServiceProvider.secretKey);
                }
                return true;
            }
        }
        return false;
    }

    public static void migrateViewedShortVideos(Context context) {
        // Runs once: the flag is cleared and the record reset before any work, so a failure part
        // way through is not retried.
        if (SettingManager.getInstance().needMigrateViewedVideos()) {
            SettingManager.getInstance().setNeedMigrateViewedVideos(false);
            SettingManager.getInstance().setViewedVideoRecord("  ");
            JsonValue value = JasonFileUtil.readJsonDefault(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO);
            if (value == null) {
                return;
            }
            // The cached JSON text is parsed as an array after dropping its first character.
            JsonArray array = JsonArray.parseArray(value.toJsonString().substring(1, value.toJsonString().length()));
            if (array != null) {
                if (array.size() == 0) {
                    return;
                }
                JsonObject[] objects = new JsonObject[array.size()];
                array.copyInto(objects);
                for (JsonObject object : objects) {
                    if (object != null) {
                        ShortVideoModel model = ShortVideoModel.fromJson(object);
                        System.currentTimeMillis();
                        if (model != null) {
                            // Each record is stored under the signed-in user with its own
                            // viewedTime. A missing DAO skips only that record.
                            try {
                                ((ViewedShortVideoDAO) DAOFactory.getInstance()
                                        .getDAO(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO))
                                        .insertShortVideoItem(context, model.viewedTime, model, (int) Variables.user_id);
                            } catch (NotFoundDAOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * 将用户账号信息写入cookie
	 *
	 * @param context
	 */
	public static void syncCookies(Context context) {
		// CookieSyncManager needs createInstance before getInstance can be used.
		CookieSyncManager.createInstance(context);

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// Four cookies are set for the .sample.example domain: "t" from lastRegion, "mt" from
		// userToken, "deviceId" from IMEI and "appVersion".
		String t_cookieStr = "t=" + Variables.lastRegion;
		cookieManager.setCookie(".sample.example", t_cookieStr);
		new StringBuilder("t cookie:").append(t_cookieStr);
		String mt_cookieStr = "mt=" + Variables.userToken;
		cookieManager.setCookie(".sample.example", mt_cookieStr);
		new StringBuilder("mt cookie:").append(mt_cookieStr);
		String deviceIdStr = "deviceId=" + Variables.IMEI;
		cookieManager.setCookie(".sample.example", deviceIdStr);
		new StringBuilder("deviceId cookie:").append(deviceIdStr);
		String appVersion = "appVersion=" + AppConfig.getVersion();
		cookieManager.setCookie(".sample.example", appVersion);
		new StringBuilder("appVersion cookie:").append(appVersion);

		// sync asks the sync manager to push the new cookies to storage.
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 清除所有cookie
	 */
	public static void clearCookies(Context context) {
		// Removes every cookie in the web view cookie store, not only this app's domain.
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	/**
	 * 清除广告缓存
	 */
	public static void clearAdvertisementCache(Context context) {
		// Deletes the Sample/advertisement folder under the FileTools storage directory.
		FileTools.getInstance(context);
		String folder = FileTools.getStorageDir() + "/Sample/advertisement";
		FileTools.getInstance(context).deletePath(folder);
	}

	public static void clearAudioCache(Context context) {
		// Clears everything in the audio cache.
		AudioCacheFactory.getInstance(context).clearAll();
	}

	public static void gcAudioCache(Context context) {
		// Runs the audio cache's own gc step, which is narrower than clearAll.
		AudioCacheFactory.getInstance(context).gc();
	}

	public static int spToPx(int sp) {
        // Rounds sp times scaledDensity half up: 14 sp at 3.0 gives 42.5, truncated to 42.
        return (int) (sp * (Variables.scaledDensity != 0.0f ? Variables.scaledDensity : RenrenApplication
				.getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5);
    }

    public static int dpToPx(int dp) {
        // Rounds dp times density half up: 10 dp at 1.5 gives 15.5, truncated to 15, and 3 dp
        // gives 5.0, so 5.
        return (int) (dp * (Variables.density != 0.0f ? Variables.density : RenrenApplication
                .getContext().getResources().getDisplayMetrics().density) + 0.5);
    }

	public static void stopSoundIfNotFinished() {
		// A player already in the FINISHED state is left alone; any other state stops it.
		if (SoundPlayer$State.FINISHED == AudioModel.getPlayerState()) {
			return;
		}

		stopSound();
	}

	private static void stopSound() {

		// Stops the shared SoundPlayer instance.
		SoundPlayer.getInstance().stop();
	}

	private static int getScreenHeight(Activity context) {
		// Full screen height in pixels, including any system bars that the metrics leave out.
		Display display = context.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		final int screenHeight = dm.heightPixels;

		// 4.0 到 4.2 之前，用 getRawHeight() 拿真实的高度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				return (Integer) Display.class.getMethod("getRawHeight").invoke(display);
			} catch (Exception e) {
				e.printStackTrace();
				return screenHeight;
			}
		}

		// 4.0 之前高度直接返回
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return screenHeight;
		}

		// 4.2 之后拿 getRealSize
		try {
			Point point = new Point();
			Display.class.getMethod("getRealSize", Point.class).invoke(display, point);
			return point.y;
		} catch (Exception e) {
			e.printStackTrace();
			return screenHeight;
		}
	}

	private static boolean isActionLogEmpty() {

		// No context, or preferences that can't be read, count as empty.
		if (RenrenApplication.getContext() == null) {
			return true;
		}

		SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences("action_logs",
				Context.MODE_PRIVATE);
		int count = 0;
		try {
			count = preferences.getAll().size();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return count == 0;
	}

	private static String getActionLogJson() {
		// Builds {"name":count,...} from every stored counter while holding actionLogLock; names
		// are inserted without escaping.
		SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences("action_logs",
				Context.MODE_PRIVATE);

		StringBuffer json = new StringBuffer("{");
		synchronized (actionLogLock) {
			for (Map.Entry<String, ?> me : preferences.getAll().entrySet()) {
				json.append("\"");
				json.append(me.getKey());
				json.append("\":");
				json.append(me.getValue());
				json.append(",");
			}
		}
		// Drops the trailing comma after the last entry.
		json.deleteCharAt(json.length() - 1);
		json.append("}");
		return json.toString();
	}

	private static void clearActionLogs() {
		// Removes every counter while holding the same lock as the writers.
		SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences("action_logs",
				Context.MODE_PRIVATE);

		synchronized (actionLogLock) {
			preferences.edit().clear().commit();
		}
	}

    private static void loadEmoticonDrawables(Context mContext) {
        // The cache is emptied first, then filled with one drawable per row, keyed by the emotion
        // text. An error stops the fill at that row, and the cursor is closed either way.
        Variables.drawableCache.clear();
        Cursor cr = mContext.getContentResolver().query(
                EmonticonsModel.getInstance().getUri(),
                null, null, null, null);
        try {
            if (cr.moveToFirst()) {
                int emotion_index = cr.getColumnIndexOrThrow("emotion");
                int img_index = cr.getColumnIndexOrThrow("img");
                do {
                    byte[] img = cr.getBlob(img_index);
                    // An image that fails to decode still goes in, as a BitmapDrawable holding a
                    // null bitmap.
                    Bitmap bitmap = Methods.decodeBitmapSafely(mContext, img);
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    Variables.drawableCache.put(cr.getString(emotion_index), d);
                } while (cr.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            cr.close();
        }
    }

    public static boolean hasEnoughStorage(int MBytes) {
        // Needs external storage mounted; available blocks times block size, in whole MiB,
        // compared with MBytes. 1,000,000 free blocks of 4096 bytes give 3906 MB.
        String storageDirectory = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDirectory = Environment.getExternalStorageDirectory().getPath();
            StatFs stat = new StatFs(storageDirectory);
            long blockSize = stat.getBlockSize();
            // blockSize is a long, so the multiplication is done in long arithmetic and doesn't
            // overflow an int.
            return MBytes <= stat.getAvailableBlocks() * blockSize / (1024 * 1024);
        }
        return false;
    }

	private static boolean areSignaturesMatch(Context context, String pkgName, String newPkgName) {
		// Debug builds skip the comparison and return true.
		if (AppConfig.isDebugMode()) {
			return true;
		}

		if (context == null) {
			return false;
		}

		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo = null;
		PackageInfo newPkgInfo;

		try {
			pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
			// If the first lookup fails, pkgInfo stays null and the check below returns false.
			newPkgInfo = pm.getPackageInfo(newPkgName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			newPkgInfo = null;
		}

		if (pkgInfo == null || newPkgInfo == null) {
			return false;
		}

		Signature[] sigs = pkgInfo.signatures;
		Signature[] newSigs = newPkgInfo.signatures;
		if (sigs == null || newSigs == null) {
			return false;
		}

		// Signatures are compared as sets, so order and duplicates don't matter; both packages
		// must hold exactly the same ones.
		Set<Signature> signaturesSet = new HashSet<Signature>();
		for (Signature signature : sigs) {
			signaturesSet.add(signature);
		}

		Set<Signature> newSignaturesSet = new HashSet<Signature>();
		for (Signature signature : newSigs) {
			newSignaturesSet.add(signature);
		}

		if (signaturesSet.equals(newSignaturesSet)) {
			return true;
		}

		return false;
	}

	private static List<String> getUniqueElements(List<String> secondList, List<String> firstList) {
		// Returns the strings found in only one of the two lists. Long [a, b, c] with short [b, d]
		// gives a, c and d, in HashMap order.
		List<String> shortList = firstList;

		List<String> longList = secondList;
		// 确保longList确实长
		if (secondList.size() < firstList.size()) {
			longList = firstList;
			shortList = secondList;
		}

		// 放到一个map中，存的时候计数器加一
		Map<String, Integer> m = new HashMap<String, Integer>(longList.size() + shortList.size());
		// Long-list entries are set to 1, so duplicates inside the long list collapse into one.
		// Duplicates inside the short list add up, so short [d, d] gives d a count of 2 and drops
		// it.
		for (String s : longList) {
			m.put(s, 1);
		}
		for (String s : shortList) {
			Integer count = m.get(s);
			if (count != null) {
				m.put(s, ++count);
			} else {
				m.put(s, 1);
			}
		}
		Set<Map.Entry<String, Integer>> es = m.entrySet();
		List<String> l = new ArrayList<String>();
		for (Map.Entry<String, Integer> entry : es) {
			// 只出现一次的string不同时在两个list里
			if (entry.getValue() == 1) {
				l.add(entry.getKey());
			}
		}
		return l;
	}

	private static class TextSwitcherFactory implements ViewFactory {
		/**
		 * makeView gives the switcher plain TextViews built with this activity.
		 */
		Activity activity = null;

		public TextSwitcherFactory(Activity activity) {
			this.activity = activity;
		}

		@Override
		public View makeView() {
			TextView textView = new TextView(activity);
			return textView;
		}
	}

	private static void setupTextSwitcherAnimation(TextSwitcher textSwitcher, Activity activity) {

		// The factory must be set before the switcher first shows text. The platform fade
		// animations play on each change.
		textSwitcher.setFactory(new TextSwitcherFactory(activity));
		Animation in = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
		textSwitcher.setInAnimation(in);
		textSwitcher.setOutAnimation(out);
	}

	public static String parseSegmentOne(String uploadTimeStr) {
		// Needs at least three "-" segments and returns the second: "a-b-c" gives "b"; fewer
		// segments, or empty text, give "0".
		if (!TextUtils.isEmpty(uploadTimeStr)) {
			String[] segs = uploadTimeStr.split("-");
			if (segs.length > 2) {
				return segs[1];
			}
		}
		return "0";
	}

	public static String parseSegmentTwo(String uploadTimeStr) {
		// Needs at least four segments and returns the third: "a-b-c-d" gives "c", while "a-b-c"
		// gives "0".
		if (!TextUtils.isEmpty(uploadTimeStr)) {
			String[] segs = uploadTimeStr.split("-");
			if (segs.length > 3) {
				return segs[2];
			}
		}
		return "0";
	}

	public static File getCrashLogDir() {
		// External cache plus "sample_log/crash"; null when there is no external cache or the
		// folder can't be created. saveCrashLog then falls back to getCrashDir.
		File externalCacheDir = RenrenApplication.getContext().getExternalCacheDir();
		if (externalCacheDir != null) {
			File parent = new File(externalCacheDir, "sample_log");
			File crash = new File(parent, "crash");
			if (!crash.exists() && !crash.mkdirs()) {
				return null;
			}
			return crash;
		}
		return null;
	}

	public static boolean isSpecialUserId(long userId) {
		// 600000000 is in range; 700000000 is not.
		return userId >= 600000000 && userId < 700000000;
	}

	private static boolean isLowMemoryDevice() {
		// 判定一下当前内存是否小于512m
		String memInfoLine = readMemInfoLine();
		// The first line of /proc/meminfo is the total memory in kB; its first digit run divided
		// by 1024 gives MB, so 2,000,000 kB gives 1953.
		int memSize = -1;
		if (memInfoLine != null && !memInfoLine.equals("")) {
			String regEx = "\\d*";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(memInfoLine);
			while (m.find()) {
				String strSize = m.group();
				if (!"".equals(strSize)) {
					memSize = Integer.parseInt(strSize);
					break;
				}
			}
			memSize = memSize / 1024;
		}

		// Below 512 MB counts as low memory. memSize stays -1 when nothing could be read, and that
		// also counts.
		if (memSize < 512) {
			return true;
		}

		String phoneModel = Build.MODEL;
		String customDevelopModel = SettingManager.getInstance().getLowMemoryModels();
		// A comma-separated list from the settings replaces the built-in list entirely. A match in
		// either direction counts, case-insensitively: model "GT-I9100G" matches entry "GT-I9100".
		if (!TextUtils.isEmpty(customDevelopModel)) {
			String[] customModelArr = customDevelopModel.split(",");
			if (customModelArr != null && customModelArr.length > 0) {
				for (String model : customModelArr) {
					String inputModel = model.toUpperCase();
					String tModel = phoneModel.toUpperCase();
					if (inputModel.startsWith(tModel)) {
						return true;
					}
					if (tModel.startsWith(inputModel)) {
						return true;
					}
				}
			}
			return false;
		}

		// Same two-way prefix test against the built-in model list.
		for (int i = 0; i < lowMemoryModels.length; i++) {
			String inputModel = lowMemoryModels[i].toUpperCase();
			String tModel = phoneModel.toUpperCase();
			if (inputModel.startsWith(tModel)) {
				return true;
			}
			if (tModel.startsWith(inputModel)) {
				return true;
			}
		}

		return false;
	}

	private static String readMemInfoLine() {
		// Reads only the first line of /proc/meminfo; null when it can't be read.
		RandomAccessFile reader = null;
		String load = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return load;
	}

	public static boolean isPackageAvailable(String packageName) {
		// An empty name gives false; otherwise true when the exact package name is installed.
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		PackageInfo info = null;
		try {
			info = RenrenApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return info != null;
	}

	/**
	 * **请谨慎修改该方法***
	 *
	 * @param value
	 * @return
	 */
	private static boolean isTextLongerThan(String value, int length) {
		// Code points above 255 count double, so "ab" plus one CJK character counts 4. A character
		// outside the BMP adds 4, because both of its chars are visited.
		int valueLen = 0;
		for (int i = 0; i < value.length(); i++) {
			int code = value.codePointAt(i);
			if (code > 255) {
				valueLen += 2;
			} else {
				valueLen++;
			}
		}
		return valueLen > length;
	}

	/** Signature permission of the manifest; before API 33 only this app's own senders hold it. */
	public static final String APP_BROADCAST_PERMISSION = "com.meltavex.mini.android.permission.APP_BROADCAST";

	/**
	 * Registers a receiver for broadcasts that the app sends to itself, so that other apps can't reach it: from
	 * API 33 it is not exported; before that, it takes only senders holding APP_BROADCAST_PERMISSION.
	 */
	public static Intent registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// On API 33 and up, RECEIVER_NOT_EXPORTED keeps the receiver from being reached by other
		// apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		// Before API 33 a sender must hold the permission. The null handler makes onReceive run on
		// the main thread.
		return context.registerReceiver(receiver, filter, APP_BROADCAST_PERMISSION, null);
	}
}
