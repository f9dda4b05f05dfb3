/*
 * Retry button handler. It puts the screen back into its loading state, restarting the spinner
 * that SSO_Login$9$2 stopped, and requests the app info again.
 */
package com.meltavex.mini.android.sso;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class SSO_Login$6 implements View.OnClickListener {
    private SSO_Login activity;

    SSO_Login$6(SSO_Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared first, so a configuration change during the new request restores the
        // loading path and not the failure UI.
        activity.isGetInfoFailed = false;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.GONE);
        activity.statusText.setText(RenrenApplication.getContext().getResources().getString(2131755289));
        activity.loadingIcon.setVisibility(View.VISIBLE);
        // A fresh animation is needed because the failure path called clearAnimation on the icon;
        // a repeat count of -1 is Animation.INFINITE.
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        rotateAnimation.setRepeatCount(-1);
        activity.loadingIcon.startAnimation(rotateAnimation);
        activity.retryButton.setVisibility(View.GONE);
        // The response arrives later in SSO_Login$9, which shows either the result layout or the
        // failure UI again.
        activity.fetchAppInfo();
    }
}
