/*
 * Saves the mini publisher's text as a draft whenever the publisher asks to save, keyed by blog
 * and owner.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class BlogContentFragment$29 implements MiniPublisherMode.onSaveModeListener {
    private BlogContentFragment fragment;

    BlogContentFragment$29(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onSaveMode(String str) {
        // The key is blogId's digits followed by uid's digits; for example, blogId 12 and uid 345
        // give "12345".
        new MiniPublisherDraftDAO().insertDraft(RenrenApplication.getContext(), String.valueOf(this.fragment.blogId) + String.valueOf(this.fragment.uid), str);
    }
}
