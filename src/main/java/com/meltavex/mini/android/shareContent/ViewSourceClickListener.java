/*
 * Title-menu handler that opens the original blog through onClickMenuViewSource, which shows a
 * toast instead when source details are missing.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

class ViewSourceClickListener	 implements View.OnClickListener {
    private ShareBlogContentFragment fragment;
    
    ViewSourceClickListener(ShareBlogContentFragment f) {
	fragment=f;
    }

    @Override
    public void onClick(View v) {
	fragment.onClickMenuViewSource();
    }
}
