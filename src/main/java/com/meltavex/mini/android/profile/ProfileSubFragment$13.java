/*
 * Callback for the car-list request: a successful list is handed to the UI thread through
 * runOnUiThread, where $13$1 applies it, and a failure is ignored, leaving the header unchanged.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;

import java.util.List;

class ProfileSubFragment$13 implements OnGetCarListSimpleListener {
    final ProfileSubFragment fragment;

    ProfileSubFragment$13(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public final void onCarUrlList(List<String> list) {
        this.fragment.runOnUiThread(new ProfileSubFragment$13$1(this, list));
    }

    @Override
    public final void onFailure() {
    }
}
