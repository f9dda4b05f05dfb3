/*
 * Main-thread handler that drives reconnect attempts and two timed view changes for the record
 * fragment. It reaches the fragment through a Reference, so messages for a fragment that is gone
 * are dropped. A reconnect message restarts the recorder on recordPath and counts attempts in
 * fragment.tryConnectCount. Once five attempts have been made, the next reconnect message gives up
 * and stops the recorder.
 */
package com.meltavex.mini.android.videochat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.Reference;
import android.view.View;

class FlashChatRecordFragment$RecordHandler
  extends Handler
{
  private Reference<FlashChatRecordFragment> fragmentRef;
  
  public FlashChatRecordFragment$RecordHandler(Reference<FlashChatRecordFragment> fragmentRef)
  {
    this.fragmentRef = fragmentRef;
  }
  
  // what: 1 = reconnect attempt, 2 = show name, 3 = hide filter hint
  @Override
  public void handleMessage(Message msg)
  {
    FlashChatRecordFragment fragment = this.fragmentRef.get();
    // The fragment has been collected or cleared, so the message is ignored.
    if (fragment == null) {
      return;
    }
    if (msg.what == 1)
    {
      // The reconnecting toast appears only on the first attempt, while the count is still 0.
      if (fragment.tryConnectCount == 0) {
        Methods.showToast("网络异常，正在重连…", true);
      }
      // Counts 0 to 4 each restart and add one, so the message that finds 5 arrives after five
      // restarts and ends reconnecting.
      if (fragment.tryConnectCount == 5)
      {
        FlashChatRecordFragment.markBreakAndStopVideo(fragment, true);
        FlashChatRecordFragment.resetTryConnectCount(fragment, 0);
        // With an upload token and videoLength of at least sendDelay, the video is kept through
        // schedulePostRecord and sendStopVideoInfo. For example, a length equal to sendDelay
        // passes, and one unit less takes the else branch. That branch restores the button, stops
        // the log capture and calls allowStartRecord(fragment, true).
        if ((!TextUtils.isEmpty(fragment.uploadToken)) && (fragment.videoLength >= FlashChatRecordFragment.sendDelay))
        {
          String tag = FlashChatRecordFragment.TAG;
          fragment.schedulePostRecord();
          fragment.sendStopVideoInfo();
          fragment.restoreRecordButton(true);
        }
        else
        {
          String tag = FlashChatRecordFragment.TAG;
          fragment.restoreRecordButton(true);
          LogcatCollector.INSTANCE.stop();
          FlashChatRecordFragment.allowStartRecord(fragment, true);
        }
        // Both branches stop the recorder and show the failure toast. The count was already reset
        // to 0, so a later reconnect run starts over.
        fragment.recorder.stop();
        Methods.showToast("重连失败，请检查网络", true);
        return;
      }
      fragment.tryConnectCount += 1;
      // With an empty recordPath the count still rises, but nothing is restarted.
      if (!TextUtils.isEmpty(fragment.recordPath)) {
        fragment.recorder.start(fragment.recordPath);
      }
    }
    else if (msg.what == 2)
    {
      fragment.nameText.setVisibility(View.VISIBLE);
    }
    else if (msg.what == 3)
    {
      fragment.filterHint.setVisibility(View.GONE);
    }
  }
}
