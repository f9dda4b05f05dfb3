/*
 * Popup window for a visitor who is not logged in, offering two third-party login icons, a friend
 * icon and a phone-login icon. The constructor inflates the layout, wires every icon to onClick,
 * hides third-party icons whose apps are missing, and registers two broadcast receivers on the
 * host activity. A broadcast reaching either receiver runs the account task, whose callback calls
 * checkAndLogin. That either fetches the key/value list, whose GreenHandResponse chooses the next
 * screen, or goes straight to loginAndNavigate. loginAndNavigate uploads the phone number,
 * consumes any saved group invite, closes registration fragments and then opens the desktop or
 * broadcasts success.
 */
package com.meltavex.mini.android.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.profile.ProfileHeader.BasePopupWindow;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

public class VisitorUnLoginPW extends BasePopupWindow implements View.OnClickListener {

    private View rootView = null;
    /**
     * Package-visible, like wechatIcon, so IconVisibilityTask can change its visibility.
     */
    ImageView qqIcon;

    Activity activity;
    private ImageView phoneIcon;
    /**
     * fromType, fromId and fromTag are passed through unchanged to each screen this popup opens.
     */
    int fromType;
    private ImageView friendIcon;
    int fromId;
    /**
     * Must not be null when loginAndNavigate runs with it, since equals is called on it there.
     */
    String fromTag;

    /**
     * Kept so unregisterReceivers can remove the same instances that were registered.
     */
    BroadcastReceiver thirdPartyReceiver;
    BroadcastReceiver shareLoginReceiver;
    ImageView wechatIcon;

