/*
 * Builds the combined login and register screen from the login_dialog layout and handles its
 * controls: account login, third-party login, protocol and help pages, and switching between the
 * two modes. The constructor inflates the views, attaches this class and the numbered listener
 * classes, and prepares a hidden progress overlay that swallows touches. submitLogin copies the
 * trimmed account and password into the shared Variables fields, encodes the password and calls
 * ServiceProvider.login with the LoginUtils status listener. LoginUtils is given this instance at
 * construction. The overridden callback methods show or hide the overlay by posting to handler and
 * pass results on to the owner's ILoginCallBack.
 */
package com.meltavex.mini.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManagerActivity;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.MyEditText;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.CustomWebActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonValue;

public class LoginRegistView implements View.OnClickListener, LoginUtils$ILoginWithPhoneCallback {

    private static boolean flagS = false;
    private static int unusedCodeW = 1;
    private static int unusedCodeX = 0;
    private static int unusedCodeY = 0;
    private static int unusedCodeZ = 1;
    private static int unusedModeCode = 2;

    /**
     * The account text watcher appends these domains to text ending in '@' to build dropdown
     * suggestions, and the adapter keeps this order.
     */
    static final String[] emailSuffixes = new String[]{
            "qq.com", "163.com", "126.com", "sina.com", "gmail.com",
            "me.com", "icloud.com", "hotmail.com", "yahoo.cn", "yahoo.com",
            "yahoo.com.cn", "sohu.com", "yeah.net", "tom.com", "live.cn", "21cn.com",
            "xnmsn.com", "139.com", "vip.qq.com", "msn.com", "sina.com.cn", "foxmail.com"};

    /**
     * Levels 0 and 1 choose the login or register submit label and the action code of operation
     * logs. Any other value keeps the login label and logs no action for third-party and
     * switch-to-login clicks.
     */
    private int loginTypeLevel = 0;
    private LayoutInflater mInflater;
    /**
     * Opened in a web view fragment by openForgotPasswordPage and by the protocol_text click.
     */
    private String forgotPasswordUrl = "https://safe.example/3g/forgetpwd/findpwd";
    /**
     * Package-visible so the listener classes can use it. The constructor and several click cases
     * cast it to Activity, so it must be one.
     */
    Context mContext;
    private View mContentView;

    private ImageView backButton;
    private View loginModeLayout;
    boolean passwordVisible = true;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this class must be
     * built on a thread that has one, and posted overlay changes run there.
     */
    private Handler handler = new Handler();

    /**
     * 1 shows the register layout and 0 the login layout. For any other value, updateModeView
     * changes no visibility.
     */
    private int viewMode;
    /**
     * Package-visible so the numbered listener classes can read and change these fields.
     */
    MyEditText accountInput;
    EditText passwordInput;
    private ImageView clearPasswordButton;
    private ImageView passwordToggleButton;
    private Button unusedButton;
    private ImageView weixinIcon;
    private ImageView qqIcon;
    private ImageView weiboIcon;
    private TextView protocolText;
    private TextView forgotPasswordText;
    /**
     * Shown and hidden only through runnables posted to handler; isOverlayShowing checks its
     * visibility.
     */
    View overlayView;
    private TextView switchToRegistText;
    private TextView switchToLoginText;
    /**
     * Same view as passwordToggleButton, because both are looked up by the password_yulan id.
     */
    ImageView passwordEyeIcon;
    private TextView submitButtonText;
    private View registModeLayout;
    /**
     * When true, Back in register mode returns to login mode instead of cancelling the screen.
     */
    private boolean allowModeSwitch = false;

    private LoginRegistView$ILoginCallBack loginCallBack;
    private LoginUtils loginUtils;
    /**
     * Container that isOverlayShowing and isOverlayAttached search for login_progress_container.
     * The constructor sets it to the root view, so it is never null afterwards.
     */
    private ViewGroup overlayParent;

