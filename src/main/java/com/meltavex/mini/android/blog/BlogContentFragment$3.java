/*
 * Share button handler. It goes on only when the phone-binding check returns false and
 * checkShareEnabled allows sharing, then checks the blog's visibility and the favorite permission
 * before starting the share action.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.utils.Methods;

class BlogContentFragment$3 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$3(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        if (!BindPhoneUtils.checkBindPhone(this.fragment.getBaseActivity()) && BlogContentFragment.checkShareEnabled(this.fragment)) {
            // A visible value of -100 ends the click with no toast.
            if (this.fragment.visible == -100) {
                return;
            } else if (this.fragment.canFavorite) {
                // A non-empty accessPassword sets visible to 4 on the fragment. The value stays
                // there, so later clicks fail too.
                if (!("".equals(this.fragment.accessPassword) || this.fragment.accessPassword == null)) {
                    this.fragment.visible = 4;
                }
                // Only visible 99 reaches handleAction; any other value, including the forced 4,
                // shows the share_failed toast.
                if (this.fragment.visible != 99) {
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.share_failed), true);
                } else {
                    this.fragment.handleAction("分享");
                }
            } else {
                // When canFavorite is false, a different string is shown and the toast flag is
                // false instead of true.
                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.FeedforwardDialogFragment_3), false);
            }
        }
    }
}
