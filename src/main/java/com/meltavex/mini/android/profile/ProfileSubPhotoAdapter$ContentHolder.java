/*
 * Inflates one grid cell and finds its frame, photo, caption and container views. It hides the
 * head, count, icon and second image views, so a cell shows just a photo and an optional caption.
 * The adapter's getView builds one holder per new row, stores it as the row's tag and rebinds it
 * when the row is reused.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.DiscoverContentHeadView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.binder.RenrenFrameLayout;
import com.meltavex.mini.android.view.IconImageView;

public class ProfileSubPhotoAdapter$ContentHolder {
    private ProfileSubPhotoAdapter adapter;
    public View rootView;

    public LinearLayout photoContainer;

    public RenrenFrameLayout frameLayout;
    public IconImageView photoView;
    private DiscoverContentHeadView headView;
    private TextView countView;
    private ImageView iconView;

    private AutoAttachRecyclingImageView recyclingView;
    public TextView descriptionView;

    public ProfileSubPhotoAdapter$ContentHolder(ProfileSubPhotoAdapter adapter) {
        // Inflating with a null parent means the layout root's own params are not applied, which
        // is why getView sets the frame and container params itself.
        this.rootView = adapter.mInflater.inflate(
                2131427504, null);
        this.rootView.setBackgroundColor(adapter.activity.getResources().getColor(
                2131100123));
        this.photoContainer = (LinearLayout) this.rootView
                .findViewById(R.id.home_news_feed_item_3_content_container);
        this.headView = (DiscoverContentHeadView) this.rootView
                .findViewById(2131299251);
        this.frameLayout = (RenrenFrameLayout) this.rootView
                .findViewById(R.id.feed_content_image_container);
        this.photoView = (IconImageView) this.rootView
                .findViewById(R.id.home_news_feed_item_3_content_image2);
        this.headView.setVisibility(View.GONE);
        this.countView = (TextView) this.rootView
                .findViewById(R.id.home_news_feed_item_3_image_number);
        this.iconView = (ImageView) this.rootView
                .findViewById(R.id.home_news_feed_item_3_image_icon);
        this.recyclingView = (AutoAttachRecyclingImageView) this.rootView
                .findViewById(R.id.news_feed_image);

        // The layout must contain every id looked up here; a missing one gives null, and the
        // setVisibility calls then throw.
        this.recyclingView.setVisibility(View.GONE);
        this.iconView.setVisibility(View.GONE);
        this.countView.setVisibility(View.GONE);
        this.descriptionView = (TextView) this.rootView
                .findViewById(R.id.home_news_feed_item_3_content_text);
    }
}
