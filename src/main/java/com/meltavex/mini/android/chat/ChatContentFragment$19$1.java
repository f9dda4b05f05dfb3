/*
 * Image-load listener for the chat background image: when loading starts it paints the chat list
 * with the theme's chat list background color, and when loading completes it switches the list
 * background to common_transition.
 */
package com.meltavex.mini.android.chat;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.RRResources;

class ChatContentFragment$19$1 extends BaseImageLoadingListener {
    private RRResources resources;
    private ChatContentFragment$19 outer;

    ChatContentFragment$19$1(ChatContentFragment$19 request, RRResources themeResources) {
        this.outer = request;
        this.resources = themeResources;
    }

    @Override
    public void onLoadingComplete(String uri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache) {
        // The base listener is called first so its own handling still runs before the list color
        // changes.
        super.onLoadingComplete(uri, imageView, options, drawable, fromCache);
        // Uses the activity's resources here rather than the theme resources held in resources.
        outer.fragment.chatListView.setBackgroundColor(outer.fragment.getBaseActivity().getResources().getColor(R.color.common_transition));
    }

    @Override
    public void onLoadingStarted(String uri, RecyclingImageView imageView, LoadOptions options) {
        super.onLoadingStarted(uri, imageView, options);
        outer.fragment.chatListView.setBackgroundColor(resources.getColor(R.color.chat_list_view_bg_color));
    }
}
