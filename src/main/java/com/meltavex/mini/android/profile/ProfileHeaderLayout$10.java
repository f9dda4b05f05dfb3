package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

class ProfileHeaderLayout$10 implements Runnable {
    private ProfileHeaderLayout layout;
    private long uid;

    ProfileHeaderLayout$10(ProfileHeaderLayout profileHeaderLayout, long uid) {
        this.layout = profileHeaderLayout;
        this.uid = uid;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Shows the id row. The label prefers specificId, then the profile uid, and uses the passed
        // uid only while no profile is set.
        this.layout.idRow.setVisibility(View.VISIBLE);
        if (this.layout.profileModel == null) {
            this.layout.accountIdText.setText("示例号  " + this.uid);
        } else if (!TextUtils.isEmpty(this.layout.profileModel.specificId)) {
            this.layout.accountIdText.setText("示例号  " + this.layout.profileModel.specificId);
        } else {
            this.layout.accountIdText.setText("示例号  " + this.layout.profileModel.uid);
        }
    }
}
