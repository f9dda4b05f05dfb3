/*
 * A click listener that stops voice signature playback through the fragment's stopSoundPlay.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$25 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$25(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.stopSoundPlay();
    }
}
