/*
 * Activity for an app-authorization screen. It reads the app id and keys from its launch intent
 * and builds the screen. It then loads the app's info and icon asynchronously through SSO_Login$9
 * and SSO_Login$9$1, and lists the requested permissions. Authorize starts a login whose callback
 * (SSO_Login$8) returns session keys as RESULT_OK. Cancel and the title action return
 * RESULT_CANCELED, and tapping the agreement text opens the account-switch screen under request
 * code 2. The loaded info, icon bytes and failure flag survive configuration changes through
 * onRetainNonConfigurationInstance, so onCreate can render them without refetching. The listener
 * classes read and write this activity's package-private fields directly.
 */
package com.meltavex.mini.android.sso;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import android.view.Gravity;

public class SSO_Login extends SSO_BaseActivity
{
  /**
   * Read from the app info's "page_id" when it loads or is restored; SSO_Login$8 returns it to the
   * caller.
   */
  long pageId;
  /**
   * Shown by the authorize handler and dismissed by SSO_Login$8$1 after the login response.
   */
  ProgressDialog progressDialog2;
  /**
   * appId, apiKey and secretkey come from the launch intent and are null if the matching extra is
   * absent. The two keys are sent with every request, and appId is echoed back in the result.
   */
  String appId;
  String apiKey;
  String secretkey;
  private LinearLayout authDescLayout;
  private Button cancelButton;
  private Button authorizeButton;
  ImageView loadingIcon;
  private TextView appNameText;
  private TextView welcomeText;
  private TextView agreementText;
  private ImageView appIconView;
  private Intent intent;
  private View contentView;
  /**
   * Set only after the icon bytes decode into a bitmap; retained across configuration changes.
   */
  byte[] appIconBytes;
  /**
   * Null until the app-info request succeeds or a retained copy is restored; a non-null value
   * switches onCreate to the result layout.
   */
  JsonObject appInfo;
  TextView statusText;
  /**
   * True after SSO_Login$9$2 reports a failed fetch; cleared on success and on retry.
   */
  boolean isGetInfoFailed = false;
  Button retryButton;
  RelativeLayout resultLayout;
  LinearLayout loadingLayout;
  private SSO_BaseScreen baseScreen;
	/**
	 * Static, so it outlives the activity; written by both login paths only when RSA.retryCount is
	 * 1.
	 */
	static String rKey;

  /**
   * Missing extras leave the fields null.
   */
  private void readIntentExtras()
  {
    intent = getIntent();
    appId = intent.getStringExtra("appid");
    apiKey = intent.getStringExtra("apikey");
    secretkey = intent.getStringExtra("secretkey");
  }

  // Restores the state kept across configuration changes; true when app info is available
  private boolean restoreAppInfo()
  {
    // The retained object is the Bundle built by onRetainNonConfigurationInstance, with "app_info"
    // absent when no info had loaded.
    if (getLastNonConfigurationInstance() != null) {
      String str = ((Bundle)getLastNonConfigurationInstance()).getString("app_info");
      if (str != null) {
        this.appInfo = ((JsonObject)JsonParser.parseString(str));
      }

      this.appIconBytes = ((Bundle)getLastNonConfigurationInstance()).getByteArray("appicon");
      this.isGetInfoFailed = ((Bundle)getLastNonConfigurationInstance()).getBoolean("is_get_info_fail");
    }

    // pageId is re-derived from the restored info because it is not stored in the Bundle.
    if (this.appInfo != null) {
      this.pageId = this.appInfo.getNum("page_id");
      return true;
    }
    return false;
  }

  private void restoreOrFetchAppInfo()
  {
    // Three outcomes in order: restored info shows the result at once; a remembered failure shows
    // the retry UI; otherwise a fresh fetch starts. The failure check comes second, so restored
    // info takes priority over a stale failure flag.
    if (restoreAppInfo()) {
      this.loadingLayout.setVisibility(View.GONE);
      this.resultLayout.setVisibility(View.VISIBLE);
      this.showAppInfo(this.appInfo, this.appIconBytes);
      return;
    }
    if (this.isGetInfoFailed) {
      this.statusText.setText(RenrenApplication.getContext().getResources().getString(2131755292));
      this.loadingIcon.clearAnimation();
      this.loadingIcon.setVisibility(View.GONE);
      this.retryButton.setVisibility(View.VISIBLE);
      return;
    }
    fetchAppInfo();
  }

