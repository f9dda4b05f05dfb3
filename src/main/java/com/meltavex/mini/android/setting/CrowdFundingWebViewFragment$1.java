/*
 * Right title button listener: it calls RegisterFragmentManager.broadcastAll(true), then starts
 * NewDesktopActivity in a new task with autoLogin false. The back-key handler mirrors these steps
 * but starts the activity through startActivityForResult.
 */
package com.meltavex.mini.android.setting;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginfree.register.RegisterFragmentManager;

class CrowdFundingWebViewFragment$1 implements View.OnClickListener {
    private CrowdFundingWebViewFragment fragment;

    CrowdFundingWebViewFragment$1(CrowdFundingWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterFragmentManager.INSTANCE.broadcastAll(true);
        Intent intent = new Intent(fragment.getHostActivity(), NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
