/*
 * Click handler on the hidden-text view. It starts a share with priority 1, the item's source and
 * actor ids and two resource strings, but only when the privacy code is exactly 99. Any other code
 * shows a toast instead.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileBlog$3 implements View.OnClickListener {
    private ProfileBlog blog;

    ProfileBlog$3(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public void onClick(View view) {
        if (!(this.blog.mItem.getPrivacy() == 99)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755270), false);
        } else {
            // The activity is fetched from VarComponent at click time, so the share starts on
            // whatever activity is on top then.
            this.blog.startShare(VarComponent.getTopActivity(), 1, this.blog.mItem.getSourceId(), this.blog.mItem.getActorId(), RenrenApplication.getContext().getResources().getString(2131755235), RenrenApplication.getContext().getResources().getString(2131757210));
        }
    }
}
