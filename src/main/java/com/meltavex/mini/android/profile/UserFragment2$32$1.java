/*
 * Success step of the photographer request, run on the UI thread: it hides the fragment's loading
 * view and then opens PhotographerFragment with the parsed count and model.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.profile.photographerPlan.PhotographerFragment;
import com.meltavex.mini.android.profile.photographerPlan.PhotographerMoudle;

class UserFragment2$32$1 implements Runnable {
    /**
     * The fragment is reached through the response handler's fragment field.
     */
    private UserFragment2$32 owner;
    private int count;
    private PhotographerMoudle moudle;

    UserFragment2$32$1(UserFragment2$32 owner, int count, PhotographerMoudle moudle) {
        this.owner = owner;
        this.count = count;
        this.moudle = moudle;
    }

    @Override
    public void run() {
        owner.fragment.loadingView.setVisibility(View.GONE);
        PhotographerFragment.start(owner.fragment.activity, this.count, this.moudle);
    }
}
