/*
 * Runs one background thread that plays queued audio files one at a time through a pooled
 * AudioTrack. Callers add PlayRequests to requestQueue, which starts the thread on first use and
 * wakes it with notify. run takes the head, runs an Ogg2PcmDecoder on its path, then writes the
 * PCMFrames it takes from FramesPool until a frame without samples ends the play. Stopping and
 * switching both go through resetFrames, which leaves that end marker in the pool. requestQueue is
 * the lock for the queue; currentRequest and pendingRequests are read and written outside it.
 */
package com.meltavex.mini.android.voice;

import android.media.AudioTrack;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerThread extends Thread
{
  /**
   * Created eagerly; the thread itself starts only when a request is first added or requeued.
   */
  private static PlayerThread instance = new PlayerThread();
  private AudioTrack audioTrack = null;
  private AtomicBoolean exitFlag = new AtomicBoolean(false);
  private AtomicBoolean playing = new AtomicBoolean(false);
  /**
   * Requests waiting to play, and also the monitor that takeRequest waits on and the adders
   * notify.
   */
  private final List<PlayerThread$PlayRequest> requestQueue = new LinkedList<PlayerThread$PlayRequest>();
  /**
   * addPending skips a request already in this list by equals, which for PlayRequest is object
   * identity, so two requests with the same path can both be added.
   */
  private List<PlayerThread$PlayRequest> pendingRequests = new LinkedList<PlayerThread$PlayRequest>();
  private PlayerThread$PlayRequest currentRequest = null;
  private PlayerThread$OnAddPlayListener addPlayListener;
  private PlayerThread$OnSwitchPlayModeListenner switchPlayModeListener = null;

  private PlayerThread() {
  }

  /**
   * Puts a request at the head so it plays next, starting the thread if it has never run, and
   * leaves the queue unchanged when the head already has the same path.
   */
  private void addRequestToFront(PlayerThread$PlayRequest request) {
    if (getState() == Thread.State.NEW) {
      start();
    }
    synchronized (this.requestQueue)
    {
      // Only the head of the queue is compared; the loop just skips an empty queue.
      Iterator<PlayerThread$PlayRequest> iterator = this.requestQueue.iterator();
      while (iterator.hasNext())
      {
        iterator.next();
        PlayerThread$PlayRequest first = this.requestQueue.get(0);
        if ((first != null) && (first.path.equals(request.path)))
          return;
      }
      this.requestQueue.add(0, request);
      this.requestQueue.notify();
      return;
    }
  }

  public static PlayerThread getInstance()
  {
    return instance;
  }

  private boolean isExiting()
  {
    return this.exitFlag.get();
  }

  /**
   * Empties the frame cache and leaves one empty frame, which the play loop in run treats as the
   * end, so this stops whatever is playing.
   */
  public static void resetFrames()
  {
    FramesPool.getInstance().clearCache();
    FramesPool.getInstance().push(PCMFrame.createEmpty());
  }

  /**
   * Blocks on requestQueue until a request exists, then removes the head; on an interrupt or other
   * exception it returns null, which run skips.
   */
  private PlayerThread$PlayRequest takeRequest()
  {
    PlayerThread$PlayRequest request = null;
    try
    {
      synchronized (this.requestQueue)
      {
        // A while loop, not an if, so that a wakeup that finds the queue still empty waits again.
        while (this.requestQueue.size() == 0)
          this.requestQueue.wait();
        request = this.requestQueue.remove(0);
        return request;
      }
    }
    catch (Exception e)
    {
      return request;
    }
  }

  private void onPlayPause()
  {
  }

  private void onPlayResume()
  {
  }

  private void stopAllPlay()
  {
    clearRequests();
    clearPending();
    resetFrames();
  }

  public final void addPending(PlayerThread$PlayRequest request)
  {
    if (!this.pendingRequests.contains(request))
      this.pendingRequests.add(request);
  }

  /**
   * Appends unless a queued request has the same path; for example, adding "a.ogg" twice leaves
   * one entry. Every queued path and the new one must be non-null for the equals check.
   */
  public final void addRequest(PlayerThread$PlayRequest request)
  {
    if (getState() == Thread.State.NEW) {
      start();
    }
    synchronized (this.requestQueue)
    {
      Iterator<PlayerThread$PlayRequest> iterator = this.requestQueue.iterator();
      while (iterator.hasNext())
      {
        if (iterator.next().path.equals(request.path))
          return;
      }
      this.requestQueue.add(request);
      this.requestQueue.notify();
      return;
    }
  }

  public final void clearPending()
  {
    this.pendingRequests.clear();
  }

  public final void clearRequests()
  {
    synchronized (this.requestQueue)
    {
      this.requestQueue.clear();
      return;
    }
  }

  public final boolean isPlaying()
  {
    return this.playing.get();
  }

  /**
   * Removes the first queued request with this path and returns. Only when none is queued and the
   * current request has this path is playback stopped through resetFrames.
   */
  public final void removeRequest(String path)
  {
    synchronized (this.requestQueue)
    {
      Iterator<PlayerThread$PlayRequest> iterator = this.requestQueue.iterator();
      while (iterator.hasNext())
      {
        PlayerThread$PlayRequest request = iterator.next();
        if (request.path.equals(path))
        {
          this.requestQueue.remove(request);
          return;
        }
      }
      try
      {
        if (this.currentRequest != null)
        {
          boolean same = this.currentRequest.path.equals(path);
          if (same)
            resetFrames();
        }
      }
      catch (Exception e)
      {
      }
      return;
    }
  }

  public final void removeSwitchPlayModeListener(PlayerThread$OnSwitchPlayModeListenner listener)
  {
    if (this.switchPlayModeListener == listener)
      this.switchPlayModeListener = null;
  }

  /**
   * Puts the playing request back at the head unless the head already has its path, then stops the
   * current play, so run takes it again and decodes the file anew.
   */
  public final void requeueCurrent()
  {
    if (this.currentRequest != null)
    {
      PlayerThread$PlayRequest current = this.currentRequest;
      if (getState() == Thread.State.NEW)
        start();
      synchronized (this.requestQueue)
      {
        boolean queued = false;
        Iterator<PlayerThread$PlayRequest> iterator = this.requestQueue.iterator();
        while (iterator.hasNext())
        {
          iterator.next();
          PlayerThread$PlayRequest first = this.requestQueue.get(0);
          if ((first != null) && (first.path.equals(current.path)))
          {
            queued = true;
            break;
          }
        }
        if (!queued)
        {
          this.requestQueue.add(0, current);
          this.requestQueue.notify();
        }
      }
      resetFrames();
    }
  }

  public final void setSwitchPlayModeListener(PlayerThread$OnSwitchPlayModeListenner listener)
  {
    this.switchPlayModeListener = listener;
  }

  /**
   * Drops everything queued. When there is no current request, or it has a different path, the new
   * request is queued and true is returned; the current playback is also stopped if there is one.
   * When the path matches the current one, playback is stopped, nothing is queued and false is
   * returned.
   */
  public final boolean switchTo(PlayerThread$PlayRequest request)
  {
    clearRequests();
    PlayerThread$PlayRequest current = this.currentRequest;
    if (current != null)
    {
      if (!current.path.equals(request.path))
      {
        addRequest(request);
        resetFrames();
        return true;
      }
      resetFrames();
      return false;
    }
    addRequest(request);
    return true;
  }

  @Override
  public final void run()
  {
    while (!this.exitFlag.get())
    {
      this.playing.set(false);
      // Blocks until a request arrives; null comes back only when takeRequest hits an exception.
      this.currentRequest = takeRequest();
      if (this.currentRequest == null)
        continue;
      Ogg2PcmDecoder decoder = new Ogg2PcmDecoder(this.currentRequest.path);
      this.playing.set(true);
      // Cleared before decoding so that frames left over from an earlier file, including the end
      // marker from resetFrames, can't end this play at once.
      FramesPool.getInstance().clearCache();
      decoder.run();
      this.currentRequest.notifyStart();
      try
      {
        while (this.playing.get())
        {
          PCMFrame frame = FramesPool.getInstance().take();
          // A frame without samples ends the playback.
          if (frame.samples == null)
            throw new Exception();
          try
          {
            // The track is fetched from the pool for each frame with the PCMPlayerSetting values.
            // Write failures are dropped, and the loop goes on to the next frame.
            this.audioTrack = PCMPlayerPool.getInstance().getTrack(PCMPlayerSetting.channels, PCMPlayerSetting.sampleRate, PCMPlayerSetting.streamType);
            this.audioTrack.write(frame.samples, 0, frame.samples.length);
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Exception e)
      {
        // The empty-frame end marker and real failures both land here, so the listener gets
        // onPlayError in either case. The decoder is then asked to stop, the track goes back to
        // the pool, and leftover frames are cleared before the next request.
        this.playing.set(false);
        this.currentRequest.notifyError();
        this.currentRequest = null;
        decoder.stopRequested = true;
        if (this.audioTrack != null)
        {
          try
          {
            PCMPlayerPool.getInstance().releaseTrack(this.audioTrack);
          }
          catch (IllegalStateException stateException)
          {
            stateException.printStackTrace();
          }
        }
        FramesPool.getInstance().clearCache();
      }
    }
  }
}
