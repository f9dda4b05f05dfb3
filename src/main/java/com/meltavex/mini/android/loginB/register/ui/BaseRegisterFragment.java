/*
 * Common base for register-flow pages: it ties each page to a close broadcast, shows exit dialogs,
 * keeps the soft keyboard hidden and ends registration by opening the desktop. onCreate builds an
 * action name from the package and the subclass name, records it with RegisterFragmentManager and
 * registers finishReceiver for it; onDestroy unregisters that same receiver before closing the
 * page, so onCreate must have run first. onRegisterSuccess sends a phone lookup, joins any saved
 * group invite, closes all register pages and then either broadcasts a success action or starts
 * the desktop activity.
 */
package com.meltavex.mini.android.loginB.register.ui;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Variables;

public abstract class BaseRegisterFragment extends MiniPublishFragment {

    private static String PHONE_KEY = "register_phone"; // 注册手机号key

    /**
     * Set once in onCreate; the same string goes to the manager and to the receiver's filter, so
     * both refer to one action.
     */
    private String actionName;

    /**
     * Built with the fragment and kept as one instance, because unregisterReceiver in onDestroy
     * must get the exact object registered in onCreate.
     */
    private BroadcastReceiver finishReceiver = new BaseRegisterFragment$1(this);

    /** The page's own content view, when the subclass keeps it; the keyboard is closed against it. */
    protected View mContentView;

    /** Back from the title bar: leaves the page the same way as close. */
    public void performBack() {
        performClose();
    }

