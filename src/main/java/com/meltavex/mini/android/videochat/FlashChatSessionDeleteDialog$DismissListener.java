/*
 * Notified by the session dialog after every dismiss, including ones that follow button clicks.
 */
package com.meltavex.mini.android.videochat;

public interface FlashChatSessionDeleteDialog$DismissListener
{
  void onDismissed();
}
