/*
 * Image callbacks for a cell loaded from its URL in getView. The square placeholder drawable shows
 * while the download runs and stays if it fails, and a finished load is left to the base listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class PhotoImageLoadingListener extends BaseImageLoadingListener
{
  private ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  PhotoImageLoadingListener(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
  }

  @Override
  public void onLoadingComplete(String url, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache)
  {
    super.onLoadingComplete(url, imageView, options, drawable, fromCache);
  }

  @Override
  public void onLoadingFailed(String url, RecyclingImageView imageView, LoadOptions options, FailReason reason)
  {
    // Failure uses the same square drawable as the start state, so a broken URL looks like an
    // empty slot in the grid.
    imageView.setImageResource(R.drawable.common_square_icon);
  }

  @Override
  public void onLoadingStarted(String url, RecyclingImageView imageView, LoadOptions options)
  {
    imageView.setImageResource(R.drawable.common_square_icon);
  }
}
