/*
 * Shows the visitor profile screen. It inflates a layout, makes itself the click listener for the
 * login icons and side entries, and routes each click by view id to settings, a short video list,
 * phone login, or a third-party login that first submits an OpLog event. wechatIcon and qqIcon
 * stay visible only when the SDK is at least 14 and their package is installed. mActivity is
 * captured in onCreate and used to launch every screen from onClick, so clicks rely on onCreate
 * having run.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.login.LoginUtils;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.profile.shortVideo.ViewedShortVideoFragment;
import com.meltavex.mini.android.setting.VisitorSettingFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SelectorImageView;

public class VisitorProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * qqIcon and wechatIcon are the two icons whose visibility, and for a missing package whose
     * click listener, the package check changes.
     */
    ImageView qqIcon;
    private ImageView phoneIcon;
    ImageView wechatIcon;
    private ImageView weiboIcon;
    private View rootView;
    private RelativeLayout shortVideoLayout;
    private RelativeLayout desktopLoginLayout;
    private RelativeLayout phoneLoginLayout;
    private SelectorImageView settingsIcon;
    private Activity mActivity;

    /**
     * Sets the visibility of wechatIcon and qqIcon on the UI thread; both icons must already be
     * bound, or the Runnable throws NullPointerException.
     */
    private void updateThirdPartyLoginIcons() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Below SDK 14 both icons are hidden but keep their click listeners; from 14 on,
                // each icon depends only on whether its own package is installed.
                if (Methods.isSdkAtLeast(14)) {
                    if (Methods.isPackageExists("com.tencent.mm")) {
                        VisitorProfileFragment.this.wechatIcon.setVisibility(View.VISIBLE);
                    } else {
                        VisitorProfileFragment.this.wechatIcon.setVisibility(View.GONE);
                        VisitorProfileFragment.this.wechatIcon.setOnClickListener(null);
                    }
                    // The early returns skip the two GONE calls at the end, which apply only to
                    // the below-14 branch.
                    if (Methods.isPackageExists("com.tencent.mobileqq")) {
                        VisitorProfileFragment.this.qqIcon.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        VisitorProfileFragment.this.qqIcon.setVisibility(View.GONE);
                        VisitorProfileFragment.this.qqIcon.setOnClickListener(null);
                        return;
                    }
                }
                VisitorProfileFragment.this.wechatIcon.setVisibility(View.GONE);
                VisitorProfileFragment.this.qqIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up the same views as onCreateView and makes this fragment their click listener.
     * rootView must already be inflated, and each id must be in the layout, or the
     * setOnClickListener calls throw.
     */
    private void initViews() {
        this.wechatIcon = (ImageView) this.rootView.findViewById(R.id.wechat_login_icon);
        this.weiboIcon = (ImageView) this.rootView.findViewById(R.id.weibo_login_icon);
        this.qqIcon = (ImageView) this.rootView.findViewById(R.id.qq_login_icon);
        this.phoneIcon = (ImageView) this.rootView.findViewById(R.id.phone_login_icon);
        this.shortVideoLayout = (RelativeLayout) this.rootView.findViewById(R.id.side_layout);
        this.desktopLoginLayout = (RelativeLayout) this.rootView.findViewById(R.id.side_desktop_login_layout);
        this.phoneLoginLayout = (RelativeLayout) this.rootView.findViewById(R.id.side_phone_login_layout);
        this.settingsIcon = (SelectorImageView) this.rootView.findViewById(R.id.right_setting_layout);
        this.wechatIcon.setOnClickListener(this);
        this.weiboIcon.setOnClickListener(this);
        this.qqIcon.setOnClickListener(this);
        this.phoneIcon.setOnClickListener(this);
        this.shortVideoLayout.setOnClickListener(this);
        this.desktopLoginLayout.setOnClickListener(this);
        this.phoneLoginLayout.setOnClickListener(this);
        this.settingsIcon.setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stored for onClick, which passes it to every screen launcher.
        this.mActivity = getHostActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so no container applies the layout params of the XML root.
        this.rootView = layoutInflater.inflate(2131428713, null, false);
        this.wechatIcon = (ImageView) this.rootView.findViewById(R.id.wechat_login_icon);
        this.weiboIcon = (ImageView) this.rootView.findViewById(R.id.weibo_login_icon);
        this.qqIcon = (ImageView) this.rootView.findViewById(R.id.qq_login_icon);
        this.phoneIcon = (ImageView) this.rootView.findViewById(R.id.phone_login_icon);
        this.shortVideoLayout = (RelativeLayout) this.rootView.findViewById(R.id.side_layout);
        this.desktopLoginLayout = (RelativeLayout) this.rootView.findViewById(R.id.side_desktop_login_layout);
        this.phoneLoginLayout = (RelativeLayout) this.rootView.findViewById(R.id.side_phone_login_layout);
        this.settingsIcon = (SelectorImageView) this.rootView.findViewById(R.id.right_setting_layout);
        // Every icon gets a listener here, and the visibility check below removes it again from
        // wechatIcon or qqIcon when that package is absent.
        this.wechatIcon.setOnClickListener(this);
        this.weiboIcon.setOnClickListener(this);
        this.qqIcon.setOnClickListener(this);
        this.phoneIcon.setOnClickListener(this);
        this.shortVideoLayout.setOnClickListener(this);
        this.desktopLoginLayout.setOnClickListener(this);
        this.phoneLoginLayout.setOnClickListener(this);
        this.settingsIcon.setOnClickListener(this);
        // The icon fields this Runnable reads are assigned above, so they are bound whenever it
        // runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Methods.isSdkAtLeast(14)) {
                    if (Methods.isPackageExists("com.tencent.mm")) {
                        VisitorProfileFragment.this.wechatIcon.setVisibility(View.VISIBLE);
                    } else {
                        VisitorProfileFragment.this.wechatIcon.setVisibility(View.GONE);
                        VisitorProfileFragment.this.wechatIcon.setOnClickListener(null);
                    }
                    if (Methods.isPackageExists("com.tencent.mobileqq")) {
                        VisitorProfileFragment.this.qqIcon.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        VisitorProfileFragment.this.qqIcon.setVisibility(View.GONE);
                        VisitorProfileFragment.this.qqIcon.setOnClickListener(null);
                        return;
                    }
                }
                VisitorProfileFragment.this.wechatIcon.setVisibility(View.GONE);
                VisitorProfileFragment.this.qqIcon.setVisibility(View.GONE);
            }
        });
        return this.rootView;
    }

    @Override
    public final void onResume() {
        // Runs on every resume, before the superclass's onResume.
        setTitleBarShown(false);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Cases match on resource ids, and any other id falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.right_setting_layout /* 2131301637 */:
                TerminalIAcitvity.startFragment(this.mActivity, VisitorSettingFragment.class, null);
                return;
            case R.id.side_layout /* 2131302740 */:
                ViewedShortVideoFragment.start(this.mActivity, 0L, 1);
                return;
            // This case, the phone icon and the phone login layout all open InputPhoneFragmentLogB
            // with the same arguments; only the phone icon also submits an OpLog event.
            case R.id.side_desktop_login_layout /* 2131302724 */:
                InputPhoneFragmentLogB.startWithTabs(this.mActivity, 1, 3, 0, "desktop");
                return;
            case R.id.weibo_login_icon /* 2131302781 */:
                // Each third-party icon submits an OpLog event with its own value, then calls
                // LoginUtils.startThirdLogin with its own number: 3, 2 or 1.
                OpLog.create("Zb").setSource("Aa").setValue("wb").submit();
                LoginUtils.startThirdLogin(3);
                return;
            case R.id.wechat_login_icon /* 2131302851 */:
                OpLog.create("Zb").setSource("Aa").setValue("wx").submit();
                LoginUtils.startThirdLogin(2);
                return;
            case R.id.qq_login_icon /* 2131301083 */:
                OpLog.create("Zb").setSource("Aa").setValue("qq").submit();
                LoginUtils.startThirdLogin(1);
                return;
            case R.id.phone_login_icon /* 2131300284 */:
                OpLog.create("Zb").setSource("Aa").setValue("phone").submit();
                InputPhoneFragmentLogB.startWithTabs(this.mActivity, 1, 3, 0, "desktop");
                return;
            case R.id.side_phone_login_layout /* 2131301290 */:
                InputPhoneFragmentLogB.startWithTabs(this.mActivity, 1, 3, 0, "desktop");
                return;
            default:
                return;
        }
    }
}