    /**
     * Inflates and wires the whole screen. Views are looked up before updateModeView and
     * updateThirdPartyIcons use them, and before any listener is attached. The submit label is set
     * last, from loginTypeLevel.
     */
    public LoginRegistView(Context context, int viewMode, BaseActivity baseActivity,
            boolean isSwitchOptional, LoginRegistView$ILoginCallBack loginCallBack, int loginTypeLevel) {
        mContext = context;
        this.viewMode = viewMode;
        allowModeSwitch = isSwitchOptional;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The cast requires context to be an Activity; any other Context makes construction fail
        // with ClassCastException.
        loginUtils = new LoginUtils((Activity) mContext, this, false, baseActivity, true);
        this.loginCallBack = loginCallBack;
        this.loginTypeLevel = loginTypeLevel;

        // Find Views
        this.mContentView = mInflater.inflate(R.layout.login_dialog, null);
        // The layout is inflated without a parent, so the owner must take it from getContentView
        // and add it to its own hierarchy.
        backButton = (ImageView) this.mContentView.findViewById(R.id.home_back_icon);
        loginModeLayout = this.mContentView.findViewById(R.id.login_content_layout);
        switchToLoginText = (TextView) this.mContentView.findViewById(R.id.switch_to_login_text);
        switchToRegistText = (TextView) this.mContentView.findViewById(R.id.switch_to_regist_text);
        weixinIcon = (ImageView) this.mContentView.findViewById(R.id.iv_weixin);
        qqIcon = (ImageView) this.mContentView.findViewById(R.id.iv_qq);
        weiboIcon = (ImageView) this.mContentView.findViewById(R.id.iv_weibo);
        registModeLayout = this.mContentView.findViewById(R.id.regist_content_layout);
        accountInput = (MyEditText) this.mContentView.findViewById(R.id.input_layout);
        passwordInput = (EditText) this.mContentView.findViewById(R.id.password_input);
        clearPasswordButton = (ImageView) this.mContentView.findViewById(R.id.delete_password_imageview);
        passwordToggleButton = (ImageView) this.mContentView.findViewById(R.id.password_yulan);
        protocolText = (TextView) this.mContentView.findViewById(R.id.protocol_text);
        forgotPasswordText = (TextView) this.mContentView.findViewById(R.id.find_password_text);
        passwordEyeIcon = (ImageView) this.mContentView.findViewById(R.id.password_yulan);

        // Initialize
        updateModeView();
        updateThirdPartyIcons();

        this.mContentView.findViewById(R.id.flashLabelA);
        submitButtonText = (TextView) this.mContentView.findViewById(R.id.submit_button_text);

        TextView protocolPrompt = (TextView) this.mContentView.findViewById(R.id.tv_protocol);
        protocolPrompt.setVisibility(View.VISIBLE);
        protocolPrompt.setText(Html.fromHtml("登录/注册即代表阅读并同意<u>《示例用户协议》</u>"));
        protocolPrompt.setOnClickListener(this);

        // 遮罩层屏蔽点击事件，不允许其将事件传递下去
        final RelativeLayout rootView = (RelativeLayout) this.mContentView;

        overlayView = this.mContentView.findViewById(R.id.login_progress);
        TextView loginProgressText = (TextView) this.mContentView
                .findViewById(R.id.login_progress_bar_text);
        loginProgressText.setText(
                RenrenApplication.getContext().getResources().getString(R.string.login_progress_text));
        View loginProgressContent = this.mContentView.findViewById(R.id.login_progress_content);
        loginProgressContent.setBackgroundColor(mContext.getResources().getColor(R.color.login_activity_progress_content_color));
        // Making the overlay focusable and requesting focus lets its key listener receive key
        // events such as Back.
        overlayView.setFocusable(true);
        overlayView.setOnTouchListener(new LoginRegistView$1(this));
        overlayView.requestFocus();
        overlayView.setOnKeyListener(new LoginRegistView$2(this));
        // isOverlayShowing looks for the progress container under this root, so the overlay counts
        // as attached only while the container is inside it.
        overlayParent = rootView;
        overlayView.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        switchToLoginText.setOnClickListener(this);
        switchToRegistText.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        passwordToggleButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        // 切换密码可见状态
        passwordEyeIcon.setOnClickListener(new LoginRegistView$3(this));
        accountInput.setOnItemClickListener(new LoginRegistView$4(this));
        accountInput.addTextChangedListener(new LoginRegistView$5(this));
        String currentText = mContext.getString(R.string.login_dialog_login_button_text);
        // Example: level 1 gives the register label, while 0 or any other value keeps the login
        // label.
        if (this.loginTypeLevel != 0) {
            if (this.loginTypeLevel == 1) {
                currentText = mContext.getString(R.string.login_dialog_regist_button_text);
            }
        }
        submitButtonText.setText(currentText);
    }

