/*
 * Runnable that ProfileAlbum$2 posts to the UI thread to show a short toast from a string resource
 * when a comment-count click is refused.
 */
package com.meltavex.mini.android.profile.item;

import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;

class ProfileAlbum$2$1 implements Runnable {
    private ProfileAlbum$2 parentListener;

    ProfileAlbum$2$1(ProfileAlbum$2 parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        Toast.makeText(VarComponent.getTopActivity(), RenrenApplication.getContext().getResources().getString(2131755267), Toast.LENGTH_SHORT).show();
    }
}
