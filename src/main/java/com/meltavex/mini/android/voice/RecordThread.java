/*
 * Records audio on one background thread and passes it to RecordEncoderPool for Ogg encoding.
 * startRecord sets the file name and the recording flag and wakes the thread through lock. run
 * then creates an AudioRecord, reads 160-sample chunks into pcmBuffer and queues a copy of each
 * full buffer. stopRecord clears the flag, which ends the read loop: the partial buffer is queued,
 * finishRecording ends the file and tells the listener, and the AudioRecord is released before the
 * thread waits again.
 */
package com.meltavex.mini.android.voice;

import android.media.AudioRecord;

import com.meltavex.mobile.android.network.talk.utils.T;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RecordThread extends Thread
{
  private static RecordThread instance = new RecordThread();
  private AudioRecord audioRecord;
  private String fileName = null;
  private volatile boolean mIsRecording = false;
  /**
   * 1600 samples is 200 ms at the 8000 Hz rate used in createAudioRecord; run fills it 160 samples
   * (20 ms) at a time.
   */
  private short[] pcmBuffer = new short[1600];
  /**
   * Monitor for the handoff between startRecord and waitUntilRecording.
   */
  private final byte[] lock = new byte[0];
  private AtomicBoolean exitFlag = new AtomicBoolean(false);
  private Pcm2OggEncoder encoder = null;
  private int mOffset = 0;
  private AudioRecord lastAudioRecord;
  /**
   * Decides how finishRecording ends the file: true lets the queued blocks encode before the end
   * marker, false ends at once and drops them. It is reset to true after each recording and by
   * startRecord.
   */
  private AtomicBoolean flushOnStop = new AtomicBoolean(true);
  RecordThread$OnRecordListenner listener = null;
  private long time;

  private RecordThread()
  {
  }

  private boolean canRecord()
  {
    // With no listener, recording is always allowed.
    return (this.listener == null) || (this.listener.canRecord());
  }

  private void createAudioRecord()
  {
    this.audioRecord = new AudioRecord(1, 8000, 16, 2, AudioParams.getFrameBufferSize(8000));
  }

  /**
   * Ends the file in one of the same two ways as RecordEncoderPool.stopEncoding, working on the
   * pool's fields directly, then reports the encoder's file name to the listener.
   */
  private void finishRecording()
  {
    RecordEncoderPool pool = RecordEncoderPool.getInstance();
    if (this.flushOnStop.get())
    {
      // An empty buffer tells the encoder pool to finish the file.
      pool.addPcm(new short[0]);
    }
    else
    {
      pool.encoder.disableFileSave(false);
      pool.encoder.end();
      synchronized (pool.mList)
      {
        pool.mList.clear();
      }
      pool.encoding.set(false);
    }
    this.mIsRecording = false;
    if (this.listener != null)
      this.listener.onRecordEnd(this.encoder.getFileName());
  }

  public static RecordThread getInstance()
  {
    return instance;
  }

  private boolean isExiting()
  {
    return this.exitFlag.get();
  }

  private void notifyRecording()
  {
    synchronized (this.lock)
    {
      this.lock.notify();
      return;
    }
  }

  private void onStart()
  {
    this.encoder = new Pcm2OggEncoder(this.fileName);
    RecordEncoderPool.getInstance().setEncoder(this.encoder);
    this.encoder.prepare();
    this.encoder.setListener(this.listener);
    if (this.listener != null)
      this.listener.onRecordStart(this.fileName);
  }

  /**
   * Releases the AudioRecord that run stored in lastAudioRecord.
   */
  private void release()
  {
    if (this.lastAudioRecord != null)
    {
      this.lastAudioRecord.release();
      this.lastAudioRecord = null;
    }
    this.audioRecord = null;
  }

  /**
   * A count of 0 reports level 0 without any computing, so the listener keeps getting updates
   * while reading is paused.
   */
  private void reportVolume(short[] samples, int count)
  {
    int level = count != 0 ? PCMUtil.getVolumeLevel(samples, count) : 0;
    if (this.listener != null)
      this.listener.onRecording(level);
  }

  private void setFlushOnStop(boolean flush)
  {
    this.flushOnStop.set(flush);
  }

  private static void sleepBriefly(long millis)
  {
    try
    {
      Thread.sleep(500L);
      return;
    }
    catch (InterruptedException e)
    {
    }
  }

  /**
   * Skips the wait when recording is already flagged, so a startRecord that comes before the
   * thread gets here is not lost.
   */
  private void waitUntilRecording()
  {
    synchronized (this.lock)
    {
      try
      {
        // The flag itself, not the synchronized isRecording(): startRecord holds this thread's lock
        // while it takes this one to notify.
        if (!this.mIsRecording)
          this.lock.wait();
      }
      catch (InterruptedException e)
      {
      }
    }
  }

  public final synchronized boolean isRecording()
  {
    return this.mIsRecording;
  }

  @Override
  public final void run()
  {
    T.logInfo("[record] run1 isExit():%b", Boolean.valueOf(this.exitFlag.get()));
    while (!this.exitFlag.get())
    {
      waitUntilRecording();
      T.logInfo("[record] run2 isExit():%b", Boolean.valueOf(this.exitFlag.get()));
      if (this.exitFlag.get())
        break;
      createAudioRecord();
      T.logInfo("[record] mAudioRecord.getState():%d", Integer.valueOf(this.audioRecord.getState()));
      if (this.audioRecord.getState() == 1)
      {
        onStart();
        this.audioRecord.startRecording();
        this.lastAudioRecord = this.audioRecord;
        try
        {
          this.mOffset = 0;
          T.logInfo("[record] begin recording:%b", Boolean.valueOf(isRecording()));
          while (isRecording())
          {
            T.logInfo("[record] is recording:%b, canRecording:%b", Boolean.valueOf(isRecording()), Boolean.valueOf(canRecord()));
            if (canRecord())
            {
              // read returns how many samples it got, and mOffset moves on by that; for example,
              // ten reads of 160 fill the 1600-sample buffer.
              int read = this.audioRecord.read(this.pcmBuffer, this.mOffset, 160);
              this.mOffset += read;
              if (this.mOffset >= 1600)
              {
                reportVolume(this.pcmBuffer, this.mOffset);
                // A copy is queued because pcmBuffer is reused for the next block while the
                // encoder thread is still working.
                RecordEncoderPool.getInstance().addPcm(this.pcmBuffer.clone());
                this.mOffset = 0;
              }
              continue;
            }
            // While canRecord is false nothing is read, and the listener gets level 0 on each
            // pass.
            reportVolume(this.pcmBuffer, 0);
          }
          // Recording stopped: leave through the cleanup below.
          throw new Exception();
        }
        catch (Exception e)
        {
          // Only the first mOffset samples of the partly filled block are queued.
          if (this.mOffset > 0)
          {
            reportVolume(this.pcmBuffer, this.mOffset);
            RecordEncoderPool.getInstance().addPcm(Arrays.copyOf(this.pcmBuffer, this.mOffset));
          }
          finishRecording();
          release();
          // Restores the default so the next recording flushes unless stopRecord asks otherwise.
          this.flushOnStop.set(true);
          continue;
        }
      }
      // Reached when the AudioRecord did not initialize: an encoder is still created and ended, so
      // the listener still gets onRecordStart and onRecordEnd.
      onStart();
      finishRecording();
      this.lastAudioRecord = this.audioRecord;
      release();
    }
  }

  public final void setRecordListener(RecordThread$OnRecordListenner listener)
  {
    this.listener = listener;
  }

  @Override
  public final void start()
  {
    if (getState() == Thread.State.NEW)
      super.start();
  }

  /**
   * With flush, sleeps 500 ms before clearing the flag, so capture goes on briefly; run notices
   * the cleared flag at its next loop check.
   */
  public final void stopRecord(boolean flush)
  {
    this.flushOnStop.set(flush);
    if (flush)
    {
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException e)
      {
      }
    }
    this.mIsRecording = false;
  }

  /**
   * The flag and file name are set before the thread is started and notified, so run sees them
   * when it wakes.
   */
  public final synchronized void startRecord(String fileName)
  {
    System.currentTimeMillis();
    this.mIsRecording = true;
    this.exitFlag.set(false);
    this.fileName = fileName;
    if (getState() == Thread.State.NEW)
      start();
    notifyRecording();
    this.flushOnStop.set(true);
  }
}
