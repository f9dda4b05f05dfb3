/*
 * Mini-publisher callback that opens the shared blog's comment tab by delegating to the fragment's
 * gotoComment.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class GotoCommentListener	 implements MiniPublisherMode.onGotoCommentListener {
    
    private ShareBlogContentFragment fragment;
    GotoCommentListener(ShareBlogContentFragment f) {
	fragment=f;
	}

    @Override
    public final void onGotoComment() {
	fragment.gotoComment();
    }
}
