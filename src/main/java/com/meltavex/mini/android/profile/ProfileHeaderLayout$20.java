package com.meltavex.mini.android.profile;

import android.text.TextUtils;

class ProfileHeaderLayout$20 implements Runnable {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$20(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Makes sure the guard views exist before they are used; this is a no-op after the first
        // call.
        this.layout.inflateGuardSection();
        // The whole block is hidden only when both lists are empty.
        if (TextUtils.isEmpty(this.layout.guardUrls) && TextUtils.isEmpty(this.layout.wardNames)) {
            this.layout.guardContainer.setVisibility(8);
            return;
        }
        if (TextUtils.isEmpty(this.layout.guardUrls)) {
            this.layout.guardDivider.setVisibility(8);
            this.layout.guardianButton.setVisibility(8);
        } else {
            // Loads at most four avatars. With 2 urls, slots 0 and 1 load and slots 2 and 3 are
            // hidden.
            for (int i = 0; i < this.layout.guardUrlArray.length && i < 4; i++) {
                ProfileHeaderLayout.loadGuardImageOf(this.layout, i);
                this.layout.guardAvatars[i].setVisibility(0);
            }
            for (int length = this.layout.guardUrlArray.length; length < 4; length++) {
                this.layout.guardAvatars[length].setVisibility(8);
            }
        }
        if (TextUtils.isEmpty(this.layout.wardNames)) {
            this.layout.guardDivider.setVisibility(8);
            this.layout.guardListButton.setVisibility(8);
        } else {
            this.layout.guardNamesText.setText(this.layout.wardNames);
        }
        this.layout.guardContainer.setVisibility(0);
        if (!TextUtils.isEmpty(this.layout.guardUrls) && !TextUtils.isEmpty(this.layout.wardNames)) {
            this.layout.guardDivider.setVisibility(0);
        }
    }
}
