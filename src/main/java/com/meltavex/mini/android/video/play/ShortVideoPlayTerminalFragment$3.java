/*
 * Handles the response to a request for one short video's info. Errors are ignored, and a
 * successful result is parsed into the fragment's headerVideoItem, which the list handlers later
 * place first in videoItems.
 */
package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoPlayTerminalFragment$3 extends INetResponseWrapper
{
  private ShortVideoPlayTerminalFragment fragment;

  ShortVideoPlayTerminalFragment$3(ShortVideoPlayTerminalFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onErrorResponse(INetRequest request, JsonValue value)
  {
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject result)
  {
    new StringBuilder("短视频info = ").append(result.toJsonString());
    this.fragment.headerVideoItem = PlayShortVideoItem.parse(result);
  }
}
