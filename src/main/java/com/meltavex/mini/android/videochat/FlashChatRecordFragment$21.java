/*
 * Handles the server reply that creates a flash-chat video record. On success it stores the
 * message id and push address on the fragment, builds a self-sent FlashChatMessageItem from the
 * current user and the chat target, and starts a log capture named after the message id. Follow-up
 * work goes to the application handler. One runnable is posted at once when a push address
 * arrived, another after 300 ms when it is empty, and a third after 300 ms when the reply reports
 * an error. A fourth is posted for every reply, even one that is not a JSON object.
 */
package com.meltavex.mini.android.videochat;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FlashChatRecordFragment$21
  implements INetResponse
{
  final FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$21(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    if ((response instanceof JsonObject))
    {
      JsonObject jsonObject = (JsonObject)response;
      if (Methods.noError(request, jsonObject))
      {
        // The same msgId is copied onto the message item below, tying that item to this server
        // record.
        this.fragment.msgId = jsonObject.getNum("msgId");
        this.fragment.recordPath = jsonObject.getString("pushUrl");
        // The push address also becomes the upload token, which RecordHandler requires to be
        // non-empty before it sends a recording after failed reconnects.
        this.fragment.uploadToken = this.fragment.recordPath;
        String playUrl = jsonObject.getString("playUrl");
        this.fragment.messageItem = new FlashChatMessageItem();
        this.fragment.messageItem.msgId = this.fragment.msgId;
        this.fragment.messageItem.toId = this.fragment.chatUserId;
        this.fragment.messageItem.sourceType = this.fragment.chatType;
        this.fragment.messageItem.fromName = Variables.user_name;
        this.fragment.messageItem.fromId = ((int)Variables.user_id);
        this.fragment.messageItem.isSelf = true;
        this.fragment.messageItem.playUrl = playUrl;
        this.fragment.messageItem.startTime = System.currentTimeMillis();
        // For msgId 123 the capture is named "fc_123"; RecordHandler stops it when reconnects fail
        // and the video is not sent.
        LogcatCollector.INSTANCE.start("fc_" + this.fragment.msgId);
        String tag = FlashChatRecordFragment.TAG;
        new StringBuilder("create video info msgid===").append(this.fragment.msgId);
        // TextUtils.isEmpty treats null and "" alike, so a missing pushUrl also takes the delayed
        // branch.
        if (!TextUtils.isEmpty(this.fragment.recordPath))
        {
          RenrenApplication.getApplicationHandler().post(new FlashChatRecordFragment$21$1(this));
        }
        else
        {
          RenrenApplication.getApplicationHandler().postDelayed(new FlashChatRecordFragment$21$2(this), 300L);
        }
      }
      else
      {
        RenrenApplication.getApplicationHandler().postDelayed(new FlashChatRecordFragment$21$3(this), 300L);
      }
    }
    // Posted after the others, so on the application handler it runs after the immediate runnable
    // above but before either 300 ms one.
    RenrenApplication.getApplicationHandler().post(new FlashChatRecordFragment$21$4(this));
  }
}
