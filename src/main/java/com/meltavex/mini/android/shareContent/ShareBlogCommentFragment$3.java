/*
 * Click listener for the shared blog's image, title and content views. It opens the blog content
 * page for the original blog, using the owner id and name, the owner source id, title, content,
 * time and feed type held by the fragment.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.service.VarComponent;

class ShareBlogCommentFragment$3 implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        new StringBuilder("//").append(this.mFragment.mUserName).append(":").append(this.mFragment.getExtraHint());
        // All values are read at click time, so they reflect whatever the last share-detail
        // response stored.
        long fromId = this.mFragment.getFromId();
        long ownerSourceId = this.mFragment.getOwnerSourceId();
        String str = this.mFragment.mTitle;
        String str2 = this.mFragment.mContent;
        BlogContentFragment.launchFromActivity(VarComponent.getTopActivity(), fromId, this.mFragment.getFromName(), ownerSourceId, str, str2, this.mFragment.getTime(), this.mFragment.getFeedType());
    }

    private ShareBlogCommentFragment mFragment;

    ShareBlogCommentFragment$3(ShareBlogCommentFragment mFragment) {
        this.mFragment = mFragment;
    }

}
