/*
 * Base fragment for a six-digit password screen: it inflates the password dialog layout, collects
 * six dot views into an array, and masks them to mirror the length of a password string passed in
 * by a subclass. The activity reference is captured in onCreate and used by initViews for
 * resources, so view setup depends on that order. The on-screen keyboard helper is created when
 * the enter animation starts, and touching the keyboard area shows it again.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public abstract class RewardBasePasswordFragment extends BaseFragment implements View.OnClickListener {
	private View keyboardArea;
	private TextView passwordDot1;
	private TextView passwordDot2;
	private TextView passwordDot3;
	private TextView passwordDot4;
	private TextView passwordDot5;
	private TextView passwordDot6;
	public TextView submitButton;
	public TextView tipText;
	private TextView labelText;
	private TextView[] passwordDots;
	/**
	 * Text placed in one dot for each entered character; unfilled dots get an empty string
	 * instead.
	 */
	private final static String maskChar = "●";
	public BaseActivity activity;
	public KeyboardUtil keyboardUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getBaseActivity();
	}
	
	 @Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root is not given layout params from
		// container.
		View v = inflater.inflate(R.layout.reward_dialog_password,null);
		initViews(v);
		return v;
	}

	private void initViews(View v) {
		passwordDot1 = (TextView)v.findViewById(R.id.passwordDot1);
		passwordDot2 = (TextView)v.findViewById(R.id.passwordDot2);
		passwordDot3 = (TextView)v.findViewById(R.id.passwordDot3);
		passwordDot4 = (TextView)v.findViewById(R.id.passwordDot4);
		passwordDot5 = (TextView)v.findViewById(R.id.passwordDot5);
		passwordDot6 = (TextView)v.findViewById(R.id.passwordDot6);
		submitButton = (TextView)v.findViewById(R.id.submitButton);
		submitButton.setBackgroundResource(R.drawable.base_ui_common_solid_bg);
		keyboardArea = v.findViewById(R.id.keyboard_view);
		// Reads activity, which onCreate assigns, so this works only after onCreate has run.
		keyboardArea.setBackgroundColor(activity.getResources().getColor(R.color.common_btn_press));
		passwordDots = new TextView[] { passwordDot1, passwordDot2,
				passwordDot3, passwordDot4, passwordDot5, passwordDot6 };
		// The touch listener reads keyboardUtil, which stays null until onAnimationStart assigns
		// it.
		keyboardArea.setOnTouchListener(new RewardBasePasswordFragment$1(this));
		tipText = (TextView) v.findViewById(R.id.tip_text);
		submitButton.setOnClickListener(this);
	}

	public final void setButtonVisible(boolean isVisible) {
		submitButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Masks dots 0 to n-1 and clears the rest, capping n at six. Example: "123" masks dots 0–2 and
	 * clears 3–5; "" clears all six.
	 */
	public final void updatePasswordDots(String password) {
		char[] passwords = password.toCharArray();// 将密码字符串转换成字符数组
		int passwordLen = passwords.length;
		if (passwords.length > 6) {
			passwordLen = 6;
		}
		for (int i = 0; i < passwordLen; i++) {
			passwordDots[i].setText(maskChar);
		}
		// 当passwordLen < 6 时需要将没有密码的点去除
		for (int i = 5; i >= passwords.length; i--) {
			passwordDots[i].setText("");
		}
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		// A new KeyboardUtil is built each time the animation starts, replacing any earlier one.
		keyboardUtil = new KeyboardUtil(getBaseActivity(), getBaseActivity());
		keyboardUtil.showKeyboard();
	}
}
