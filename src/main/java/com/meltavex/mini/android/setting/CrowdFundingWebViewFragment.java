/*
 * Web view fragment that loads an address carrying the session key, unless its arguments supply
 * their own url. It hides a tabs layout in the inherited content view, drops the left title view
 * and adds a right-side text button. That button and the back key both broadcast through
 * RegisterFragmentManager and then move on to NewDesktopActivity. Creating the fragment calls
 * SettingManager's setCrowdFundingState with 0.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginfree.register.RegisterFragmentManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.RenrenBaseTabsLayout;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

public class CrowdFundingWebViewFragment extends InnerWebViewFragment {
    @Override
    public final String getTitle() {
        return "\u4f17\u7b79";
    }

    @Override
    public final View createRightTitleView(Context context, ViewGroup container) {
        TextView view = TitleBarUtils.createTextButton(context, "\u786e\u5b9a");
        view.setOnClickListener(new CrowdFundingWebViewFragment$1(this));
        return view;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.createContentView(inflater, container, bundle);
        ((RenrenBaseTabsLayout) view.findViewById(2131230733)).setVisibility(View.GONE);
        return view;
    }

    @Override
    public final View createLeftTitleView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingManager.getInstance().setCrowdFundingState(0);
    }

    /**
     * Only the back key is consumed and returns true; every other key returns false so the host
     * can handle it.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterFragmentManager.INSTANCE.broadcastAll(true);
            Intent intent = new Intent(getHostActivity(), NewDesktopActivity.class);
            intent.putExtra("autoLogin", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, -1);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * A non-empty url argument wins; with no arguments, or with a null or empty url, the
     * session-key address is used. For example, args holding url set to an empty string fall back
     * to the default.
     */
    @Override
    protected final void initUrl() {
        url = "https://app.example?sid=" + Variables.sessionKey;
        if (args != null) {
            if (!TextUtils.isEmpty(args.getString("url"))) {
                url = args.getString("url");
            } else {
                url = "https://app.example?sid=" + Variables.sessionKey;
            }
        } else {
            url = "https://app.example?sid=" + Variables.sessionKey;
        }
    }
}
