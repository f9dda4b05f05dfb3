/*
 * Confirm-button listener of the sign dialog. Each click posts a sign-gift claim through
 * ServiceProvider.postGainSignGift, and the claim callback handles the response.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class NewDesktopActivity$4$1$1 implements View.OnClickListener {
    final NewDesktopActivity$4$1 dialogTask;

    NewDesktopActivity$4$1$1(NewDesktopActivity$4$1 newDesktopActivity$4$1) {
        dialogTask = newDesktopActivity$4$1;
    }

    @Override
    public void onClick(View view) {
        ServiceProvider.postGainSignGift(new NewDesktopActivity$4$1$1$1(this), false);
    }
}
