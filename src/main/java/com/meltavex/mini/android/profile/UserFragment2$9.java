/*
 * Click handler for the profile avatar. On another person's profile it opens the image viewer with
 * the large and head image URLs. On the user's own profile it shows a two-item dialog whose
 * choices are handled by UserFragment2$9$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class UserFragment2$9 implements View.OnClickListener {
    final UserFragment2 fragment;

    UserFragment2$9(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Taps are ignored while canOperate is false.
        if (!this.fragment.canOperate) {
            return;
        }
        // isSelf decides which path runs. isPage is passed through to the viewer, so pages and
        // people share the non-self branch.
        if (!this.fragment.isSelf) {
            ChatImageViewActivity.startFromProfile(this.fragment.profileModel.largeUrl, true, this.fragment.isPage, this.fragment.activity, this.fragment.profileModel.headUrl, this.fragment.profileModel.user_name, true);
        } else {
            String[] items = {"修改头像", "设置头像装饰"};
            new RenrenConceptDialog$Builder(this.fragment.getBaseActivity()).setItems(items, new UserFragment2$9$1(this)).create().show();
        }
    }
}
