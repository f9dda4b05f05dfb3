/*
 * Account authenticator screen that obtains an OAuth token for an account and returns it to
 * AccountManager. onCreate reads client id, scope, client info, API version, token type and the
 * authenticator response from the intent. It then either sends the user to a choose-user activity
 * or loads the account and calls startAuth. startAuth uses a stored sid to fetch the token through
 * GetAuthTokenTask, or else starts the getsid activity; a sid can also arrive by broadcast. Flows
 * end in saveToken, which sets the result and finishes, or in error dialogs and reportVerifyError.
 */
package com.meltavex.renren_account_manager.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meltavex.renren_account_manager.R;
import com.meltavex.renren_account_manager.authenticator.RenrenAccountAuthenticator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.http.HttpHost;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthActivity extends AccountAuthenticatorActivity
{
    private static String KEY_CLIENT_ID = "key_client_id";
    private static String KEY_PACKAGE_NAME = "key_package_name";
    private static final String TAG = "[RenrenAccountManager]AuthActivity";

    private static final int RESULT_RETRY_AUTH = 61;
    private static String ACCOUNT_KEY = "key_account";
    private static String CLIENT_INFO_KEY = "key_client_info";
    private static String SCOPE_KEY = "key_scope";
    private static String TOKEN_TYPE_KEY = "key_token_type";
    private static final int REQUEST_GET_SID = 59;
    private static final int REQUEST_CHOOSE_USER = 60;
    private static String API_VERSION_KEY = "key_api_version";
    /**
     * Static lock shared by all instances, held only around the reflective proxy write in
     * setProxy.
     */
    private static final Object SYNC_LOCK = "a";
    Account account;
    String clientInfo;
    String tokenType;
    String apiVersion;
    /**
     * Counts auth page errors since the last escalation; OAuthWebWebViewClient retries while it is
     * below 3 and resets it to 0 when escalating.
     */
    int retryCount;

    private AlertDialog errorDialog;
    AlertDialog accountErrorDialog;
    AccountAuthenticatorResponse authenticatorResponse;
    /**
     * Holds the latest token request; the receiver, onActivityResult and the web client start a
     * new one only when this is null or FINISHED.
     */
    AuthActivity$GetAuthTokenTask authTokenTask;
    /**
     * Holds the latest web login task; startTokenWebTask replaces it only once it is FINISHED.
     */
    AuthActivity$ShowAuthTokenWebTask showTokenWebTask;
    String mClientId;
    String mScope;
    WebView mWebView;
    /**
     * True from the launch of the getsid activity until onActivityResult runs; the dialog buttons
     * and the web client check it so that only one launch is pending.
     */
    boolean sidRequested = false;
    private AuthActivity$GetSidReceiver sidReceiver = null;
    /**
     * Session id taken from the account's user data or from a getsid result; null or empty means
     * no sid is known yet.
     */
    String sid = null;
    /**
     * Counts all auth page errors, and nothing in this class resets it; once it is above 5, an
     * escalation also calls reportVerifyError.
     */
    int totalErrorCount = 0;

    /**
     * Reads a possibly private field by lifting access checks for the read, then puts the previous
     * flag back; a null obj reads a static field.
     */
    private static Object readField(Field field, Object obj)
            throws IllegalAccessException
    {
        boolean isAccessible = field.isAccessible();
        field.setAccessible(true);
        Object ret = field.get(obj);
        field.setAccessible(isAccessible);
        return ret;
    }

    /**
     * Packs the token into JSON, hands it to AccountManager through setAccountAuthenticatorResult
     * and finishes; account must be non-null. Example: apiVersion "1.0" with an empty scope stores
     * only access_token and expires. apiVersion "2.0" with scope "read" also stores token_type,
     * mac_key, mac_algorithm and scope.
     */
    void saveToken(String accessToken, String scope, String expiration, String tokenType, String macKey, String macAlgorithm)
    {
        mWebView.setVisibility(View.INVISIBLE);
        JSONObject json = new JSONObject();
        try
        {
            json.put("access_token", accessToken);
            json.put("expires", expiration);
            if ((this.apiVersion != null) && (this.apiVersion.equals("2.0")))
            {
                json.put("token_type", tokenType);
                json.put("mac_key", macKey);
                json.put("mac_algorithm", macAlgorithm);
            }
            if (!TextUtils.isEmpty(scope))
                json.put("scope", scope);
        }
        catch (JSONException e)
        {
        }
        // A JSONException above is ignored, so the string holds whatever keys were put before it.
        String jsonStr = json.toString();
        Bundle bundle = new Bundle();
        bundle.putString("authAccount", this.account.name);
        bundle.putString("accountType", this.account.type);
        bundle.putString("authtoken", jsonStr);
        bundle.putString("key_for_fix_4_0_bug_token", jsonStr);
        setAccountAuthenticatorResult(bundle);
        // AccountAuthenticatorActivity delivers the result bundle set above to the waiting caller
        // when finish() runs.
        finish();
    }

    // Sets the proxy of the legacy WebView network stack through reflection.
    final boolean setProxy(HttpHost proxy)
    {
        Class networkClass = null;

        Object networkObj;
        try {
            // Looks up the static sNetwork instance of android.webkit.Network; a missing class,
            // field or method makes the method return false.
            networkClass = Class.forName("android.webkit.Network");
            Field field = networkClass.getDeclaredField("sNetwork");
            networkObj = readField(field, null);
            // If the instance has not been created yet, getInstance(this) is invoked to create it,
            // and the field is read again.
            if (networkObj == null) {
                Method method = networkClass.getDeclaredMethod("getInstance", new Class[] { Context.class });
                method.invoke(null, new Object[] { this });
                networkObj = readField(field, null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (networkObj == null) {
            return false;
        }

        Object requestQueueObj;
        try {
            Field requestQueueField = networkClass.getDeclaredField("mRequestQueue");
            requestQueueObj = readField(requestQueueField, networkObj);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (requestQueueObj == null) {
            return false;
        }

        Field proxyHostField;
        try {
            // networkClass is reused here to hold the RequestQueue class that owns mProxyHost.
            networkClass = Class.forName("android.net.http.RequestQueue");
            proxyHostField = networkClass.getDeclaredField("mProxyHost");
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        synchronized (SYNC_LOCK)
        {
            boolean accessVal = proxyHostField.isAccessible();
            try {
                proxyHostField.setAccessible(true);
                // A null proxy clears the proxy host; a failed write is only printed.
                proxyHostField.set(requestQueueObj, proxy);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                proxyHostField.setAccessible(accessVal);
            }
        }

        // False comes only from the lookup steps above; reaching the write always yields true.
        return true;
    }

    private void loadAccount()
    {
        AccountManager accountManager = AccountManager.get(this);
        // Uses the first account of this type; when there is none, the activity finishes and
        // account keeps its previous value.
        Account[] accounts = accountManager.getAccountsByType("com.meltavex.renren_account_manager");
        if (accounts.length == 0)
        {
            finish();
            return;
        }
        this.account = accounts[0];
        this.sid = accountManager.getUserData(this.account, "sid");
    }

    private void startAuth()
    {
        // A stored sid lets the token be fetched directly; otherwise the getsid activity is
        // started, and its result is handled in onActivityResult under result code 59.
        if (!TextUtils.isEmpty(this.sid))
        {
            this.authTokenTask = new AuthActivity$GetAuthTokenTask(this);
            this.authTokenTask.execute(new Void[0]);
            return;
        }

        Intent intent = new Intent("com.meltavex.renren_account_manager.getsid");
        this.sidRequested = true;
        startActivityForResult(intent, 59);
    }

    /**
     * Called from ShowAuthTokenWebTask.onPreExecute before a page loads. It installs a new
     * OAuthWebWebViewClient with fresh netErrorFound state, enables JavaScript and picks the
     * proxy.
     */
    void setupWebView()
    {
        this.mWebView.setScrollContainer(true);
        this.mWebView.setWebViewClient(new AuthActivity$OAuthWebWebViewClient(this));
        this.mWebView.setScrollBarStyle(33554432);
        WebSettings webSettings = this.mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
        if (connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Only non-Wi-Fi connections use the system proxy
            if ((networkInfo != null) && (networkInfo.getType() != 1))
            {
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                // A proxy is used only when both host and port are set; otherwise any proxy is
                // cleared.
                if (host != null && port != 0) {
                    setProxy(new HttpHost(host, port));
                    return;
                }
            }
        }
        setProxy(null);
    }

    /**
     * Makes the same proxy choice as setupWebView without changing the WebView's client or
     * settings.
     */
    private void applyProxySettings()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService("connectivity");
        if (connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if ((networkInfo != null) && (networkInfo.getType() != 1))
            {
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                if (host != null && port != 0) {
                    setProxy(new HttpHost(host, port));
                    return;
                }
            }
        }
        setProxy(null);
    }

    void startTokenWebTask()
    {
        // A pending or running task is left alone, so the login page is not loaded twice.
        if ((this.showTokenWebTask != null) && (this.showTokenWebTask.getStatus() != AsyncTask.Status.FINISHED))
            return;
        this.showTokenWebTask = new AuthActivity$ShowAuthTokenWebTask(this);
        this.showTokenWebTask.execute(new Void[0]);
    }

    final void showAuthErrorDialog()
    {
        // Hiding and stopping the WebView are guarded, and a failure is only printed, so the
        // dialog is still shown.
        try
        {
            this.mWebView.setVisibility(View.INVISIBLE);
            this.mWebView.stopLoading();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Only one auth error dialog is shown at a time; while one is visible, no new one is
        // built.
        if ((this.errorDialog != null) && (this.errorDialog.isShowing()))
            return;
        // The positive button retries through the getsid activity; the negative button and
        // cancelling both finish the activity.
        this.errorDialog = new AlertDialog.Builder(this).setTitle(R.string.ram_auth_error_dialog_title).setMessage(R.string.ram_auth_error_dialog_message).setCancelable(true).setOnCancelListener(new AuthActivity$3(this)).setPositiveButton(17039370, new AuthActivity$2(this)).setNegativeButton(17039360, new AuthActivity$1(this)).create();
        this.errorDialog.show();
    }

    void showAccountErrorDialog()
    {
        // mWebView must be set here; an exception from these calls propagates to the caller, and
        // the web client's retry block catches it.
        this.mWebView.setVisibility(View.INVISIBLE);
        this.mWebView.stopLoading();
        if ((this.accountErrorDialog != null) && (this.accountErrorDialog.isShowing()))
            return;
        // Uses the same buttons as the auth error dialog, but with the account error message.
        this.accountErrorDialog = new AlertDialog.Builder(this).setTitle(R.string.ram_auth_error_dialog_title).setMessage(R.string.ram_error_dialog_message).setCancelable(true).setOnCancelListener(new AuthActivity$6(this)).setPositiveButton(17039370, new AuthActivity$5(this)).setNegativeButton(17039360, new AuthActivity$4(this)).create();
        this.accountErrorDialog.show();
    }

    /**
     * Reports error code 5 with a message of the [ACCOUNT_VERIFY_HEAD] prefix and the account
     * name, both to the authenticator response and as the result bundle, then finishes.
     * authenticatorResponse and account must be non-null.
     */
    void reportVerifyError()
    {
        Bundle bundle = new Bundle();
        String message = "[ACCOUNT_VERIFY_HEAD]" + this.account.name;
        bundle.putInt("errorCode", 5);
        bundle.putString("errorMessage", message);
        this.authenticatorResponse.onError(5, message);
        setAccountAuthenticatorResult(bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both flags are cleared before dispatch, whatever the outcome, so the next attempt can
        // request a sid or show the chooser again.
        this.sidRequested = false;
        RenrenAccountAuthenticator.userChosen = false;
        // Dispatch goes by resultCode, not requestCode, so chooser and getsid results share these
        // branches; 59 marks a sid result.
        if (59 == resultCode)
        {
            if ((data != null) && (data.getBooleanExtra("isGetSid", false)))
            {
                this.sid = data.getStringExtra("sid");
                AccountManager.get(this).setUserData(this.account, "sid", this.sid);
                // A pending or running token request is kept rather than duplicated.
                if ((this.authTokenTask != null) && (this.authTokenTask.getStatus() != AsyncTask.Status.FINISHED))
                    return;
                this.authTokenTask = new AuthActivity$GetAuthTokenTask(this);
                this.authTokenTask.execute(new Void[0]);
            }
            else
            {
                showAuthErrorDialog();
            }
        }
        else if (resultCode == 0)
        {
            // 0 equals Activity.RESULT_CANCELED, so a cancelled child activity ends the auth flow.
            finish();
        }
        else if (61 == resultCode)
        {
            // Result code 61 restarts auth, either from the stored sid or with a new sid request.
            startAuth();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before ShowAuthTokenWebTask calls CookieSyncManager.getInstance().sync().
        CookieSyncManager.createInstance(this);
        setContentView(R.layout.ram_auth_activity);
        // All parameters come from intent extras and stay null when missing; a null apiVersion
        // leaves out the 2.0 fields in saveToken.
        this.account = ((Account)getIntent().getParcelableExtra("key_account"));
        this.mClientId = getIntent().getStringExtra("key_client_id");
        this.mScope = getIntent().getStringExtra("key_scope");
        this.clientInfo = getIntent().getStringExtra("key_client_info");
        this.apiVersion = getIntent().getStringExtra("key_api_version");
        this.tokenType = getIntent().getStringExtra("key_token_type");
        this.authenticatorResponse = ((AccountAuthenticatorResponse)getIntent().getParcelableExtra("accountAuthenticatorResponse"));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ram_progress);
        ((ImageView)findViewById(R.id.bottom_bar_img)).startAnimation(animation);
        this.mWebView = ((WebView)findViewById(R.id.web_view));
        this.retryCount = 0;
        AccountManager accountManager = AccountManager.get(this);
        // With no account in the intent, sid stays null here until loadAccount or a getsid result
        // sets it.
        if (this.account != null)
            this.sid = accountManager.getUserData(this.account, "sid");
        this.sidReceiver = new AuthActivity$GetSidReceiver(this);
        // On API level 33 and later a receiver flag is required, and RECEIVER_NOT_EXPORTED stops
        // other apps from delivering this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(this.sidReceiver, new IntentFilter("com.meltavex.renren_account_manager.getsid_broadcast"), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(this.sidReceiver, new IntentFilter("com.meltavex.renren_account_manager.getsid_broadcast"));
        // The chooser is shown unless the static userChosen flag or the isChooseUser extra says a
        // user was already picked. It receives the same parameters, and its result code comes back
        // through onActivityResult, where 61 starts auth and 0 finishes.
        if ((!RenrenAccountAuthenticator.userChosen) && (!getIntent().getBooleanExtra("isChooseUser", false)))
        {
            Intent intent = new Intent("com.meltavex.renren_account_manager.choose_user");
            intent.putExtra("key_api_version", this.apiVersion);
            intent.putExtra("key_client_id", this.mClientId);
            intent.putExtra("key_client_info", this.clientInfo);
            intent.putExtra("key_scope", this.mScope);
            intent.putExtra("key_token_type", this.tokenType);
            intent.putExtra("accountAuthenticatorResponse", this.authenticatorResponse);
            startActivityForResult(intent, 60);
        }
        else
        {
            // Clearing the flag here means the next launch without isChooseUser shows the chooser
            // again.
            RenrenAccountAuthenticator.userChosen = false;
            loadAccount();
            startAuth();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Destroys the WebView and unregisters the receiver that onCreate registered.
        this.mWebView.destroy();
        if (this.sidReceiver != null)
            unregisterReceiver(this.sidReceiver);
        super.onDestroy();
    }
}
