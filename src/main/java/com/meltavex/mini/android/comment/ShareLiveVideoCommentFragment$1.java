/*
 * Message handler that the live fragment installs through setHandler; each message publishes the
 * share. The message's obj carries the comment text and arg2 carries the origin id. $1$1 reports
 * the result.
 */
package com.meltavex.mini.android.comment;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;

class ShareLiveVideoCommentFragment$1 extends Handler
{
  final ShareLiveVideoCommentFragment fragment;

  ShareLiveVideoCommentFragment$1(ShareLiveVideoCommentFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message)
  {
    // Only shares to the fixed label raise the count by one, and the new count is copied into the
    // publisher mode.
    if ("分享".equals(this.fragment.shareTarget))
    {
      this.fragment.setShareCount(1 + this.fragment.publisherMode.getShareCount());
      this.fragment.publisherMode.setShareCount(this.fragment.getShareCount());
    }
    InputPublisherFragment.markSentFlagOther();
    String shareComment = (String)message.obj;
    int shareOriginId = message.arg2;
    InputPublisherFragment.markFinishMySelf();
    ShareLiveVideoCommentFragment$1$1 response = new ShareLiveVideoCommentFragment$1$1(this);
    
    // The boolean is true when shareTarget differs from the resource string.
    ServiceProvider.publishShare(fragment.getXiangText(), this.fragment.getSourceId(), 
      this.fragment.getUid(), 158, !this.fragment.shareTarget.equals(RenrenApplication.getContext().getResources().getString(2131756748)), shareComment, null, 
      0L, 0L, shareOriginId, null, false, response, this.fragment.createDefaultCommentLog());
  }
}