    public VisitorUnLoginPW(Activity activity, int width, int height, int fromType, int fromId, String fromTag) {
        // Only width reaches the superclass, so the window height is always WRAP_CONTENT.
        super(activity, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.fromType = fromType;
        this.fromId = fromId;
        this.fromTag = fromTag;
        rootView = LayoutInflater.from(activity).inflate(R.layout.visitor_un_login_pw, null);
        setContentView(rootView);

        // Must follow the inflation above, since it looks up the icons in rootView.
        initViews();

        // Only show the WeChat and QQ icons when those apps are installed
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same check as IconVisibilityTask. It runs after initViews, so for a missing app
                // it removes the listener that initViews just attached.
                if (Methods.isSdkAtLeast(14)) {
                    if (Methods.isPackageExists("com.tencent.mm")) {
                        wechatIcon.setVisibility(View.VISIBLE);
                    } else {
                        wechatIcon.setVisibility(View.GONE);
                        wechatIcon.setOnClickListener(null);
                    }
                    if (Methods.isPackageExists("com.tencent.mobileqq")) {
                        qqIcon.setVisibility(View.VISIBLE);
                    } else {
                        qqIcon.setVisibility(View.GONE);
                        qqIcon.setOnClickListener(null);
                    }
                } else {
                    wechatIcon.setVisibility(View.GONE);
                    qqIcon.setVisibility(View.GONE);
                }
            }
        });

        // Both receivers are registered with the host activity. Here they are removed only through
        // unregisterReceivers, which each receiver calls on delivery.
        IntentFilter filter = new IntentFilter();
        filter.addAction("register_from_third_publisher");
        thirdPartyReceiver = new ThirdPartyReceiver(this);
        this.activity.registerReceiver(thirdPartyReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        shareLoginReceiver = new ShareLoginReceiver(this);
        this.activity.registerReceiver(shareLoginReceiver, filter1);
    }


    /**
     * Posts IconVisibilityTask to the UI thread, repeating the constructor's icon check.
     */
    private void updateIconVisibility() {
        activity.runOnUiThread(new IconVisibilityTask(this));
    }

    /**
     * Overwrites both fields, so it needs a preceding unregisterReceivers. Otherwise the earlier
     * receivers stay registered with nothing left to remove them.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("register_from_third_publisher");
        thirdPartyReceiver = new ThirdPartyReceiver(this);
        activity.registerReceiver(thirdPartyReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        shareLoginReceiver = new ShareLoginReceiver(this);
        activity.registerReceiver(shareLoginReceiver, filter1);
    }

    /**
     * Call once per registration: the fields keep their receivers afterwards, and unregistering
     * one already removed makes Android throw IllegalArgumentException.
     */
    void unregisterReceivers() {
        if (thirdPartyReceiver != null && activity != null) {
            activity.unregisterReceiver(thirdPartyReceiver);
        }
        if (shareLoginReceiver != null && activity != null) {
            activity.unregisterReceiver(shareLoginReceiver);
        }
    }

    /**
     * When SettingManager asks for the register guide, navigation waits for the key/value list
     * reply. Otherwise it logs in at once with this popup's from values.
     */
    void checkAndLogin(){

        if (SettingManager.getInstance().needsRegisterGuide()){
            fetchKvList(false);
        }else{
            loginAndNavigate(false, null, null, fromType, fromId, fromTag);
        }
    }

    /**
     * Sends the stored phone number only when one is saved, and the reply is ignored.
     */
    private void requestPhoneInfo() {
        INetResponse response = new NoOpResponse(this);
        String mPhone = SettingManager.getInstance().getPhoneNum();
        if (!TextUtils.isEmpty(mPhone)) {
            ServiceProvider.sendPhoneNum(response, mPhone);
        }
    }

    /**
     * Consumes a saved group invite. Only a URI whose scheme and host match the pair below
     * triggers a join request, and the preference file is cleared once the check finishes.
     */
    private void handleGroupInvite() {
        SharedPreferences preferences = activity
                .getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        if (preferences.contains("uri")) {
            String urlString = preferences.getString("uri", null);
            final Uri uri = Uri.parse(urlString);
            if (uri != null) {
                final String url = uri.toString();
                final String scheme = uri.getScheme();
                final String authority = uri.getHost();
                if ("renreninvited".equals(scheme) && "joingroup".equals(authority)) {
                    // Query values are reordered for the call:
                    // linkId=5&groupId=7&operatorId=9&type=1 gives joinGroupByInvite(response, 7,
                    // 9, 1, 5, phone).
                    long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                    long groupId = Long.parseLong(uri
                            .getQueryParameter("groupId"));
                    long operatorId = Long.parseLong(uri
                            .getQueryParameter("operatorId"));
                    int type = Integer.parseInt(uri.getQueryParameter("type"));
                    String phone = uri.getQueryParameter("phone");

                    INetResponse response = new InviteJoinResponse(this);
                    ServiceProvider.joinGroupByInvite(response, groupId, operatorId, type, linkId, phone);
                }
            }
        }

        preferences.edit().clear().commit();
    }

    /**
     * GreenHandResponse receives directLogin true, so when hot people are not shown it calls
     * loginAndNavigate instead of opening the name card.
     */
    private void fetchKvList(boolean directLogin){
        final INetResponse fetchKvListResponse =
                new GreenHandResponse(this, true);
        ServiceProvider.getKvList(false, fetchKvListResponse);
    }



    /**
     * Every icon routes to onClick. The constructor's visibility check may later remove the
     * third-party icons' listeners.
     */
    private void initViews() {

        wechatIcon = (ImageView) rootView.findViewById(R.id.wechat_icon);
        friendIcon = (ImageView) rootView.findViewById(R.id.friend_icon);
        qqIcon = (ImageView) rootView.findViewById(R.id.qq_icon);
        phoneIcon = (ImageView) rootView.findViewById(R.id.phone_icon);

        wechatIcon.setOnClickListener(this);
        friendIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
    }




    /**
     * checkAndLogin and GreenHandResponse pass fromType as pickedTab and fromId as imageIndex.
     */
    public final void loginAndNavigate(boolean afterRegistration,
                                       String jid, String sid,int pickedTab,int imageIndex,
                                       String fromTag) {

        NoOpResponse noOp = new NoOpResponse(this);
        String mPhone = SettingManager.getInstance().getPhoneNum();
        // The phone number is uploaded first, whichever way navigation goes below.
        if (!TextUtils.isEmpty(mPhone)) {
            ServiceProvider.sendPhoneNum(noOp, mPhone);
        }
        SharedPreferences preferences = activity
                .getSharedPreferences("group_invite", Context.MODE_PRIVATE);

        if (preferences.contains("uri")) {
            String urlString = preferences.getString("uri", null);

            final Uri uri = Uri.parse(urlString);
            if (uri != null) {
                final String url = uri.toString();
                final String scheme = uri.getScheme();
                final String authority = uri.getHost();
                if ("renreninvited".equals(scheme) && "joingroup".equals(authority)) {
                    // A missing query parameter gives parseLong null, which also throws
                    // NumberFormatException. Either way the invite is logged as invalid and still
                    // cleared below.
                    try {
                        long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                        long groupId = Long.parseLong(uri
                                .getQueryParameter("groupId"));
                        long operatorId = Long.parseLong(uri
                                .getQueryParameter("operatorId"));
                        int type = Integer.parseInt(uri.getQueryParameter("type"));
                        String phone = uri.getQueryParameter("phone");

                        INetResponse response = new InviteJoinResponse(this);
                        ServiceProvider.joinGroupByInvite(response, groupId, operatorId, type, linkId, phone);
                    } catch (NumberFormatException e) {
                        Methods.logInfo("VisitorUnLoginPW", "invalid group invite link");
                    }
                }
            }
        }
        // Cleared whether or not an invite was sent, so it is not processed again on a later
        // login.
        preferences.edit().clear().commit();

        // Registration fragments close before either navigation branch.
        RegisterFragmentManager.INSTANCE.closeAll(true);

        // With fromTag "other", only a success broadcast is sent and the method returns, so no
        // activities are finished and the desktop is not opened.
        if (fromTag.equals("other")){
            Intent intent = new Intent();
            intent.setAction("planB_login_success_open_detail");
            activity.sendBroadcast(intent);

            return ;
        }

        //第一个tab想要显示的fragment    并把子fragment传递的参数也放到bundle中
        int top_page_tab_type = imageIndex;
        //Tab的类型
        int tab_type = pickedTab;

        Variables.finishActivitiesExcept(VarComponent.getCurrentActivity());

        Bundle mUserDataBundle = new Bundle();
        // Example: imageIndex 5 is stored as extra_show_tab_type_top in this bundle, while
        // pickedTab 2 becomes the intent's extra_show_tab_type.
        mUserDataBundle
                .putInt("extra_show_tab_type_top", top_page_tab_type);
        //需要跳转的界面
        Intent intent = new Intent(activity, NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);

        intent.putExtra("is_need_publish", false);
        intent.putExtra("need_publish_photo_path", (String) null);
        intent.putExtra("stamp_info", (String) null);
        intent.putExtra("extra_show_tab_type",
                tab_type);
        intent.putExtra("extra_sub_fragment_data", mUserDataBundle);

        // FLAG_ACTIVITY_NEW_TASK makes Android start the desktop in its own task, reusing an
        // existing task with the same affinity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //↑是所需要打开的页面
        activity.startActivity(intent);

    }

    /**
     * Third-party icons pass fixed indexes to LoginUtils.startThirdLogin: wechat_icon 2,
     * friend_icon 3 and qq_icon 1. phone_icon opens phone input with the from values. Every
     * handled icon dismisses the popup, and other views do nothing.
     */
    @Override
    public void onClick(View v) {
        int index = -1;
        switch (v.getId()) {
            case R.id.wechat_icon:
                index = 2;
                LoginUtils.startThirdLogin(index);
                dismiss();
                break;
            case R.id.friend_icon:
                index = 3;
                LoginUtils.startThirdLogin(index);
                dismiss();
                break;
            case R.id.qq_icon:
                index = 1;
                LoginUtils.startThirdLogin(index);
                dismiss();
                break;
            case R.id.phone_icon:
                InputPhoneFragmentLogB.startWithTabs(activity, 1, fromType,fromId, fromTag);
                dismiss();
                break;
        }
    }
}
