/*
 * Holds the views of one adapter row, kept in the row's tag so they are looked up only when the
 * row is inflated; each array has one slot per cell, four cells a row.
 */
package com.meltavex.mini.android.reward;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

final class RewardUsrtAdapter$LikeListViewHold {
  public LinearLayout[] itemLayouts = new LinearLayout[4];
  public RoundedImageView[] images = new RoundedImageView[4];
  public TextView[] nameViews = new TextView[4];
  public AutoAttachRecyclingImageView[] photoViews = new AutoAttachRecyclingImageView[4];
  public TextView[] countViews = new TextView[4];
  
  RewardUsrtAdapter$LikeListViewHold(RewardUsrtAdapter adapter)
  {
  }
}
