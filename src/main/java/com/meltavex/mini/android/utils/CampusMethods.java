/*
 * Static helpers for campus network responses and module lookups. checkResult sorts a JsonValue
 * into a NoErrorResult paired with the object. handleCallback and handleEasyResult route a
 * response to the caller's success method, or on failure to a no-op or an error toast. formatTime
 * turns a millisecond timestamp into text relative to the current time. The module predicates scan
 * CampusVariables.moduleInfos and return false while that list is null. The alias methods only
 * forward to the helpers.
 */
package com.meltavex.mini.android.utils;

import android.util.Pair;

import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 校内工具集
 * 用来记录共有的方法
 * 
 */
public class CampusMethods {

	/**
	 * Null gives (NULLVALUE, null) and a non-object gives (NOTJSONOBJECT, null). Otherwise the
	 * object is paired with NOERROR, NETWORKERROR or OTHERERROR. Success is tested first, so a
	 * response that passes Methods.isSuccess is never labelled a network error.
	 */
	public static Pair checkResult(JsonValue jsonValue) {
		if (jsonValue == null) {
			return new Pair<CampusMethods$NoErrorResult, JsonObject>(CampusMethods$NoErrorResult.NULLVALUE, null);
		}
		if (!(jsonValue instanceof JsonObject)) {
			return new Pair<CampusMethods$NoErrorResult, JsonObject>(CampusMethods$NoErrorResult.NOTJSONOBJECT, null);
		}
		JsonObject jsonObject = (JsonObject) jsonValue;
		Pair pair = null;
		if (Methods.isSuccess(jsonObject, false)) {
			pair = new Pair<CampusMethods$NoErrorResult, JsonObject>(CampusMethods$NoErrorResult.NOERROR, jsonObject);
		} else if (Methods.isNetworkError(jsonObject)) {
			pair = new Pair<CampusMethods$NoErrorResult, JsonObject>(CampusMethods$NoErrorResult.NETWORKERROR, jsonObject);
		} else {
			pair = new Pair<CampusMethods$NoErrorResult, JsonObject>(CampusMethods$NoErrorResult.OTHERERROR, jsonObject);
		}
		return pair;
	}

	/**
	 * 处理网络请求回调统一函数
	 */
	public static void handleCallback(INetRequest iNetRequest, JsonValue jsonValue, final CampusMethods$CommonReusltCallBack callBack) {
		// jsonValue must not be null: this call dereferences it before the type check, and the
		// returned string is discarded.
		jsonValue.toJsonString();
		if (!(jsonValue instanceof JsonObject)) {
			// A non-object response ends silently, with no callback at all.
			return;
		}
		JsonObject jsonObject = (JsonObject) jsonValue;
		if (Methods.isSuccess(jsonObject, false)) {
			callBack.onSuccess(jsonObject);
		} else {
			// A static method cannot be overridden, so subclasses receive no failure notification
			// through this path.
			CampusMethods$CommonReusltCallBack.onFailure();
		}
	}

	/**
	 * 轻量级回调处理 result为1表示成功，只需要成功回调onSuccess，失败时统一显示错误信息
	 */
	public static void handleEasyResult(INetRequest iNetRequest, JsonValue jsonValue, final CampusMethods$EasyResult easyResult) {
		jsonValue.toJsonString();
		if (!(jsonValue instanceof JsonObject)) {
			return;
		}
		JsonObject jsonObject = (JsonObject) jsonValue;
		// A response rejected by Methods.isValidResponse ends here with neither a toast nor a
		// callback.
		if (!Methods.isValidResponse(iNetRequest, jsonObject)) {
			return;
		}
		// Only a numeric result of exactly 1 counts as success; 0 or any other number goes to the
		// error branch.
		boolean result = jsonObject.getNum("result") == 1;
		if (result) {
			if (null != easyResult) {
				easyResult.onSuccess();
			}
		} else {
			// The toast appears only when a callback was supplied, so a null easyResult also makes
			// failures silent.
			if (null != easyResult) {
				CampusMethods$EasyResult.showError(jsonObject);
			}
		}
	}

	/**
	 * 格式化时间String 按距今的时长显示为"*小时前"这种形式或日期
	 */
	/*
	 * Other names the callers use for the helpers above.
	 */
	public static void handleResult(INetRequest iNetRequest, JsonValue jsonValue, final CampusMethods$EasyResult easyResult) {
		handleEasyResult(iNetRequest, jsonValue, easyResult);
	}

	public static void handleResponse(INetRequest iNetRequest, JsonValue jsonValue, final CampusMethods$EasyResult easyResult) {
		handleEasyResult(iNetRequest, jsonValue, easyResult);
	}

