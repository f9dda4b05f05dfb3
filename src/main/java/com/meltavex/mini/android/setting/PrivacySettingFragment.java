/*
 * Shows the privacy settings screen and keeps its two switches in step with SettingManager and,
 * for visibility, with the server. The visibility switch is flipped in the UI first and then
 * ServiceProvider.setPrivacy is sent. The shared switchResponse then either saves the switch's
 * current position or flips it back when the server reports an error. The contact-sync switch
 * works only locally: it stores the flag, starts or stops ContactObserveService and, when turned
 * on, asks the server for the bound mobile. The other rows open the blacklist, the details screen
 * or a bind-phone web page, or run the certification request, whose result code picks the next
 * screen or message.
 */
package com.meltavex.mini.android.setting;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.friends.blacklist.BlackListFriendFragment;
import com.meltavex.mini.android.reward.bindphone.RewardBindPhoneFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.alipay.BindAlipayFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class PrivacySettingFragment extends BaseFragment implements OnClickListener {
    /**
     * Read back inside switchResponse, so its position at response time is taken as the value the
     * request asked for.
     */
    SlipButton visibilitySwitch;
    private SlipButton contactSyncSwitch;

    private LinearLayout switchRow;
    private TextView detailsEntry;
    private LinearLayout spareRow;
    private TextView spareLabel;
    private TextView spareText;
    private TextView bindPhoneText;
    private FullScreenGuideView guideView;
    
    /**
     * Set when a web page is opened from the bind-phone row and cleared on the next onResume.
     */
    private boolean pendingWebReturn = false;

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // bindViews wires every listener and sets both switches' initial states on this root
        // before it is returned, so the switches never appear before their stored state is
        // applied.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.privacy_setting_sub_fragment, null, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingWebReturn) {
            pendingWebReturn = false;
        }
    }

    private void bindViews(ViewGroup rootView) {
        rootView.findViewById(R.id.privacy_setting_blacklist).setOnClickListener(this);
        rootView.findViewById(R.id.sync_contact_row).setOnClickListener(this);

        switchRow = (LinearLayout) rootView.findViewById(R.id.privacy_setting_switch_row);
        visibilitySwitch = ((SlipButton) rootView
                .findViewById(R.id.privacy_setting_switch));
        detailsEntry = (TextView) rootView.findViewById(R.id.privacy_setting_switch_details);
        detailsEntry.setOnClickListener(this);
        rootView.findViewById(R.id.privacy_setting_description);
        rootView.findViewById(R.id.privacy_setting_sub_switch_row);

        switchRow.setOnClickListener(this);
        // The initial position comes from the locally stored flag, not from a server query.
        visibilitySwitch.setStatus(SettingManager.getInstance().isPrivacySwitchOn());
        visibilitySwitch.setOnChangedListener(new SlipButton$OnChangedListener() {

            @Override
            public void onChanged(View v, boolean status) {
                // When offline, the switch has already moved, so it is set back to !status to undo
                // the user's change and no request is sent.
                if (Methods.isConnectedToAnyNetwork()) {
                    // The request carries no callback data of its own; switchResponse later reads
                    // the switch itself to learn what was requested.
                    ServiceProvider.setPrivacy(status, switchResponse, false);
                } else {
                    visibilitySwitch.setStatus(!status);
                    Methods.showToast(R.string.global_network_is_not_available, false);
                }
            }
        });
        bindPhoneText = (TextView) rootView.findViewById(R.id.privacy_setting_bindPhone_text);
        // The tip's visibility is decided once, when the views are bound, from SettingManager.
        boolean bindPhone = SettingManager.getInstance().shouldShowBindPhoneTip();

        bindPhoneText.setVisibility(bindPhone ? View.VISIBLE : View.GONE);
        bindPhoneText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the positive button sends clickTransfer; the negative button is given no
                // listener of its own.
                new RenrenConceptDialog$Builder(getHostActivity())
                        .setMessage(R.string.reward_bindphone_reward_tip)
                        .setNegativeButton(R.string.reward_bindphone_reward_tip_cancel, null)
                        .setPositiveButton(R.string.reward_bindphone_reward_tip_ok,
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ServiceProvider.clickTransfer(false,
                                                new INetResponse() {
                                                    @Override
                                                    public void onResponse(INetRequest request,
                                                            JsonValue response) {
                                                        // Responses that are not JSON objects, or that carry
                                                        // an error, end silently; only a successful object
                                                        // shows the success toast.
                                                        if (response instanceof JsonObject) {
                                                            JsonObject json = (JsonObject) response;
                                                            if (Methods
                                                                    .noError(request, json)) {
                                                                Methods.showToast(
                                                                        R.string.reward_bindphone_transfer_success,
                                                                        false);
                                                            }

                                                        }
                                                    }
                                                });
                                    }
                                }).create().show();
            }
        });

        contactSyncSwitch = ((SlipButton) rootView
                .findViewById(R.id.sync_contact_switch_btn));

        // The reported status is ignored; toggleContactSync decides the new state from the stored
        // flag instead of from the switch.
        contactSyncSwitch.setOnChangedListener(new SlipButton$OnChangedListener() {

            @Override
            public void onChanged(View v, boolean status) {
                toggleContactSync();
            }
        });

        // The switch starts from the stored contact-sync flag.
        if (SettingManager.getInstance().isContactSyncOn()) {
            contactSyncSwitch.setStatus(true);
        } else {
            contactSyncSwitch.setStatus(false);
        }
        rootView.findViewById(R.id.bind_phone_text).setOnClickListener(this);
        rootView.findViewById(R.id.privacy_setting_certification).setOnClickListener(this);
    }

    /**
     * 服务器返回了手机号时标记为已绑定手机
     */
    private void loadBindPhoneState() {
        // Only a successful response with a non-empty mobile sets the phone-bound flag. This
        // method never clears it; clearing happens in toggleContactSync when sync is turned off.
        ServiceProvider.getBindMobile(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject json = (JsonObject) response;
                if (Methods.noError(request, json) && !TextUtils.isEmpty(json.getString("mobile"))) {
                    SettingManager.getInstance().setPhoneBound(true);
                }
            }
        }, false);
    }

    /**
     * Posts to the UI thread so it can be called from a network callback; true shows the filled-in
     * label in one color, and false shows the not-filled label in another.
     */
    private void updateFillStatus(final TextView spareText, final boolean spareItemVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (spareItemVisibility) {
                    spareText.setText("已填写");
                    spareText.setTextColor(getResources().getColor(R.color.feedFrameNameColor));
                } else {
                    spareText.setText("未填写");
                    spareText.setTextColor(getResources().getColor(R.color.font_level_5_color));
                }
            }
        });
    }

    /**
     * Runs on the UI thread so network callbacks can call it directly; the dialog is made
     * non-cancelable and its confirm listener adds no action of its own.
     */
    private void showMessageDialog(final int msgResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(getHostActivity())
                .setMessage(msgResId)
                .setPositiveButton(R.string.confirm, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).create();

                dialog.prepare();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * 打开隐私指导说明
     */
    private void openPrivacyExplain() {
        
        TerminalIAcitvity.startFragment(getHostActivity(), MainPrivacyExplainFragment.class, null);
    }

    /**
     * 请求认证信息
     */
    private void requestCertificateInfo() {
        // The progress bar shown here is dismissed first thing in the callback, whatever the
        // response holds.
        showProgressBar();
        ServiceProvider.verifyUser(new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                dismissProgressBar();
                JsonObject json = (JsonObject) response;
                // A result key takes precedence over error_code. Result 1 shows the note dialog,
                // and any other value shows a failure toast with that number; for example, result
                // 3 puts 3 in the toast.
                if (json.containsKey("result")) {
                    long result = json.getNum("result");
                    if (result == 1) {
                        showMessageDialog(R.string.reward_certification_note_dialog_content);
                    } else {
                        Methods.showToast("认证失败：" + json.getNum("result") + ", 请稍后重试。", false);
                    }
                    return;
                }
                if (json.containsKey("error_code")) {
                    // The error code is read as a number and narrowed to int so the switch can
                    // pick the next step.
                    int errorCode = (int) json.getNum("error_code");
                    switch (errorCode) {
                    case 35005:
                        Bundle args = new Bundle();
                        args.putInt("type", 2);
                        // Opens the bind-phone screen with type 2 in its arguments and request
                        // code 4.
                        TerminalIAcitvity.startFragmentForResult(getHostActivity(),
                                RewardBindPhoneFragment.class, args, 4);
                        break;
                    case 35006:
                    case 35007:
                        // 35006 passes true as the second argument and 35007 passes false; the
                        // third argument is false in both cases.
                        BindAlipayFragment.launch(getHostActivity(), errorCode != 35007, false);
                        break;
                    case 35008:
                        showMessageDialog(R.string.reward_certification_completed_dialog_content);
                        break;
                    case 35002:
                        Methods.showToast("您已经被封禁，无法完成认证。", false);
                        break;
                    default:
                        Methods.showToast("系统错误：" + errorCode, false);
                        break;
                    }
                    // If neither result nor error_code is present, the only effect of the response
                    // is hiding the progress bar.
                    return;
                }
            }
        }, 0, false);
    }

    /**
     * Follows the same flow as a click on the switch row. The switch is flipped before the request
     * so that switchResponse reads the requested value from it; offline, nothing changes except
     * the toast.
     */
    private void togglePrivacySwitch() {
        if (Methods.isConnectedToAnyNetwork()) {
            boolean status = visibilitySwitch.isOpen();
            visibilitySwitch.setStatus(!status);
            ServiceProvider.setPrivacy(!status, switchResponse, false);
        } else {
            Methods.showToast(R.string.global_network_is_not_available, false);
        }
    }

    /**
     * 启动webView打开
     * 
     * @param url
     */
    private void openWebUrl(String url) {
        InnerWebViewFragment.show(getHostActivity(), url);
        // The flag is set only after the web view has been asked to show.
        pendingWebReturn = true;
    }

    void toggleContactSync() {
        // The decision comes from the stored flag, not from the switch. Turning off also clears
        // the phone-bound flag and stops the service; turning on starts the service and then
        // refreshes the bound-phone state. The setStatus calls keep the switch matching when the
        // row, rather than the switch, triggered the change.
        if (SettingManager.getInstance().isContactSyncOn()) {
            contactSyncSwitch.setStatus(false);

            SettingManager.getInstance().setContactSyncOn(false);
            SettingManager.getInstance().setPhoneBound(false);
            getHostActivity().stopService(new Intent(getHostActivity(), ContactObserveService.class));
        } else {
            contactSyncSwitch.setStatus(true);

            SettingManager.getInstance().setContactSyncOn(true);
            getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
            loadBindPhoneState();
        }
    }

    /**
     * Shared by every privacy request. For example, the user turns the switch on and true is sent;
     * on success true is stored, and on error the switch goes back to false. Non-object responses
     * leave the switch and the stored flag untouched.
     */
    INetResponse switchResponse = new INetResponse() {
        @Override
        public void onResponse(INetRequest request, final JsonValue jsonData) {
            if (jsonData instanceof JsonObject) {
            	final JsonObject jsonObject = (JsonObject) jsonData;
                // The callback touches views, so the check and the rollback are moved to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	boolean status = visibilitySwitch.isOpen();
                        if (Methods.noError(request, jsonObject, true)) {
                            SettingManager.getInstance().setPrivacySwitchOn(status);
                        } else {
                            visibilitySwitch.setStatus(!status);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.privacy_setting_blacklist:
            getHostActivity().startFragment(BlackListFriendFragment.class, null, null);
            break;
        case R.id.privacy_setting_switch_row:
            if (Methods.isConnectedToAnyNetwork()) {
                boolean status = visibilitySwitch.isOpen();
                visibilitySwitch.setStatus(!status);
                ServiceProvider.setPrivacy(!status, switchResponse, false);
            } else {
                Methods.showToast(R.string.global_network_is_not_available, false);
            }
            break;
        case R.id.privacy_setting_switch_details:
            getHostActivity().startFragment(PrivacyDetailsFragment.class, null, null);
            break;
        case R.id.privacy_setting_certification:
            requestCertificateInfo();
            break;
        case R.id.sync_contact_row:
            toggleContactSync();
            break;
        case R.id.bind_phone_text:
            // A user id of zero or below leaves the click without effect; only a positive id
            // builds the page address.
            if (Variables.user_id <= 0) {
                break;
            }
            String bindPhoneURL = "https://safe.example/redirect/3g/bindmobile?id=" + Variables.user_id;
            openWebUrl(bindPhoneURL);
            break;
        default:
            break;
        }

    }

    /**
     * This fragment holds nothing extra to release here.
     */
    @Override
    public void clear() {

    }

    @Override
    public String getTitle() {
        // The title comes from resources through the host activity, so it needs an attached host.
        return getHostActivity().getResources().getString(
                R.string.privacy_setting_activity_title);
    }

}
