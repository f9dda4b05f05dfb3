/*
 * Settings screen that shows the account's bound phone number, whether a password is set, and
 * three third-party accounts, and lets the user bind or unbind each. loadBindInfo fetches the
 * status from the server when the enter animation starts and again on a set-password broadcast.
 * parseBindInfo stores the flags in fields, then on the UI thread updates the text rows and
 * rebuilds accountInfos, which AccountsAdapter renders. Binding opens WXEntryActivity;
 * thirdAccountReceiver later receives the openid, token and type and sends the bind request.
 * Unbinding goes through a confirm dialog. Both paths update local state through updateBindState.
 * Three receivers are registered in onCreateView and unregistered in onDestroy.
 */
package com.meltavex.mini.android.setting;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneNumAddPwdFragment;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneNumFragment;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.loginfree.register.ChangePasswordFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class BindAccountFragment extends BaseFragment implements
		OnClickListener {
	/**
	 * Type codes shared by the login_type extra, the bind and unbind requests, and the cases in
	 * reportBindStat.
	 */
	private static final int TYPE_QQ = 1;
	private static final int TYPE_WEIXIN = 2;
	private static final int TYPE_WEIBO = 3;
	/**
	 * Action handled by thirdAccountReceiver; the broadcast carries the extras openid, third_token
	 * and login_type.
	 */
	public static String boundThirdAccountAction = "com.meltavex.mini.android.BOUND_THIRD_RENREN_ACCOUNT_REQUEST";
	/**
	 * Action that makes setPwdReceiver reload all bind info from the server.
	 */
	public static String setPwdAction = "com.meltavex.mini.android.update.ui.after.set_pwd";
	/** Sent by BindPhoneNumFragment once a phone is bound from this screen; extra "phone_number". */
	public static String BIND_PHONE_ACTION = "com.meltavex.mini.android.BIND_PHONE_SUCCESS";
	LayoutInflater mInflater;
	private LinearLayout phoneLayout;
	LinearLayout passwordLayout;
	ListView accountList;
	TextView phoneText;
	TextView passwordText;
	View divider;
	private View rootView;
	/**
	 * These four flags are written only by parseBindInfo from the server's response and are read
	 * when the account list is rebuilt.
	 */
	boolean hasPassword;
	boolean bound_weibo;
	boolean bound_weixin;
	boolean bound_qq;
	/**
	 * Cleared and refilled with exactly three entries by refreshAccountList; the adapter indexes
	 * this list directly.
	 */
	ArrayList<ThirdAccountInfo> accountInfos = new ArrayList<ThirdAccountInfo>();
	AccountsAdapter adapter;
	/**
	 * An empty value means no phone is bound; every check uses TextUtils.isEmpty.
	 */
	String boundMobile = "";
	/**
	 * Count of bound third-party accounts. refreshAccountList recomputes it, and updateBindState
	 * moves it up or down by one; toggleBinding uses it to decide whether unbinding is allowed.
	 */
	int boundCount = 0;

	/** Shows the newly bound phone number without a new request. */
	private BroadcastReceiver bindPhoneReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing or empty number is ignored, so the previous value and text stay.
			String phone = intent.getStringExtra("phone_number");
			if (!TextUtils.isEmpty(phone)) {
				boundMobile = phone;
				if (phoneText != null) {
					phoneText.setText(phone);
				}
			}
		}
	};

	/**
	 * Reloads the whole status rather than only setting hasPassword, so both the password row and
	 * the phone row reflect the server.
	 */
	private BroadcastReceiver setPwdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadBindInfo();
		}
	};

	// 统计绑定/解绑按钮的点击
	private static void reportBindStat(ThirdAccountInfo info) {
		// info.bound is read before toggleBinding runs, so the logged category tells a bind tap
		// from an unbind tap. It is logged even when the tap is then refused because the app is
		// missing.
		if (info.type == 1) {
			if (info.bound) {
				OpLog.forKey("Xc").setCategory("Ab").submit();
			} else {
				OpLog.forKey("Xc").setCategory("Aa").submit();
			}
		}
		if (info.type == 3) {
			if (info.bound) {
				OpLog.forKey("Xc").setCategory("Bb").submit();
			} else {
				OpLog.forKey("Xc").setCategory("Ba").submit();
			}
		}
		if (info.type == 2) {
			{
				if (info.bound) {
					OpLog.forKey("Xb").setCategory("Cb").submit();
				} else {
					OpLog.forKey("Xb").setCategory("Ca").submit();
				}
			}
		}
	}

	/**
	 * Row model for one third-party account; installed decides whether binding may start, and type
	 * holds one of the TYPE_ codes.
	 */
	public class ThirdAccountInfo {
		public int iconRes;
		public String name;
		public String description;
		public String extraInfo;
		public boolean installed;
		public boolean bound;
		public int type;
	}

	public class AccountsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return accountInfos == null ? 0 : accountInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused, so no state
			// carries over between rows.
			convertView = mInflater.inflate(R.layout.account_item, null);
			AutoAttachRecyclingImageView icon = (AutoAttachRecyclingImageView) convertView
					.findViewById(R.id.account_icon);
			TextView name = (TextView) convertView
					.findViewById(R.id.account_name);
			View devider = convertView.findViewById(R.id.devider);
			TextView action = (TextView) convertView
					.findViewById(R.id.bind_action);
			devider.setVisibility(View.VISIBLE);
			// Only the last row shows the bottom spacer, and its divider is hidden.
			if (position == accountInfos.size() - 1) {
				View bottomSpace = convertView.findViewById(R.id.bottom_space);
				bottomSpace.setVisibility(View.VISIBLE);
				devider.setVisibility(View.GONE);
			}
			final ThirdAccountInfo info = accountInfos.get(position);

			icon.setBackgroundResource(info.iconRes);
			name.setText(info.name);
			// A bound account shows the unbind label and style; an unbound one shows the bind
			// label.
			if (info.bound) {
				action.setText("解绑");
				action.setBackgroundResource(R.drawable.bind_bind_button);
			} else {
				action.setText("绑定");
				action.setBackgroundResource(R.drawable.mini_general_button);
			}

			action.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					reportBindStat(info);
					// Only binding is blocked when the app is not installed; unbinding always
					// proceeds. The entry of type TYPE_WEIBO has installed fixed to true, so it is
					// never blocked.
					if (!info.installed && !info.bound) {
						Methods.showToast("对不起，你还没有安装"
								+ info.name + ",安装后才可以绑定", true);
						return;
					}
					toggleBinding(info);
				}
			});

			return convertView;
		}

	}

	/**
	 * attachTitle is shown as the dialog's title text, plistner is the positive button's label,
	 * and nListener runs on that button. The negative button's listener does nothing of its own.
	 */
	private void showConfirmDialog(String attachTitle, OnClickListener nListener,String plistner) {
		new RenrenConceptDialog$Builder(
				BindAccountFragment.this.getHostActivity())
				.setTitle(attachTitle)
				.setCanceledOnTouchOutside(false)
				.setPositiveButton(plistner, nListener)
				.setNegativeButton("取消", new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				})
				.create(R.style.dialog_white).show();
	}

	/**
	 * Bind path: opens WXEntryActivity and returns. Unbind path: picks the message, button and
	 * action for a confirm dialog based on boundCount, hasPassword and boundMobile.
	 */
	public final void toggleBinding(final ThirdAccountInfo info) {
		if (!info.bound) {
			// Clears the guard so that thirdAccountReceiver handles the next bind broadcast.
			loginInProgress = false;
			Intent intent = new Intent(this.getHostActivity(), WXEntryActivity.class);
			intent.putExtra("is_third_login", true);
			intent.putExtra("login_type", info.type);
			intent.putExtra("is_bind_account", true);
			this.getHostActivity()
					.startActivity(intent);
			return;
		}

		OnClickListener showDialog = null;
		String attachTitle = "确定";
		String attachContent = null;
		// Unbinding the only bound account while the phone or the password is missing leads to
		// setup instead. Example: boundCount 1, hasPassword true, boundMobile empty opens
		// BindPhoneNumFragment. With a phone but no password, BindPhoneNumAddPwdFragment opens
		// with that number.
		if ((boundCount == 1)
				&& (!hasPassword || TextUtils.isEmpty(boundMobile))) {
			{
				attachContent = "这是你唯一的第三方登录账号，如果要解绑，请先设置手机号&登录密码";
				attachTitle = "去设置";
				showDialog = new OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("bind_from_type", 3);
						if (TextUtils.isEmpty(boundMobile)) {
							BindPhoneNumFragment.start(BindAccountFragment.this.getHostActivity(), bundle);
						} else {
							bundle.putString("phone_number", boundMobile);
							BindPhoneNumAddPwdFragment.start(BindAccountFragment.this.getHostActivity(), bundle);
						}
					}
				};
			}
		} else if (boundCount > 1 || (hasPassword && !TextUtils.isEmpty(boundMobile))) {
			// If neither condition holds, as with boundCount 0 and no phone, showDialog stays null
			// and the tap shows nothing.
			attachContent = "解绑后，你将不能再使用" + info.name
					+ "账号登录，确定要解绑么？";

			showDialog = new OnClickListener() {

				@Override
				public void onClick(View v) {
					ServiceProvider.unbindThirdParty(
							new INetResponse() {
								@Override
								public void onResponse(INetRequest request,
										JsonValue response) {
									// A response that is not an object is dropped with no message.
									if (!(response instanceof JsonObject)) {
										return;
									}
									JsonObject jsonObject = (JsonObject) response;
									// Success needs no error and a result of 1. State is then
									// changed locally, with no reload from the server.
									if (Methods.noError(request, jsonObject)
											&& (int) jsonObject.getNum("result") == 1) {
										Methods.showToast("解绑成功", true);
										updateBindState(false, info.type);

									}
								}

							}, info.type);
				}
			};
		}
		// The dialog appears only when one of the branches above set both the listener and the
		// message.
		if (showDialog != null && !TextUtils.isEmpty(attachContent)) {
			showConfirmDialog(attachContent, showDialog,attachTitle);
		}
	}

	/**
	 * Passes change_phone_num only when a number is already bound; this flow sends bind_from_type
	 * 2, while the unbind setup flow sends 3.
	 */
	private void showBindPhone() {
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(boundMobile)) {
			bundle.putBoolean("change_phone_num", true);
		}
		bundle.putInt("bind_from_type", 2);
		BindPhoneNumFragment.start(this.getHostActivity(), bundle);
	}

	/**
	 * With a password set, this opens the change-password screen with the phone. Otherwise it
	 * opens the add-password flow, passing boundMobile even if it is empty.
	 */
	private void showPasswordSetup() {
		if (hasPassword) {
			ChangePasswordFragment.launchWithPhone(BindAccountFragment.this.getHostActivity(),
					false, boundMobile);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("bind_from_type", 2);
			bundle.putString("phone_number", boundMobile);
			BindPhoneNumAddPwdFragment.start(BindAccountFragment.this.getHostActivity(), bundle);
		}
	}

	/**
	 * Bind status is fetched each time the fragment's animation starts, not in onCreateView.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		loadBindInfo();
	}

	/**
	 * The response arrives in a network callback; parseBindInfo runs only when Methods.noError
	 * accepts it.
	 */
	final void loadBindInfo() {
		ServiceProvider.getBindInfo(new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {

				if (!(response instanceof JsonObject)) {
					return;
				}
				JsonObject jsonObject = (JsonObject) response;
				if (jsonObject == null) {
					return;
				}
				if (Methods.noError(request, jsonObject)) {
					parseBindInfo(jsonObject);
				}
			}
		});
	}

	/**
	 * Rebuilds the list from the bound_ flags and recounts boundCount from zero, so the count
	 * always matches the rows shown.
	 */
	private void refreshAccountList() {
		if(accountInfos != null){
			accountInfos.clear();
		}
		boundCount = 0;

		ThirdAccountInfo qqAccount = new ThirdAccountInfo();
		qqAccount.iconRes = R.drawable.bind_account_qq;
		qqAccount.name = "QQ";
		qqAccount.bound = bound_qq;
		qqAccount.type = TYPE_QQ;
		// Installation is checked by package name on each rebuild, so a newly installed app is
		// picked up on the next load.
		qqAccount.installed = Methods.isAppInstalled("com.tencent.mobileqq");
		if (qqAccount.bound) {
			boundCount++;
		}

		ThirdAccountInfo weiboAccount = new ThirdAccountInfo();
		weiboAccount.iconRes = R.drawable.bind_account_weibo;
		weiboAccount.name = "新浪微博";
		weiboAccount.bound = bound_weibo;
		weiboAccount.type = TYPE_WEIBO;
		weiboAccount.installed = true;
		if (weiboAccount.bound) {
			boundCount++;
		}
		ThirdAccountInfo weixinAccount = new ThirdAccountInfo();
		weixinAccount.iconRes = R.drawable.bind_account_weixin;
		weixinAccount.name = "微信";
		weixinAccount.bound = bound_weixin;
		weixinAccount.type = TYPE_WEIXIN;
		weixinAccount.installed = Methods.isAppInstalled("com.tencent.mm");
		if (weixinAccount.bound) {
			boundCount++;
		}
		// Display order is TYPE_WEIBO, TYPE_WEIXIN, TYPE_QQ, which differs from the order the
		// entries are built in.
		accountInfos.add(weiboAccount);
		accountInfos.add(weixinAccount);
		accountInfos.add(qqAccount);

		if (accountInfos != null) {
			if (accountInfos.size() == 0) {
				return;
			} else {
				accountList.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Must run before any receiver or callback touches the views. Both password views and the
	 * phone row send clicks to onClick.
	 */
	private void initView() {
		phoneLayout = (LinearLayout) rootView.findViewById(R.id.bind_phone_layout);
		passwordLayout = (LinearLayout) rootView
				.findViewById(R.id.account_password_layout);
		accountList = (ListView) rootView.findViewById(R.id.account_list);
		accountList.setDivider(null);
		phoneText = (TextView) rootView
				.findViewById(R.id.account_phone);
		passwordText = (TextView) rootView
				.findViewById(R.id.my_info_item_password_content);
		divider = rootView.findViewById(R.id.divider);
		phoneLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		passwordText.setOnClickListener(this);
		adapter = new AccountsAdapter();
		accountList.setAdapter(adapter);
	}

	/**
	 * The fields are written on the callback's thread; the views and the list are changed only
	 * inside runOnUiThread. refreshAccountList runs there so boundCount is recomputed from the new
	 * flags.
	 */
	private void parseBindInfo(JsonObject object) {

		boundMobile = object.getString("bind_mobile");
		hasPassword = object.getBool("is_set_pwd");
		bound_weibo = object.getBool("is_bind_weibo");
		bound_weixin = object.getBool("is_bind_weixin");
		bound_qq = object.getBool("is_bind_qq");

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(boundMobile)) {
					phoneText.setText("未绑定");
				} else {
					phoneText.setText(boundMobile);
				}
				if (hasPassword) {
					passwordText.setText("已设置");
				} else {
					passwordText.setText("未填写");
				}
				// When SettingManager's login type is not -1 and no phone is bound, the password
				// row and its divider are hidden; otherwise they are shown.
				if(SettingManager.getInstance().getLoginType() != -1 && TextUtils.isEmpty(boundMobile)){
					passwordLayout.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}else{
					passwordLayout.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
				}
				refreshAccountList();
			}
		});

	}

	/**
	 * Changes boundCount by one instead of recounting, so two calls with the same arguments change
	 * it twice. Every entry with a matching type is updated, and the redraw is posted to the UI
	 * thread.
	 */
	private void updateBindState(boolean newState, int type) {
		if (newState) {
			boundCount++;
		} else {
			boundCount--;
		}
		for (ThirdAccountInfo info : accountInfos) {
			if (info.type == type) {
				info.bound = newState;
			}
		}
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	// 收到三方登录结果后，把三方账号绑定到当前账号
	private BroadcastReceiver thirdAccountReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// For a null intent, the openId, token and type from the previous broadcast are
			// reused.
			if (intent != null) {
				openId = intent.getStringExtra("openid");
				thirdToken = intent.getStringExtra("third_token");
				loginType = intent.getIntExtra("login_type", -1);
			}
			if (loginType == -1) {
				return;
			}
			if (TextUtils.isEmpty(openId)) {
				return;
			}
			if (TextUtils.isEmpty(thirdToken)) {
				return;
			}
			// After one bind request starts, further broadcasts are ignored; only toggleBinding's
			// bind path clears this flag.
			if(loginInProgress){
				return;
			}
			loginInProgress = true;
			ServiceProvider.bindThirdParty(new LoginStatusListener() {

				@Override
				public void onLoginFailed(long error_code, String error_msg,
						String otherMsg) {
					new StringBuilder("BindAccountFragment onLoginFailed()error_code")
							.append(error_code).append("error_msg").append(error_msg);
					// Only -3, -2 and -1 show a toast; any other error code fails silently.
					if(error_code == -3){
						Methods.showToast("该账号已绑定", true);
					}
					if (error_code == -2) {
						Methods.showToast("人人用户账号密码错误", true);
					}
					if (error_code == -1) {
						Methods.showToast("人人用户不存在", true);
					}
				}

				@Override
				public void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {

				}

				@Override
				public void onLoginSuccess() {
					// Marks the broadcast's type as bound locally, without reloading from the
					// server.
					updateBindState(true, loginType);
				}

			}, false, openId, loginType, thirdToken, null, null, null);
		}
	};
	/**
	 * Hold the values from the latest bind broadcast; onLoginSuccess reads loginType from here.
	 */
	String openId;
	String thirdToken;
	int loginType;


	/**
	 * Each receiver is set to null after unregistering, so a repeated call skips it.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (getHostActivity() != null && thirdAccountReceiver != null) {
			getHostActivity().unregisterReceiver(thirdAccountReceiver);
			thirdAccountReceiver = null;
		}
		if (getHostActivity() != null && setPwdReceiver != null) {
			getHostActivity().unregisterReceiver(setPwdReceiver);
			setPwdReceiver = null;
		}
		if (getHostActivity() != null && bindPhoneReceiver != null) {
			getHostActivity().unregisterReceiver(bindPhoneReceiver);
			bindPhoneReceiver = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Hides the soft keyboard on return from the bind or password screens; phoneText must
		// already exist from initView.
		InputMethodManager imm1 = (InputMethodManager) this.getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm1.hideSoftInputFromWindow(phoneText.getWindowToken(),0);
	}
	@Override
	public void onClick(View v) {
		// The password row and its text both open the same flow.
		switch (v.getId()) {
		case R.id.bind_phone_layout:
			showBindPhone();
			break;
		case R.id.account_password_layout:
			showPasswordSetup();
			break;
		case R.id.my_info_item_password_content:
			showPasswordSetup();
			break;
		}
	}

	boolean loginInProgress = false;

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		Methods.registerAppReceiver(this.getHostActivity(), receiver, filter);
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		// initView runs before the receivers are registered, so the views exist by the time any
		// broadcast arrives.
		rootView = inflater.inflate(R.layout.bind_account_activity, null);
		this.mInflater = inflater;
		this.setTitle("账号绑定");
		initView();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BindAccountFragment.boundThirdAccountAction);
		registerAppReceiver(thirdAccountReceiver, intentFilter);
		IntentFilter setPwFilter = new IntentFilter();
		setPwFilter.addAction(BindAccountFragment.setPwdAction);
		registerAppReceiver(setPwdReceiver, setPwFilter);
		registerAppReceiver(bindPhoneReceiver, new IntentFilter(BIND_PHONE_ACTION));
		return rootView;
	}
}
