/*
 * Runnable that ProfileAlbum$4$1 posts to the UI thread when the password dialog is confirmed with
 * empty input, showing a short toast from a string resource.
 */
package com.meltavex.mini.android.profile.item;

import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;

class ProfileAlbum$4$1$1 implements Runnable {
    private ProfileAlbum$4$1 parentListener;

    ProfileAlbum$4$1$1(ProfileAlbum$4$1 parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        Toast.makeText(VarComponent.getTopActivity(), RenrenApplication.getContext().getResources().getString(2131755267), Toast.LENGTH_SHORT).show();
    }
}
