/*
 * Binds a third-party login to an existing account: the user types an account and password, and
 * the code checks them, protects the password, and sends a bind request. onCreateView wires the
 * views and reads the third-party open id, token and login type from the fragment arguments.
 * Pressing the submit button runs onClick, which validates, encrypts or hashes the password and
 * calls requestLogin. The shared listener then dismisses the progress dialog and either finishes
 * the host activity or shows an error toast. The static RSA.retryCount is set here to record
 * whether RSA or MD5 was used, and that choice decides whether an RSA token is sent.
 */
package com.meltavex.mini.android.loginfree.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 绑定现有人人帐户
 */
public class BoundRenrenAccountFragment extends BaseFragment implements View.OnClickListener{
    
    // 根布局
    private LinearLayout rootView;
    // 人人帐户输入框，密码输入框
    private EditText accountInput, passwordInput; 
    // 绑定按钮
    private TextView bindButton;
    
    /**
     * Created in onCreateView, shown just before the bind request and dismissed by both listener
     * outcomes.
     */
    ProgressDialog progressDialog;
    
    /**
     * After a submit, password holds the RSA-encrypted or MD5-hashed form rather than the typed
     * text.
     */
    private String account, password, rsaToken, rsaExponent, rsaModulus; 
    private String openId;
    private String thirdToken;
    /**
     * Stays 0 when no arguments are supplied; a value of -1 makes requestLogin send nothing.
     */
    private int loginType;
    
    @Override
    public final String getTitle() {
        return "绑定现有人人帐户";
    }
    
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        rootView = (LinearLayout) inflater.inflate(R.layout.login_free_bound_renren_account, null, false);
        attachToContainer(rootView);
        accountInput = (EditText) rootView.findViewById(R.id.bound_input_account);
        passwordInput = (EditText) rootView.findViewById(R.id.bound_input_password);
        bindButton = (TextView) rootView.findViewById(R.id.bound_submit_button);
        accountInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        // Without arguments, openId and thirdToken stay null, so a later submit returns before any
        // request is made.
        if (args != null) {
            openId = args.getString("open_id");
            thirdToken = args.getString("third_token");
            loginType = args.getInt("login_type");
        }
        progressDialog = new ProgressDialog(getHostActivity());
        return rootView;
    }
    
    private void initView() {
        accountInput = (EditText) rootView.findViewById(R.id.bound_input_account);
        passwordInput = (EditText) rootView.findViewById(R.id.bound_input_password);
        bindButton = (TextView) rootView.findViewById(R.id.bound_submit_button);
        accountInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }
    
    private void readArguments() {
        if (args != null) {
            openId = args.getString("open_id");
            thirdToken = args.getString("third_token");
            loginType = args.getInt("login_type");
        }
    }
    
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
        imm.hideSoftInputFromWindow(accountInput.getWindowToken(),0); 
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),0);
    }
    
    private LoginStatusListener loginStatusListener = new LoginStatusListener() {
        
        @Override
        public void onLoginSuccess() {
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            // RESULT_OK tells whatever started the host activity that binding succeeded.
            getHostActivity().setResult(Activity.RESULT_OK);
            getHostActivity().finish();
        }
        
        @Override
        public void onLoginFailed(final long errorCode, String description, String error) {
            // The dialog dismissal and the toast both run through runOnUiThread, so this failure
            // callback may be invoked from any thread.
            runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errorString;
                    
                    // The long code is cast to int before matching: -2 yields the
                    // wrong-credentials message, while 5 or 0 falls to the generic server error
                    // text.
                    switch ((int)errorCode) {
                    case -3:
                    case -2:
                    case -1:
                        errorString = "帐号或密码输入错误,请重新输入";
                        break;
                    default:
                        errorString = "服务器未定义错误";
                    }
                    
                    Methods.showToast(errorString, false);
                }
            });
           
        }

        // Raw responses are ignored here; only the success and failure callbacks drive the screen.
        @Override
        public void onLoginResponse(INetRequest request, JsonValue response) {
            
        }
    };

    @Override
    public void onClick(View v) {
        // Only the submit button acts; clicks on either input fall through and do nothing.
        switch (v.getId()) {
        case R.id.bound_input_account:
            
            break;
        case R.id.bound_input_password:
            
            break;
        case R.id.bound_submit_button:
            // Trimming means input made only of spaces counts as empty and is rejected below.
            account = accountInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            // 判断账户or密码输入是否为空
            if(account == null || account.length() == 0){
                Toast.makeText(getHostActivity(), RenrenApplication.getContext().getResources().getString(R.string.general_login_no_account), Toast.LENGTH_LONG).show();
                return;
            }
            if(password == null || password.length() == 0){
                Toast.makeText(getHostActivity(), RenrenApplication.getContext().getResources().getString(R.string.general_login_no_pwd), Toast.LENGTH_LONG).show();
                return;
            }
            // 验证输入是否合法
            if(Methods.containsChinese(account)){
                Methods.showToast(
                        getResources().getString(R.string.pc_live_validate_account), false);
                return;
            }
            if(Methods.containsChinese(password)){
                Methods.showToast(
                        getResources().getString(2131757233), false);
                return;
            }
            // RSA or MD5加密密码
            rsaToken = RSA.getRKey();
            rsaModulus = RSA.getModulus();
            rsaExponent = RSA.getPublicExponent();
            
            // With an RSA key, the password is encrypted with the current modulus and exponent; if
            // encryption throws, or no key exists, the MD5 hash is used instead.
            if (rsaToken != null) {
                try {
                    password = RSA.encrypt(password, rsaModulus, rsaExponent);
                    // A retryCount of 1 marks that RSA succeeded; 2 marks the MD5 fallback.
                    RSA.retryCount = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    password = Md5.toMd5(password);
                    RSA.retryCount = 2;
                }
            } else {
                password = Md5.toMd5(password);
                RSA.retryCount = 2;
            }

            // A failure inside show() is swallowed, so a dialog that cannot appear does not block
            // the request.
            if (account != null && account.length() > 0 && password != null && password.length() > 0) {
                if (progressDialog != null) {
                    try {
                        progressDialog.show();
                    } catch (Exception e) {

                    }
                }
                // The token is kept only for RSA-encrypted passwords. After the MD5 fallback it is
                // cleared, so the request carries no key for a password that was not encrypted
                // with it.
                if (RSA.retryCount != 1) {
                    rsaToken = null;
                }
            }
            // The bind cannot proceed without both the third-party id and the token, so the click
            // ends here without a request.
            if (openId == null || openId.equals("") || thirdToken == null || thirdToken.equals("")) {
                return;
            }
            requestLogin(openId, loginType, thirdToken, account, password, rsaToken);
            break;

        default:
            break;
        }
    }
    
    private void requestLogin(String openId, int loginType, String thirdToken, String account, String password, String rsaToken){
        // A login type of -1 means no third-party login type is set, so no request is sent.
        if(loginType == -1){
            return;
        }
        // The result comes back through loginStatusListener, which handles dismissing the dialog
        // and the outcome.
        ServiceProvider.bindThirdParty(loginStatusListener, false, openId, loginType, thirdToken, account, password, rsaToken);
    }
    
}
