package com.meltavex.mini.android.videochat;

/**
 * Each callback receives the index set through setIndex.
 */
public interface FlashChatSessionDeleteDialog$DeleteItem
{
  void onFirstAction(int paramInt);
  
  void onSecondAction(int paramInt);
  
  void onThirdAction(int paramInt);
}
