/*
 * Image-load listener for a photo card's locally cached cover. After the base failure handling
 * runs, it reloads the same view with the same options, using the fallback URL that
 * ChatItemFacade_PhotoText.loadPhoto passes in, or an empty string when that URL is null.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ChatItemFacade_PhotoText$1 extends BaseImageLoadingListener {

    private ChatItemFacade_PhotoText outer;
    private String fallbackUrl;

    ChatItemFacade_PhotoText$1(ChatItemFacade_PhotoText facade, String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options,
                                FailReason failReason) {
        super.onLoadingFailed(uri, view, options, failReason);
        // The retry passes a null listener, so a second failure does not start another retry; the
        // view must be an AutoAttachRecyclingImageView because of the cast.
        if (fallbackUrl != null) {
            // 降级处理
            ((AutoAttachRecyclingImageView) view).loadImage(fallbackUrl, options, null);
        } else {
            ((AutoAttachRecyclingImageView) view).loadImage("", options, null);
        }
    }
}
