/*
 * Handles clicks on the left title-bar text that ProfileCarFragment creates, opening a fixed web
 * page through BaseWebViewFragment in the fragment's host activity.
 */
package com.meltavex.mini.android.live.car.ui;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class ProfileCarFragment$1 implements View.OnClickListener {
    private ProfileCarFragment fragment;

    ProfileCarFragment$1(ProfileCarFragment profileCarFragment) {
        this.fragment = profileCarFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseWebViewFragment.openUrl(this.fragment.getActivity(), null, "http://events.example/common/views/app/giftTicketIntro.html");
    }
}
