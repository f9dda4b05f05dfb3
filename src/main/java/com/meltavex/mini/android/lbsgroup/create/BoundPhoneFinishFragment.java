/*
 * Second step of binding a phone number: shows the number passed in, takes a verification code and
 * submits it with bindMobile. onCreateView copies "phone" and "password" from the arguments into
 * static fields, builds the views and starts a background countdown thread that holds the resend
 * button disabled, posting every label change to the UI thread. The Done button from
 * createLeftView starts disabled, and a text watcher enables it only while the code field has
 * text. onClick sends either a resend request (verifyMobileBind with the MD5 of the password) or
 * the bind request, and onDestroy clears the running flag so the countdown thread exits.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class BoundPhoneFinishFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Static, like password, so every instance shares them; they keep whatever onCreateView last
	 * read from the arguments.
	 */
	private static String phone = "";
	/**
	 * Used only as a display prefix in phoneText; neither request sends it.
	 */
	private static String countryCode = "+86";
	Button resendButton;
	/**
	 * Seconds left before resend is allowed; static and shared, and each countdown thread
	 * decrements it.
	 */
	static int countdownSeconds = 60;
	private EditText codeInput;
	private TextView phoneText;
	private static String password = "";
	/**
	 * Holds the text of codeInput as read just before bindMobile is called.
	 */
	private String code  = "";
	private ViewGroup rootView;
	TextView submitButton;

	/**
	 * Countdown loop condition; once onDestroy sets it false the thread stops at its next check,
	 * so within about one second.
	 */
	boolean running = true;

	private void bindListeners() {
		resendButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s.toString())) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// Counts down once a second; the resend button stays disabled until it reaches zero.
	private void startCountdown() {
		// Each pass posts the label, decrements, then sleeps a second. Starting from 60 the button
		// shows the resend text with (60), then (59) a second later, down to (1); on the following
		// pass the counter is 0, so the plain text is restored, the button is enabled and the loop
		// ends, about 60 seconds after start.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					if (countdownSeconds <= 0) {
						// View changes go through runOnUiThread because this code runs on the
						// background thread.
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								resendButton.setText(RenrenApplication.getContext().getString(R.string.send_verification_code));
								resendButton.setEnabled(true);
							}
						});
						break;
					} else {
						// Copied into a final local so the posted Runnable shows this pass's
						// value, not whatever the counter holds by the time it runs.
						final int seconds = countdownSeconds;
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								resendButton.setText(RenrenApplication
										.getContext().getString(
												R.string.send_verification_code)
										+ "("
										+ seconds
										+ ")");
								resendButton.setEnabled(false);
							}
						});
					}
					countdownSeconds--;
					// An interrupt is only printed; the loop carries on and keeps counting.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	private void resendCode() {
		showProgress(true);
		ServiceProvider.verifyMobileBind(new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue jsonValue) {
				final JsonObject code = (JsonObject) jsonValue;
				showProgress(false);
				if (Methods.noError(request, code) && code != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

						}
					});

				}
			}
		}, phone, Md5.toMd5(password), null);
	}

	private void verifyCode() {
		showProgress(true);
		INetResponse verifyCodeResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue jsonValue) {
				final JsonObject code = (JsonObject) jsonValue;
				showProgress(false);
				if (Methods.noError(request, code) && code != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Methods.showToast(
									getResources().getString(
											R.string.lbs_group_bound_phone_success), false);
							getBaseActivity().goBack();
							getBaseActivity().goBack();
						}
					});

				}
			}
		};
		code = codeInput.getText().toString();
		ServiceProvider.bindMobile(verifyCodeResponse, phone, code, null);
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
		resendButton = (Button) rootView
				.findViewById(R.id.lbs_group_bound_phone_time_resend_button);

		codeInput = (EditText) rootView
				.findViewById(R.id.lbs_group_bound_phone_code_input);

		phoneText = (TextView) rootView
				.findViewById(2131302466);

		phoneText.setText(countryCode + phone);

		countdownSeconds = 60;
		startCountdown();

		resendButton.setOnClickListener(this);

		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s.toString())) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public final String getTitle() {
		return getResources().getString(R.string.lbs_group_bound_phone_title_2);
	}

	@Override
	public final View createLeftView(final Context context, ViewGroup container) {
		// Built once and reused on later calls; it starts disabled until the code watcher sees
		// text.
		if (submitButton == null) {
            submitButton = TitleBarUtils.createSelectorTextView(context, getResources().getString(R.string.Done));
            submitButton.setOnClickListener(this);
            submitButton.setEnabled(false);
		}
		return submitButton;
	}
	@Override
	public void onClick(View view) {
		// The keyboard is hidden for either button before any request is sent.
		Methods.hideKeyboard(rootView);
		if (view == resendButton) {
			// Resetting to 60 and starting a new thread begins a fresh disabled period before the
			// request goes out.
			countdownSeconds = 60;
			startCountdown();
			showProgress(true);
			// Resend repeats the first step's request with the same phone and MD5 of the password;
			// here the response only hides the progress bar.
			ServiceProvider.verifyMobileBind(new INetResponse() {
				@Override
				public final void onResponse(INetRequest request, JsonValue jsonValue) {
					final JsonObject code = (JsonObject) jsonValue;
					showProgress(false);
					if (Methods.noError(request, code) && code != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

							}
						});

					}
				}
			}, phone, Md5.toMd5(password), null);

		} else if (view == submitButton) {
			// Submit path: progress is shown until the bind response arrives.
			showProgress(true);
			INetResponse verifyCodeResponse = new INetResponse() {
				@Override
				public final void onResponse(INetRequest request, JsonValue jsonValue) {
					final JsonObject code = (JsonObject) jsonValue;
					showProgress(false);
					// Success needs Methods.noError to pass and a non-null object; otherwise the
					// progress bar is hidden and the screen stays.
					if (Methods.noError(request, code) && code != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Methods.showToast(
										getResources().getString(
												R.string.lbs_group_bound_phone_success), false);
								// Two goBack calls in a row on success step back twice, not once.
								getBaseActivity().goBack();
								getBaseActivity().goBack();
							}
						});
					}
				}
			};
			// The code is read at tap time, so edits made after the watcher enabled the button are
			// included.
			code = codeInput.getText().toString();
			ServiceProvider.bindMobile(verifyCodeResponse, phone, code, null);
		}

	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Expects the "phone" and "password" keys that BoundPhoneFragment.goToFinish puts in its
		// Bundle.
		Bundle b = args;
		phone = b.getString("phone");
		password = b.getString("password");
		// Inflated with no parent; attachToContainer adds it below.
		rootView = (ViewGroup) inflater.inflate(R.layout.lbs_group_bound_phone_k, null);
		resendButton = (Button) rootView.findViewById(R.id.lbs_group_bound_phone_time_resend_button);
		codeInput = (EditText) rootView.findViewById(R.id.lbs_group_bound_phone_code_input);

		phoneText = (TextView) rootView.findViewById(2131302466);

		phoneText.setText(countryCode + phone);

		// The countdown starts at once, because the previous screen already sent verifyMobileBind
		// before opening this one.
		countdownSeconds = 60;
		startCountdown();

		resendButton.setOnClickListener(this);

		// The Done button is enabled only while the code field is non-empty; clearing it disables
		// the button again.
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s.toString())) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		attachToContainer(rootView);
		return rootView;
	}

	private static String toSafeString(String string) {
        return String.valueOf(string);
    }

	@Override
	public final void onDestroy() {
		// Clearing running here is what ends the countdown thread; without it the thread would
		// keep posting to this fragment.
		Methods.hideKeyboard(rootView);
		running = false;
		super.onDestroy();
	}
}