    /**
     * Flips the soft keyboard between shown and hidden instead of forcing either state.
     */
    private void toggleKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Click listeners are simply replaced when this repeats the constructor's wiring.
     * addTextChangedListener appends, however, so running this on views that already carry the
     * watcher makes every account edit run the suggestion logic twice.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        switchToLoginText.setOnClickListener(this);
        switchToRegistText.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        passwordToggleButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        // 切换密码可见状态
        passwordEyeIcon.setOnClickListener(new LoginRegistView$3(this));
        accountInput.setOnItemClickListener(new LoginRegistView$4(this));
        accountInput.addTextChangedListener(new LoginRegistView$5(this));
    }

    /**
     * Relies on overlayParent being non-null whenever overlayView is, which holds once the
     * constructor has run.
     */
    private boolean isOverlayAttached() {
        if (overlayView != null && overlayParent.findViewById(
                R.id.login_progress_container) != null) {
            return true;
        }
        return false;
    }

    /**
     * Looks the overlay up again in the current mContentView, so after initView re-inflates the
     * layout this is needed to point overlayView at the new tree. The given parent becomes the
     * container that isOverlayShowing searches.
     */
    private void attachOverlay(ViewGroup parent, boolean forceInflate) {
        overlayView = mContentView.findViewById(R.id.login_progress);
        TextView progressText = (TextView) mContentView
                .findViewById(R.id.login_progress_bar_text);
        progressText.setText(RenrenApplication.getContext().getResources()
                .getString(R.string.login_progress_text));
        View progressContent = mContentView.findViewById(R.id.login_progress_content);
        progressContent.setBackgroundColor(
                mContext.getResources().getColor(R.color.login_activity_progress_content_color));
        overlayView.setFocusable(true);
        overlayView.setOnTouchListener(new LoginRegistView$1(this));
        overlayView.requestFocus();
        overlayView.setOnKeyListener(new LoginRegistView$2(this));
        overlayParent = parent;
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Picks the label the same way the constructor does. It must run after submitButtonText has
     * been looked up, for example after initView.
     */
    private void refreshSubmitText() {
        String currentText = mContext.getString(R.string.login_dialog_login_button_text);
        if (loginTypeLevel != 0) {
            if (loginTypeLevel == 1) {
                currentText = mContext.getString(R.string.login_dialog_regist_button_text);
            }
        }
        submitButtonText.setText(currentText);
    }

    /**
     * Entering login mode also hides the keyboard, which reads accountInput and passwordInput.
     * Those fields and both layouts must therefore be looked up before this runs.
     */
    private void updateModeView() {

        if (viewMode == 1) {
            registModeLayout.setVisibility(View.VISIBLE);
            loginModeLayout.setVisibility(View.GONE);

        } else if (viewMode == 0) {
            hideKeyboard();
            registModeLayout.setVisibility(View.GONE);
            loginModeLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The weixin and qq icons are shown only when Methods.isSdkAtLeast(14) holds and their package
     * string exists; a missing package also clears that icon's click listener. The weibo icon is
     * left as the layout has it.
     */
    private void updateThirdPartyIcons() {
        if (Methods.isSdkAtLeast(14)) {
            if (Methods.isPackageExists("com.tencent.mm")) {
                weixinIcon.setVisibility(View.VISIBLE);
            } else {
                weixinIcon.setVisibility(View.GONE);
                weixinIcon.setOnClickListener(null);
            }
            if (Methods.isPackageExists("com.tencent.mobileqq")) {
                qqIcon.setVisibility(View.VISIBLE);
            } else {
                qqIcon.setVisibility(View.GONE);
                qqIcon.setOnClickListener(null);
            }
        } else {
            weixinIcon.setVisibility(View.GONE);
            qqIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Used before leaving for third-party login or registration, and for Back when it does not
     * switch modes.
     */
    private void notifyLoginCancelled() {
        if (loginCallBack != null) {
            loginCallBack.onCancelled();
        }

    }

    /**
     * Passes the back label as left title, the app name as middle title and forgotPasswordUrl to
     * BaseWebViewFragment through TerminalIAcitvity, like the protocol_text click.
     */
    private void openForgotPasswordPage() {
        Bundle data = new Bundle();
        data.putString("titleLeft", RenrenApplication.getContext()
                .getResources().getString(R.string.back));
        data.putString("titleMiddle", RenrenApplication.getContext()
                .getResources().getString(R.string.app_appname));
        data.putString("url", forgotPasswordUrl);
        TerminalIAcitvity.startFragment(mContext,
                BaseWebViewFragment.class, data);
    }

    /**
     * Checks run in order: empty account, empty password, Chinese characters in the account, then
     * in the password. Each failure shows a message and returns without a request. On success,
     * Variables.password is overwritten with the encoded form, not the typed text, before the
     * login call.
     */
    private void submitLogin() {
        hideKeyboard();
        // Trimming means a password made only of spaces counts as empty and gets the
        // password-empty toast.
        Variables.userAccount = accountInput.getText().toString().trim();
        Variables.password = passwordInput.getText().toString().trim();
        LoginUtils utils = this.loginUtils;
        Context context = this.mContext;
        if (Variables.userAccount != null && Variables.userAccount.length() != 0) {
            if (Variables.password != null && Variables.password.length() != 0) {
                if (Methods.containsChinese(Variables.userAccount)) {
                    Methods.showToast(RenrenApplication.getContext().getResources()
                            .getString(R.string.login_account_invalid), false);
                    return;
                }
                if (Methods.containsChinese(Variables.password)) {
                    Methods.showToast(RenrenApplication.getContext().getResources()
                            .getString(R.string.login_password_invalid), false);
                    return;
                }
                // 有RSA公钥时加密密码，否则退回MD5
                utils.rsaPublicKey = RSA.getRKey();
                utils.rsaModulus = RSA.getModulus();
                utils.rsaExponent = RSA.getPublicExponent();
                if (utils.rsaPublicKey != null) {
                    try {
                        Variables.password = RSA.encrypt(Variables.password, utils.rsaModulus, utils.rsaExponent);
                        RSA.retryCount = 1;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Variables.password = Md5.toMd5(Variables.password);
                        RSA.retryCount = 2;
                    }
                } else {
                    Variables.password = Md5.toMd5(Variables.password);
                    RSA.retryCount = 2;
                }
                // Checked again after encoding, so a null or empty encoded password stops here
                // without calling onLoginStart or sending a request.
                if (Variables.userAccount != null && Variables.userAccount.length() > 0
                        && Variables.password != null && Variables.password.length() > 0) {
                    if (utils.callback != null) {
                        utils.callback.onLoginStart();
                    }
                    // retryCount was set just above, so the key sent is null exactly when the
                    // password is an MD5 digest.
                    if (RSA.retryCount != 1) {
                        utils.rsaPublicKey = null;
                    }
                    ServiceProvider.login(Variables.userAccount, Variables.password, 1, null,
                            utils.rsaPublicKey, context, utils.loginStatusListener);
                }
                return;
            }
            Toast.makeText(context, RenrenApplication.getContext().getResources()
                    .getString(R.string.login_password_empty), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, RenrenApplication.getContext().getResources()
                .getString(R.string.login_account_empty), Toast.LENGTH_LONG).show();
    }

    /**
     * Re-inflates login_dialog and replaces the view fields, except overlayView. Apart from the
     * protocol prompt and the cleared listeners of hidden third-party icons, it attaches no
     * listeners and leaves the submit label unset. bindListeners, attachOverlay and
     * refreshSubmitText are therefore needed for a working screen.
     */
    private void initView() {
        this.mContentView = mInflater.inflate(R.layout.login_dialog, null);
        backButton = (ImageView) this.mContentView.findViewById(R.id.home_back_icon);
        loginModeLayout = this.mContentView.findViewById(R.id.login_content_layout);
        switchToLoginText = (TextView) this.mContentView.findViewById(R.id.switch_to_login_text);
        switchToRegistText = (TextView) this.mContentView.findViewById(R.id.switch_to_regist_text);
        weixinIcon = (ImageView) this.mContentView.findViewById(R.id.iv_weixin);
        qqIcon = (ImageView) this.mContentView.findViewById(R.id.iv_qq);
        weiboIcon = (ImageView) this.mContentView.findViewById(R.id.iv_weibo);
        registModeLayout = this.mContentView.findViewById(R.id.regist_content_layout);
        accountInput = (MyEditText) this.mContentView.findViewById(R.id.input_layout);
        passwordInput = (EditText) this.mContentView.findViewById(R.id.password_input);
        clearPasswordButton = (ImageView) this.mContentView.findViewById(R.id.delete_password_imageview);
        passwordToggleButton = (ImageView) this.mContentView.findViewById(R.id.password_yulan);
        protocolText = (TextView) this.mContentView.findViewById(R.id.protocol_text);
        forgotPasswordText = (TextView) this.mContentView.findViewById(R.id.find_password_text);
        passwordEyeIcon = (ImageView) this.mContentView.findViewById(R.id.password_yulan);

        // Initialize
        updateModeView();
        updateThirdPartyIcons();

        this.mContentView.findViewById(R.id.flashLabelA);
        submitButtonText = (TextView) this.mContentView.findViewById(R.id.submit_button_text);

        TextView protocolPrompt = (TextView) this.mContentView.findViewById(R.id.tv_protocol);
        protocolPrompt.setVisibility(View.VISIBLE);
        protocolPrompt.setText(Html.fromHtml("登录/注册即代表阅读并同意<u>《示例用户协议》</u>"));
        protocolPrompt.setOnClickListener(this);
    }

    /**
     * Posting makes the visibility change run on handler's thread, whichever thread LoginUtils
     * calls this from.
     */
    @Override
    public final void onLoginStart() {
        handler.post(new LoginRegistView$6(this));
    }

    /**
     * Also reached from the overlay's Back key listener and from onLoginError and onLoginSuccess,
     * so the overlay is hidden after either reported outcome.
     */
    @Override
    public final void onLoginFinish() {
        handler.post(new LoginRegistView$7(this));
    }

    /**
     * Called by updateModeView when entering login mode, and before submitLogin and the
     * find_password_text action read the fields.
     */
    public final void hideKeyboard() {
        InputMethodManager keyboardManager = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        keyboardManager.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
        keyboardManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * True only when the overlay passes the same attachment test as isOverlayAttached and is
     * VISIBLE; INVISIBLE and GONE count as not showing. The Back key listener relies on this to
     * decide whether to consume Back.
     */
    public final boolean isOverlayShowing() {
        boolean attached = false;
        if (overlayView != null && overlayParent.findViewById(R.id.login_progress_container) != null) {
            attached = true;
        }

        if (attached) {
            if (overlayView.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is tolerated only while no click, login response or third-party callback arrives,
     * because onClick, onLoginResponse and onThirdLogin call it without a check.
     */
    public final void setCallBack(LoginRegistView$ILoginCallBack callBack) {
        loginCallBack = callBack;
    }

    /**
     * Returns the root from the most recent inflation; initView replaces it, so an owner holding
     * the old root keeps a detached tree.
     */
    public final View getContentView() {
        return mContentView;
    }

    /**
     * Hiding is posted, so the overlay may still be visible when the owner's onLoginError runs.
     */
    @Override
    public final void onLoginError(long errorCode, String jsonStr, String errorDescription) {
        onLoginFinish();
        if (loginCallBack != null) {
            loginCallBack.onLoginError(errorCode, jsonStr, errorDescription);
        }
    }

    /**
     * Forwards the raw request and response to the owner and leaves the overlay as it is.
     */
    @Override
    public final void onLoginResponse(INetRequest request, JsonValue jsonValue) {
        loginCallBack.onNetResponse(request, jsonValue);
    }

    /**
     * The third-party type reaches the owner through onViewClicked, the same method that receives
     * view ids from onClick.
     */
    @Override
    public final void onThirdLogin(int type) {
        loginCallBack.onViewClicked(type);
    }

    /**
     * Example: setViewMode(1) shows the register layout, and setViewMode(0) hides the keyboard and
     * shows the login layout.
     */
    public final void setViewMode(int mode) {
        viewMode = mode;
        updateModeView();
    }

    @Override
    public final void onLoginSuccess() {
        onLoginFinish();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess();
        }
    }

    /**
     * Every click reaches the owner first with the view id, including ids that no case below
     * handles.
     */
    @Override
    public void onClick(View v) {
        loginCallBack.onViewClicked(v.getId());
        switch (v.getId()) {
        // 返回
        case R.id.home_back_icon:
            // With switching allowed, Back from register mode returns to login mode. Otherwise,
            // including Back in login mode, the owner is told the screen was cancelled.
            if (allowModeSwitch && viewMode == 1) {
                viewMode = 0;
                updateModeView();
                return;
            }
            notifyLoginCancelled();
            break;
        case R.id.delete_password_imageview:
            passwordInput.setText("");
            return;
        // QQ登录
        case R.id.iv_qq:
            // Cancels this screen first, then broadcasts the welcome screen's cancel action unless
            // the context is a VisitorsHomePage. It then starts third-party login with type 1 and
            // logs an action code chosen by loginTypeLevel.
            notifyLoginCancelled();
            if (!(mContext instanceof VisitorsHomePage)) {
                mContext
                        .sendBroadcast(new Intent(WelcomeActivity.cancelWelcomeThirdReceiverAction));
            }
            LoginUtils.startThirdLogin(1);
            if (loginTypeLevel == 0) {
                OpLog.forKey("Zs").setCategory("qq").setAction("Aa").submit();
            } else if (loginTypeLevel == 1) {
                OpLog.forKey("Zs").setCategory("qq").setAction("Ba").submit();
            }
            return;
        // 微博登录
        case R.id.iv_weibo:
            // Same sequence as the qq case, with third-party type 3 and log category wb.
            notifyLoginCancelled();
            if (!(mContext instanceof VisitorsHomePage)) {
                mContext
                        .sendBroadcast(new Intent(WelcomeActivity.cancelWelcomeThirdReceiverAction));
            }
            LoginUtils.startThirdLogin(3);
            if (loginTypeLevel == 0) {
                OpLog.forKey("Zs").setCategory("wb").setAction("Aa").submit();
            } else if (loginTypeLevel == 1) {
                OpLog.forKey("Zs").setCategory("wb").setAction("Ba").submit();
            }
            return;
        // 微信登录
        case R.id.iv_weixin:
            // Same sequence as the qq case, with third-party type 2 and log category wx.
            notifyLoginCancelled();
            if (!(mContext instanceof VisitorsHomePage)) {
                mContext
                        .sendBroadcast(new Intent(WelcomeActivity.cancelWelcomeThirdReceiverAction));
            }
            LoginUtils.startThirdLogin(2);
            if (loginTypeLevel == 0) {
                OpLog.forKey("Zs").setCategory("wx").setAction("Aa").submit();
            } else if (loginTypeLevel == 1) {
                OpLog.forKey("Zs").setCategory("wx").setAction("Ba").submit();
            }
            return;
        // The cast requires mContext to be a BaseActivity.
        case R.id.flashLabelA:
            ((BaseActivity) mContext).startActivity(new Intent(mContext, DebugManagerActivity.class));
            // falls through
        case R.id.password_yulan:
            return;
        case R.id.tv_protocol:
            if (mContext != null) {
                CustomWebActivity
                        .startWebActivity(mContext, "http://events.example/common/views/app/userProtocol.html");
            }
            return;
        // Opens the same page and bundle as openForgotPasswordPage, then adds an operation log
        // entry.
        case R.id.protocol_text:
            // 打开找回密码页面
            Bundle data = new Bundle();
            data.putString("titleLeft",
                    RenrenApplication.getContext().getResources().getString(R.string.back));
            data.putString("titleMiddle",
                    RenrenApplication.getContext().getResources().getString(R.string.app_appname));
            data.putString("url", forgotPasswordUrl);
            TerminalIAcitvity.startFragment(mContext, BaseWebViewFragment.class, data);
            OpLog.forKey("Zs").setCategory("Bb").submit();
            return;
        // Copies the trimmed fields into Variables as submitLogin does, then hands off to
        // loginUtils.loginWithAccount without the empty, character or encoding steps submitLogin
        // performs.
        case R.id.find_password_text:
            hideKeyboard();
            Variables.userAccount = accountInput.getText().toString().trim();
            Variables.password = passwordInput.getText().toString().trim();
            loginUtils.loginWithAccount(mContext, null);
            OpLog.forKey("Zs").setCategory("Ba").submit();
            return;
        // Cancels this screen and starts the phone-input flow, passing on the hosting activity
        // intent's showDesktopAfterLogin extra, which defaults to true.
        case R.id.switch_to_regist_text:
            if (loginTypeLevel == 0) {
                OpLog.forKey("Zr").setCategory("Ba").setAction("Aa").submit();
            } else if (loginTypeLevel == 1) {
                OpLog.forKey("Zr").setCategory("Ba").setAction("Ba").submit();
            }
            notifyLoginCancelled();
            boolean showDesktopAfterLogin = ((Activity) mContext).getIntent().getBooleanExtra("showDesktopAfterLogin", true);
            InputPhoneFragmentLogB.startShowingDesktop(mContext, 1, 1, showDesktopAfterLogin);
            return;
        // Always switches to login mode; unlike Back, it does not depend on allowModeSwitch.
        case R.id.switch_to_login_text:
            viewMode = 0;
            updateModeView();
            if (loginTypeLevel == 0) {
                OpLog.forKey("Zs").setCategory("Aa").setAction("Aa")
                        .submit();
            } else if (loginTypeLevel == 1) {
                OpLog.forKey("Zs").setCategory("Aa")
                        .setAction("Ba").submit();
            }
            return;
        // Unmatched ids were still reported to the owner at the top of the method.
        default:
            return;
        }

    }

}
