/*
 * Account management screen. It lists the accounts saved in AccountManager, followed by one "添加账号"
 * placeholder, and switches to a tapped account or deletes accounts while in delete mode. A
 * password account (loginType 0) is switched in three steps: logout runs, restoreAccount loads the
 * account's stored fields into the Variables and ServiceProvider globals, and requestLoginInfo is
 * called. Other login types go through loginThirdParty. The numbered nested classes carry the
 * results back and finish on the UI thread. logout is static so those listeners can call it.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.ChatCacheCleaner;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.desktop.DesktopService;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.login.LoginDialog;
import com.meltavex.mini.android.loginB.manager.AccountManager;
import com.meltavex.mini.android.loginB.register.adapter.AccountManagerAdapter;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.news.DelayRequestHelper$Singleton;
import com.meltavex.mini.android.news.NewsPushService;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.BadgeUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerFragment extends BaseRegisterFragment {

	private ScrollOverListView listView;
	/**
	 * Package-private so the nested listeners can reach it. $2 refreshes it after a deletion, and
	 * $6 switches its delete mode.
	 */
	AccountManagerAdapter accountAdapter;

	/**
	 * Holds the saved accounts with the placeholder always last. switchAccount treats entry 0's
	 * account as the one to fall back to.
	 */
	List<ProfileModel> profileList;
	/**
	 * Created in createLeftView. Its text, "编辑" or "完成", is the only record of whether delete mode
	 * is on.
	 */
	TextView editButton;

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(2131427610, null);
		listView = (ScrollOverListView) mContentView.findViewById(R.id.listview);

		// Must run before bindListeners, which attaches the delete listener to the adapter created
		// here.
		loadAccounts();

		bindListeners();

		return mContentView;
	}

	private void loadAccounts() {
		profileList = new ArrayList<ProfileModel>();
		profileList.addAll(AccountManager.getAccounts());

		// 列表末尾的“添加账号”项
		ProfileModel profile = new ProfileModel();
		profile.headUrl = "";
		profile.user_name = "添加账号";
		// Appended last, so its index is size - 1. For example, with two saved accounts the list
		// holds three entries and $1 recognises the placeholder at position 3.
		profileList.add(profile);

		accountAdapter = new AccountManagerAdapter(getHostActivity(), profileList);
		listView.setAdapter(accountAdapter);
		listView.setRefreshable(false);

		setTitle("账号管理");
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new AccountManagerFragment$1(this));

		accountAdapter.setOnDeleteAccountListener(new AccountManagerFragment$2(this));
	}

	/**
	 * Resets the same cached features as the first steps of logout, then leaves the rest to
	 * DesktopService.logout and clears the badge. $2 calls it when the deleted account is the
	 * current one and no other account remains.
	 */
	void clearLoginState() {
		LiveInfoHelper.Instance.destroy();
		LikePkgManager.clear();
		SharedPrefHelper.saveIntToDefault("mfriend_count_key", -1);
		ThemeManager.getInstance().changeTheme("com.meltavex.mini.android");
		DelayRequestHelper$Singleton.instance.preload();
		SettingManager.getInstance().setUnreadCountText("");
		SettingManager.getInstance().setUnreadCount(-1);
		NewsfeedInsertUtil.allow3gDownload = false;
		DesktopService.getInstance().logout(getHostActivity());
		BadgeUtils.setBadgeCount(getHostActivity(), 0);
	}

	void showLoginDialog() {
		new LoginDialog(getHostActivity(), 2131820763, 0, getHostActivity(), new AccountManagerFragment$5(this), 2).show();
	}

	private static void deleteAccount(ProfileModel profile) {
		AccountManager.deleteAccount2(profile);
	}

	public static void start(Context context) {
		TerminalIAcitvity.showFragment(context, AccountManagerFragment.class, null, null);
	}

	/**
	 * Does nothing if the profile is already the logged-in uid. Otherwise it checks the
	 * credentials its login type needs and shows a loading dialog. The dialog stays up until a
	 * listener, or the fallback below, closes it.
	 */
	void switchAccount(ProfileModel profile) {
		final String curAccount = profileList.get(0).account;
		if (Variables.user_id == profile.uid) {
			return;
		}
		if (profile.loginType == 0) { 
			if (TextUtils.isEmpty(profile.account) || TextUtils.isEmpty(profile.pwd)) {
				Methods.showToast("所切换账号出错，请重新添加", false);
				return;
			}
			showLoadingDialog();
			
			// 登录失败时恢复为原来的账号
			LoginStatusListener stateListener = new AccountManagerFragment$3(this, curAccount);
			
			// Runs before restoreAccount so the old session is torn down first. logout keeps
			// userAccount and password, and restoreAccount then overwrites them with the target's
			// values.
			logout();
			// On false, the previous account is loaded again and logged back in.
			if(restoreAccount(profile.account)){
				// If this login fails, $3 reloads curAccount's stored fields and closes the
				// dialog.
				ServiceProvider.requestLoginInfo(getHostActivity(), stateListener);
			}else{
				Methods.showToast("切换失败，请重新添加", false);
				// Falls back to the first listed account. If that account is empty or has no
				// stored record, no login is sent and only the dialog is closed.
				if (!TextUtils.isEmpty(curAccount) && restoreAccount(curAccount)) {
					ServiceProvider.requestLoginInfo(getHostActivity(), stateListener);
				} else {
					dismissLoadingDialog();
				}
			}
			return;
		}

		if (TextUtils.isEmpty(profile.account) || TextUtils.isEmpty(profile.thirdToken) || TextUtils.isEmpty(profile.openId)) {
			Methods.showToast("所切换账号出错，请重新添加", false);
			return;
		}
		

		showLoadingDialog();

		// Unlike the password path, nothing is logged out or restored first. $4 runs logout only
		// after an error-free response.
		ServiceProvider.loginThirdParty(new AccountManagerFragment$4(this), false, profile.openId, profile.loginType, profile.thirdToken, getHostActivity());
	}

	/**
	 * 恢复账户使用
	 */
	final boolean restoreAccount(String lastNickname){
	    	// Looks for the stored record whose "account" field equals the argument. On the first
	    	// match it copies the record's fields into the login globals and returns true. It
	    	// returns false if no record store is loaded or nothing matches. lastSearchKey is
	    	// cleared first so that it holds only a last_login account seen during this scan.
	    	Variables.lastSearchKey = "";
	        AccountDAO accountDao;
	        try {
				accountDao = (AccountDAO) DAOFactory
						.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT);
				// If the DAO lookup throws, Variables.configJson keeps its earlier value and the
				// scan uses that.
				Variables.configJson = accountDao.getUserInfo(getHostActivity());
			} catch (NotFoundDAOException e) {
				e.printStackTrace();
			}
	        if (Variables.configJson == null) {
	        	return false;
            }
	            // The scan returns at the first match, so a last_login record that comes later in
	            // iteration order is never read.
	            for (String userId : Variables.configJson.getKeys()) {
	                JsonObject userJson = Variables.configJson.getJsonObject(userId);
	                
	                if(userJson != null){

	                    String userAccount = userJson.getString("account");
	                    if ((int)userJson.getNum("last_login") == 1) {
	                        Variables.lastSearchKey = userJson.getString("account");
	                    }
	                    if (lastNickname.equals(userAccount)) {
	                        Variables.user_id = userJson.getNum("uid");
	                        Variables.lastNotifyText = userJson.getString("vip_url");
	                        Variables.lastNickname = userJson.getString("vip_icon_url");
	                        Variables.userAccount = userJson.getString("account");
	                        Variables.password = userJson.getString("pwd");

	                        Variables.userToken = userJson.getString("ticket");

	                        Variables.userEmail = userJson.getString("third_token");
	                        Variables.openId = userJson.getString("open_id");

	                        Variables.loginType = (int)userJson.getNum("login_type");

	                        Variables.lastRegion =  userJson.getString("web_ticket");
	                        Variables.lastCity = userJson.getString("uniq_key");
	                        String name = userJson.getString("name");
	                        Variables.user_name = name;
	                        ServiceProvider.sessionKey =  userJson.getString("sessionkey");
	                        ServiceProvider.secretKey = userJson.getString("srt_key");
	                        Variables.head_url = userJson.getString("head_url");
	                        Variables.perfectCode = (int)userJson.getNum("perfect_code");
	                        Variables.userState = userJson.getNum("user_state");
	                        // Placed after the assignments above because it reads user_name,
	                        // user_id and secretKey as just loaded.
	                        TalkManager.INSTANCE.initUserInfo((android.app.Application) RenrenApplication.getContext().getApplicationContext(), Variables.user_name, Variables.user_id, ServiceProvider.secretKey);
	                        // A record without a session key leaves an empty string here instead
	                        // of null.
	                        if (ServiceProvider.sessionKey == null) {
	                            ServiceProvider.sessionKey = "";
	                        }
	                       return  true;

	                    }
	                }
	            }
		return false;
	}

	private void initView(){
		listView = (ScrollOverListView) mContentView.findViewById(R.id.listview);
	}

	@Override
	public final View createLeftView(Context context, ViewGroup container) {
		// Starts as "编辑", the state in which delete mode is off and taps switch accounts.
		editButton = TitleBarUtils.createSizedTextView(getHostActivity(), "编辑", Color.parseColor("#505050"), 0);
		editButton.setOnClickListener(new AccountManagerFragment$6(this));
		return editButton;

	}

	/**
	 * Ends the signed-in session. It clears cached features and unread counts, stops the push and
	 * sound services, and sets preference flags. It then clears the globals and the session,
	 * removes the default account and resets friend data, the chat cache and the queue.
	 */
	public static void logout() {
		LiveInfoHelper.Instance.destroy();
		LikePkgManager.clear();
		SharedPrefHelper.saveIntToDefault("mfriend_count_key",
				-1);
		ThemeManager.getInstance().changeTheme(
				"com.meltavex.mini.android");
		DelayRequestHelper$Singleton.instance.preload();
        SettingManager.getInstance().setUnreadCountText("");
        SettingManager.getInstance().setUnreadCount(-1);
		NewsfeedInsertUtil.allow3gDownload = false;

		Intent pushServiceIntent = new Intent(RenrenApplication.getContext(), NewsPushService.class);
        RenrenApplication.getContext().stopService(pushServiceIntent);
        DesktopService.getInstance().stopSoundService();
		SharedPreferences pf_frequency = RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
		// Sets today's first-login flag, keyed by Variables.pubdate, and sets the feed refresh
		// time to 0.
		String today = "freq_friend_fristlogin" + Variables.pubdate;
		SharedPreferences.Editor edt = pf_frequency.edit();
		edt.putBoolean(today, true).commit();
		edt.putLong("refreshFeedTime", 0).commit();
        SettingManager.getInstance().setLoginState(false);


		// 清理登录信息时保留账号和密码
		String userAccount = Variables.userAccount;
		String password = Variables.password;
		
		DesktopService.getInstance().clearVariables();
		Variables.userAccount = userAccount;
		Variables.password = password;
		DesktopService.getInstance().cleanupSession();
		Variables.startTime = 0;
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("extra_key_exit_app", true);
		RenrenAccountManager manager = new RenrenAccountManager(
				RenrenApplication.getContext(), null);
		manager.removeDefaultAccount();
		Context dtContext = RenrenApplication.getContext();
        BadgeUtils.setBadgeCount(dtContext, 0);
		MyFriendsDataManager.getInstance().reset();
		ChatCacheCleaner.clearCache();
		QueueManager.getInstance().enableAll();
	}

	@Override
	public final void onDestroy() {
		// Drops any login status listener, such as the $5$1 set by the add-account dialog, so it
		// cannot reach this fragment after it is destroyed.
		ServiceProvider.setLoginStatusListener((LoginStatusListener) null);
		super.onDestroy();
	}
}
