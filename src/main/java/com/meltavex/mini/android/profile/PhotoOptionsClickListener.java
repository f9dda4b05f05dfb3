/*
 * Acts on the item picked in the menu PhotoClickListener opens over a filled photo, whose items
 * are delete, replace and cancel in that order; cancel at position 2 does nothing.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class PhotoOptionsClickListener
  implements AdapterView.OnItemClickListener
{
  private PhotoClickListener listener;

  PhotoOptionsClickListener(PhotoClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (position == 0)
    {
      // Delete goes straight to the server, and the wall reloads only after DeletePhotoCallback
      // sees success.
      OpLog.forKey("Dj").withAction("Ca").submit();
      this.listener.adapter.owner.deletePhoto(this.listener.data);
    }
    else if (position == 1)
    {
      OpLog.forKey("Dj").withAction("Cb").submit();
      // Replace records the photo id, type 1 and the slot so the crop result updates that slot in
      // place.
      this.listener.adapter.owner.replacePhotoId = this.listener.data.photoId;
      this.listener.adapter.owner.uploadType = 1;
      this.listener.adapter.owner.isReplacing = true;
      this.listener.adapter.owner.replacePosition = this.listener.position;
      ((BaseActivity)this.listener.adapter.owner.mContext).setCropListener(this.listener.adapter.cropListener);
    }
  }
}
