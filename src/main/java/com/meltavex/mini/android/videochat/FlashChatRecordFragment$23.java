package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Appends each parsed sticker from "chartList" to fragment.stickerList. The list is never cleared
 * here, so every successful reply adds to it.
 */
class FlashChatRecordFragment$23
  implements INetResponse
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$23(FlashChatRecordFragment paramFlashChatRecordFragment)
  {
    this.fragment = paramFlashChatRecordFragment;
  }
  
  @Override
  public final void onResponse(INetRequest paramINetRequest, JsonValue paramJsonValue)
  {
    JsonObject localJsonObject = (JsonObject)paramJsonValue;
    if (Methods.noError(paramINetRequest, localJsonObject))
    {
      JsonArray localJsonArray = localJsonObject.getJsonArray("chartList");
      // A missing or empty array leaves the list unchanged.
      if ((localJsonArray != null) && (localJsonArray.size() > 0))
      {
        int j = localJsonArray.size();
        int i = 0;
        while (i < j)
        {
          FlashChatStickerDataModel model = FlashChatStickerDataModel.parseFromJson((JsonObject)localJsonArray.get(i));
          // Entries that parseFromJson turns into null are skipped.
          if (model != null) {
            this.fragment.stickerList.add(model);
          }
          i += 1;
        }
      }
    }
  }
}
