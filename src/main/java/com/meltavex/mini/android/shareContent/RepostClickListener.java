/*
 * Repost handler used both in the title menu and as the mini publisher's extra button. It calls
 * onClickMenuRepost.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

class RepostClickListener implements View.OnClickListener {
    
    private ShareBlogContentFragment fragment;
    
    RepostClickListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public void onClick(View v) {
	fragment.onClickMenuRepost();
    }
}
