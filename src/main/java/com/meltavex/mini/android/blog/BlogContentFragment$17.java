/*
 * Response callback for a network request on the blog page that carries the image view to fill. A
 * reply that passes Methods.noError is posted to the application handler, where $17$1 updates the
 * views. A general error shows the network-error toast, and any other reply, including one that is
 * not an object, is dropped silently.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$17 implements INetResponse {
    /**
     * The view is captured at construction and read later by $17$1.
     */
    final AutoAttachRecyclingImageView imageView;
    final BlogContentFragment fragment;

    BlogContentFragment$17(BlogContentFragment blogContentFragment, AutoAttachRecyclingImageView autoAttachRecyclingImageView) {
        this.fragment = blogContentFragment;
        this.imageView = autoAttachRecyclingImageView;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                RenrenApplication.getApplicationHandler().post(new BlogContentFragment$17$1(this, jsonObject));
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
        }
    }
}
