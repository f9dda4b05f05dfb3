/*
 * Network callback for the block-state query; that single fragment field is all it changes.
 */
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
  
  FlashChatRecordFragment$22(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    // The reply is cast without an instanceof check, unlike the record-info reply handler, so it
    // is taken to be a JsonObject.
    JsonObject jsonObject = (JsonObject)response;
    if (Methods.noError(request, jsonObject)) {
      // The number from getNum is narrowed to int before it is stored.
      this.fragment.blockState = ((int)jsonObject.getNum("result"));
    }
  }
}
