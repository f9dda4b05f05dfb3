/*
 * Callback for the dialog's three actions, each given the index set on the dialog.
 */
package com.meltavex.mini.android.videochat;

public interface FlashChatSessionDeleteDialog$DeleteItem
{
  void onFirstAction(int index);
  
  void onSecondAction(int index);
  
  void onThirdAction(int index);
}
