/*
 * View holder for one grid cell: getView puts the cell's RoundedImageView in photoView and keeps
 * the holder as the cell's tag for reuse.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class ProfilePhotoWallUtil$ProfilePhotoWallAdapter$PhotoHolder
{
  private View rootView;
  private ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  public RoundedImageView photoView;

  public ProfilePhotoWallUtil$ProfilePhotoWallAdapter$PhotoHolder(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
  }
}
