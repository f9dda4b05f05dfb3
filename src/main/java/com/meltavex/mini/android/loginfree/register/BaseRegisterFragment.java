package com.meltavex.mini.android.loginfree.register;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseSecondFragment;
import com.meltavex.mini.android.utils.Methods;

import java.util.HashMap;
import android.content.Context;

/**
 * Base for register screens. It gives each screen a finish broadcast, a progress dialog, page
 * logging and the steps that run after registration.
 */
public abstract class BaseRegisterFragment extends BaseSecondFragment {
    private String actionName;
    Dialog conceptDialog;
    /**
     * Maps a fragment class to the page id that onViewCreated logs.
     */
    private static HashMap pageIdMap = new BaseRegisterFragment$1();
    ProgressDialog progressDialog;

    /**
     * Starts a launch builder for the given fragment class, tied to the current activity.
     */
    final BaseRegisterFragment$Builder newBuilder(Class cls) {
        return new BaseRegisterFragment$Builder(getBaseActivity(), cls);
    }

    /**
     * Posts the show task through runOnUiThread, so background code can call it.
     */
    final void showProgress() {
        runOnUiThread(this.showProgressTask);
    }

    final void hideProgress() {
        runOnUiThread(this.hideProgressTask);
    }

    /**
     * Every registered register screen is told to finish before the desktop starts. The phone
     * upload and invite join run after the start call.
     */
    final void enterDesktop() {
        RegisterFragmentManager.INSTANCE.broadcastAll(true);
        Intent intent = new Intent(getBaseActivity(), NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A negative request code means no result comes back.
        startActivityForResult(intent, -1);
        uploadPhoneNumber();
        handleGroupInvite();
    }

    /**
     * Runs the same post-registration steps as enterDesktop, without leaving this screen.
     */
    public final void finishRegistration() {
        uploadPhoneNumber();
        handleGroupInvite();
    }

    /**
     * Subclasses override this to choose the soft input mode set on each resume: true gives 4,
     * false gives 3.
     */
    boolean usesAdjustPan() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PreferenceManager.getDefaultSharedPreferences(getBaseActivity());
        // The action name is unique per fragment class, for example "<package>.inputphonefragment"
        // for InputPhoneFragment. The finish receiver listens for it.
        this.actionName = RenrenApplication.getContext().getPackageName() + "." + getClass().getSimpleName().toLowerCase();
        RegisterFragmentManager.addAction(this.actionName);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        getBaseActivity().registerReceiver(this.finishReceiver, new IntentFilter(this.actionName));
        this.progressDialog = new ProgressDialog(getBaseActivity());
        this.progressDialog.setMessage(getBaseActivity().getString(2131362517));
        // Neither a back press nor a touch outside closes the dialog, so only hideProgress or
        // onDestroy does.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.conceptDialog = new RenrenConceptDialog$Builder(getBaseActivity()).setMessage(2131361931)
                .setPositiveButton(2131362263, new BaseRegisterFragment$6(this))
                .setNegativeButton(2131362231, new BaseRegisterFragment$5(this)).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If this is called without a matching registration, Android throws
        // IllegalArgumentException.
        getBaseActivity().unregisterReceiver(this.finishReceiver);
        if (this.progressDialog != null) {
            // Dismissed so the dialog does not outlive the activity window.
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getBaseActivity().getWindow();
        int i = usesAdjustPan() ? 4 : 3;
        window.setSoftInputMode(i);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((InputMethodManager) getBaseActivity().getSystemService("input_method")).hideSoftInputFromWindow(getBaseActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only an exact class listed in pageIdMap is logged; a subclass of a listed class is not.
        if (pageIdMap.containsKey(getClass())) {
            int intValue = ((Integer) pageIdMap.get(getClass())).intValue();
            L.logInfo("get id:%d", Integer.valueOf(intValue));
            StatisticsLog.PAGE_DISPATH.log().setSample(1).setExtra1(String.valueOf(intValue)).commit();
        }
    }

    // Joins the group from a stored invitation link, then clears the stored link
    private void handleGroupInvite() {
        SharedPreferences sharedPreferences = getBaseActivity().getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("uri")) {
            Uri uri = Uri.parse(sharedPreferences.getString("uri", null));
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    // linkId, groupId and operatorId must be numeric and type must be an int; a
                    // missing or non-numeric value makes the parse throw NumberFormatException.
                    try {
                        long parseLong = Long.parseLong(uri.getQueryParameter("linkId"));
                        long parseLong2 = Long.parseLong(uri.getQueryParameter("groupId"));
                        long parseLong3 = Long.parseLong(uri.getQueryParameter("operatorId"));
                        int parseInt = Integer.parseInt(uri.getQueryParameter("type"));
                        String queryParameter = uri.getQueryParameter("phone");
                        // The argument order differs from the parse order: group, operator, type,
                        // link, then phone.
                        ServiceProvider.joinGroup(new BaseRegisterFragment$7(this), parseLong2, parseLong3, parseInt, parseLong, queryParameter);
                    } catch (NumberFormatException e) {
                        Methods.logInfo("BaseSecondFragment", "group invite link skipped: " + e.getMessage());
                    }
                }
            }
        }
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Sends the stored phone number only when it is non-empty; the reply is ignored.
     */
    private void uploadPhoneNumber() {
        BaseRegisterFragment$8 response = new BaseRegisterFragment$8(this);
        String phoneNumber = SettingManager.getInstance().getPhoneNumber();
        Methods.logInfo("BaseSecondFragment", "SettingManager.getInstance().isHasUploadContact() : " + SettingManager.getInstance().isHasUploadContact());
        if (TextUtils.isEmpty(phoneNumber)) {
            Methods.logInfo("BaseSecondFragment", "phoneNum : NULL");
        } else {
            Methods.logInfo("BaseSecondFragment", "phoneNum : " + phoneNumber);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            ServiceProvider.reportPhoneNumber(response, phoneNumber);
        }
    }

    private BroadcastReceiver finishReceiver = new BaseRegisterFragment$2(this);
    private Runnable showProgressTask = new BaseRegisterFragment$3(this);
    private Runnable hideProgressTask = new BaseRegisterFragment$4(this);
}
