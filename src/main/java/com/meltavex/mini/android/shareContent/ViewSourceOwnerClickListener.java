/*
 * Title-menu handler that opens the source owner's page through onClickMenuViewSourceOwner, or
 * shows a toast when the owner data is missing.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

class ViewSourceOwnerClickListener implements View.OnClickListener {
    private ShareBlogContentFragment fragment;
    
    ViewSourceOwnerClickListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public void onClick(View v) {
	fragment.onClickMenuViewSourceOwner();
    }
    
}
