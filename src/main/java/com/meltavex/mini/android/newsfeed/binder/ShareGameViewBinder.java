/*
 * Binds a shared-game newsfeed row: an optional square thumbnail, a title and a click handler on
 * the content area. initChildViews finds the three views and must run before bindContent, which
 * reads the item's title and the event's first image URL.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class ShareGameViewBinder extends NewsfeedViewBinder {

    private View contentView;

    private TextView titleView;

    private AutoAttachRecyclingImageView imageView;

    public ShareGameViewBinder(int layoutId, BaseFragment fragment, boolean isShowActions) {
        // The superclass always receives the share-game layout and true, whatever layoutId and
        // isShowActions are passed.
        super (R.layout.newsfeed_item_share_game, fragment, true);
    }

    @Override
    protected final void initChildViews(View rootView) {
        contentView = rootView.findViewById(R.id.share_content);
        titleView = (TextView) rootView.findViewById(R.id.description);
        imageView = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.image);
        // The thumbnail joins the superclass's recycled views.
        super.addRecycledView(this.imageView);
    }

    @Override
    protected final void bindContent(NewsfeedEvent event) {
        NewsfeedItem item = event.getItem();
        // The image is hidden when auto image mode returns 1, or when the game has no image URL.
        if (ImageController.getInstance().getImageModeAuto()==1
                || TextUtils.isEmpty(event.getFirstImageUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            int size = RenrenApplication.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.social_feed_tile_width);
            // 加载图片
            LoadOptions options = new LoadOptions();
            // Square load at the tile width; the share-game image shows while loading, and the
            // album default icon shows on failure.
            options.setSize(size, size);
            options.imageOnFail = R.drawable.common_album_default_icon;
            options.stubImage = R.drawable.feed_share_game;
            imageView.loadImage(event.getFirstImageUrl(), options, null);
        }

        // 绑定标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            // Reached only with a non-empty title; an empty or null title hides the view.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The content area opens the event's more listener.
        contentView.setOnClickListener(event.getMoreListener());
    }
}
