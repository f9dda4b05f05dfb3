/*
 * Caches an item's image view so CropShowFrameAdapter can rebind a recycled row without finding it
 * again.
 */
package com.meltavex.mini.android.video.edit.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

class CropShowFrameAdapter$ViewHolder {
  ImageView imageView;
  FrameLayout frameLayout;
  private CropShowFrameAdapter adapter;

  CropShowFrameAdapter$ViewHolder(CropShowFrameAdapter adapter) {
  }
}
