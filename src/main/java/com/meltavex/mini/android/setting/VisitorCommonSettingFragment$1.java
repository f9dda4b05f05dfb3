/*
 * Counts quick taps on the settings title and starts CrashHandlerService after a run of them. The
 * tap count and the last tap time are kept in the fragment, so they survive each time a new
 * listener is attached.
 */
package com.meltavex.mini.android.setting;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.service.CrashHandlerService;
import com.meltavex.mini.android.utils.Methods;

class VisitorCommonSettingFragment$1 implements View.OnClickListener {
    private VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$1(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // A tap within 2000 ms of the previous one extends the run. A slower tap resets the count
        // to 0 and becomes the first of a new run. Example: six taps, each under 2 s apart, give
        // counts 0 through 5, and the sixth tap starts the service.
        if (currentTime - this.fragment.lastClickTime < 2000) {
            this.fragment.clickCount++;
        } else {
            this.fragment.clickCount = 0;
        }
        this.fragment.lastClickTime = currentTime;
        if (this.fragment.clickCount >= 5) {
            // Reset so that another full run of taps is needed before the service starts again.
            this.fragment.clickCount = 0;
            Intent intent = new Intent(this.fragment.activity, CrashHandlerService.class);
            if (Methods.isSdkAtLeast(14)) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setFlags(3);
            }
            this.fragment.activity.startService(intent);
        }
    }
}