  /**
   * Renders the "auth_desc" text as one styled line per permission, plus the app name and icon. It
   * must run on the UI thread, after the views are bound.
   */
  final void showAppInfo(JsonObject jsonObject, byte[] bytes)
  {
    String[] arrayOfString;
    String str = jsonObject.getString("auth_desc");
    String appName = jsonObject.getString("app_name");
    // The regex splits on newline characters, and String.split drops trailing empty parts:
    // "read\npost\n" yields two lines. Each call appends to authDescLayout without clearing it.
    arrayOfString = str.split("\\n");
    int i = 0;
    for (int i0 = arrayOfString.length; i < i0; i++) {
        String perAuth = arrayOfString[i];
        TextView authLine = createAuthLine(perAuth);
      authDescLayout.addView(authLine);
    }
    appNameText.setText(appName);
    Bitmap bitmap = null;
    // Without icon bytes the icon view is left untouched.
    if (bytes != null) {
      bitmap = Methods.decodeBitmapSafely(this, bytes);
      appIconView.setImageBitmap(bitmap);
    }
  }

  /**
   * Underlines the whole agreement text and makes a tap open the account-switch screen; a text
   * that is not Spannable gets neither.
   */
  private void setupAgreementLink()
  {
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    CharSequence charSequence = agreementText.getText();

    if ((charSequence instanceof Spannable)) {
      int i = charSequence.length();
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
      spannableStringBuilder.clearSpans();
      // clearSpans removes any spans copied from the original text before the underline is
      // applied; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, covering characters 0 to the text length.
      spannableStringBuilder.setSpan(new UnderlineSpan(), 0, i, 33);
      agreementText.setText(spannableStringBuilder);
      agreementText.setOnClickListener(new SSO_Login$7(this));
    }

  }

  /**
   * Sends the same login request as the authorize button, but without showing the progress dialog.
   */
  private void requestLogin()
  {
    INetResponse callback = new SSO_Login$8(this);
    String rKey = null;
    // The local rKey shadows the static field and stays null unless RSA.retryCount equals 1.
    if (RSA.retryCount == 1) {
      this.rKey = RSA.getRKey();
      rKey = this.rKey;
    }
    ServiceProvider.loginWithDeviceIdAndRkey(Variables.userAccount, Variables.password, rKey, this, this.apiKey, this.secretkey, callback);
  }

  /**
   * Asynchronous: returns at once, and SSO_Login$9 later updates the fields and posts the UI
   * changes.
   */
  final void fetchAppInfo()
  {
    SSO_Login$9 local9 = new SSO_Login$9(this);
    ServiceProvider.getAppInfo(this.apiKey, this.secretkey, local9);
  }