    /**
     * Closes the page: removes the loading view that onCreate attached to the window's root (it
     * would outlive the page) and finishes the host activity unless it is already finishing.
     */
    public void performClose() {
        dismissProgressBar();
        BaseActivity activity = getBaseActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public final void showLoadingDialog() {
        showProgressBar();
    }

    public final void dismissLoadingDialog() {
        dismissProgressBar();
    }

    public final void onBackClick() {
        performBack();
    }

    public final void onCloseClick() {
        performClose();
    }

    /**
     * 注册成功，进入主页面
     *
     * @param needPublish           是否需要发布动态
     * @param needPublishPhotoPath  需要发布动态时关联图片地址
     * @param desc                  注册成功后描述
     * @param showTabType           进入主页面时显示的pager index
     * @param showTabTypeTop        进入发现tab 显示的top栏index
     * @param source                来源，为 "other" 时只发送广播
     */
    public final void onRegisterSuccess(boolean needPublish, String needPublishPhotoPath,
                                  String desc, int showTabType, int showTabTypeTop, String source) {
        // The lookup is sent only when a phone number is stored; an empty or null number skips it.
        String phones = SettingManager.getInstance().getPhoneNum();
        if(!TextUtils.isEmpty(phones)){
            ServiceProvider.reverseRecommend(new BaseRegisterFragment$3(this), phones);
        }

        // Reads the invite link saved in preferences and clears it, so a link is acted on by at
        // most one registration.
        dealWithGroupInvite();

        RegisterFragmentManager.INSTANCE.closeAll(true);
        // Only the "other" source takes this branch and just broadcasts through the application
        // context; jumpToDesktop passes "desktop", so it always takes the else branch.
        if("other".equals(source)){
            Intent intent = new Intent();
            intent.setAction("planB_login_success_open_detail");
            RenrenApplication.getContext().sendBroadcast(intent);
        } else {
            Variables.finishActivitiesExcept(getBaseActivity());
            // showTabTypeTop travels in a nested bundle under extra_sub_fragment_data, while
            // showTabType is a top-level extra.
            Bundle data = new Bundle();
            data.putInt("extra_show_tab_type_top", showTabTypeTop);
            Intent intent = new Intent(getBaseActivity(), NewDesktopActivity.class);
            intent.putExtra("autoLogin", false);
            intent.putExtra("is_need_publish", needPublish);
            intent.putExtra("need_publish_photo_path", needPublishPhotoPath);
            intent.putExtra("stamp_info", desc);
            intent.putExtra("extra_show_tab_type", showTabType);
            intent.putExtra("extra_sub_fragment_data", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With a request code of -1 no result is expected back from the desktop activity.
            startActivityForResult(intent, -1);
        }
    }

    public final void showDefaultExitDialog() {
        // Passing null makes the dialog use BaseRegisterFragment$5 as its confirm action.
        showExitDialog(null);
    }

    public final void showConfirmExitDialog() {
        // Built anew on every call, unlike the cached exit dialog; a touch outside does not cancel
        // it, confirm finishes the host and cancel finishes nothing.
        new RenrenConceptDialog$Builder(getBaseActivity())
                .setTitle(getBaseActivity().getString(R.string.planb_text_close_confirm_title))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(getBaseActivity().getString(R.string.planb_text_close_confirm_close),
                        new BaseRegisterFragment$7(this))
                .setNegativeButton(getBaseActivity().getString(R.string.planb_text_close_confirm_cancel),
                        new BaseRegisterFragment$6(this))
                .create(R.style.RenrenConceptDialog)
                .show();
    }

    /**
     * Created on the first showExitDialog call and reused afterwards, so only the listener given
     * on that first call ever takes effect.
     */
    private RenrenConceptDialog exitDialog;

    public final void jumpToDesktop() {
        // Setting type 2 opens the desktop on tab 0; every other value opens tab 1.
        if (LoginUtils.getSettingType() == 2) {
            onRegisterSuccess(false, null, null, 0, 0, "desktop");
        } else {
            onRegisterSuccess(false, null, null, 1, 0, "desktop");
        }
    }

    public final void showExitDialog(View.OnClickListener positiveListener) {
        if (exitDialog == null) {
            exitDialog = new RenrenConceptDialog$Builder(getBaseActivity())
                    .setTitle("确定退出？")
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("确定", positiveListener == null ? new BaseRegisterFragment$5(this)
                            : positiveListener)
                    .setNegativeButton("取消", new BaseRegisterFragment$4(this))
                    .create(R.style.RenrenConceptDialog);
        }
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册用于关闭页面的广播
        actionName = getBaseActivity().getApplicationContext().getPackageName() + "." +
                this.getClass().getSimpleName().toLowerCase();
        RegisterFragmentManager.INSTANCE.addAction(actionName);
        // Registered on the host activity, which onDestroy uses again to unregister it.
        getBaseActivity().registerReceiver(finishReceiver, new IntentFilter(actionName));

        // 添加自己到容器中
        View rootView = getBaseActivity().getWindow().getDecorView().getRootView();
        // The fragment is attached to the window only when the decor's root view is a FrameLayout;
        // otherwise it is not attached.
        if (rootView instanceof FrameLayout) {
            attachToContainer((FrameLayout) rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // performClose then removes the loading view and finishes the host, and the isFinishing
        // check there avoids finishing it twice.
        getBaseActivity().unregisterReceiver(finishReceiver);
        performClose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            performClose();
        }
        // The default handling still runs and its result is returned, so the back key is not
        // consumed here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from mContentView when set, else from the superclass view; with
        // neither there is no token and no keyboard is hidden.
        View tokenView = mContentView != null ? mContentView : view;
        if (tokenView != null) {
            imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the keyboard stays hidden whenever the page comes back into
        // view, matching the hide done in onStop.
        getBaseActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private static EditText getEditText() {
        return null;
    }

    private static boolean isFallbackEnabled() {
        return false;
    }

    private void queryPhoneStatus() {//反向查询手机号的状态
        BaseRegisterFragment$3 response = new BaseRegisterFragment$3(this);
        String phoneNum = SettingManager.getInstance().getPhoneNum();
        // Nothing is sent when no phone number is stored.
        if (!TextUtils.isEmpty(phoneNum)) {
            ServiceProvider.reverseRecommend(response, phoneNum);
        }
    }

    /**
     * 处理跳转过来的邀请
     */
    private void dealWithGroupInvite() {
        SharedPreferences mPreferences = getBaseActivity().getSharedPreferences("group_invite",
                Context.MODE_PRIVATE);
        // With no saved link the preferences are still cleared below.
        if (mPreferences.contains("uri")) {
            String stringUri = mPreferences.getString("uri", null);
            Uri uri = Uri.parse(stringUri);
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // 跳转过来好友邀请注册的，走邀请流程
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    // linkId, groupId, operatorId and type must be present and numeric, or the
                    // invite is skipped.
                    try {
                        long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                        long groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                        long inviterId = Long.parseLong(uri.getQueryParameter("operatorId"));
                        int type = Integer.parseInt(uri.getQueryParameter("type"));
                        // Unlike the numeric fields, phone is optional and is passed as null when
                        // absent.
                        String phoneNum = uri.getQueryParameter("phone");
                        // The arguments go in the order group, inviter, type, link, phone, which
                        // differs from the order in which they are read.
                        ServiceProvider.joinGroupByInvite(new BaseRegisterFragment$2(this), groupId, inviterId, type,
                                linkId, phoneNum);
                    } catch (NumberFormatException e) {
                        // Malformed invite link; nothing to join.
                    }
                }
            }
        }
        // Clears every key in this preferences file whichever path was taken, and commit writes it
        // synchronously before registration continues.
        mPreferences.edit().clear().commit();
    }
}
