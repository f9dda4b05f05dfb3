/*
 * Redraws the guard section from guardUrls, guardUrlArray and wardNames, and
 * postGuardSectionUpdate posts it after each guard response. It inflates the section on first use
 * and hides the whole container when both strings are empty. Otherwise it shows up to four guard
 * avatars and the ward names, hiding the guardian or list button whose data is empty, and shows
 * the divider only when both are present.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

class ProfileHeaderLayout$20 implements Runnable {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$20(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.layout.inflateGuardSection();
        if (TextUtils.isEmpty(this.layout.guardUrls) && TextUtils.isEmpty(this.layout.wardNames)) {
            this.layout.guardContainer.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(this.layout.guardUrls)) {
            this.layout.guardDivider.setVisibility(View.GONE);
            this.layout.guardianButton.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < this.layout.guardUrlArray.length && i < 4; i++) {
                ProfileHeaderLayout.loadGuardImageOf(this.layout, i);
                this.layout.guardAvatars[i].setVisibility(View.VISIBLE);
            }
            // Starting at the url count hides avatars left from an earlier, longer list; for
            // example two urls show slots 0 and 1 and hide slots 2 and 3.
            for (int length = this.layout.guardUrlArray.length; length < 4; length++) {
                this.layout.guardAvatars[length].setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(this.layout.wardNames)) {
            this.layout.guardDivider.setVisibility(View.GONE);
            this.layout.guardListButton.setVisibility(View.GONE);
        } else {
            this.layout.guardNamesText.setText(this.layout.wardNames);
        }
        this.layout.guardContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.layout.guardUrls) && !TextUtils.isEmpty(this.layout.wardNames)) {
            this.layout.guardDivider.setVisibility(View.VISIBLE);
        }
    }
}
