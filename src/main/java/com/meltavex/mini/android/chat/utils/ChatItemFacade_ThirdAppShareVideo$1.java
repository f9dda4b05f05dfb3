/*
 * Image-load listener for a shared video's cover that is first tried from a local file. When that
 * load fails, it retries the same view with the remote cover URL captured at construction, reusing
 * the same load options. The retry passes no listener, so a second failure does not trigger
 * another attempt.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ChatItemFacade_ThirdAppShareVideo$1 extends BaseImageLoadingListener {
    private String coverUrl;

    ChatItemFacade_ThirdAppShareVideo$1(ChatItemFacade_ThirdAppShareVideo facade, String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public void onLoadingFailed(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        // The base handler runs first, before the retry starts.
        super.onLoadingFailed(uri, recyclingImageView, loadOptions, failReason);
        // Fall back to the remote cover when the local file cannot be loaded
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) recyclingImageView;
        // A null cover URL is turned into an empty string, so loadImage still gets a non-null uri.
        if (this.coverUrl != null) {
            autoAttachRecyclingImageView.loadImage(this.coverUrl, loadOptions, null);
        } else {
            autoAttachRecyclingImageView.loadImage("", loadOptions, null);
        }
    }
}
