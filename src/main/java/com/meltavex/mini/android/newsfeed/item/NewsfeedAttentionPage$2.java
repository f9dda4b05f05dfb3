/*
 * Click listener for the title span built in NewsfeedAttentionPage.buildContent; like the image
 * listener, it opens the user-groups screen with the item's owner ID and title.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.service.VarComponent;

class NewsfeedAttentionPage$2 implements View.OnClickListener {
    private NewsfeedAttentionPage page;

    NewsfeedAttentionPage$2(NewsfeedAttentionPage attentionPage) {
        this.page = attentionPage;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Owner ID and title are read from the page's item when clicked, not when the listener is
        // created.
        UserGroupsFragmentMini.start(VarComponent.getCurrentActivity(), this.page.mItem.getOwnerId(), this.page.mItem.getTitle(), null);
    }
}
