/*
 * Click listener that uses the blog's visibility code, favorite permission and access password to
 * decide between running the share action and showing a toast.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class BlogContentFragment$9 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$9(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A visibility of -100 makes the click do nothing at all.
        if (fragment.visible != -100) {
            if (!fragment.canFavorite) {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756477), false);
                return;
            }
            // Code 0 is promoted to 99, and 99 is the only code that reaches handleAction; any
            // non-empty password then overrides it with 4. Example: visible 0 with a null password
            // shares, while visible 0 with a password shows the toast.
            if (fragment.visible == 0) {
                fragment.visible = 99;
            }
            if (!"".equals(fragment.accessPassword) && fragment.accessPassword != null) {
                fragment.visible = 4;
            }
            if (fragment.visible == 99) {
                fragment.handleAction("分享");
            } else {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755026), true);
            }
        }
    }
}
