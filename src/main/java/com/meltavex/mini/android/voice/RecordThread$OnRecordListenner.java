/*
 * Recording callbacks that extend the encoder listener; canRecord pauses reading, and onRecording
 * receives volume levels.
 */
package com.meltavex.mini.android.voice;

public abstract interface RecordThread$OnRecordListenner extends Pcm2OggEncoder.OnEncoderListenner
{
  public abstract boolean canRecord();

  public abstract void onRecordEnd(String fileName);

  public abstract void onRecordStart(String fileName);

  public abstract void onRecording(int level);
}
