/*
 * Hosts the standalone daily hotspot page. It is a TerminalIAcitvity subclass that opens only
 * DailyHotspotFragment inside itself and hands every other fragment class to TerminalIAcitvity's
 * static openers. onCreate first calls Variables.finishOtherInstances with this class. onNewIntent
 * lets an instance that is already running switch fragments from a class name carried in the
 * Intent.
 */
package com.meltavex.mini.android.lookaround;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;

import java.util.HashMap;

/**
 * 每日热点独立页Activity
 */
public class DailyHotSpotActivity extends TerminalIAcitvity {
    /**
     * DailyHotspotFragment在本页打开，其他Fragment交给TerminalIAcitvity打开
     */
    @Override
    public final void startFragment(Class<? extends BaseFragment> fragment,
            Bundle bundle, HashMap<String, Object> extras) {
        // The match is on the exact class only, so a subclass of DailyHotspotFragment is routed to
        // TerminalIAcitvity like any other fragment.
        if (fragment.equals(DailyHotspotFragment.class)) {
            super.startFragment(fragment, bundle, extras);
            return;
        }
        TerminalIAcitvity.showFragment(this, fragment, bundle, extras);
    }

    /**
     * DailyHotspotFragment在本页打开，其他Fragment交给TerminalIAcitvity打开并带上requestCode
     */
    @Override
    public final void startFragmentForResult(
            Class<? extends BaseFragment> fragment, Bundle bundle,
            HashMap<String, Object> extras, int requestCode) {
        if (fragment.equals(DailyHotspotFragment.class)) {
            super.startFragmentForResult(fragment, bundle, extras, requestCode);
            return;
        }
        TerminalIAcitvity.startFragmentForResultWithExtras(this, fragment, bundle, requestCode,
                extras);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, passing this class and this instance, so it runs ahead of
        // the base activity's own setup.
        Variables.finishOtherInstances(getClass(), this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 按Intent中给出的Fragment类名和参数打开页面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing or empty class name leaves the current page untouched. A name that cannot
            // be loaded is only logged, and nothing opens.
            String fragmentName = intent.getStringExtra("the_show_fragment");
            if (TextUtils.isEmpty(fragmentName)) {
                return;
            }
            Bundle args = intent.getBundleExtra("the_fragment_args");
            Class<?> clazz = null;
            try {
                clazz = Class.forName(fragmentName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz != null) {
                // The cast is unchecked here, so a loaded class that is not a BaseFragment is not
                // caught at this point. startFragment then routes it as above, with null extras.
                startFragment((Class<? extends BaseFragment>) clazz,
                        args, null);
            }
        }
    }
}
