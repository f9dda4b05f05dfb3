/*
 * Handles the recommended short video list read from play_short_video_list. On success it fills
 * videoItems with the header video first, adds one ShortVideoPlayFragment per entry to fragments,
 * and posts a task to the UI thread that installs the pager adapter and starts the first video. A
 * missing array leaves both lists and the pager unchanged.
 */
package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoPlayTerminalFragment$4 extends INetResponseWrapper
{
  final ShortVideoPlayTerminalFragment fragment;

  ShortVideoPlayTerminalFragment$4(ShortVideoPlayTerminalFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onErrorResponse(INetRequest request, JsonValue value)
  {
    super.onErrorResponse(request, value);
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject result)
  {
    JsonArray videoList = result.getJsonArray("play_short_video_list");
    if (videoList != null)
    {
      if (this.fragment.headerVideoItem != null)
        this.fragment.videoItems.add(this.fragment.headerVideoItem.videoItem);
      int i = 0;
      while (i < videoList.size())
      {
        ShortVideoItem item = ShortVideoItem.parse((JsonObject)videoList.get(i));
        // skip the video that is already shown first
        if ((this.fragment.headerVideoItem == null) || (this.fragment.headerVideoItem.videoItem == null) || (item.id != this.fragment.headerVideoItem.videoItem.id))
          this.fragment.videoItems.add(item);
        i++;
      }
      int j = 0;
      while (j < this.fragment.videoItems.size())
      {
        ShortVideoPlayFragment playFragment = new ShortVideoPlayFragment();
        playFragment.setVideoItem(this.fragment.videoItems.get(j));
        this.fragment.fragments.add(playFragment);
        j++;
      }
      // The pager set-up is posted to the UI thread because Android views may only be changed
      // there.
      this.fragment.runOnUiThread(new ShortVideoPlayTerminalFragment$4$1(this));
    }
  }
}
