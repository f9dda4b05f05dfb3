/*
 * Posted to the UI thread once the star value arrives: makes the title-bar text visible, hidden
 * since createCenterView, and sets it to a fixed label followed by starValue.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileReceivePrivateGiftFragment$2$1 implements Runnable {
    private ProfileReceivePrivateGiftFragment$2 parent;

    ProfileReceivePrivateGiftFragment$2$1(ProfileReceivePrivateGiftFragment$2 profileReceivePrivateGiftFragment$2) {
        this.parent = profileReceivePrivateGiftFragment$2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.fragment.starValueText.setVisibility(View.VISIBLE);
        this.parent.fragment.starValueText.setText("秘密星光值 " + this.parent.fragment.starValue);
    }
}
