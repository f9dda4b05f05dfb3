/*
 * Shared base for registration-flow pages. onCreate registers a per-class broadcast action with
 * RegisterFragmentManager plus a receiver that finishes the activity when that action arrives, and
 * builds a non-cancelable progress dialog and an exit-confirmation dialog; onDestroy unregisters
 * the receiver. showProgressDialog and hideProgressDialog post the dialog changes through
 * runOnUiThread. onResume and onStop keep the soft keyboard hidden, and onViewCreated logs a
 * registration statistics step for page classes listed in pageIds.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.HashMap;

public abstract class BaseRegisterFragment extends MiniPublishFragment {
    private SharedPreferences mSharedPreferences;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private BroadcastReceiver finishReceiver = new BaseRegisterFragment$2(this);
    
    /**
     * Broadcast action unique to the concrete subclass, built in onCreate.
     */
    private String mAction;
    ProgressDialog progressDialog;

    private String mBirthday;

    private View.OnClickListener clickListener;

    private Runnable showProgressTask = new BaseRegisterFragment$3(this);

    private Runnable dismissProgressTask = new BaseRegisterFragment$4(this);

    private Dialog dialog;

    /**
     * Sends the stored phone number to reverseRecommend; with no stored number, no request is
     * made.
     */
    private void loadPhoneStatus() {
        final INetResponse _onResponse = new BaseRegisterFragment$8(this);
        String phoneNum = SettingManager.getInstance().getPhoneNum();
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        ServiceProvider.reverseRecommend(_onResponse, phoneNum);
    }

    /**
     * Reads a saved link from the group_invite preferences; for a renreninvited scheme with host
     * joingroup it parses linkId, groupId, operatorId and type as numbers and sends a group
     * message with them and the phone value. A missing or non-numeric id throws
     * NumberFormatException before the file is cleared.
     */
    private void joinGroupFromInvite() {
        BaseActivity activity = this.getBaseActivity();
        SharedPreferences mSharedPreferences = activity.getSharedPreferences(
                "group_invite", Context.MODE_PRIVATE);
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            if (mSharedPreferences.contains("uri")) {
                String uriStr = mSharedPreferences.getString("uri", null);
                Uri uri = Uri.parse(uriStr);
                if (uri != null) {
                    uri.toString();
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    if ("renreninvited".equals(scheme)) {
                        if ("joingroup".equals(host)) {
                            // 加群
                            // 加群必要参数
                            long linkId = Long.parseLong(uri
                                    .getQueryParameter("linkId"));
                            long groupId = Long.parseLong(uri
                                    .getQueryParameter("groupId"));
                            long operatorId = Long.parseLong(uri
                                    .getQueryParameter("operatorId"));
                            int type = Integer.parseInt(uri
                                    .getQueryParameter("type"));
                            // 手机号，注册用
                            String phone = uri.getQueryParameter("phone");
                            ServiceProvider.sendGroupMessageByShortLink(
                                    new BaseRegisterFragment$7(this), groupId, operatorId, type, linkId, phone);
                        }
                    }
                }

            }
            // Clears the whole group_invite file, not only the uri key, and commit() writes it
            // synchronously, so a saved link is handled once.
            editor.clear().commit();
        }
    }

    final void showProgressDialog() {
        // Both show and hide are posted through runOnUiThread, so they can be called from network
        // callbacks.
        runOnUiThread(showProgressTask);
    }

    final void hideProgressDialog() {
        runOnUiThread(dismissProgressTask);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseActivity());
        // getClass() is the concrete subclass, so for RewardBindPhoneFragment the action is the
        // package name followed by ".rewardbindphonefragment", and each subclass gets its own
        // action.
        mAction = getBaseActivity().getApplicationContext().getPackageName() + "." + this.getClass().getSimpleName().toLowerCase();
        RegisterFragmentManager.INSTANCE.addAction(mAction);
        getBaseActivity().registerReceiver(finishReceiver, new IntentFilter(mAction));
        // Neither back nor outside taps close this dialog; it goes away only through
        // hideProgressDialog or the dismiss in onDestroy.
        progressDialog = new ProgressDialog(getBaseActivity());
        progressDialog.setMessage(getBaseActivity().getString(R.string.common_loading));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The positive button runs BaseRegisterFragment$6 to end the flow; the negative button's
        // listener has an empty body.
        dialog = new RenrenConceptDialog$Builder(getBaseActivity()).setTitle("确定退出注册流程？")
                .setMessage("已填写的资料不会保存").setCanceledOnTouchOutside(false)
                .setPositiveButton("确定", new BaseRegisterFragment$6(this))
                .setNegativeButton("取消", new BaseRegisterFragment$5(this))
                .create(R.style.RenrenConceptDialogTheme_Dark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBaseActivity().unregisterReceiver(finishReceiver);
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseActivity activity = getBaseActivity();
        Window window = activity.getWindow();
        // 隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public final void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager) getBaseActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so it does not stay open over the next page. This relies on
        // the page's window being attached.
        imm.hideSoftInputFromWindow(getBaseActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
    
    /**
     * Lookup is by exact runtime class, so a subclass of a listed class gets no statistics entry.
     */
    private static HashMap<Class<? extends MiniPublishFragment>, Integer> pageIds = new BaseRegisterFragment$1();
    
    private static String registerPhoneKey = "register_phone";
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // containsKey is checked first because get would return null for an unlisted class, and
        // unboxing that into int would throw.
        if (pageIds.containsKey(this.getClass())) {
            int pageid = pageIds.get(this.getClass());
            
            // 注册流程
            StatisticsLog.REGISTER.log().setStep(1).setSubStep(1).setFlag("1")
                    .setPageId(String.valueOf(pageid));
        }
    }

    private static boolean shouldSkipStep() {
        return false;
    }

    private static EditText getEditText() {
        return null;
    }
}
