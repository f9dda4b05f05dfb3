/*
 * Fragment page where a user in a phone-binding flow sets a password. The submit button validates
 * the input, shows progress and sends the password to the set-password service. On result 1 it
 * logs in again with the phone number and new password. Then, by bindFromType, it closes the
 * register pages, moves a new-user task stage and opens the name card, or shows a confirmation
 * dialog. bindFromType is read from the arguments and also picks the title, button text, cancel
 * and back behaviour, and which exits broadcast the set-password result to BindAccountFragment
 * listeners.
 */
package com.meltavex.mini.android.loginB.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.loginB.register.ui.BaseRegisterFragment;
import com.meltavex.mini.android.loginB.register.ui.NameCardFragment;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.BindAccountFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class BindPhoneNumAddPwdFragment extends BaseRegisterFragment {
    private static final String TAG = "InputPasswordFragment";
    /**
     * Static, so the key last chosen by submitBindPhone is shared by all instances of this
     * fragment.
     */
    static String encryptKey;
    private View rootView;
    Button submitButton;
    private View titleRightView;

    String rsaExponent;
    private int extraState;
    EditText passwordInput;
    String passwordText;
    ImageView visibilityIcon;
    /**
     * Starts true because createContentView applies the hiding transformation first; the eye icon
     * flips it.
     */
    boolean passwordHidden = true;
    /**
     * Stays 0 when no arguments or no bind_from_type extra are given; types 1, 2, 3 and 5 change
     * behaviour below.
     */
    int bindFromType = 0;
    private View.OnClickListener cancelClickListener;
    private TextView tipText;
    private int extraFlag;
    String mPhoneNum;
    String rsaModulus;

    public static void start(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context, BindPhoneNumAddPwdFragment.class, bundle);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getHostActivity().getSystemService("input_method")).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * Called only after the server has accepted the new password, so the login uses the phone
     * number and the password just set.
     */
    private void submitBindPhone() {
        encryptKey = RSA.getRKey();
        this.rsaModulus = RSA.getModulus();
        this.rsaExponent = RSA.getPublicExponent();
        // With an RSA key the password is RSA-encrypted and retryCount becomes 1; without one it
        // is hashed with MD5 and retryCount becomes 2.
        if (encryptKey != null) {
            try {
                Variables.password = RSA.encrypt(getPasswordInput(), this.rsaModulus, this.rsaExponent);
                RSA.retryCount = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Variables.password = Md5.md5Hex(getPasswordInput());
            RSA.retryCount = 2;
        }
        // The key goes with the request only when retryCount is 1, so the MD5 path sends a null
        // key.
        encryptKey = RSA.retryCount != 1 ? null : encryptKey;

        // Results arrive through the listener. Failure only hides progress, while success
        // broadcasts the result, hides progress and logs an event for type 1; the raw response
        // callback does nothing.
        ServiceProvider.loginRequest(this.mPhoneNum, Variables.password, 0, null, encryptKey, getHostActivity(), new LoginStatusListener() {
            @Override
            public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            }

            @Override
            public final void onLoginFailed(long code, String message, String extra) {
                dismissProgressBar();
            }

            @Override
            public final void onLoginSuccess() {
                notifyPasswordSet();
                dismissProgressBar();
                if (bindFromType == 1) {
                    OpLog.forKey("Zf").withAction("Da").submit();
                }
            }
        });
    }

    /**
     * Checks run in order: empty, shorter than 8, contains a space, and the first failing rule is
     * shown as a toast. For example, "abcd 1234" has 9 characters but contains a space, so it is
     * rejected. On success passwordText holds the input, which requestSetPassword sends.
     */
    private boolean validatePassword() {
        String input = passwordInput.getText().toString();
        String message = "";
        if (TextUtils.isEmpty(input)) {
            message = "请正确填写密码";
        } else {
            passwordText = input;
            if (passwordText.length() < 8 || passwordText.length() < 8) {
                message = "密码至少需要8位";
            } else if (!passwordText.contains(" ")) {
                return true;
            } else {
                message = "密码不能包含空格";
            }
        }
        Methods.showToast(message, false);
        return false;
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // RSA is initialised when the view is built, before submitBindPhone reads its key, modulus
        // and exponent.
        RSA.init();
        if (this.args != null) {
            // A failure while reading arguments is logged, and the fields set before it keep their
            // values.
            try {
                this.bindFromType = this.args.getInt("bind_from_type", 0);
                this.mPhoneNum = (String) this.args.get("phone_number");
                this.args.getInt("task_step_type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.rootView = layoutInflater.inflate(2131427401, viewGroup, false);
        this.passwordInput = (EditText) this.rootView.findViewById(R.id.password_input);
        this.submitButton = (Button) this.rootView.findViewById(R.id.btn_submit);
        this.visibilityIcon = (ImageView) this.rootView.findViewById(R.id.password_visibility_icon);
        this.tipText = (TextView) this.rootView.findViewById(R.id.tip_text);
        this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Types 1, 2 and 3 get the set-password title, a done label and the tip text; type 5 only
        // relabels the button.
        if (this.bindFromType == 1 || this.bindFromType == 3 || this.bindFromType == 2) {
            setTitle("设置密码");
            this.submitButton.setText("完成");
            this.tipText.setVisibility(View.VISIBLE);
        }
        if (this.bindFromType == 5) {
            this.submitButton.setText("确定");
        }
        this.visibilityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordHidden) {
                    visibilityIcon.setImageResource(2131231951);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordHidden = false;
                } else {
                    passwordHidden = true;
                    visibilityIcon.setImageResource(2131231950);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
        // Shared with the title view built in createCenterView. Types 1 and 3 log their own cancel
        // event, and types 1, 2, 3 and 5 close every register page. notifyPasswordSet then
        // broadcasts only for 2, 3 and 5, so type 0 just hides the keyboard.
        this.cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getHostActivity().getSystemService("input_method")).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                if (bindFromType == 1 || bindFromType == 3) {
                    if (bindFromType == 1) {
                        OpLog.forKey("Zf").withAction("Eb").submit();
                    }
                    if (bindFromType == 3) {
                        OpLog.forKey("Xb").withAction("Db").submit();
                    }
                    RegisterFragmentManager.INSTANCE.closeAll(true);
                } else if (bindFromType == 2 || bindFromType == 5) {
                    RegisterFragmentManager.INSTANCE.closeAll(true);
                }
                notifyPasswordSet();
            }
        };
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The button is disabled on every change and re-enabled only at 8 or more
                // characters, so "abc1234" leaves it off and "abc12345" turns it on.
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(2131231110);
                if (editable == null) {
                    return;
                }
                if (!TextUtils.isEmpty(editable.toString()) && editable.toString().toString().toString().length() >= 8) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(2131231091);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation must run first because it fills passwordText, which
                // requestSetPassword sends.
                if (!validatePassword()) {
                    return;
                }
                hideKeyboard();
                showProgressBar();
                requestSetPassword();
            }
        });
        return this.rootView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        // Types 1 and 3 get a cancel text view and other types use the base view; both receive the
        // cancel listener.
        if (bindFromType != 5 && (bindFromType == 1 || bindFromType == 3)) {
            titleRightView = TitleBarUtils.createSelectorTextView(context, "取消");
        } else {
            this.titleRightView = super.createCenterView(context, viewGroup);
        }
        titleRightView.setOnClickListener(cancelClickListener);
        return titleRightView;
    }

    final String getPasswordInput() {
        return this.passwordInput.getText().toString();
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in any non-zero type reports the result, closes all register pages and consumes the
        // key; type 0 falls through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.bindFromType != 0) {
            notifyPasswordSet();
            RegisterFragmentManager.INSTANCE.closeAll(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void notifyPasswordSet() {
        // Types 2, 3 and 5 broadcast success on the set-password action, and types 0 and 1 send
        // nothing. It runs on login success, cancel and back alike, always with the flag set to
        // true.
        if (bindFromType == 2 || bindFromType == 3 || bindFromType == 5) {
            Intent intent = new Intent();
            intent.putExtra("is_set_password_successful", true);
            intent.setAction(BindAccountFragment.setPwdAction);
            getHostActivity().sendBroadcast(intent);
        }
    }

    /**
     * Logs the submit event for types 1 and 3, then sends passwordText to the service.
     */
    private void requestSetPassword() {
        if (this.bindFromType == 1) {
            OpLog.forKey("Zf").withAction("Ea").submit();
        }

        if (this.bindFromType == 3) {
            OpLog.forKey("Xb").withAction("Da").submit();
        }
        ServiceProvider.setThirdPartyPassword(new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                boolean needDismiss = true;
                // A response that is not a JSON object hides progress and closes all register
                // pages.
                if (!(jsonValue instanceof JsonObject)) {
                    dismissProgressBar();
                    RegisterFragmentManager.INSTANCE.closeAll(true);
                    return;
                }
                JsonObject jsonObject = (JsonObject) jsonValue;
                String errorMsg = jsonObject.getString("error_msg");
                // A server error is shown as a toast with error_msg; a result other than 1 only
                // hides progress.
                if (!Methods.noError(iNetRequest, jsonObject, false)) {
                    Methods.showToast(errorMsg, true);
                    dismissProgressBar();
                } else if (((int) jsonObject.getNum("result")) == 1) {
                    // The login starts before the per-type exit below and does not hold it back;
                    // type 2 closes the pages right away.
                    submitBindPhone();
                    if (bindFromType == 2) {
                        RegisterFragmentManager.INSTANCE.closeAll(true);
                    } else if (bindFromType == 5) {
                        // Type 5 leaves the progress bar up until the task stage call returns,
                        // then opens the name card and closes the register pages; needDismiss
                        // stops the outer dismiss.
                        ServiceProvider.changeNewUserTaskStage(new INetResponse() {
                            @Override
                            public final void onResponse(INetRequest request, JsonValue response) {
                                dismissProgressBar();
                                openNameCard();
                                RegisterFragmentManager.INSTANCE.closeAll(true);
                            }
                        }, 0, 2);
                        needDismiss = false;
                    } else {
                        // Other types show the dialog on the UI thread, and either button closes
                        // all register pages.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new RenrenConceptDialog$Builder(getHostActivity()).setTitle("以后你可以使用手机号+密码进行登录了").setCanceledOnTouchOutside(false).setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RegisterFragmentManager.INSTANCE.closeAll(true);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RegisterFragmentManager.INSTANCE.closeAll(true);
                                    }
                                }).create(2131820763).show();
                            }
                        });
                    }
                }
                if (needDismiss) {
                    dismissProgressBar();
                }
            }
        }, passwordText, 0);
    }

    /**
     * Launches the name card page on the host activity; only the type 5 path uses it.
     */
    private void openNameCard() {
        NameCardFragment.launch(getHostActivity(), 3, false, 1, 0, "desktop");
    }
}
