/*
 * Four recording stages, declared in the order READY, PRERECORD, RECORDING, DONE.
 */
package com.meltavex.mini.android.videochat;

enum FlashChatRecordFragment$VideoStatus
{
  READY,
  PRERECORD,
  RECORDING,
  DONE
}
