/*
 * First step of binding a phone number: takes a phone number and password, checks them locally and
 * asks the server through verifyMobileBind before opening the code-entry screen. The Next button
 * comes from createLeftView; onClick copies both fields into static phone and password, shows a
 * toast and stops on empty input or a number not matching the pattern, and otherwise shows
 * progress and sends the number with the MD5 of the password. On a successful response goToFinish
 * runs on the UI thread and hands phone and password to BoundPhoneFinishFragment in a Bundle. A
 * text watcher on the phone field adds a right-hand icon whenever the text is exactly 11
 * characters long.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoundPhoneFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Static and shared by every instance; onClick writes them and goToFinish reads them after the
	 * response, so they hold the values from the most recent tap.
	 */
	static String phone = "";
	static String password = "";

	EditText phoneInput;
	private EditText passwordInput;

	private TextView nextButton;
	/**
	 * Kept for the hideKeyboard calls in onClick, goToFinish and onDestroy.
	 */
	FrameLayout rootView;

	private void bindListeners() {
		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 11) {
					Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_phone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					Drawable drawable2 = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_right);
					drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
					phoneInput.setCompoundDrawables(drawable, null, drawable2, null);
				} else{
					Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_phone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					phoneInput.setCompoundDrawables(drawable, null, null, null);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

    private boolean validateInput() {
        if (TextUtils.isEmpty(phone)|| TextUtils.isEmpty(password)) {
        	Methods.showToast(getResources().getString(R.string.lbs_group_bound_phone_toast_2), false);
			return false;
        }
        boolean result = false;
        Pattern pattern = Pattern.compile("^1\\d{10}$");  
        Matcher matcher = pattern.matcher(phone); 
		while (matcher.find()) { 
			result = true;
		}
		if (!result) {
			Methods.showToast(getResources().getString(R.string.lbs_group_bound_phone_toast_3), false);
			return false;
		}
        return true;
    }
    
    private void submit() {
		phone = phoneInput.getText().toString();
		password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(phone)|| TextUtils.isEmpty(password)) {
			Methods.showToast(getResources().getString(R.string.lbs_group_bound_phone_toast_2), false);
			return;
		}
		boolean result = false;
		Pattern pattern = Pattern.compile("^1\\d{10}$");
		Matcher matcher = pattern.matcher(phone);
		while (matcher.find()) {
			result = true;
		}
		if (!result) {
			Methods.showToast(getResources().getString(R.string.lbs_group_bound_phone_toast_3), false);
			return;
		} else {
			showProgress(true);
			INetResponse verifyPhoneResponse = new INetResponse() {
				@Override
				public final void onResponse(INetRequest request, JsonValue jsonValue) {
					final JsonObject code = (JsonObject) jsonValue;
					showProgress(false);
					if (Methods.noError(request, code) && code != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								goToFinish();
							}
						});
					}
				}
			};
			ServiceProvider.verifyMobileBind(verifyPhoneResponse, phone, Md5.toMd5(password), null);
		}
	}
    
    /**
     * Network callbacks call this, so the work is posted to the UI thread; the
     * isProgressBarShowing checks make a repeated show or hide call do nothing.
     */
    final void showProgress(final boolean show) {
	    runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (show) {
					if (isProgressBarShowing())
						return;
					showProgressBar();
				} else {
					if (!isProgressBarShowing())
						return;
					dismissProgressBar();
				}
			}
		});
    }

	private void initViews(ViewGroup rootView) {
		phoneInput = (EditText) rootView.findViewById(R.id.lbs_group_bound_phone_phone);
		passwordInput = (EditText) rootView.findViewById(R.id.lbs_group_bound_phone_password);
		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 11) {
					Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_phone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					Drawable drawable2 = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_right);
					drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
					phoneInput.setCompoundDrawables(drawable, null, drawable2, null);
				} else{
					Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_phone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					phoneInput.setCompoundDrawables(drawable, null, null, null);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public final String getTitle() {
			return getResources().getString(R.string.lbs_group_bound_phone_title_1);
	}

	@Override
	public final View createLeftView(final Context context, ViewGroup container) {
		// Built once and reused on later calls, so the listener is attached a single time.
		if (nextButton == null) {
            nextButton = TitleBarUtils.createSelectorTextView(context, getResources().getString(R.string.Commons_Next));
            nextButton.setOnClickListener(this);
		}
		return nextButton;
	}
	@Override
	public void onClick(View view) {
		if (view == nextButton) {
			Methods.hideKeyboard(rootView);
			// Both fields are read on every tap, overwriting the static values from any earlier
			// attempt.
			phone = phoneInput.getText().toString();
			password = passwordInput.getText().toString();
			// TextUtils.isEmpty catches only null or zero length; a field holding a single space
			// passes here and is left to the pattern check, which rejects it.
			if (TextUtils.isEmpty(phone)|| TextUtils.isEmpty(password)) {
				Methods.showToast(getResources().getString(R.string.lbs_group_bound_phone_toast_2), false);
				return;
			}
			boolean result = false;
			// Requires exactly 11 digits starting with 1: "13800138000" matches, while
			// "23800138000" and the 10-digit "1380013800" do not.
			Pattern pattern = Pattern.compile("^1\\d{10}$");
			Matcher matcher = pattern.matcher(phone);
			// With the ^ and $ anchors there can be at most one match, so the loop sets result
			// once or not at all.
			while (matcher.find()) {
				result = true;
			}
			if (!result) {
				Methods.showToast(getResources().getString(R.string.lbs_group_bound_phone_toast_3), false);
				return;
			} else {
				showProgress(true);
				INetResponse verifyPhoneResponse = new INetResponse() {
					@Override
					public final void onResponse(INetRequest request, JsonValue jsonValue) {
						final JsonObject code = (JsonObject) jsonValue;
						showProgress(false);
						// Only a response that Methods.noError accepts and that is non-null moves
						// on; otherwise the progress bar is hidden and the user stays here to
						// retry.
						if (Methods.noError(request, code) && code != null) {
							// goToFinish touches views and starts a fragment, so it is posted to
							// the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									goToFinish();
								}
							});
						}
					}
				};
				// The phone is sent as typed and the password as its Md5.toMd5 hash.
				ServiceProvider.verifyMobileBind(verifyPhoneResponse, phone, Md5.toMd5(password), null);
			}
		}
	}

    public final void goToFinish(){
		// These keys are the ones BoundPhoneFinishFragment.onCreateView reads back; renaming one
		// side alone leaves that screen without the value.
		Bundle b = new Bundle();
		b.putString("phone", phone);
		b.putString("password", password);
		Methods.hideKeyboard(rootView);
		getBaseActivity().startFragment(BoundPhoneFinishFragment.class, b, null);
    }

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; attachToContainer adds it to the fragment's container below.
		rootView = (FrameLayout) inflater.inflate(R.layout.lbs_group_bound_phone, null, false);

		phoneInput = (EditText) rootView.findViewById(R.id.lbs_group_bound_phone_phone);
		passwordInput = (EditText) rootView.findViewById(R.id.lbs_group_bound_phone_password);
		// Only length is checked: typing the 11th character adds the right icon, and deleting one
		// removes it. Digits and the leading 1 are not checked here, so the icon can appear for
		// text that onClick then rejects.
		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 11) {
					// setBounds is needed because setCompoundDrawables draws nothing for a
					// drawable without bounds; minimum width and height give its natural size.
					Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_phone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					Drawable drawable2 = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_right);
					drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
					phoneInput.setCompoundDrawables(drawable, null, drawable2, null);
				} else{
					Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.deprecated_ico_phone);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					phoneInput.setCompoundDrawables(drawable, null, null, null);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		attachToContainer(rootView);
		return rootView;
	}


	@Override
	public final void onDestroy() {
		// Hides the keyboard so it doesn't stay open over the next screen.
		Methods.hideKeyboard(rootView);
		super.onDestroy();
	}
}
