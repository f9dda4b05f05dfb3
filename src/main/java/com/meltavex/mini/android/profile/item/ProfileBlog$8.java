/*
 * Share toggle from getToggleListener, cached by getTopListener. Clicks do nothing while the event
 * is expanded. When the share privacy is not 99 it shows a toast. Otherwise it starts a share with
 * the event's own priority (20 or 1), provided checkBindPhone returns false.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.utils.Methods;

class ProfileBlog$8 implements View.OnClickListener {
    private ProfileBlog blog;

    ProfileBlog$8(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public void onClick(View view) {
        if (this.blog.mIsExpanded) {
            return;
        }
        if (this.blog.mItem.getSharePrivacy() != 99) {
            Methods.showToast(2131755026, false);
        } else if (!BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
            this.blog.startShare(VarComponent.getTopActivity(), this.blog.getPriority(), this.blog.mItem.getSourceId(), this.blog.mItem.getActorId(), "分享日志", "分享");
        }
    }
}
