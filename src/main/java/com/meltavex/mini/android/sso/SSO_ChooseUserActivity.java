/*
 * Shows the stored default account's name and avatar for a single sign-on request and lets the
 * user confirm it, cancel, or log out to pick another account. onCreate loads the default account
 * into Variables and builds the screen, and the title bar gets its left, center and right views
 * through the ITitleBar callbacks. Confirming returns result 61 and cancelling returns 0. Logging
 * out normally runs logoutWithStats inside a LogoutTask behind a modal progress dialog, then
 * reopens the welcome flow with the caller's SSO extras so the same request can go on with a new
 * account.
 */
package com.meltavex.mini.android.sso;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.ChatCacheCleaner;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.desktop.DesktopService;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.loginfree.register.ChangePasswordFragment;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.WelcomeScreen;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

import java.io.File;

public class SSO_ChooseUserActivity extends BaseActivity implements ITitleBar
{
    /**
     * Result code sent to the caller when the user accepts the shown account; the cancel, back and
     * logout paths set 0 instead.
     */
    private static final int CONFIRM_RESULT_CODE = 61;
    private Button confirmButton;
    private TextView userNameView;
    private RoundedImageView headImageView;
    /**
     * Application-wide context taken in the constructor; the logout code uses it for services,
     * preferences and cache cleanup instead of the activity.
     */
    final Context mContext;
    private TitleBar titleBar;
    /**
     * Created by showProgressDialog and dismissed in LogoutTask.onPostExecute, so it is null until
     * the first asynchronous logout starts.
     */
    ProgressDialog progressDialog;
    private TextView titleView;
    private View cancelButton;
    private TextView logoutButton;
    
    public SSO_ChooseUserActivity() {
        this.mContext = RenrenApplication.getContext();
    }
    
    /**
     * 退出账号
     * */
    private void logout(final Activity activity) {
        // A session opened with a verification code goes to the change-password screen instead,
        // and none of the cleanup below runs.
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            ChangePasswordFragment.launch(activity, true);
        }else {
            this.sendBroadcast(new Intent("com.meltavex.mini.android.broadcast_logout"));
            Methods.resetAdBarCount();
            Methods.stopSoundIfNotFinished();
            Methods.gcAudioCache(mContext);
            Methods.clearCookies(this.mContext);
            this.mContext.stopService(new Intent("com.meltavex.mini.android.NewsPushService"));
            DesktopService.getInstance().stopSoundService();
            this.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("multi_list_last_sync", 0L).commit();
            // Per-account cleanup runs only when a user id is loaded; with id 0 only the shared
            // steps before and after this block execute.
            if (Variables.user_id != 0L) {
                // Deletes the account's folder on external storage, e.g.
                // /sdcard/Renren/account/12345/ for user 12345.
                FileUtils.deleteDir(new File("/sdcard/Renren/account/" + Variables.user_id + "/"));
                final SharedPreferences prefs = this.mContext.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
                // The key carries Variables.pubdate as a suffix, e.g. pubdate 7 gives
                // freq_friend_fristlogin7.
                final String firstLoginKey = "freq_friend_fristlogin" + Variables.pubdate;
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(firstLoginKey, true).commit();
                editor.putLong("refreshFeedTime", 0L).commit();
                DesktopService.getInstance();
                DesktopService.clearVariables();
                DesktopService.getInstance();
                DesktopService.resetHttpState();
                // A missing account DAO is only printed, so the rest of the cleanup still runs.
                try {
                    ((AccountDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).logOut(this.mContext, true);
                }
                catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                DesktopService.getInstance().cleanupSession();
                Variables.startTime = 0L;
                new RenrenAccountManager(this, null).removeDefaultAccount();
                MyFriendsDataManager.getInstance().reset();
            }
            Methods.clearAdvertisementCache(this.mContext);
            SettingManager.getInstance().setLoggedIn(false);
            ChatCacheCleaner.clearCache();
            QueueManager.getInstance();
            QueueManager.enableAll();
        }
    }
    
