/*
 * Holds the child views that NewsListAdapter.getView looks up once when it inflates a row. The
 * holder is stored as the row's tag, so recycled rows are bound without new findViewById calls.
 * getView fills the fields directly; the constructors store nothing.
 */
package com.meltavex.mini.android.news;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.ui.RoundedImageView;

class NewsListAdapter$ViewHolder {
    RoundedImageView avatarView;
    TextView newBadge;
    TextView titleView;
    ImageView multiPhotoIcon;
    RelativeLayout photoContainer;
    AutoAttachRecyclingImageView photoImage;
    ImageView videoIcon;
    ImageView badgeIcon;
    TextView headlineView;
    CoolEmotionLayout emotionLayout;

    private NewsListAdapter$ViewHolder(NewsListAdapter newsListAdapter) {
    }

    NewsListAdapter$ViewHolder(NewsListAdapter newsListAdapter, byte b) {
        this(newsListAdapter);
    }
}