  /**
   * Builds the whole screen, wires its listeners and then restores or fetches the app info. It
   * follows the same steps as onCreate, apart from reading the intent extras.
   */
  private void initView()
  {
    this.baseScreen = new SSO_BaseScreen(this);
    this.baseScreen.setOnShowListener(new SSO_Login$1(this));
    this.baseScreen.getTitleLayout().setActionListener(new SSO_Login$2(this));

    this.progressDialog2 = new ProgressDialog(this);
    this.progressDialog2.setMessage(RenrenApplication.getContext().getResources().getString(2131755288));
    this.progressDialog2.setOnCancelListener(new SSO_Login$3(this));
    LayoutInflater inflater = (LayoutInflater)getBaseContext().getSystemService("layout_inflater");
    // Inflated with a null parent; the view is attached later through baseScreen.setContent.
    this.contentView = inflater.inflate(2131428413, null);

    this.loadingLayout = ((LinearLayout)this.contentView.findViewById(2131299646));
    this.resultLayout = ((RelativeLayout)this.contentView.findViewById(2131299688));
    this.welcomeText = ((TextView)this.contentView.findViewById(2131300121));
    this.agreementText = ((TextView)this.contentView.findViewById(2131302048));
    this.appNameText = ((TextView)this.contentView.findViewById(2131296436));
    this.cancelButton = ((Button)this.contentView.findViewById(2131300122));
    this.authorizeButton = ((Button)this.contentView.findViewById(2131300124));
    this.authDescLayout = ((LinearLayout)this.contentView.findViewById(2131296435));
    this.appIconView = ((ImageView)this.contentView.findViewById(2131296434));
    this.statusText = ((TextView)this.contentView.findViewById(2131296440));
    this.loadingIcon = ((ImageView)this.contentView.findViewById(2131296441));
    // The spinner runs from creation until the failure path clears it or the loading layout is
    // hidden.
    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    rotateAnimation.setRepeatCount(-1);
    this.loadingIcon.startAnimation(rotateAnimation);
    this.retryButton = ((Button)this.contentView.findViewById(2131296444));
    this.statusText.setText(RenrenApplication.getContext().getResources().getString(2131755289));

    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    CharSequence ss = agreementText.getText();
    if ((ss instanceof Spannable)) {
        int end = ss.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(ss);
        ssb.clearSpans();
        ssb.setSpan(new UnderlineSpan(), 0, end, 33);
        agreementText.setText(ssb);
        agreementText.setOnClickListener(new SSO_Login$7(this));
    }

    this.baseScreen.setContent(this.contentView);
    // The greeting is two string resources joined around Variables.user_name.
    this.welcomeText.setText(RenrenApplication.getContext().getResources().getString(2131755290) + Variables.user_name + RenrenApplication.getContext().getResources().getString(2131755291));
    this.cancelButton.setOnClickListener(new SSO_Login$4(this));
    this.authorizeButton.setOnClickListener(new SSO_Login$5(this));
    this.retryButton.setOnClickListener(new SSO_Login$6(this));
    showScreen(this.baseScreen);

    // Restoration comes after view binding because both the result and the failure branches touch
    // those views.
    if (getLastNonConfigurationInstance() != null) {
      String str = ((Bundle)this.getLastNonConfigurationInstance()).getString("app_info");
      if (str != null) {
        this.appInfo = ((JsonObject)JsonParser.parseString(str));
      }

      this.appIconBytes = ((Bundle)this.getLastNonConfigurationInstance()).getByteArray("appicon");
      this.isGetInfoFailed = ((Bundle)this.getLastNonConfigurationInstance()).getBoolean("is_get_info_fail");
    }

    boolean bl = false;
    if (this.appInfo != null) {
        bl = true;
        this.pageId = this.appInfo.getNum("page_id");
    }
    if (bl) {
        this.loadingLayout.setVisibility(View.GONE);
        this.resultLayout.setVisibility(View.VISIBLE);
        this.showAppInfo(this.appInfo, this.appIconBytes);
    }
    else {
        if (this.isGetInfoFailed) {
            this.statusText.setText(RenrenApplication.getContext().getResources().getString(2131755292));
            this.loadingIcon.clearAnimation();
            this.loadingIcon.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.VISIBLE);
        }
        else {
            fetchAppInfo();
        }
    }
  }

  /**
   * Creates one permission line: wrap-content size, 14-unit text in the colour #005BAC,
   * left-aligned and kept on one line.
   */
  private TextView createAuthLine(String text) {
    TextView textView = new TextView(this);
    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setText(text);
    CharSequence charSequence = textView.getText();

    // Bolding happens only when the view reports its text as Spannable; StyleSpan(1) is
    // Typeface.BOLD across the whole line.
    if ((charSequence instanceof Spannable)) {
      int i = charSequence.length();
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
      spannableStringBuilder.clearSpans();
      spannableStringBuilder.setSpan(new StyleSpan(1), 0, i, 33);
      textView.setText(spannableStringBuilder);
    }
    textView.setTextSize(14.0F);
    textView.setTextColor(Color.parseColor("#005BAC"));
    textView.setGravity(Gravity.LEFT);
    textView.setSingleLine(true);
    return textView;
  }

  /**
   * Handles the account-switch screen started with request code 2; any other request code is
   * ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
    default:
      return;
    case 2:
      switch (resultCode) {
      default:
        return;
      // RESULT_OK forwards the switch screen's intent unchanged as this activity's own result and
      // closes the screen.
      case -1:
        setResult(-1, data);
        finish();
        return;
      // RESULT_CANCELED only records the cancelled result; the screen stays open so the user can
      // still authorize here.
      case 0:
        setResult(0);
        return;
      }
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Setting RESULT_CANCELED first means that leaving the screen by any route without a
    // successful login reports a cancel.
    setResult(0);
    intent = getIntent();
    appId = intent.getStringExtra("appid");
    apiKey = intent.getStringExtra("apikey");
    secretkey = intent.getStringExtra("secretkey");

    // The base screen hosts the inflated content; its title-bar action closes the activity through
    // SSO_Login$2.
    baseScreen = new SSO_BaseScreen(this);
    baseScreen.setOnShowListener(new SSO_Login$1(this));
    baseScreen.getTitleLayout().setActionListener(new SSO_Login$2(this));

    // The dialog is created once here and reused by every authorize click.
    progressDialog2 = new ProgressDialog(this);
    progressDialog2.setMessage(RenrenApplication.getContext().getResources().getString(2131755288));
    progressDialog2.setOnCancelListener(new SSO_Login$3(this));
    LayoutInflater inflater = (LayoutInflater)getBaseContext().getSystemService("layout_inflater");
    contentView = inflater.inflate(2131428413, null);

    loadingLayout = ((LinearLayout)contentView.findViewById(2131299646));
    resultLayout = ((RelativeLayout)contentView.findViewById(2131299688));
    welcomeText = ((TextView)contentView.findViewById(2131300121));
    agreementText = ((TextView)contentView.findViewById(2131302048));
    appNameText = ((TextView)contentView.findViewById(2131296436));
    cancelButton = ((Button)contentView.findViewById(2131300122));
    authorizeButton = ((Button)contentView.findViewById(2131300124));
    authDescLayout = ((LinearLayout)contentView.findViewById(2131296435));
    appIconView = ((ImageView)contentView.findViewById(2131296434));
    statusText = ((TextView)contentView.findViewById(2131296440));
    loadingIcon = ((ImageView)contentView.findViewById(2131296441));
    // A repeat count of -1 (Animation.INFINITE) keeps the loading icon spinning while the request
    // is pending.
    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    rotateAnimation.setRepeatCount(-1);
    loadingIcon.startAnimation(rotateAnimation);
    retryButton = ((Button)contentView.findViewById(2131296444));
    statusText.setText(RenrenApplication.getContext().getResources().getString(2131755289));

    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    CharSequence charSequence = agreementText.getText();

    // When the agreement text is Spannable, it is underlined and made clickable in the same way as
    // in setupAgreementLink.
    if ((charSequence instanceof Spannable)) {
      int i = charSequence.length();
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
      spannableStringBuilder.clearSpans();
      spannableStringBuilder.setSpan(new UnderlineSpan(), 0, i, 33);
      agreementText.setText(spannableStringBuilder);
      agreementText.setOnClickListener(new SSO_Login$7(this));
    }

    baseScreen.setContent(contentView);
    // The greeting is two string resources joined around Variables.user_name.
    welcomeText.setText(RenrenApplication.getContext().getResources().getString(2131755290) + Variables.user_name + RenrenApplication.getContext().getResources().getString(2131755291));
    cancelButton.setOnClickListener(new SSO_Login$4(this));
    authorizeButton.setOnClickListener(new SSO_Login$5(this));
    retryButton.setOnClickListener(new SSO_Login$6(this));
    // The screen is shown before the app info is known; the loading layout is visible until a
    // callback swaps it out.
    showScreen(baseScreen);

    // Reading the retained Bundle here lets a rotation reuse the loaded info, icon and failure
    // flag.
    if (getLastNonConfigurationInstance() != null) {
        String str = ((Bundle)this.getLastNonConfigurationInstance()).getString("app_info");
        if (str != null) {
            this.appInfo = ((JsonObject)JsonParser.parseString(str));
        }

        this.appIconBytes = ((Bundle)this.getLastNonConfigurationInstance()).getByteArray("appicon");
        this.isGetInfoFailed = ((Bundle)this.getLastNonConfigurationInstance()).getBoolean("is_get_info_fail");
    }

    // bl records whether restored info exists; pageId must be derived here because the Bundle does
    // not carry it.
    boolean bl = false;
    if (this.appInfo != null) {
        bl = true;
        this.pageId = this.appInfo.getNum("page_id");
    }
    if (bl) {
        this.loadingLayout.setVisibility(View.GONE);
        this.resultLayout.setVisibility(View.VISIBLE);
        this.showAppInfo(this.appInfo, this.appIconBytes);
    }
    else {
        // A remembered failure shows the retry UI directly instead of refetching; retry clears it
        // again.
        if (this.isGetInfoFailed) {
            statusText.setText(RenrenApplication.getContext().getResources().getString(2131755292));
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        }
        else {
            fetchAppInfo();
        }
    }
  }

  @Override
  public Object onRetainNonConfigurationInstance()
  {
    // Example: a rotation after a failed fetch stores is_get_info_fail true and no app_info, so
    // the new instance shows the retry button at once.
    Bundle state = new Bundle();
    if (this.appInfo != null) {
      state.putString("app_info", this.appInfo.toJsonString());
    }
    // appIconBytes may be null, in which case the restored icon stays null and showAppInfo leaves
    // the image unset.
    state.putByteArray("appicon", this.appIconBytes);
    state.putBoolean("is_get_info_fail", this.isGetInfoFailed);
    return state;
  }


}
