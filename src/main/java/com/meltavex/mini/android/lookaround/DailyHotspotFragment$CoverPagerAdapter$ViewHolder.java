/*
 * Holds the image and title views that instantiateItem looks up for one cover page. A new holder
 * is made for each page and is not stored on the view.
 */
package com.meltavex.mini.android.lookaround;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class DailyHotspotFragment$CoverPagerAdapter$ViewHolder
{
    public AutoAttachRecyclingImageView coverImage;
    private DailyHotspotFragment$CoverPagerAdapter adapter;
    public TextView titleText;
    private ImageView arrImageView[];

  DailyHotspotFragment$CoverPagerAdapter$ViewHolder(DailyHotspotFragment$CoverPagerAdapter coverPagerAdapter)
  {
      this.adapter = coverPagerAdapter;
  }
}
