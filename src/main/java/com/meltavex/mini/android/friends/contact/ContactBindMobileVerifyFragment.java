/*
 * Lets the user type a verification code sent to a phone number, submit it to bind that number, or
 * ask for a new code. onCreate reads the number from the "phone_number" argument, onCreateView
 * builds the views through initViews, and onResume focuses the code field and opens the keyboard.
 * A CountDownThread, created when the fragment's animation starts, disables the resend button for
 * 60 seconds and posts its label updates to the application handler. ServiceProvider calls report
 * back through INetResponse callbacks, which post most UI work to that handler; a successful bind
 * returns the number to the host activity in an Intent.
 */
package com.meltavex.mini.android.friends.contact;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ContactBindMobileVerifyFragment extends BaseFragment {
    SearchEditText codeEditText;
    Button submitButton;
    private TextView descriptionView;
    Button resendButton;

    /**
     * Set once in onCreate. It is the number that resends go to, that submissions bind, and that
     * the success Intent carries.
     */
    String phoneNumber;
    /**
     * First created in onAnimationStart. resendBindCode replaces it with a new thread when the
     * previous one has finished, because a finished thread cannot be started again.
     */
    CountDownThread countDownThread;

    @Override protected final View onCreateView(LayoutInflater inflater, ViewGroup view,
                                          Bundle bundle) {
        // Inflated without a parent. initViews then attaches the layout through attachToContainer
        // before it is returned.
        View layout = inflater.inflate(R.layout.contact_import_verify_order_layout, null, false);
        initViews((ViewGroup) layout);
        return layout;
    }

    @Override public final void onResume() {
        super.onResume();
        // The field is null until onCreateView has run. The keyboard request is posted 200 ms
        // after focus is requested, rather than being made in the same step.
        if (codeEditText != null) {
            codeEditText.requestFocus();
            RenrenApplication.getApplicationHandler()
                    .postDelayed(new Runnable() {
                        @Override public void run() {
                            showSoftKeyboard();
                        }
                    }, 200);
        }
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, and the system may decline to show the keyboard.
        imm.showSoftInput(codeEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The 60-second window starts with the transition animation, not at view creation. Each call
     * starts another thread.
     */
    @Override public final void onAnimationStart(Animation animation) {
        countDownThread = new CountDownThread(this);
        countDownThread.start();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "phone_number" key is missing, phoneNumber stays null, and resendBindCode then
        // does nothing.
        phoneNumber = args.getString("phone_number");
    }

    private void initViews(ViewGroup layout) {
        descriptionView = (TextView) layout.findViewById(R.id.verify_description);
        codeEditText = (SearchEditText) layout.findViewById(R.id.code_edittext);
        submitButton = (Button) layout.findViewById(R.id.submit_code_button);
        resendButton = (Button) layout.findViewById(R.id.resend_code_button);
        // resend button
        resendButton.setText("重新获取");
        // The countdown thread later rewrites this label with the seconds left and sets it back to
        // the plain text at zero.
        resendButton.setVisibility(View.VISIBLE);
        // description
        descriptionView.setText(R.string.contact_import_bind_mobile_sent_code);
        // code edit text
        codeEditText.setLeftIcon(R.drawable.verify_code);
        codeEditText.setHint(R.string.contact_bind_mobile_enter_code);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {

            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming keeps submit disabled and the clear icon hidden for input made only of
                // spaces.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    codeEditText.hideClearIcon();
                    submitButton.setEnabled(false);
                } else {
                    codeEditText.showClearIcon();
                    submitButton.setEnabled(true);
                }

            }
        });
        // submit button
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The trimmed code is checked here and again in submitBindCode. An empty code only
                // shows a toast and sends nothing.
                String code = codeEditText.getEditableText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Methods.showToast("请输入验证码", false);
                } else {
                    submitBindCode(code);
                }
            }
        });
        // resend button
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                resendBindCode(phoneNumber);
            }
        });
        this.attachToContainer(layout);
    }

    /**
     * Runs on its own thread and ticks once a second. From 60 down to 0 that is 61 posts to the
     * main-thread handler, where the button views are changed.
     */
    private static class CountDownThread extends Thread {
        final ContactBindMobileVerifyFragment fragment;
        int secondsLeft = 60;

        private CountDownThread(ContactBindMobileVerifyFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Called from resendBindCode while the loop is still running. The loop then carries on for
         * another 60 seconds with the same thread.
         */
        public final void reset() {
            secondsLeft = 60;
        }

        @Override public void run() {
            // Trace: at 60 it posts and drops to 59, then sleeps one second. At 0 it posts the
            // final update and drops to -1, which ends the loop.
            while (secondsLeft >= 0) {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override public void run() {
                        // secondsLeft is read when the runnable runs on the main thread, not when
                        // it was posted. The label can therefore show a value the loop has already
                        // decremented.
                        if (secondsLeft > 0) {
                            int secs = secondsLeft;
                            fragment.resendButton.setText("重新获取 " + secs + "'");
                            fragment.resendButton.setEnabled(false);
                        } else {
                            // At zero, submit is disabled as well. Typing in the field enables it
                            // again through the text watcher.
                            fragment.submitButton.setEnabled(false);
                            fragment.resendButton.setEnabled(true);
                            fragment.resendButton.setText("重新获取");
                        }
                    }
                });
                --secondsLeft;
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shown after a failed submission. The negative button resends a code to the same number, and
     * the positive button only clears the code field.
     */
    private void showCancelDialog() {
        new RenrenConceptDialog$Builder(getHostActivity())
                .setMessage(R.string.contact_bind_mobile_phone_hint)
                .setNegativeButton(R.string.contact_bind_mobile_sent_code_again,
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                resendBindCode(phoneNumber);
                            }
                        })
                .setPositiveButton(R.string.contact_bind_change_another_number,
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                codeEditText.setText("");
                            }
                        }).create().show();
    }

    private void resendBindCode(String phone) {
        // Tests the phoneNumber field but sends the phone parameter. Both callers in this class
        // pass phoneNumber, so the two are the same value.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (hasProgressBar()) {
                showProgressBar();
            }
            ServiceProvider.verifyMobileBind(phone, new INetResponse() {
                @Override
                public final void response(INetRequest request, JsonValue jsonValue) {
                    new StringBuilder("sendBindMobileVerifyCode response = ").append(jsonValue.toJsonString());
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // A server error shows its error_msg as a toast. Otherwise result 1 means a
                    // code was sent, and any other result shows a failure toast.
                    if (Methods.noError(request, jsonObject)) {
                        int result = (int) jsonObject.getNum("result");
                        if (result == 1) {
                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                @Override public void run() {
                                    Methods.showToast("验证码已发送", false);
                                    codeEditText.setText("");
                                    // A running countdown is reset to 60 instead of being joined
                                    // by a second thread. A finished one is replaced, because
                                    // Thread.start cannot be called twice.
                                    if (countDownThread.isAlive()) {
                                        countDownThread.reset();
                                    } else {
                                        countDownThread = new CountDownThread(
                                                ContactBindMobileVerifyFragment.this);
                                        countDownThread.start();
                                    }
                                }
                            });
                        } else {
                            Methods.showToast("绑定失败，请稍后重试", false);
                        }
                    } else {
                        String errorMsg = jsonObject.getString("error_msg");
                        Methods.showToast(errorMsg, false);
                    }
                    // Runs after every branch above, so the progress bar shown before the request
                    // is dismissed whatever the outcome.
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override public void run() {
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                        }
                    });
                }
            }, false);
        }
    }

    private void submitBindCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (hasProgressBar()) {
                showProgressBar();
            }
            // Mirrors the resend callback. Result 1 returns the number to the host activity; any
            // other result, or server error 10009, opens the cancel dialog.
            INetResponse response = new INetResponse() {
                @Override
                public final void response(INetRequest request, JsonValue jsonValue) {
                    new StringBuilder("sendVerifyCodeToBind response = ").append(jsonValue.toJsonString());
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(request, jsonObject)) {
                        int result = (int) jsonObject.getNum("result");
                        if (result == 1) {
                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                @Override public void run() {
                                    Intent data = new Intent();
                                    data.putExtra("phone_number", phoneNumber);
                                    // Runs on the application handler because it touches the host
                                    // activity. data carries the bound number under the same
                                    // "phone_number" key used for the argument.
                                    getHostActivity().returnResult(0, -1, data);
                                }
                            });
                        } else {
                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                @Override public void run() {
                                    showCancelDialog();
                                }
                            });
                        }
                    } else {
                        int errorCode = (int) jsonObject.getNum("error_code");
                        String errorMsg = jsonObject.getString("error_msg");
                        // Server error 10009 is handled like a rejected code, by opening the
                        // dialog. Any other error code shows the server's message as a toast.
                        if (errorCode != 10009) {
                            Methods.showToast(errorMsg, false);
                        } else {
                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                @Override public void run() {
                                    showCancelDialog();
                                }
                            });
                        }
                    }
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override public void run() {
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                        }
                    });
                }
            };
            // Sends the stored number together with the trimmed code. The response is handled by
            // the callback built above.
            ServiceProvider.requestBindMobile(phoneNumber, code, response, false);
        } else {
            Methods.showToast("请输入验证码", false);
        }
    }

    @Override public final String getTitle() {
        // The title comes from a string resource.
        return getResources().getString(R.string.contact_bind_mobile_phone_title);
    }
}
