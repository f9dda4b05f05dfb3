package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Copies the reply's "result" number into fragment.blockState. On error the previous value stays.
 */
class FlashChatRecordFragment$22
  implements INetResponse
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$22(FlashChatRecordFragment paramFlashChatRecordFragment)
  {
    this.fragment = paramFlashChatRecordFragment;
  }
  
  @Override
  public final void onResponse(INetRequest paramINetRequest, JsonValue paramJsonValue)
  {
    // The reply is expected to be a JSON object.
    JsonObject localJsonObject = (JsonObject)paramJsonValue;
    if (Methods.noError(paramINetRequest, localJsonObject)) {
      this.fragment.blockState = ((int)localJsonObject.getNum("result"));
    }
  }
}
