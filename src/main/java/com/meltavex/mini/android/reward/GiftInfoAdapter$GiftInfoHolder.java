/*
 * View holder caching the widgets of one gift-sender row, so GiftInfoAdapter fills its
 * package-private fields once after inflating and reads them back from the view tag on reuse.
 */
package com.meltavex.mini.android.reward;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class GiftInfoAdapter$GiftInfoHolder
{
  RoundedImageView avatarView;
  TextView countView;
  TextView starView;
  LinearLayout ticketLayout;
  TextView ticketView;
  TextView nameView;
  private GiftInfoAdapter adapter;
  RoundedImageView giftImageView;
  RoundedImageView badgeView;
  TextView timeView;

  public GiftInfoAdapter$GiftInfoHolder(GiftInfoAdapter giftInfoAdapter)
  {
  }
}
