/*
 * Limits how often the user may like within a cycle, by default 10000 likes per 24 hours. Past
 * that, a verification dialog is shown. The count, limit, cycle length and last update time
 * persist in the private "like_monitor" SharedPreferences, and the in-memory fields are loaded
 * from them at construction. fetchSecurityConfig may replace the limit and cycle with server
 * values. Callers check isOverLimit before a like and call saveCount to persist progress;
 * resetIfCycleElapsed measures the cycle against the saved wall-clock time, isOverLimit against
 * elapsed realtime since its own previous call.
 */
package com.meltavex.mini.android.like;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 赞的频率控制
 * 默认为1天最多点赞10000次，超过则需要输入验证码
 */
public class LikeMonitor {
	private static String TAG = "LikeMonitor";
	/**
	 * 最近更新时间，点完赞后应该更新这个时间，时间精度要求不高，所以使用System.currentTimeMillis()
	 * 此处用来计算周期用
	 */
	private static final String LAST_UPDATE_TIME_KEY = "like_last_update_time";

	/**
	 * 统计数量上限，超过后将进行验证码验证
	 */
	private static final String MAX_COUNT_KEY = "like_max_count";
	/**
	 * 当期周期点赞次数
	 */
	private static final String CURRENT_COUNT_KEY = "like_current_count";
	/**
	 * 保护周期。单位：毫秒
	 */
	private static final String RESET_CYCLE_KEY = "like_reset_cycle";

	/**
	 * Elapsed realtime of the previous isOverLimit call (or of construction); it keeps advancing
	 * in deep sleep and is unaffected by changes to the wall clock.
	 */
	private long startTime = SystemClock.elapsedRealtime();

	/**
	 * 一个周期内点赞次数上限
	 */
	int maxCount;

	/**
	 * 保护周期。单位：毫秒
	 */
	private long resetCycle;

	/**
	 * 运行时变量
	 */
	private int currentCount;

	boolean verifyDialogShowing = false;

	SharedPreferences mSharedPreferences;

	private LikeMonitor() {
		// Defaults apply until a server config has been saved: 10000 likes and 24*60*60*1000 =
		// 86,400,000 ms.
		mSharedPreferences = RenrenApplication.getContext().getSharedPreferences("like_monitor", Context.MODE_PRIVATE);
		maxCount = mSharedPreferences.getInt(MAX_COUNT_KEY, 10000);
		resetCycle = mSharedPreferences.getLong(RESET_CYCLE_KEY, 24L * 60 * 60 * 1000);
		currentCount = mSharedPreferences.getInt(CURRENT_COUNT_KEY, 0);
	}
	
	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * guarantees a single instance.
	 */
	private static class SingletonCreator {
		static final LikeMonitor instance = new LikeMonitor();
	}
	
	public static LikeMonitor getInstance() {
		return SingletonCreator.instance;
	}

	/**
	 * 初始化参数，不能每次都从SharedPreferences拿。。
	 * 
	 * @param max
	 * @param resetCycle
	 */
	private void setLimits(int max, long resetCycle) {
		Methods.log("count=" + max + " cycle=" + resetCycle);
		this.maxCount = max;
		this.resetCycle = resetCycle;
	}

	/**
	 * 距上次更新超过保护周期则重置计数
	 */
	public void resetIfCycleElapsed() {
		long currentTime = System.currentTimeMillis();
		long lastTime = mSharedPreferences.getLong(LAST_UPDATE_TIME_KEY, 0);
		// With nothing saved lastTime is 0, so the first call always resets; with a cycle of
		// 86,400,000 ms a save more than a day old resets too.
		if (currentTime - lastTime > resetCycle) {
			resetCount();
			Methods.log("lastTime=" + lastTime);
		}
	}

	/**
	 * 重置统计计数
	 */
	public void resetCount() {
		currentCount = 0;
		// apply writes asynchronously; the in-memory count is already zero when this returns.
		mSharedPreferences.edit().putInt(CURRENT_COUNT_KEY, 0).apply();
	}

	/**
	 * 获取最大频率、保护周期配置参数
	 * 
	 * 返回的content为"次数,保护周期(分钟)"，例如1000,1440表示最多可以点1000次，保护周期为24小时
	 */
	public INetRequest fetchSecurityConfig() {
		return ServiceProvider.fetchConfig(true, "like_security_config", null, new INetResponseWrapper() {
			@Override
			public void onSuccessResponse(INetRequest iNetRequest, final JsonObject response) {
				try {
					// Expects "count,minutes". For "1000,1440" the cycle becomes 1440*60*1000 =
					// 86,400,000 ms. A missing comma or a non-numeric part throws, is caught and
					// printed, and leaves the limits unchanged.
					String content = response.getString("content");
					String[] contentArray = content.split(",");
					int count = Integer.parseInt(contentArray[0]);
					long cycle = Long.parseLong(contentArray[1]);
					cycle = cycle * 60 * 1000;
					// Persisted so that the next process start picks the new limits up in the
					// constructor.
					mSharedPreferences.edit().putInt(MAX_COUNT_KEY, count).apply();
					mSharedPreferences.edit().putLong(RESET_CYCLE_KEY, cycle).apply();
					Methods.log("count=" + count + " cycle=" + cycle);
					// 直接初始化类成员，不能每次都从SharedPreferences拿
					maxCount = count;
					resetCycle = cycle;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 检查是否超过频率限制
	 * 
	 * @return true: 超过 false: 没有超
	 */
	public boolean isOverLimit() {
		// Resets only when more than resetCycle has passed since the previous call, not since the
		// first like of the cycle, so likes spaced closer than that keep accumulating here.
		if (SystemClock.elapsedRealtime() - startTime > resetCycle) {
			resetCount();
		} 
		// Updated on every call, including calls that end over the limit.
		startTime = SystemClock.elapsedRealtime();
		// With maxCount 10000, calls made while the count is 0 through 9999 pass and increment it;
		// the next call returns true.
		if (currentCount < maxCount) {
			currentCount++;
			return false;
		} else {
			// 弹出验证码页
			if (!verifyDialogShowing) {
				// verifyDialogShowing stops a second dialog from stacking while one is open; the
				// dismiss listener clears it.
				LikeVerifyDialog dialog = new LikeVerifyDialog(VarComponent.getFallbackActivity());
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						verifyDialogShowing = false;
					}
				});
				dialog.show();
				verifyDialogShowing = true;
			}
			return true;
		}
	}

	/**
	 * 保存
	 */
	public void saveCount() {
		// The saved count and time are what the constructor and resetIfCycleElapsed read back.
		mSharedPreferences.edit().putInt(CURRENT_COUNT_KEY, currentCount).apply();
		mSharedPreferences.edit().putLong(LAST_UPDATE_TIME_KEY, System.currentTimeMillis()).apply();
	}
}
