/*
 * Singleton that drives the VIP entrance. init stores the activity, registers a lifecycle callback
 * that clears it when that activity is destroyed, and starts a VIP info fetch whose result is
 * cached as a string in SettingManager. bindClickListener attaches the listener that reads that
 * cached string and opens the member center or payment center web page. Both opening methods
 * return at once while no activity is held, so clicks have an effect only after init has been
 * given a live activity.
 */
package com.meltavex.mini.android.profile.oct;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

import java.util.Calendar;

class UserGroupsFragment2015$VipManager {
	private static UserGroupsFragment2015$VipManager instance;
	Activity activity;



	private UserGroupsFragment2015$VipManager() {
	}

	private void reloadVipInfo() {
		this.fetchVipInfo();
	}

	/**
	 * Creates the single instance on the first call and returns the same one afterwards.
	 */
	public static UserGroupsFragment2015$VipManager getInstance() {
		if(instance == null) {
			instance = new UserGroupsFragment2015$VipManager();
		}

		return instance;
	}

	void openMemberCenter() {
		if(this.activity == null) {
			return;
		}
		OpLog.forKey("Hk").withSubKey("Aa").submit();
		 Bundle bundle = new Bundle();
		 bundle.putBoolean("conf_bool_show_menu", false);
        BaseWebViewFragment.openUrl(this.activity, "会员中心", "https://pay.example/clientcenter/home");
	}

	void openPaymentCenter() {
		if(this.activity == null) {
			return;
		}

		 BaseWebViewFragment.openUrl(this.activity, "支付中心", "https://pay.example/client/home?wc=2014113");
	}

	private void fetchVipInfo() {
		ServiceProvider.requestVipInfo(false, new UserGroupsFragment2015$VipManager$2(this));
	}

	/**
	 * Joins the year, the zero-based month and the day of month with underscores, using Calendar
	 * fields 1, 2 and 5.
	 */
	private static String getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(1) + "_" + calendar.get(2) + "_" + calendar.get(5);
	}

	/**
	 * Fetches again only when SettingManager's refresh flag is set, and clears the flag before the
	 * request.
	 */
	private void onResume() {
		if(SettingManager.getInstance().needRefreshVipInfo()) {
			SettingManager.getInstance().setNeedRefreshVipInfo(false);
			this.fetchVipInfo();
		}

	}

	public final void bindClickListener(View view) {
		view.setOnClickListener(new UserGroupsFragment2015$VipManager$1(this));
	}

	/**
	 * A null activity still triggers the fetch, but $2 then drops the response because no activity
	 * is held.
	 */
	public final void init(Activity activity) {
		this.activity = activity;
		if(activity != null) {
			final Activity owner = activity;
			// The callback is registered on the Application, so the singleton hears about this
			// activity's destruction without the activity calling back into it.
			activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityDestroyed(Activity a) {
					// Lifecycle callbacks fire for every activity in the application; only the
					// owner is acted on.
					if(a != owner) {
						return;
					}
					// A later init may have replaced activity with a newer one, so the field is
					// cleared only while it still refers to this owner.
					if(UserGroupsFragment2015$VipManager.this.activity == owner) {
						UserGroupsFragment2015$VipManager.this.activity = null;
					}
					// Unregistering once the owner is destroyed stops callbacks from earlier init
					// calls from building up on the Application.
					owner.getApplication().unregisterActivityLifecycleCallbacks(this);
				}

				@Override
				public void onActivityCreated(Activity a, Bundle b) {
				}

				@Override
				public void onActivityStarted(Activity a) {
				}

				@Override
				public void onActivityResumed(Activity a) {
				}

				@Override
				public void onActivityPaused(Activity a) {
				}

				@Override
				public void onActivityStopped(Activity a) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity a, Bundle b) {
				}
			});
		}
		// Each init call starts a new request, which refreshes the stored VIP string.
		this.fetchVipInfo();
	}
}
