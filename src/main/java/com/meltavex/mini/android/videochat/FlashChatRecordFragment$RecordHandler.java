package com.meltavex.mini.android.videochat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.Reference;

/**
 * Holds the fragment through a Reference so queued messages don't keep it alive.
 */
class FlashChatRecordFragment$RecordHandler
  extends Handler
{
  private Reference<FlashChatRecordFragment> fragmentRef;
  
  public FlashChatRecordFragment$RecordHandler(Reference<FlashChatRecordFragment> paramReference)
  {
    this.fragmentRef = paramReference;
  }
  
  // what: 1 = reconnect attempt, 2 = show name, 3 = hide filter hint
  @Override
  public void handleMessage(Message paramMessage)
  {
    FlashChatRecordFragment localFlashChatRecordFragment = this.fragmentRef.get();
    // Messages that arrive after the fragment is gone are dropped.
    if (localFlashChatRecordFragment == null) {
      return;
    }
    if (paramMessage.what == 1)
    {
      // The toast is shown only before the first retry.
      if (localFlashChatRecordFragment.tryConnectCount == 0) {
        Methods.showToast("网络异常，正在重连…", true);
      }
      // The count is checked before it is incremented. Counts 0 to 4 each retry once, so the sixth
      // message gives up.
      if (localFlashChatRecordFragment.tryConnectCount == 5)
      {
        FlashChatRecordFragment.markBreakAndStopVideo(localFlashChatRecordFragment, true);
        FlashChatRecordFragment.resetTryConnectCount(localFlashChatRecordFragment, 0);
        // A recording with an upload token that reached sendDelay is still sent. Otherwise log
        // collection stops and nothing is sent.
        if ((!TextUtils.isEmpty(localFlashChatRecordFragment.uploadToken)) && (localFlashChatRecordFragment.videoLength >= FlashChatRecordFragment.sendDelay))
        {
          String tag = FlashChatRecordFragment.TAG;
          localFlashChatRecordFragment.schedulePostRecord();
          localFlashChatRecordFragment.sendStopVideoInfo();
          localFlashChatRecordFragment.restoreRecordButton(true);
        }
        else
        {
          String tag = FlashChatRecordFragment.TAG;
          localFlashChatRecordFragment.restoreRecordButton(true);
          LogcatCollector.INSTANCE.stop();
          FlashChatRecordFragment.allowStartRecord(localFlashChatRecordFragment, true);
        }
        // The recorder is stopped on both give-up paths.
        localFlashChatRecordFragment.recorder.stop();
        Methods.showToast("重连失败，请检查网络", true);
        return;
      }
      localFlashChatRecordFragment.tryConnectCount += 1;
      // An empty recordPath still uses up an attempt without restarting the recorder.
      if (!TextUtils.isEmpty(localFlashChatRecordFragment.recordPath)) {
        localFlashChatRecordFragment.recorder.start(localFlashChatRecordFragment.recordPath);
      }
    }
    else if (paramMessage.what == 2)
    {
      localFlashChatRecordFragment.nameText.setVisibility(0);
    }
    else if (paramMessage.what == 3)
    {
      localFlashChatRecordFragment.filterHint.setVisibility(8);
    }
  }
}
