/*
 * Network callback that appends the stickers in a server reply to the fragment's stickerList. Each
 * element of the "chartList" array is converted with FlashChatStickerDataModel.parseFromJson.
 * Existing entries are kept, so a repeated reply adds its stickers a second time.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FlashChatRecordFragment$23
  implements INetResponse
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$23(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    JsonObject jsonObject = (JsonObject)response;
    if (Methods.noError(request, jsonObject))
    {
      JsonArray chartList = jsonObject.getJsonArray("chartList");
      // A missing or empty array leaves the list unchanged.
      if ((chartList != null) && (chartList.size() > 0))
      {
        int j = chartList.size();
        int i = 0;
        while (i < j)
        {
          // Each element is cast to JsonObject, so the array is expected to hold objects only.
          FlashChatStickerDataModel model = FlashChatStickerDataModel.parseFromJson((JsonObject)chartList.get(i));
          // Entries that parseFromJson turns into null are skipped, and the rest keep their array
          // order.
          if (model != null) {
            this.fragment.stickerList.add(model);
          }
          i += 1;
        }
      }
    }
  }
}
