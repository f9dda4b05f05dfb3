/*
 * Encodes recorded PCM on its own worker thread, apart from the thread doing the capture.
 * Producers call addPcm, which queues a sample block and notifies. run takes the blocks in order
 * and feeds them to the shared Pcm2OggEncoder, and an empty block ends the file. setEncoder must
 * be called before the first block arrives, and getInstance starts the worker on its first call.
 */
package com.meltavex.mini.android.voice;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordEncoderPool
  implements Runnable
{
  private static RecordEncoderPool instance = new RecordEncoderPool();
  /**
   * Set to true by run when it encodes a non-empty block, and back to false when a file is ended.
   */
  public AtomicBoolean encoding = new AtomicBoolean(false);
  Pcm2OggEncoder encoder = null;
  public List<short[]> mList = new LinkedList<short[]>();
  private Thread worker = new Thread(this);

  public static RecordEncoderPool getInstance()
  {
    if (instance.worker.getState() == Thread.State.NEW)
      instance.worker.start();
    return instance;
  }

  private boolean isEncoding()
  {
    return this.encoding.get();
  }

  public final void addPcm(short[] samples)
  {
    synchronized (this.mList)
    {
      this.mList.add(samples);
      this.mList.notify();
      return;
    }
  }

  public final void setEncoder(Pcm2OggEncoder encoder)
  {
    this.encoder = encoder;
  }

  /**
   * With flush true, the end marker is queued behind the pending blocks so they are encoded first.
   * With false, the encoder is ended at once and the queued blocks are discarded.
   */
  public final void stopEncoding(boolean flush)
  {
    if (flush)
    {
      // An empty buffer tells the worker to finish the file.
      addPcm(new short[0]);
      return;
    }
    this.encoder.disableFileSave(false);
    this.encoder.end();
    synchronized (this.mList)
    {
      this.mList.clear();
    }
    this.encoding.set(false);
  }

  @Override
  public void run()
  {
    while (true)
    {
      short[] samples;
      synchronized (this.mList)
      {
        if (this.mList.size() == 0)
        {
          try
          {
            this.mList.wait();
            continue;
          }
          catch (InterruptedException e)
          {
          }
        }
        try
        {
          samples = this.mList.remove(0);
        }
        catch (Exception e)
        {
          continue;
        }
      }
      // A non-empty block is encoded; an empty one ends the current file.
      if (samples != null)
      {
        if (samples.length != 0)
        {
          this.encoding.set(true);
          this.encoder.encode(samples, 0, samples.length);
          continue;
        }
        this.encoder.end();
        this.encoding.set(false);
      }
    }
  }
}
