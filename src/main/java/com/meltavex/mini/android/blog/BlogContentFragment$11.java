/*
 * Opens InformFragment on click to report this blog, using a bundle built from the blog id,
 * content, title, owner uid and name.
 */
package com.meltavex.mini.android.blog;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.inform.InformFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

class BlogContentFragment$11 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$11(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        // The report type is 6 when the owner uid is a special user id and 3 otherwise; the null
        // arguments are slots this report leaves empty.
        Bundle bundle = InformFragment.buildReportBundle(Methods.isSpecialUserId(this.fragment.getUid()) ? 6 : 3, Long.valueOf(this.fragment.blogId), this.fragment.content, null, this.fragment.title, null, Long.valueOf(this.fragment.uid), this.fragment.name, null);
        TerminalIAcitvity.startFragment(VarComponent.getTopActivity(), InformFragment.class, bundle);
    }
}