    /**
     * 显示进度条
     * */
    private void showProgressDialog(){
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage(this.getResources().getString(R.string.loading_hint_message));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    
    /**
     * 带统计的退出方法
     * */
    private void logoutWithStats() {
        // Logs the settings statistic with extra "5" before branching, so it is recorded on both
        // the password path and the logout path.
        StatisticsLog.SETTINGS.log().setExtra1("5").commit();
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            ChangePasswordFragment.launch(this, true);
        }else {
            this.sendBroadcast(new Intent("com.meltavex.mini.android.broadcast_logout"));
            Methods.resetAdBarCount();
            Methods.stopSoundIfNotFinished();
            Methods.gcAudioCache(mContext);
            Methods.clearCookies(this.mContext);
            // Does the same per-account cleanup that logout(Activity) does inline, as one method.
            clearAccountData();
            Methods.clearAdvertisementCache(this.mContext);
            SettingManager.getInstance().setLoggedIn(false);
            ChatCacheCleaner.clearCache();
            QueueManager.getInstance();
            QueueManager.enableAll();
        }
    }
    
    /**
     * 清空账号信息
     * */
    @SuppressLint("SdCardPath")
    final void clearAccountData(){
    	this.mContext.stopService(new Intent("com.meltavex.mini.android.NewsPushService"));
        DesktopService.getInstance().stopSoundService();
        this.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("multi_list_last_sync", 0L).commit();
        // With no loaded user there is no per-account data, so only the service stop and the
        // sync-time reset above apply.
        if (Variables.user_id == 0L) {
            return;
        }
        // Same path scheme as in logout, e.g. user 12345 maps to /sdcard/Renren/account/12345/.
        FileUtils.deleteDir(new File("/sdcard/Renren/account/" + Variables.user_id + "/"));
        final SharedPreferences prefs = this.mContext.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        final String firstLoginKey = "freq_friend_fristlogin" + Variables.pubdate;
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(firstLoginKey, true).commit();
        editor.putLong("refreshFeedTime", 0L).commit();
        DesktopService.getInstance();
        DesktopService.clearVariables();
        DesktopService.getInstance();
        DesktopService.resetHttpState();
        // A missing DAO is printed and ignored, so the session cleanup and account removal below
        // still happen.
        try {
            ((AccountDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).logOut(this.mContext, true);
        }
        catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        DesktopService.getInstance().cleanupSession();
        Variables.startTime = 0L;
        new RenrenAccountManager(this, null).removeDefaultAccount();
        MyFriendsDataManager.getInstance().reset();
    }    
    
    /**
     * Connects the title bar to this activity's ITitleBar callbacks and fills the name and avatar
     * from the account that onCreate loaded into Variables.
     */
    private final void initView() {
    	titleBar = (TitleBar) this.findViewById(R.id.title_bar);
    	titleBar.setTitleBarListener(this);
    	this.setTitle(this.getString(R.string.sso_sdk_choose_user_title));
    	confirmButton = (Button)this.findViewById(R.id.save_btn);
    	confirmButton.setOnClickListener(new View.OnClickListener(){
    	    public void onClick(View view) {
    	    	// Tells the caller with code 61 that the shown account was accepted.
    	    	setResult(CONFIRM_RESULT_CODE);
                finish();
    	    }
    	});
        userNameView = (TextView)this.findViewById(R.id.choose_user_title);
        userNameView.setText(Variables.user_name);
        headImageView = (RoundedImageView)this.findViewById(R.id.head_img_view);
        headImageView.loadImage(Variables.head_url);
    }
    @Override
    public View createLeftView(final Context context, final ViewGroup viewGroup) {
    	// The button is built once and reused, but its click listener is set again on every call.
    	if(logoutButton == null){
    		logoutButton = TitleBarUtils.createTextButton(context, this.getString(R.string.sso_sdk_choose_user_title_logout));
    	}
    	logoutButton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View view) {
    			// For verification-code sessions, logoutWithStats runs on the UI thread and only
    			// opens the change-password screen, so no dialog or task is used.
    			if (LoginStatusHelper.isLoginWithVerifyCode()) {
    				logoutWithStats();
    				return;
    			}
    			// The dialog must be shown before the task starts because LogoutTask.onPostExecute
    			// dismisses it.
    			showProgressDialog();
    			new LogoutTask().execute();
    		}
    	});
    	return logoutButton;
    }

    @Override
    public void bindLeftView(final ViewGroup viewGroup) {
    }

    @Override
    public View createCenterView(final Context context, final ViewGroup viewGroup) {
    	// The back button is built and wired only once, and later calls return the same view.
    	if(cancelButton == null){
    		cancelButton = TitleBarUtils.createBackButton(context);
    		cancelButton.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View view){
    				// Result 0 tells the caller the user left without choosing the account.
    				SSO_ChooseUserActivity.this.setResult(0);
    				SSO_ChooseUserActivity.this.finish();
    			}
    		});
    	}
        return cancelButton;
    }

    @Override
    public void bindCenterView(final ViewGroup viewGroup) {
    }

    @Override
    public View createRightView(final Context context, final ViewGroup viewGroup) {
    	if(titleView == null){
    		titleView = TitleBarUtils.createTitleTextView(context);    		
    	}
    	// Sets the title text on every call, including when the cached view is reused.
    	titleView.setText(this.getString(R.string.sso_sdk_choose_user_title));
    	return titleView;
    }

    @Override
    public void onBackPressed() {
    	this.setResult(0);
        this.finish();
        super.onBackPressed();
    }
    
    /**
     * Runs the logout cleanup on a background thread, then starts the login flow again for the
     * same SSO request on the UI thread.
     */
    private class LogoutTask extends AsyncTask<Void, Void, Void>{

    	@Override
    	protected Void doInBackground(Void... arg0) {
    		SSO_ChooseUserActivity.this.logoutWithStats();
    		return null;
    	}

    	@Override
    	protected void onPostExecute(Void result) {
    		Intent intent = new Intent();
    		intent.putExtra("key_from_am_boolean", true);
            intent.putExtra("key_am_mode_int", 1);
            //用于标识是“换账号”流程的
            intent.putExtra("isChooseUser", true);
            intent.putExtra("key_api_version", SSO_ChooseUserActivity.this.getIntent().getStringExtra("key_api_version"));
            intent.putExtra("key_client_id", SSO_ChooseUserActivity.this.getIntent().getStringExtra("key_client_id"));
            intent.putExtra("key_client_info", SSO_ChooseUserActivity.this.getIntent().getStringExtra("key_client_info"));
            
            intent.putExtra("key_scope", SSO_ChooseUserActivity.this.getIntent().getStringExtra("key_scope"));
            intent.putExtra("key_token_type", SSO_ChooseUserActivity.this.getIntent().getStringExtra("key_token_type"));
            // The authenticator response from the incoming intent is passed on with the other
            // extras.
            intent.putExtra("accountAuthenticatorResponse", 
            		(Parcelable)SSO_ChooseUserActivity.this.getIntent().getParcelableExtra("accountAuthenticatorResponse"));            
            WelcomeActivity.startWelcomeWithoutTransition(SSO_ChooseUserActivity.this, intent);
            // Zero enter and exit animations make the switch to the welcome screen happen without
            // a visible transition.
            overridePendingTransition(0, 0);
            setResult(0);
            // Depends on showProgressDialog having run before execute(); otherwise the field would
            // still be null here.
            progressDialog.dismiss();
            finish();
    	}
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Fills Variables with the default account's data, including the avatar URL and name
        // checked on the next line.
        Methods.loadDefaultAccount(this);
        if (TextUtils.isEmpty(Variables.head_url) || TextUtils.isEmpty(Variables.user_name)) {// 在默认账号没有值的时候就去登录
        	this.startActivity(new Intent((Context)this, WelcomeScreen.class));
            this.finish();
        }
        this.setContentView(2131428412);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
