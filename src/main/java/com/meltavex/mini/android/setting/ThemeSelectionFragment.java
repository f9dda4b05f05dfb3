/*
 * Fragment that lists skins in a ListView fed by SkinListAdapter, which receives the fragment's
 * handler so that message 0 refreshes it. A receiver for action_theme_change_finish, registered in
 * onCreate and unregistered in onDestroy, shows or hides the theme-changing dialog. ThemeManager
 * checks its state and scans packages before the adapter is attached.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ThemeSelectionFragment extends BaseFragment implements View.OnClickListener {
    private Handler handler;
    private ListView themeList;
    public SkinListAdapter skinAdapter;
    private BroadcastReceiver themeChangeReceiver;
    AlertDialog themeChangingDialog;

    public ThemeSelectionFragment() {
        this.handler = new ThemeSelectionFragment$1(this);
        this.themeChangeReceiver = new ThemeSelectionFragment$2(this);
    }

    @Override
    public final String getTitle() {
        return "\u6211\u7684\u76ae\u80a4";
    }

    @Override
    public final void clear() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Registration here pairs with the unregister call in onDestroy; the receiver is built in the
     * constructor, so it already exists at this point.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        getHostActivity().registerReceiver(themeChangeReceiver, new IntentFilter("action_theme_change_finish"));
        super.onCreate(bundle);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        skinAdapter = new SkinListAdapter(getHostActivity(), handler);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.theme_selection_fragment, null, false);
        themeList = (ListView) root.findViewById(2131232287);
        themeList.setDividerHeight(0);
        ThemeManager.getInstance().checkThemeState();
        ThemeManager.getInstance().scanThemePackages(getHostActivity());
        themeList.setAdapter(skinAdapter);
        // A cache color hint of 0 is transparent, so rows are drawn over the real background while
        // the list scrolls.
        themeList.setCacheColorHint(0);
        return root;
    }

    @Override
    public final void onDestroy() {
        getHostActivity().unregisterReceiver(themeChangeReceiver);
        super.onDestroy();
    }
}