	public static Pair parseResult(JsonValue jsonValue) {
		return checkResult(jsonValue);
	}

	public static boolean isAnonymousModule(long moduleId) {
		// The Boolean from hasAnonymousModule is unboxed into the primitive return.
		return hasAnonymousModule(moduleId);
	}

	/**
	 * The age is the current time minus dateTime, in ms. 30 days or more shows the full date. From
	 * 3 to 30 days it shows whole days plus clock time. From 2 to 3 days and from 1 to 2 days it
	 * shows the two day-ago labels. Under a day it shows hours, then minutes, then a just-updated
	 * label. A future dateTime gives a negative age and ends in that last label.
	 */
	public static String formatTime(long dateTime) {
		long current_time = System.currentTimeMillis();
		long timeLine = current_time - dateTime;
		String timeString = "";
		// 2592000000 ms is 30 days (30 × 86,400,000). The later bounds are 3, 2 and 1 days.
		if (timeLine >= 2592000000L) { // 发布时间超过30天显示日期
			// A new formatter is built on each call and uses the default locale and time zone.
			SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			timeString = sd.format(new Date(dateTime));
		} else if (timeLine >= 259200000L && timeLine < 2592000000L) {
			// Whole days, truncated: an age of 4.5 days gives 4.
			int day = (int) (timeLine / 86400000L);
			Date date = new Date(dateTime);
			// Hour and minute come from the post time itself, in the default time zone, not from
			// the age.
			timeString = day + "天前 " + padTwoDigits(date.getHours()) + ":" + padTwoDigits(date.getMinutes());
		} else if (timeLine >= 172800000L && timeLine < 259200000L) {
			Date date = new Date(dateTime);
			timeString = "前天 " + padTwoDigits(date.getHours()) + ":" + padTwoDigits(date.getMinutes());
		} else if (timeLine >= 86400000L && timeLine < 172800000L) {
			Date date = new Date(dateTime);
			timeString = "昨天 " + padTwoDigits(date.getHours()) + ":" + padTwoDigits(date.getMinutes());
		} else {
			// Hours are truncated and minutes come from the remainder. For example, 7,380,000 ms
			// gives hh 2 and min 3, but only the hours are shown because hh is positive.
			int hh = (int) (timeLine / 3600000L);
			long mi = timeLine % 3600000L;
			int min = (int) (mi / 60000L);
			if (hh > 0) {
				timeString = hh + "小时前";
			} else if (hh <= 0 && min > 0) {
				timeString = min + "分钟前";
			} else if (hh <= 0 && min <= 0) {
				timeString = "刚刚更新";
			}
		}
		return timeString;
	}

	private static String padTwoDigits(int value) {
		// Left-pads 0–9 to two digits, so 7 gives "07" and 12 stays "12".
		return (value < 10) ? "0" + value : "" + value;
	}

	// ******Start*************************校内模块相关方法
	/**
	 * 判断是否可发布类型模块
	 * 
	 * @param moduleId
	 */
	public static Boolean hasPostModule(long moduleId) {
		// Linear scan that is true only for an entry with this moduleId and postType 2. Every
		// element is cast to CampusModuleInfo, so the list may hold only that type.
		boolean flag = false;
		if (CampusVariables.moduleInfos != null) {
			for (Object item : CampusVariables.moduleInfos) {
				CampusModuleInfo cmi = (CampusModuleInfo) item;
				if (cmi.postType == 2 && cmi.moduleId == moduleId) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 判断是否匿名发布类型模块
	 * 
	 * @param moduleId
	 */
	public static Boolean hasAnonymousModule(long moduleId) {
		// Same scan as hasPostModule, but it matches on the entry's isAnonymous flag instead of
		// postType.
		boolean flag = false;
		if (CampusVariables.moduleInfos != null) {
			for (Object item : CampusVariables.moduleInfos) {
				CampusModuleInfo cmi = (CampusModuleInfo) item;
				if (cmi.isAnonymous && cmi.moduleId == moduleId) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	// ******End*************************校内模块相关方法

	/**
	 * True when moduleInfos holds this module with postType 1, the photo post type.
	 */
	public static boolean isPhotoModule(long moduleId) {
		if (CampusVariables.moduleInfos != null) {
			for (Object item : CampusVariables.moduleInfos) {
				CampusModuleInfo cmi = (CampusModuleInfo) item;
				// Returns on the first match, so duplicate entries for the same id do not change
				// the result.
				if (cmi.postType == 1 && cmi.moduleId == moduleId) {
					return true;
				}
			}
		}
		return false;
	}
}
