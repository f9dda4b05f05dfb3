/*
 * Title-menu handler that forwards a tap to the fragment's favourites action, which checks
 * visibility and availability before sharing.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

class FavoritesClickListener  implements View.OnClickListener {
    
    private ShareBlogContentFragment fragment;

    FavoritesClickListener(ShareBlogContentFragment f) {
	fragment=f;
    }
    
    @Override
    public void onClick(View v) {
	fragment.onClickMenuFavorites();
    }
}
