/*
 * UI-thread step for a failed app-info request: marks the failure, shows a status message, stops
 * the spinner and offers the retry button.
 */
package com.meltavex.mini.android.sso;

import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

class SSO_Login$9$2
        implements Runnable {
    private SSO_Login$9 owner;

    SSO_Login$9$2(SSO_Login$9 param9) {
        owner = param9;
    }

    @Override
    public void run() {
        // This flag is retained across configuration changes, so a recreated activity shows this
        // same failure state without refetching.
        owner.activity.isGetInfoFailed = true;
        owner.activity.statusText.setText(RenrenApplication.getContext().getResources().getString(2131755292));
        owner.activity.loadingIcon.clearAnimation();
        owner.activity.loadingIcon.setVisibility(View.GONE);
        owner.activity.retryButton.setVisibility(View.VISIBLE);
    }
}
