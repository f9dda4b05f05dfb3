/*
 * Collects a six-digit payment password from the custom keyboard and, once six digits are in,
 * passes it with the secret and the isFromRmd flag to RewardConfirmPasswordFragment. onCreate
 * reads the launch arguments, and onViewCreated sets the tip text and installs the keyboard
 * listener. The keyboard pops up when the entry animation starts. Both the title-bar icon and the
 * back key log an event and ask before finishing the activity.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil$OnkeyboardClickListener;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RewardDialogUtils;

/**
 * 设置支付密码Fragment
 */
public class RewardInputPasswordFragment extends RewardBasePasswordFragment implements View.OnClickListener {
	

	/**
	 * Reused for every launch of the confirm step; each launch overwrites the same three keys.
	 */
	Bundle bundle = new Bundle();
	/**
	 * Digits typed so far, never more than six; shortened by onDeleteClick and emptied by
	 * onClearClick.
	 */
	String password = "";
	private boolean passwordWrong = false;
	String secret;
	boolean fromRmd = false;
	private int from;

	private View titleBarView;

	@Override
	public void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		// keyboardUtil comes from the base class; showing it here makes the keyboard appear as the
		// page slides in.
		keyboardUtil.showKeyboard();
	}

	@Override
	public View createCenterView(Context context, ViewGroup root) {
		titleBarView = TitleBarUtils.createThemedIconView(context);
		titleBarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same log event and dialog as the back-key path: confirming finishes the whole
				// activity, and closing changes nothing on the page.
				OpLog.forKey("Xe").withAction("Ea").submit();
				RewardDialogUtils.showTipDialog(getBaseActivity(), "确定取消本次操作?", true, "确定",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				}, true, true, "关闭",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}, false);
			}
		});
		return titleBarView;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments both flags stay false and secret stays null, and that null secret is
		// still put into the bundle for the confirm step.
		if (args != null) {
			passwordWrong = args.getBoolean("pwdwrong", false);
			secret = args.getString("secret");
			fromRmd = args.getBoolean("isFromRmd", false);
			args.getInt("from", 0);
			new StringBuilder().append(secret);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (keyboardUtil != null) {
					// A back press that only hides a visible keyboard is consumed here; otherwise
					// the dialog opens and the event still goes on to the base class.
					if (keyboardUtil.isKeyboardShowing()) {
						keyboardUtil.hideKeyboard();
						return true;
					} else {
						OpLog.forKey("Xe").withAction("Ea").submit();
						RewardDialogUtils.showTipDialog(getBaseActivity(), "确定取消本次操作?", true, "确定",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								activity.finish();
							}
						}, true, true, "关闭",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}, false);
					}
				}else {
					OpLog.forKey("Xe").withAction("Ea").submit();
					RewardDialogUtils.showTipDialog(getBaseActivity(), "确定取消本次操作?", true, "确定",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.finish();
						}
					}, true, true, "关闭",new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}, false);
				}
			} 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tipText.setText("请设置支付密码,用于支付验证");
		// The pwdwrong argument turns on a mismatch toast as the page opens.
		if (passwordWrong) {
			Methods.showToast("两次输入的密码不一致", false);
		}
		setButtonVisible(false);
		KeyboardUtil.setOnkeyboardClickListener(new KeyboardUtil$OnkeyboardClickListener() {
			@Override
			public void onNumberClick(String digit) {
				// Once six digits are held, further taps return early without redrawing dots.
				// Example: "12345" plus "6" gives "123456", which logs, fills the bundle, opens
				// the confirm fragment and then shows six dots.
				if (password.length() == 6) {
					return;
				}
				if (password.length() < 6) {
					password += digit;
				}
				if (password.length() == 6) {
					OpLog.forKey("Xe").withAction("Eb").submit();
					bundle.putString("password", password);
					bundle.putString("secret", secret);
					bundle.putBoolean("isFromRmd", fromRmd);
					getBaseActivity().startFragment(RewardConfirmPasswordFragment.class, bundle, null);
				}
				updatePasswordDots(password);
			}

			@Override
			public void onDeleteClick() {
				// Delete on an empty password does nothing.
				if (password.length() > 0) {
					password = password.substring(0, password.length() - 1);
					updatePasswordDots(password);
				}
			}

			@Override
			public void onClearClick() {
				password = "";
				updatePasswordDots(password);
			}
		});
	}

	@Override
	public String getTitle() {
		return "设置支付密码";
	}

}
