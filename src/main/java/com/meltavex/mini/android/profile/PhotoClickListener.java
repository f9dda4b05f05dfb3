/*
 * Click handler for the owner's own wall. The add slot starts a new upload into its position, a
 * filled photo opens a delete, replace and cancel menu, and a square placeholder with no URL does
 * nothing.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;

class PhotoClickListener
  implements View.OnClickListener
{
  final ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;
  final ProfilePhotoWallData data;
  final int position;

  PhotoClickListener(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter, ProfilePhotoWallData data, int position)
  {
    this.adapter = adapter;
    this.data = data;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // The add slot is the entry whose index is the default-header drawable and whose picUrl is
    // empty, as set by fillPlaceholders or MarkNextSlotTask.
    if ((this.data.index == R.drawable.profile_info_default_header_small) && (TextUtils.isEmpty(this.data.picUrl)))
    {
      // Clearing the replace state sends the upload as type 0 with photo id 0 and makes
      // applyUploadedPhoto write to uploadPosition; mContext must be a BaseActivity for the cast
      // below.
      this.adapter.owner.replacePhotoId = 0L;
      this.adapter.owner.uploadType = 0;
      this.adapter.owner.isReplacing = false;
      this.adapter.owner.uploadPosition = this.position;
      ((BaseActivity)this.adapter.owner.mContext).setCropListener(this.adapter.cropListener);
      OpLog.forKey("Dj").withAction("Aa").submit();
    }
    else if (!TextUtils.isEmpty(this.data.picUrl))
    {
      String[] options = new String[3];
      options[0] = "删除";
      options[1] = "替换";
      options[2] = "取消";
      new RenrenConceptDialog$Builder(this.adapter.owner.mContext).setItems(options, new PhotoOptionsClickListener(this)).create().show();
    }
  }
}
