/*
 * Makes the voice duration label visible and sets its text by formatting a string resource with
 * count, which fills the resource's format placeholder.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$33 implements Runnable {

    UserFragment2$33(UserFragment2 fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    private UserFragment2 fragment;
    private int count;

    @Override
    public void run() {
        fragment.voiceDurationText.setVisibility(View.VISIBLE);
        String str = String.format(fragment.getResources().getString(2131757074), count);
        fragment.voiceDurationText.setText(str);
    }
}
