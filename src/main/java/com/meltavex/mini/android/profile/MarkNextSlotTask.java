/*
 * Runs after a new photo fills the slot at uploadPosition. It scans forward for the first square
 * placeholder, turns it into the add slot, then redraws the grid.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;

class MarkNextSlotTask
  implements Runnable
{
  private ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter;

  MarkNextSlotTask(ProfilePhotoWallUtil$ProfilePhotoWallAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void run()
  {
    // 把上传位置之后的第一个空位标记为添加按钮
    int i = this.adapter.owner.uploadPosition;
    while (true)
    {
      i++;
      // If no placeholder follows, as when the upload filled the last of four slots, no slot
      // changes and only the redraw runs.
      if (i >= this.adapter.owner.photoList.size())
        break;
      if (this.adapter.owner.photoList.get(i).index == R.drawable.common_square_icon)
      {
        this.adapter.owner.photoList.get(i).index = R.drawable.profile_info_default_header_small;
        break;
      }
    }
    this.adapter.owner.photoAdapter.notifyDataSetChanged();
  }
}
