/*
 * Per-cell view holder for the gift grid. GiftGridAdapter fills its package-private fields after
 * inflating a cell and reads them back from the view tag when the cell is reused.
 */
package com.meltavex.mini.android.reward;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class GiftPageAdapter$GiftHolder
{
  private GiftPageAdapter pageAdapter;
  FrameLayout imageFrame;
  RoundedImageView selectView;
  RoundedImageView imageView;
  LinearLayout itemLayout;
  TextView countView;
  TextView nameView;

  public GiftPageAdapter$GiftHolder(GiftPageAdapter giftPageAdapter)
  {
  }
}
