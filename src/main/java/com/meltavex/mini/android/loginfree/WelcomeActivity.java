/*
 * Runs the welcome screen. A looping video plays behind entry buttons for phone login, quick
 * registration, a visitors page and three third-party logins, and a hidden account and password
 * panel can replace the welcome content through showPanel and hidePanel. onCreate builds the
 * loading overlay and the fade animations, then finds views, sets click listeners, registers
 * broadcast receivers, and only then runs setupViews and the video; setupViews depends on views
 * and the fade-in animation created earlier. A password login goes from doLogin to
 * ServiceProvider.loginRequest, and loginStatusListener sends the result to onLoginFailed or
 * handleLoginSuccess. Broadcasts from other screens can finish this activity or clear its loading
 * state, and onDestroy unregisters the receivers.
 */
package com.meltavex.mini.android.loginfree;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.debugtools.DebugManagerActivity;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.login.VisitorsHomePage;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.loginB.register.ui.LoginFromQuickRegisterFragment;
import com.meltavex.mini.android.loginB.register.ui.RegisterAddHotPeopleNew;
import com.meltavex.mini.android.lookaround.HotSpotUtil;
import com.meltavex.mini.android.lookaround.LookAroundFeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.MyEditText;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Listener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.TextureVideoView;
import com.meltavex.mini.android.webview.CustomWebActivity;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One onClick switch handles every button that registers this activity as its listener; onRefresh
 * and onLoadMore exist only to satisfy the pull-down listener interface and do nothing.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener, ScrollOverListView$OnPullDownListener {
    private static final int requestCodeOne = 1;
    private static final int requestCodeRegisterHotPeople = 1003;
    private static final int requestCodeLoginOther = 1004;
    /**
     * openNewsfeedLogin passes this code to startFragmentForResult, and onActivityResult shows the
     * login panel only when a RESULT_OK reply carries it.
     */
    private static int requestCodeNewsfeed = 1006;

    /**
     * The wx_pic_login button passes this type to startThirdPartyLogin; the other two third-party
     * buttons pass the literals 1 and 3 directly.
     */
    private static final int loginTypeWechat = 2;

    /**
     * setupViews and onNewIntent read this extra into phoneNumber; a non-empty number is put in
     * the account box in place of lastLoginAccount.
     */
    private static String phoneNumberExtraKey = "phone_number_from_inputPhoneFragment";

    private static String exitAppExtraKey = "extra_key_exit_app";
    /**
     * setupViews reads this extra with a default of true, and openVisitorsHome and the newsfeed
     * button write true into the intents they launch.
     */
    private static String showDesktopAfterLoginExtraKey = "showDesktopAfterLogin";
    private static String showLoginViewExtraKey = "showLoginView";
    /**
     * When this extra equals "from_welcome_screen", setupViews and onNewIntent reuse the account
     * keys already in Variables.configJson and do not reload them through loadUserInfo2.
     */
    private static String fromExtraKey = "from";
    /**
     * This field is static, so every instance shares it; the back key hides scrollView and clears
     * it, and onDestroy resets it to false.
     */
    public static boolean isPanelShown;

    /**
     * Each of these three actions matches one receiver from registerReceivers or
     * registerCancelReceiver; the first and third finish the activity and the second only clears
     * the loading state.
     */
    public static String finishWelcomeAction = "com.meltavex.mini.android.FINISH_WELCOME";
    public static String cancelWelcomeThirdReceiverAction = "com.meltavex.mini.android.CANCLE_WELCOME_THIRD_RECEIVER";
    public static String finishLoginAction = "com.meltavex.mini.android.FINISH_LOGIN";

    static final String[] emailSuffixes = new String[]{"qq.com",
            "163.com", "126.com", "sina.com", "gmail.com", "me.com",
            "icloud.com", "hotmail.com", "yahoo.cn", "yahoo.com",
            "yahoo.com.cn", "sohu.com", "yeah.net", "tom.com",
            "live.cn", "21cn.com", "xnmsn.com", "139.com",
            "vip.qq.com", "msn.com", "sina.com.cn", "foxmail.com"};

    /**
     * doLogin sends this code with the login request and clears it unless RSA.retryCount equals 1.
     */
    static String captchaCode;

    private Button loginButton;
    private View qqButton;
    View wechatButton;

    private View weiboButton;

    private BroadcastReceiver finishWelcomeReceiver;
    private BroadcastReceiver shareLoginReceiver;
    private BroadcastReceiver cancelWelcomeReceiver;
    /**
     * Stays at 0 or 1 so shareLoginReceiver is registered at most once;
     * unregisterShareLoginReceiver resets it to 0, which lets onResume register the receiver
     * again.
     */
    private int receiverRegisterCount = 0;
    private BroadcastReceiver finishLoginReceiver;

    private TextureVideoView videoView;

    private RelativeLayout welcomePanel;
    RelativeLayout loginPanel;

    private RelativeLayout welcomeContentPanel;

    private ImageView closeButton;

    private Button debugButton;

    private int clickedViewId;

    private boolean isAnimating;
    private boolean isPendingHide = false;
    boolean shouldHidePanel = false;

    Dialog mDialog;

    /**
     * Starts as the launch intent and is replaced by onNewIntent; onPause and onDestroy read their
     * extras from this field.
     */
    Intent currentIntent;
    private int unusedCounterA;
    private int unusedCounterB;
    private int unusedCounterC;
    boolean isSidChanged = false;

    /**
     * Passed to RegisterAddHotPeopleNew.launch and forced to false when the activity is opened
     * from the account-manager path.
     */
    boolean showDesktopAfterLogin;
    private boolean showDesktopFlag;
    private Animation fadeInAnimation;

    private Animation fadeOutAnimation;

    /**
     * True while the login panel replaces the welcome content; the back key and onResume check it
     * to choose between hiding the panel and finishing or fading in.
     */
    private boolean isSwitchMode = false;

    private String TAG;

    private SharedPreferences preferences;

    private ArrayList<LookAroundFeedItem> feedItems = new ArrayList<LookAroundFeedItem>();

    private TextView tipView;
    private String lastLoginAccount;

    /**
     * The login button branch logs sample 1 when this item is set and 0 otherwise, then clears it,
     * so each item is counted once.
     */
    LookAroundFeedItem hotSpotItem = null;

    /**
     * A full-window view that blocks touch and key input while visible; it exists only when
     * onCreate found a FrameLayout root.
     */
    View loadingOverlay;

    private ViewGroup rootGroup;

    private ProgressDialog progressDialog;

    private InputMethodManager inputMethodManager;

    ImageView captchaImage;
    private ProgressBar captchaProgress;

    Uri invitationUri;

    String phoneNumber;
    String[] accountIds;
    private int pendingCount;

    String captchaId = null;

    String e;
    String n;

    RelativeLayout accountPanel;

    LinearLayout dropdownPanel;

    LinearLayout loginTypeLayout;

    EditText inputText;

    TouchScrollView scrollView;

    private TextView switchAccountView;
    /**
     * Despite its name, initBasicViews binds this field to the captcha entry box, which
     * showCaptcha clears.
     */
    EditText passwordInput;

    /**
     * The captcha bar; setLoadingVisible changes the captcha spinner only while this panel is
     * visible.
     */
    LinearLayout loadingPanel;

    String sharedText;

    RenrenAccountManager accountManager;

    MyEditText accountInput;

    /**
     * Attached to the password field inputText in initBasicViews.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    Handler uiHandler = new Handler(Looper.getMainLooper()) {
    };

    /**
     * Installed on accountInput by setupAccountInput; any String callback clears the password
     * field and moves focus to it.
     */
    private Listener accountListener = new Listener() {

        @Override
        public void listen(Object obj) {
            if (obj instanceof String) {
                // 清除文字
                inputText.setText("");
                inputText.requestFocus();
            }
        }

    };

    /**
     * doLogin hands this listener to ServiceProvider.loginRequest; failures and successes both end
     * by hiding the progress dialog and overlay on the UI thread.
     */
    final LoginStatusListener loginStatusListener = new LoginStatusListener() {

        @Override
        public void onLoginFailed(long errorCode, String message, String extra) {
            WelcomeActivity.this.onLoginFailed();
        }

        @Override
        public void onLoginResponse(INetRequest req, JsonValue res) {
        }

        @Override
        public void onLoginSuccess() {
            // Passes the activity's original launch intent, not currentIntent.
            handleLoginSuccess(getIntent());
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 builds a dialog, after dismissing any open mDialog; every other id returns
        // null, so showDialog with such an id shows nothing.
        switch (id) {
            case 1:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return new RenrenConceptDialog$Builder(this)
                        .setMessage(
                                RenrenApplication.getContext().getResources()
                                        .getString(R.string.accountpwd_eye_copy))
                        .setPositiveButton(
                                getResources().getString(R.string.accountpwd_eye_i_know),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                        .setNegativeButton(
                                getResources().getString(R.string.common_cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).create();
            default:
                return null;
        }
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Both fields are hidden because either may hold focus; it needs initBasicViews to have
        // set accountInput and inputText.
        final InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(this.accountInput.getWindowToken(),
                0);
        inputMethodManager.hideSoftInputFromWindow(this.inputText.getWindowToken(),
                0);
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onLoadMore() {

    }

    /**
     * @param view
     *            所加载的画面
     * @param url
     *            验证码地址
     */
    private void loadCaptcha(final ImageView view, String url) {
        // The request result is handled in the callback below; nothing is sent when url is null,
        // and the spinner that showCaptcha turned on then stays visible.
        INetResponse listener = new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                // The reply carries the captcha picture as bytes under "img".
                final byte[] bytes = value instanceof JsonObject ? ((JsonObject) value).getBytes("img") : null;
                // The view changes go through runOnUiThread so they happen on the main thread
                // whichever thread delivers the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingVisible(false);
                        // If the reply has no "img" bytes or decoding fails, the spinner is still
                        // hidden but the image view keeps its cleared state.
                        Bitmap bitmap = bytes == null ? null : Methods.decodeBitmapSafely(WelcomeActivity.this, bytes);
                        if (view != null && bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        };
        if (url != null) {
            ServiceProvider.sendHttpRequest(url, listener, 1);
        }
    }

    /**
     * @param visible
     *            true显示加载框，false隐藏.
     */
    final void setLoadingVisible(boolean visible) {
        // When the captcha bar is hidden this method does nothing, so the spinner is never shown
        // outside the bar.
        if (this.loadingPanel.getVisibility() == View.VISIBLE) {
            if (visible) {
                this.captchaProgress.setVisibility(View.VISIBLE);
            } else {
                if (this.captchaProgress.getVisibility() == View.VISIBLE) {
                    this.captchaProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs from onCreate after initViews, because it uses closeButton and debugButton found there,
     * and it calls initBasicViews before touching accountInput and progressDialog.
     */
    private void setupViews() {
        this.refreshUi();

        if (DebugManager.isDebugMode()) {
            this.debugButton.setVisibility(View.VISIBLE);
            this.debugButton.setOnClickListener(this);
        }

        // onCreate later reads the first-open flag through this field, so onCreate must keep
        // calling setupViews before that check.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = this.getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra(phoneNumberExtraKey);
        }

        // 初始化登录界面控件
        this.initBasicViews();

        this.onConfigurationChanged(this.getResources().getConfiguration());

        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        this.accountInput
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                    }
                });

        this.accountInput
                .addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                            int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                            int count) {

                    }

                });

        this.progressDialog.setMessage(RenrenApplication.getContext().getResources()
                .getString(R.string.login_renren_account_logging));

        // 判断是来自哪个入口。
        currentIntent = this.getIntent();

        accountManager = new RenrenAccountManager(this, currentIntent);

        // The value is read twice; the null check keeps the equals call from running on a missing
        // extra.
        if ((this.currentIntent.getStringExtra(fromExtraKey) != null)
                &&
                this.currentIntent.getStringExtra(fromExtraKey).equals("from_welcome_screen")) {
            this.accountIds = Variables.configJson.getAccountKeys();
        } else {
            // 获得已注册账号
            this.loadUserInfo2();
        }

        this.showDesktopAfterLogin = currentIntent.getBooleanExtra(showDesktopAfterLoginExtraKey,
                true);

        // The clear icon stays enabled only when both the last search key and the last
        // password-login account are non-empty.
        if (TextUtils.isEmpty(Variables.lastSearchKey)
                || TextUtils.isEmpty(lastLoginAccount)
                ) {
            // 禁用清除图标
            this.accountInput.disableClearIcon();
        }

        sharedText = currentIntent.getStringExtra("android.intent.extra.TEXT");

        // A phone number handed over by the phone input screen wins over the remembered account.
        this.setupAccountInput(TextUtils.isEmpty(phoneNumber) ? lastLoginAccount : phoneNumber);

        // 从账号管理器启动时，关闭之前打开的activity
        if (showDesktopAfterLogin && currentIntent.getBooleanExtra("key_from_am_boolean", false)) {
            // The first pop drops the top entry without finishing it, then count-1 further entries
            // are popped and finished; with 3 entries the top is dropped, the other two are
            // finished, and the stack ends empty.
            int count = Variables.activityStack.size();
            if (count > 1) {
                Variables.activityStack.pop();
                for (int i = 0; i < count - 1; i++) {
                    Variables.activityStack.pop().finish();
                }
            }

            showDesktopAfterLogin = false;
            int amMode = this.getIntent().getIntExtra("key_am_mode_int", 1);
            // Mode 2 locks the box to the account name the intent names and hides its clear icon;
            // mode 1, the default, unlocks it; any other value leaves the box as it was.
            switch (amMode) {
                case 2:
                    this.accountInput.setEnabled(false);
                    this.accountInput.setText(this.getIntent().getStringExtra("key_am_account_name_string"));
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.login_current_needed_account), true);
                    this.accountInput.disableClearIcon();
                    break;
                case 1:
                    this.accountInput.setEnabled(true);
                    break;
            }
        }

        this.closeButton.setOnClickListener(this);
    }

    /**
     * 切换软键盘的显示状态
     */
    private void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) WelcomeActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @SuppressWarnings("unused")
    private static void doNothing() {
    }

    private void hidePanelAndKeyboard() {
        hidePanel();

        hideKeyboard();
    }

    private void hidePanelIfNeeded() {
        if (shouldHidePanel) {
            hidePanel();
        }
    }

    /**
     * Finds the login-panel widgets and creates progressDialog, which setupViews configures right
     * after this returns.
     */
    @TargetApi(11)
    private void initBasicViews() {
        LinearLayout lv = (LinearLayout) findViewById(R.id.login_switch_layout);

        lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        this.setTitle(R.string.login_renren_account_title);

        accountPanel = (RelativeLayout) findViewById(R.id.account_bar);

        accountInput = (MyEditText) findViewById(R.id.other_account);

        accountInput.setDropDownBackgroundResource(R.drawable.out_content_bg);

        dropdownPanel = (LinearLayout) findViewById(R.id.layout);

        inputText = (EditText) findViewById(R.id.other_account_pwd);

        scrollView = (TouchScrollView) findViewById(R.id.list);

        switchAccountView = (TextView) findViewById(R.id.login_sl_account);

        this.switchAccountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleKeyboard();
            }
        });

        loadingPanel = (LinearLayout) findViewById(R.id.renren_sdk_fragment_bar_layout3);

        this.passwordInput = (EditText) this
                .findViewById(R.id.renren_sdk_fragment_authcode_input);

        this.captchaImage = (ImageView) this
                .findViewById(R.id.renren_sdk_fragment_authcode_image);

        this.captchaProgress = (ProgressBar) this
                .findViewById(R.id.renren_sdk_fragment_authcode_progress);

        this.inputText.addTextChangedListener(this.mTextWatcher);

        this.progressDialog = new ProgressDialog(this);
    }

    /**
     * 加载全部账户列表
     */
    private void loadUserInfo2() {
        Methods.logInfo("WelcomeHotSpotActivity", ">>loadUserInfo()");
        Variables.lastSearchKey = "";

        try {
            // If the DAO lookup throws, the exception is only printed and Variables.configJson
            // keeps its previous value.
            Variables.configJson = ((AccountDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.ACCOUNT)).getUserInfo(
                    this);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }

        this.accountIds = Variables.configJson.getAccountKeys();
        for (int i = 0; i < this.accountIds.length; i++) {
            JsonObject temp = Variables.configJson.getAccountInfo(this.accountIds[i]);
            int islast = (int) temp.getNum("last_login");
            String account = temp.getString("account");
            if (islast == 1 && !"".equals(account)) {
                Variables.lastSearchKey = account;
                if (temp.getNum("login_type") == 0L) {
                    lastLoginAccount = account;
                    break;
                } else {
                    for (int j = 0; j < Variables.recentSearchList.size(); j++) {
                        JsonObject obj = Variables.configJson
                                .getAccountInfo(Variables.recentSearchList.get(j));

                        if (obj.getNum("login_type") == 0L) {
                            lastLoginAccount = obj.getString("account");
                            break;
                        }
                    }
                    break;
                }
            }
        }

        if ("".equals(Variables.lastSearchKey)
                && Variables.recentSearchList.size() > 0) {
            Variables.lastSearchKey = Variables.recentSearchList.get(0);
        }
    }

    private void requestLoginCheck() {
        ServiceProvider.getTabList(false, new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
            }
        });
    }

    private void goToRegisterDesktop() {
        RegisterAddHotPeopleNew.launch(this, 1, true,
                showDesktopAfterLogin, 1, 0, "desktop");
    }

    private void goToRegisterHotPeople() {
        RegisterAddHotPeopleNew.launch(this, 1, true,
                showDesktopAfterLogin, 1, 0, "desktop");
    }

    /**
     * Logs and opens the phone login screen with the same steps as the welcome_login_button branch
     * of onClick.
     */
    private void goToPhoneLogin() {
        OpLog.forKey("Zi").withAction("Aa").submit();

        Methods.incrementActionLog("10109");
        if (hotSpotItem != null) {
            StatisticsLog.WELCOME_HOT_SPOT_SHOW.log().setSample(1).setExtra1("1").commit();
            hotSpotItem = null;
        } else {
            StatisticsLog.WELCOME_HOT_SPOT_SHOW.log().setSample(0).setExtra1("1").commit();
        }

        InputPhoneFragmentLogB.startWithTaskStep(this, 1, 1);
    }

    private void goToQuickRegister() {
        LoginFromQuickRegisterFragment.launch(this, 2, 1, 0, "desktop");
    }

    private void openVisitorsHome() {
        Intent visitorsHomeIntent = new Intent();
        visitorsHomeIntent.putExtra(showDesktopAfterLoginExtraKey, true);
        visitorsHomeIntent.putExtra(fromExtraKey, this.getClass().getName());
        VisitorsHomePage.launch(this, visitorsHomeIntent, false);
    }

    private void openNewsfeedLogin() {
        startFragmentForResult(NewsfeedContentRecommendFragment.class, null,
                null, requestCodeNewsfeed);
    }

    /**
     * The video is read from the app's raw resources through an android.resource URI and loops
     * until onDestroy releases it.
     */
    private void setupVideo() {
        videoView = (TextureVideoView) findViewById(R.id.welcome_video_view);

        Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.welcome_video);

        videoView.setDataSource(this, uri);

        videoView.setLooping(true);

        videoView.play();
    }

    /**
     * welcomePanel and welcomeContentPanel resolve to the same layout id, as do loginPanel and
     * accountPanel, so each pair is one view. The login panel and close button start hidden.
     */
    private void initViews() {
        welcomePanel = (RelativeLayout) findViewById(R.id.welcome_content_layout);
        loginPanel = (RelativeLayout) findViewById(R.id.account_bar);
        loginPanel.setVisibility(View.GONE);
        closeButton = (ImageView) findViewById(R.id.welcome_close_button);
        closeButton.setVisibility(View.GONE);
        welcomeContentPanel = (RelativeLayout) findViewById(R.id.welcome_content_layout);
        welcomeContentPanel.startAnimation(fadeInAnimation);
        debugButton = (Button) findViewById(R.id.debug_button);
        wechatButton = findViewById(R.id.wx_pic_login);
        qqButton = findViewById(R.id.qq_pic_login);
        weiboButton = findViewById(R.id.wb_pic_login);
        TextView protocolView = (TextView) findViewById(R.id.register_protocol);
        protocolView.setVisibility(View.VISIBLE);
        protocolView.setText(Html.fromHtml("\u767b\u5f55/\u6ce8\u518c\u5373\u4ee3\u8868\u9605\u8bfb\u5e76\u540c\u610f<u>\u300a\u793a\u4f8b\u7528\u6237\u534f\u8bae\u300b</u>"));
        protocolView.setOnClickListener(this);
    }

    private void setClickListeners() {
        findViewById(R.id.welcome_login_button).setOnClickListener(this);
        findViewById(R.id.welcome_register_button).setOnClickListener(this);
        findViewById(R.id.welcome_newsfeed_button).setOnClickListener(this);

        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Fades alpha from 0 to 1 over 1000 ms; one instance is reused by initViews, hidePanel and
     * onResume.
     */
    private void createFadeInAnimation() {
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(1000);
    }

    private void createFadeOutAnimation() {
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(1000);
    }

    /**
     * Each receiver registered here or in registerCancelReceiver is unregistered in onDestroy;
     * finishWelcomeReceiver and finishLoginReceiver both just finish the activity.
     */
    private void registerReceivers() {
        registerShareLoginReceiver();

        registerCancelReceiver();

        this.finishWelcomeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(finishWelcomeAction)) {
                    finish();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(finishWelcomeAction);

        registerReceiver(finishWelcomeReceiver, filter);

        this.finishLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(finishLoginAction)) {
                    finish();
                }
            }
        };

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(finishLoginAction);

        registerReceiver(finishLoginReceiver, filter1);
    }

    private void registerShareLoginReceiver() {
        // The counter check prevents a second registration when onResume runs while the receiver
        // is still registered.
        if (receiverRegisterCount == 0) {
            receiverRegisterCount ++;
            shareLoginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION")) {
                        finish();
                    }
                }
            };

            IntentFilter shareLoginFilter = new IntentFilter();
            shareLoginFilter.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");

            registerReceiver(shareLoginReceiver, shareLoginFilter);
        }
    }

    private void registerCancelReceiver() {
        cancelWelcomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(cancelWelcomeThirdReceiverAction)) {
                    onLoginCancelled();
                }
            }
        };

        IntentFilter intent3 = new IntentFilter();
        intent3.addAction(cancelWelcomeThirdReceiverAction);
        this.registerReceiver(this.cancelWelcomeReceiver, intent3);
    }

    /**
     * Resets the counter before unregistering, so a later onResume registers a fresh receiver.
     */
    final void unregisterShareLoginReceiver() {
        receiverRegisterCount = 0;
        if (shareLoginReceiver != null) {
            unregisterReceiver(shareLoginReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful newsfeed result opens the login panel; other codes and cancelled
        // results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeNewsfeed) {
                showPanel();
            }
        }
    }

    final void showPanel() {
        isSwitchMode = true;
        // INVISIBLE keeps the welcome content's layout space while the login panel shows over it.
        // The empty click listener makes the panel clickable, so it consumes taps instead of
        // passing them on.
        welcomePanel.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        loginPanel.setVisibility(View.VISIBLE);
        loginPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Undoes showPanel and replays the fade-in on the welcome content.
     */
    final void hidePanel() {
        isSwitchMode = false;
        loginPanel.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        welcomePanel.setVisibility(View.VISIBLE);
        welcomeContentPanel.startAnimation(fadeInAnimation);
    }

    @Override
    public void onClick(View view) {
        // The id is kept in a field as well as switched on here.
        clickedViewId = view.getId();
        switch (clickedViewId) {
            case R.id.welcome_login_button:
                OpLog.forKey("Zr").withAction("Aa").withTarget("Ca").submit();

                OpLog.forKey("Zi").withAction("Aa").submit();

                // Counts the tap; the hotSpotItem check picks sample 1 or 0 for the statistics log
                // and clears the item so it is counted once.
                Methods.incrementActionLog("10109");
                if (hotSpotItem != null) {
                    StatisticsLog.WELCOME_HOT_SPOT_SHOW.log().setSample(1).setExtra1("1").commit();
                    hotSpotItem = null;
                } else {
                    StatisticsLog.WELCOME_HOT_SPOT_SHOW.log().setSample(0).setExtra1("1").commit();
                }
                InputPhoneFragmentLogB.startWithTaskStep(this, 1, 1);
                break;

            case R.id.welcome_register_button:
                OpLog.forKey("Zs").withAction("Aa").withTarget("Ca").submit();
                Methods.incrementActionLog("10110");
                LoginFromQuickRegisterFragment.launch(this, 2, 1, 0, "desktop");
                break;
            case R.id.welcome_newsfeed_button:
                OpLog.forKey("Zh").withAction("Ad").submit();

                Intent visitorsHomeIntent = new Intent();
                visitorsHomeIntent.putExtra(showDesktopAfterLoginExtraKey, true);

                visitorsHomeIntent.putExtra(fromExtraKey, this.getClass().getName());

                VisitorsHomePage.launch(this, visitorsHomeIntent, false);
                break;
            // Closing the panel also drops any pending hotSpotItem and hides the keyboard.
            case R.id.welcome_close_button:
                if (hotSpotItem != null) {
                    hotSpotItem = null;
                }
                hidePanelAndKeyboard();
                break;
            case R.id.debug_button:
                Intent intent = new Intent(this, DebugManagerActivity.class);
                this.startActivity(intent);
                break;
            case R.id.register_protocol:
                CustomWebActivity.startWebActivity(WelcomeActivity.this, "http://huodong.example/common/views/portal/userProtocol.html");
                break;
            // Third-party types passed to WXEntryActivity: 2 from loginTypeWechat, then 1 and 3
            // below.
            case R.id.wx_pic_login:
                OpLog.forKey("Zb").withAction("wx").submit();

                startThirdPartyLogin(loginTypeWechat);
                break;
            case R.id.qq_pic_login:
                OpLog.forKey("Zb").withAction("qq").submit();

                startThirdPartyLogin(1);
                break;
            case R.id.wb_pic_login:
                OpLog.forKey("Zb").withAction("wb").submit();

                startThirdPartyLogin(3);
                break;
        }
    }

    /**
     * Being static, it starts WXEntryActivity from VarComponent.getFallbackActivity(). It first
     * empties the account and password held in Variables, then marks the intent as a third-party
     * login with the chosen type.
     */
    private static void startThirdPartyLogin(int defaultLoginType) {
        final Intent intent;
        Variables.userAccount = "";
        Variables.password = "";
        intent = new Intent(VarComponent.getFallbackActivity(), WXEntryActivity.class);
        intent.putExtra("is_third_login", true);
        intent.putExtra("login_type", defaultLoginType);
        VarComponent.getFallbackActivity().startActivity(intent);
    }

    public static void startWelcomeWithoutTransition(Context context, Intent intent) {
        startWelcome(context, intent, false);
    }

    /**
     * setFlags replaces any flags the caller set on the intent. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start the screen, and the transition is suppressed only when the
     * context is an Activity.
     */
    public static void startWelcome(Context context, Intent intent, boolean withoutTransition) {
        intent.setClass(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        if (withoutTransition && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public final boolean isLoadingShowing() {
        return hasLoadingOverlay() && this.loadingOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the progress dialog and the overlay on the UI thread; onLoginCancelled runs the same
     * steps.
     */
    public final void onLoginFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (hasLoadingOverlay()) {
                    loadingOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void onLoginCancelled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (hasLoadingOverlay()) {
                    loadingOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs the field set and the overlay's root view still inside rootGroup. When onCreate added
     * no overlay, the null check short-circuits before rootGroup, which is then null, is used.
     */
    private boolean hasLoadingOverlay() {
        return loadingOverlay != null && rootGroup.findViewById(R.id.loading_root_fl) != null;
    }

    /**
     * The overlay starts GONE. While visible, its touch and key listeners return true, so every
     * touch and key event, back included, is consumed.
     */
    private void addLoadingOverlay(ViewGroup contentView, boolean animated) {
        loadingOverlay = View.inflate(RenrenApplication.getContext(), R.layout.oauth_loading, null);
        ((TextView) loadingOverlay.findViewById(R.id.loading_text)).setText(RenrenApplication.getContext().getResources()
                .getString(R.string.login_renren_account_logging));
        loadingOverlay.setFocusable(true);
        loadingOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        loadingOverlay.requestFocus();
        loadingOverlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        loadingOverlay.setVisibility(View.GONE);

        rootGroup = contentView;
        rootGroup.addView(loadingOverlay);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Methods.logInfo("WelcomeHotSpotActivity", ">>onCreate()");
        super.onCreate(savedInstanceState);
        RecyclingImageLoader.clearMemoryCache();
        // The overlay is added to the window's root view and not to the content layout, so it
        // covers the whole window.
        this.setContentView(R.layout.welcome);

        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();

        if (rootView instanceof FrameLayout) {
            ViewGroup contentView = (FrameLayout) rootView;

            addLoadingOverlay(contentView, false);
        }

        Methods.incrementActionLog("10108");

        // The animations must exist before initViews, which starts the fade-in.
        createFadeInAnimation();
        createFadeOutAnimation();

        initViews();
        setClickListeners();
        registerReceivers();
        setupViews();
        setupVideo();

        if (6000104 == AppConfig.getFromId()) {
            GregorianCalendar gcStart = new GregorianCalendar(2016, 1, 24, 0, 0);
            GregorianCalendar gcEnd = new GregorianCalendar(2016, 1, 25, 23, 59);
            if (Methods.isNowBetween(gcStart, gcEnd)) {

            }

        } else if (2000808 == AppConfig.getFromId()) {
            GregorianCalendar gcStart = new GregorianCalendar(2016, 0, 9, 0, 0);
            GregorianCalendar gcEnd = new GregorianCalendar(2016, 0, 10, 23, 59);
            if (Methods.isNowBetween(gcStart, gcEnd)) {

            }

        } else if (3107101 == AppConfig.getFromId()) {
            GregorianCalendar gcStart = new GregorianCalendar(2016, 0, 9, 0, 0);
            GregorianCalendar gcEnd = new GregorianCalendar(2016, 0, 10, 23, 59);
            if (Methods.isNowBetween(gcStart, gcEnd)) {

            }
        }

        // The flag is cleared on the first open only; it relies on preferences, which setupViews
        // assigned.
        if (preferences.getBoolean("isTheFirstTimeOpen", true)) {
            preferences.edit().putBoolean("isTheFirstTimeOpen", false).commit();
        }
    }

    /**
     * Called from setupViews and from onNewIntent, so it resets the SettingManager account text
     * and index and re-installs its listeners each time. A non-null name fills the box with the
     * cursor placed at its end.
     */
    private void setupAccountInput(String username) {
        SettingManager.getInstance().setAccountText("");
        SettingManager.getInstance().setAccountIndex(-1);

        this.accountInput.setListener(this.accountListener);

        if (username != null) {
            this.accountInput.setText(username);
            this.accountInput.setSelection(username.length());
        }

        this.accountInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        this.captchaImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        RSA.init();
        // Moving focus down or right from the password field reaches the login button.
        this.inputText.setNextFocusDownId(R.id.other_account_login_btn);
        this.inputText.setNextFocusRightId(R.id.other_account_login_btn);
        this.loginButton = (Button) this.findViewById(R.id.other_account_login_btn);
        this.loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }

    /**
     * The progress dialog is shown on the UI thread, and captchaId is cleared before each attempt.
     * The typed account and password are copied into the Variables fields that
     * ServiceProvider.loginRequest receives along with loginStatusListener.
     */
    private void doLogin() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressDialog.show();
            }
        });
        captchaId = null;
        if (RSA.retryCount != 1) {
            captchaCode = null;
        }
        Variables.userAccount = this.accountInput.getText().toString();
        Variables.password = this.inputText.getText().toString();
        ServiceProvider.loginRequest(Variables.userAccount, Variables.password,
                1, captchaId, captchaCode, this, this.loginStatusListener);
    }

    /**
     * The first call reveals the captcha bar; a later call while captchaId is set also shows a
     * toast. Each call clears the entry box and image, shows the spinner, and loads the new
     * picture.
     */
    private void showCaptcha(String url) {
        if (this.loadingPanel.getVisibility() == View.GONE) {
            this.loadingPanel.setVisibility(View.VISIBLE);
        } else if (this.captchaId != null) {
            Toast.makeText(this, RenrenApplication.getContext().getResources()
                    .getString(R.string.login_input_captcha), Toast.LENGTH_LONG).show();
        }
        this.passwordInput.setText(null);
        this.captchaImage.setImageBitmap(null);
        setLoadingVisible(true);
        loadCaptcha(this.captchaImage, url);
    }

    private void showUnfreezeDialog(final String account) {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        boolean notDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !isDestroyed() : true;
        if (!isFinishing() && notDestroyed) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = new RenrenConceptDialog$Builder(this)
                    .setTitle(R.string.account_frozen_title)
                    .setMessage(R.string.account_frozen_message)
                    .setPositiveButton("\u89e3\u51bb", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .create();
            mDialog.show();
        }
    }

    /**
     * Back first closes the open list, then, if no list is open, hides the keyboard and either
     * leaves the login panel or finishes the activity; the key is consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if (isPanelShown) {
                this.scrollView.setVisibility(View.GONE);
                isPanelShown = false;
            } else {
                this.hideKeyboard();

                if (this.isSwitchMode) {
                    hidePanelAndKeyboard();
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keycode, event);
    }

    private void handleLoginSuccess(Intent intent) {
        Methods.logInfo("WelcomeHotSpotActivity", ">>onLoginSuccess()");
        // The dialog and overlay are hidden on the UI thread before the invite link is checked.
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (WelcomeActivity.this.hasLoadingOverlay()) {
                    WelcomeActivity.this.loadingOverlay.setVisibility(View.GONE);
                }
            }
        });

        SettingManager.getInstance().setHasLogin(true);
        Methods.migrateViewedShortVideos(this);

        SharedPreferences preferences = this.getSharedPreferences(
                "group_invite", Context.MODE_PRIVATE);

        // Acts on a stored invite link only when its scheme and host match the values checked
        // below. For example, a query of linkId=5, groupId=7, operatorId=9 and type=1 sends those
        // numbers plus phone to sendGroupMessageByShortLink; a missing or non-numeric value makes
        // a parse throw NumberFormatException, and nothing is sent.
        if (preferences.contains("uri")) {
            String uriString = preferences.getString("uri", null);
            Uri uri = Uri.parse(uriString);
            if (uri != null) {
                uri.toString();
                final String scheme = uri.getScheme();
                String host = uri.getHost();
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    try {
                        final long linkId = Long.parseLong(uri
                                .getQueryParameter("linkId"));
                        final long groupId = Long.parseLong(uri
                                .getQueryParameter("groupId"));
                        final long operatorId = Long.parseLong(uri
                                .getQueryParameter("operatorId"));
                        final int type = Integer.parseInt(uri
                                .getQueryParameter("type"));
                        final String phone = uri
                                .getQueryParameter("phone");

                        INetResponse response = new INetResponse() {
                            @Override
                            public void onResponse(INetRequest req, JsonValue json) {
                            }
                        };

                        ServiceProvider.sendGroupMessageByShortLink(response, groupId, operatorId, type, linkId, phone);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The group_invite preferences are emptied whether or not a request was sent, so a stored
        // link is handled at most once.
        preferences.edit().clear().commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Methods.logInfo("WelcomeHotSpotActivity", ">>onNewIntent()");
        super.onNewIntent(intent);
        this.currentIntent = intent;

        if ((this.currentIntent.getStringExtra(fromExtraKey) != null) &&
                this.currentIntent.getStringExtra(fromExtraKey).equals("from_welcome_screen"))

        {
            this.accountIds = Variables.configJson.getAccountKeys();
        } else {
            // 获得已注册账号
            this.loadUserInfo2();
        }

        // getExtras().getBoolean yields false when the key is missing; if there are no extras at
        // all, getExtras() returns null, the call throws, and the fallback uses a default of true
        // instead.
        try {
            this.showDesktopFlag = this.currentIntent.getExtras()
                    .getBoolean(showDesktopAfterLoginExtraKey);
        } catch (Exception e) {
            e.printStackTrace();
            this.showDesktopFlag = this.currentIntent.getBooleanExtra(
                    showDesktopAfterLoginExtraKey, true);
        }

        phoneNumber = intent.getStringExtra(phoneNumberExtraKey);

        if (this.showDesktopFlag) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (hasLoadingOverlay()) {
                        loadingOverlay.setVisibility(View.GONE);
                    }
                    hideKeyboard();
                }
            });
        }
        // Same fallback for the showLoginView extra, which is stored in showDesktopAfterLogin.
        try {
            this.showDesktopAfterLogin = this.currentIntent.getExtras()
                    .getBoolean(showLoginViewExtraKey);
        } catch (Exception e) {
            this.showDesktopAfterLogin = this.currentIntent.getBooleanExtra(
                    showLoginViewExtraKey, true);
        }

        // Mode 2 locks the account box to the named account, and mode 1 unlocks it, as in
        // setupViews.
        if (showDesktopAfterLogin && currentIntent.getBooleanExtra("key_from_am_boolean", false)) {
            this.showDesktopAfterLogin = false;
            int amMode = this.currentIntent.getIntExtra("key_am_mode_int", 1);
            switch (amMode) {
                case 2:
                    this.accountInput.setEnabled(false);
                    this.accountInput.setText(this.currentIntent.getStringExtra("key_am_account_name_string"));
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.login_needed_account_tip), true);
                    break;
                case 1:
                    this.accountInput.setEnabled(true);
                    break;
            }
        }

        sharedText = intent.getStringExtra("android.intent.extra.TEXT");

        this.setupAccountInput(TextUtils.isEmpty(phoneNumber) ? lastLoginAccount : phoneNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every other tracked activity is finished whenever this screen resumes, and the fade-in
        // is replayed unless the login panel is open.
        Variables.finishActivitiesExcept(this);
        this.refreshUi();
        if (!isSwitchMode) {
            welcomeContentPanel.startAnimation(fadeInAnimation);
        }

        if (receiverRegisterCount == 0) {
            registerShareLoginReceiver();
        }
    }

    private void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static panel flag is reset so a later instance starts with the list closed.
        isPanelShown = false;
        final Intent intent = this.getIntent();

        if (intent != null) {
            if (intent.getBooleanExtra("messageType", false)) {
                ThirdAppShare.sendCancelBroadcast(this, intent
                        .getStringExtra("messageKey"));
            }

            // Callers that ask for a session key get a broadcast each time; the sid is added only
            // when isSidChanged was set, and the flag is cleared after.
            if (intent.getBooleanExtra("getSessionKey", false)) {
                final Intent intent1 = new Intent(
                        "com.meltavex.renren_account_manager.getsid_broadcast");
                if (this.isSidChanged) {
                    intent1.putExtra("sid", Variables.userToken);
                    intent1.putExtra("isGetSid", true);
                    this.isSidChanged = false;
                }
                this.sendBroadcast(intent1);
            }
        }

        // A share that waits on login is cancelled toward the sending app when no user is logged
        // in (user_id 0).
        if (InputPublisherActivity.hasPendingLoginShare
                && Variables.user_id == 0L) {
            ThirdAppShare
                    .sendCancelToApp(InputPublisherActivity.pendingMessageKey);
            InputPublisherActivity.hasPendingLoginShare = false;
            InputPublisherActivity.pendingMessageKey = "";

        }

        if (this.finishWelcomeReceiver != null) {
            this.unregisterReceiver(this.finishWelcomeReceiver);
        }

        unregisterShareLoginReceiver();

        if (this.cancelWelcomeReceiver != null) {
            this.unregisterReceiver(this.cancelWelcomeReceiver);
        }

        if (feedItems != null) {
            feedItems.clear();
            feedItems = null;
        }

        super.onDestroy();
        videoView.release();

        this.onLoginCancelled();

        if (this.currentIntent.getBooleanExtra("key_from_am_boolean", false)
                && !intent.getBooleanExtra("isChooseUser", false)) {
            accountManager.setResultForAM2();
        }

        if (this.finishLoginReceiver != null) {
            this.unregisterReceiver(this.finishLoginReceiver);
        }

        // Session-key callers return here, so the process check below is skipped for them.
        if ((intent != null) && intent.getBooleanExtra("getSessionKey", false)) {
            return;
        }

        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Looks at the most recent task; when its base activity belongs to another package or it
        // has no running activities, the whole process is killed.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(5);

        boolean topIsAlive = false;
        if (taskInfo != null && taskInfo.size() > 0) {
            ActivityManager.RunningTaskInfo topTask = taskInfo.get(0);
            if (topTask.baseActivity.getPackageName().equals(this.getPackageName())
                    && topTask.numRunning > 0) {
                topIsAlive = true;
            }
        }

        if (!topIsAlive) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        HotSpotUtil.getInstance().clearListener();
    }

    @Override
    protected void onPause() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(5);

        // Runs only when the intent has no "from" extra; it finishes the screen when the top
        // task's base activity belongs to another package.
        if (this.currentIntent.getStringExtra("from") == null &&
                taskInfo != null && taskInfo.size() > 0) {
            ActivityManager.RunningTaskInfo topTask = taskInfo.get(0);
            // 任务的根activity不属于本应用时结束
            if (!topTask.baseActivity.getPackageName().equals("com.meltavex.mini.android")) {
                finish();
            }
        }

        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }
}
