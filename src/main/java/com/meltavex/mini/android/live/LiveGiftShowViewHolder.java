/*
 * Plain holder for one gift slot's views (container, rounded avatar, gift image and four text
 * views); the gift manager passes three, one per slot.
 */
package com.meltavex.mini.android.live;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class LiveGiftShowViewHolder
{
    public RoundedImageView avatarImage;

    public RelativeLayout container;

    public TextView firstText;

    public ImageView giftImage;

    public TextView secondText;

    public TextView thirdText;

    public TextView fourthText;
}
