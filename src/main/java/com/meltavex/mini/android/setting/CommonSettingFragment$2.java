/*
 * Click listener on the title bar's right view. It counts quick taps using the fragment's
 * secretTapCount and lastTapTime. A gap of 2000 ms or more resets the count to 0, so the first tap
 * of a run only records its time.
 */
package com.meltavex.mini.android.setting;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.service.CrashHandlerService;
import com.meltavex.mini.android.utils.Methods;

class CommonSettingFragment$2 implements View.OnClickListener {
    private CommonSettingFragment fragment;

    CommonSettingFragment$2(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    // Five taps on the title, each within two seconds of the last, start the crash handler service.
    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - this.fragment.lastTapTime < 2000) {
            this.fragment.secretTapCount++;
        } else {
            this.fragment.secretTapCount = 0;
        }
        this.fragment.lastTapTime = now;
        // Example: taps at 0, 500, 1000, 1500, 2000 and 2500 ms give counts 0, 1, 2, 3, 4 and 5.
        // The service therefore starts on the sixth quick tap, and the count then resets.
        if (this.fragment.secretTapCount >= 5) {
            this.fragment.secretTapCount = 0;
            Intent intent = new Intent(this.fragment.activity, CrashHandlerService.class);
            int flagVersionCode = Methods.isSdkAtLeast(14) ? 1 : 3;
            intent.setFlags(flagVersionCode);
            this.fragment.activity.startService(intent);
        }
    }
}
