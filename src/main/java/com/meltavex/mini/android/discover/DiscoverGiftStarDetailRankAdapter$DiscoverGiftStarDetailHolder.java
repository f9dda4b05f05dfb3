/*
 * Holder that caches the child views of one rank row. getView looks the views up once per inflated
 * row, stores the holder as the row's tag, and reuses it when the row is recycled. Its fields are
 * public and filled directly by the adapter.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.view.SelectorTextView;

public class DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder {
    public LinearLayout container;
    public ImageView rankImage;
    public TextView rankText;
    public RoundedImageView avatarImage;
    public ImageView starIcon;
    public TextView nameText;
    public TextView scoreText;
    public RoundedImageView subAvatarImage;
    public ImageView subStarIcon;
    public TextView subText;
    public TextView maxText;
    /**
     * The follow flow replaces this button's click listener after binding, and getView resets it
     * on each rebind.
     */
    public SelectorTextView watchButton;
    /**
     * getView hides this divider for the last row only.
     */
    public View divider;
    private DiscoverGiftStarDetailRankAdapter adapter;

    public DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder(DiscoverGiftStarDetailRankAdapter adapter) {}
}
