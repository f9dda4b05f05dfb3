/*
 * Fills the owner section with a name, a subtitle and an avatar, then sets the action button from
 * joinState. The final fields are package-visible so the chat and join listeners it creates can
 * read them through this Runnable.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import android.view.View;

class UserFragment$29$1 implements Runnable {
    final UserFragment$29 outer;
    final String name;
    private String subtitle;
    private String avatarUrl;
    private int joinState;
    final long userId;
    final int index;

    UserFragment$29$1(UserFragment$29 userFragment$29, String str, String str2, String str3, int i, long j, int i2) {
        this.outer = userFragment$29;
        this.name = str;
        this.subtitle = str2;
        this.avatarUrl = str3;
        this.joinState = i;
        this.userId = j;
        this.index = i2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.owner.ownerSection.setVisibility(View.VISIBLE);
        this.outer.owner.ownerNameText.setText(this.name);
        this.outer.owner.ownerSubtitleText.setText(this.subtitle);
        LoadOptions loadOptions = new LoadOptions();
        // One dimension is used for both width and height, so the avatar is loaded as a square of
        // that pixel size.
        int dimensionPixelSize = this.outer.owner.activity.getResources().getDimensionPixelSize(R.dimen.profile_owner_header_portrait_width);
        loadOptions.setSize(dimensionPixelSize, dimensionPixelSize);
        this.outer.owner.ownerAvatar.loadImage(this.avatarUrl, loadOptions, null);
        // A joinState of exactly 1 gives the chat label and the chat listener. Any other value,
        // such as 0, gives the join label and the join listener.
        if (this.joinState == 1) {
            this.outer.owner.ownerActionButton.setText("聊天");
            this.outer.owner.ownerActionButton.setOnClickListener(new UserFragment$29$1$1(this));
        } else {
            this.outer.owner.ownerActionButton.setText("加入");
            this.outer.owner.ownerActionButton.setOnClickListener(new UserFragment$29$1$2(this));
        }
        // The section gets a click listener on every run, replacing any earlier one.
        this.outer.owner.ownerSection.setOnClickListener(new UserFragment$29$1$3(this));
    }
}
