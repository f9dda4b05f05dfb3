/*
 * Handles the recommended list read from playShortVideoInfoList. It puts the header video first
 * when one was fetched, appends every parsed item, builds a play fragment for each entry of
 * videoItems, and posts the pager set-up task to the UI thread.
 */
package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class ShortVideoPlayTerminalFragment$5 extends INetResponseWrapper
{
  final ShortVideoPlayTerminalFragment fragment;

  ShortVideoPlayTerminalFragment$5(ShortVideoPlayTerminalFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject result)
  {
    new StringBuilder("推荐短视频列表 = ").append(result.toJsonString());
    JsonArray videoList = result.getJsonArray("playShortVideoInfoList");
    // A null array adds nothing and posts no pager set-up.
    if (videoList != null)
    {
      if (this.fragment.headerVideoItem != null)
        this.fragment.videoItems.add(this.fragment.headerVideoItem.videoItem);
      int i = 0;
      while (i < videoList.size())
      {
        ShortVideoItem item = ShortVideoItem.parse((JsonObject)videoList.get(i));
        // Every item is appended with no id comparison against the header item, so a list
        // containing the header video shows it at index 0 and again later.
        this.fragment.videoItems.add(item);
        i++;
      }
      int j = 0;
      // Fragments are built from videoItems, not videoList, so the header entry also gets its own
      // page.
      while (j < this.fragment.videoItems.size())
      {
        ShortVideoPlayFragment playFragment = new ShortVideoPlayFragment();
        playFragment.setVideoItem(this.fragment.videoItems.get(j));
        this.fragment.fragments.add(playFragment);
        j++;
      }
      this.fragment.runOnUiThread(new ShortVideoPlayTerminalFragment$5$1(this));
    }
  }
}
