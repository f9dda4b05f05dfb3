/*
 * Screen for editing the user's display name. onCreateView reads the current name from the
 * arguments and fills the EditText, attaches the clear button and text watcher, and schedules the
 * keyboard to appear after 200 ms. The watcher keeps newName in step with the field. The save
 * button calls submitName, which pops the screen if the name is unchanged and shows a toast on
 * empty input. Otherwise it checks the text with checkName and sends an update request, whose
 * callback stores and returns the result. Fields without private access are read and written by
 * the helper listener classes.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.HashMap;
import java.util.Timer;

/**
 * 个人资料编辑界面
 */
public class ProfileNameChangeFragment extends BaseFragment {

	private View rootView;
	EditText nameEditText;
	ImageView clearButton;

	private long userId;

	public static int requestCode = 1001;
	/**
	 * The name from the "name" argument, or "" when that argument is absent; submitName compares
	 * newName against it.
	 */
	String originalName;
	public String newName;

	private InputMethodManager inputMethodManager;

	private String mUserName;
	/**
	 * Read from "is_from_guide"; the response callback uses it only to add an extra log entry.
	 */
	boolean isFromGuide;

	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {

		// The left title-bar slot holds the Save (保存) text button.
		TextView saveButton = TitleBarUtils.createTextButton(context, "保存", getResources()
				.getColor(R.color.setting_item_title_color),
				R.drawable.common_transparent_selector);
		saveButton.setOnClickListener(new ProfileNameChangeFragment$5(this));
		return saveButton;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup viewGroup) {
		View centerView = super.createCenterView(context, viewGroup);
		centerView.setOnClickListener(new ProfileNameChangeFragment$6(this));
		return centerView;
	}

	@Override
	public final View createRightView(Context context, ViewGroup viewGroup) {

		TextView textView = TitleBarUtils
				.createTitleTextView(context);
		textView.setText("名字");
		return textView;
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		inputMethodManager = (InputMethodManager) getBaseActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		args.getLong("uid");
		originalName = args.getString("name") == null ? ""
				: args.getString("name");
		isFromGuide = args.getBoolean("is_from_guide");
		rootView = inflater.inflate(R.layout.profile_name_change, null);

		nameEditText = (EditText) rootView
				.findViewById(R.id.profile_name_submit_text);
		clearButton = (ImageView) rootView
				.findViewById(R.id.profile_name_clear_button);

		nameEditText.setText(originalName);
		// The watcher is attached only after setText, so setText does not update newName; this
		// assignment does that, which lets an unedited save take the pop-only path.
		newName = originalName;

		clearButton.setOnClickListener(new ProfileNameChangeFragment$1(this));

		nameEditText.addTextChangedListener(new ProfileNameChangeFragment$2(this));

		// 在200毫秒后弹出键盘
		new Timer().schedule(new ProfileNameChangeFragment$3(this), 200);

		return rootView;

	}

	/**
	 * Hides the soft keyboard by the name field's window token; it is called before submitting,
	 * before going back, and on destroy.
	 */
	final void hideKeyboard() {
		((InputMethodManager) getBaseActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				nameEditText.getWindowToken(), 0);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		hideKeyboard();
	}

	/**
	 * Reached from the Timer thread through the 200 ms task. It returns early if the manager or
	 * the field is unset, then posts the cursor move to the application handler.
	 */
	public final void showKeyboard() {
		if (inputMethodManager == null) {
			return;
		}
		if (nameEditText == null) {
			return;
		}
		inputMethodManager.showSoftInput(nameEditText, 0);

		RenrenApplication.getApplicationHandler().post(new ProfileNameChangeFragment$4(this));
	}

	long lastClickTime = 0;

	/**
	 * Every call resets lastClickTime, whether or not the click is accepted, so steady tapping
	 * stays blocked. Example: taps at t, t+600 and t+1300 ms give true, then false, then false,
	 * because 1300−600 is 700, which is under 1000.
	 */
	boolean shouldProcessClick() {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastClickTime) < 1000) {
			lastClickTime = currentTime;
			return false;
		}
		lastClickTime = currentTime;

		return true;
	}

	void submitName() {
		ProfileNameChangeFragment$7 response = new ProfileNameChangeFragment$7(this);
		if (newName.equals(originalName)) {
			getBaseActivity().popFragment();
		} else {
			if (newName.equals("") || newName == null) {
				// set toast
				Methods.showToast(
						getResources().getText(R.string.input_empty), false);
			} else {
				if (!checkName(true)) {
					return;
				}
				HashMap<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("new_name", newName);
				userInfo.put("new_name", newName);

				// Sends newName under "new_name" with 8192 as the first argument. The outcome
				// arrives later in the callback, and this method does not pop the screen.
				ServiceProvider
						.requestUpdateInfoMap(
								8192,
								userInfo, response);
			}

		}
	}

	/**
	 * Trims the field text into mUserName and rejects it when it is empty. It also rejects the
	 * text when removing the characters ' @ ～ ~ * & < > / " \ shortens it, and shows a toast in
	 * that case. Example: "a<b" becomes "ab", one character shorter, so it is rejected.
	 */
	final boolean checkName(boolean showToast) {

		mUserName = nameEditText.getText().toString().trim();
		if (TextUtils.isEmpty(mUserName)) {
			return false;
		} else {
			String name = mUserName.replaceAll("['@～~*&<>\\/\"\\\\]", "");
			if (name.length() < mUserName.toString().length()) {

				Methods.showToast("用户名不支持部分特殊字符", false);
				return false;
			} else {
				return true;
			}
		}
	}
}
