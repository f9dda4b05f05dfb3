/*
 * Optional callback that receives the dialog's index when the print action is tapped.
 */
package com.meltavex.mini.android.videochat;

public interface FlashChatSessionDeleteDialog$PrintInfo
{
  void onPrint(int index);
}
