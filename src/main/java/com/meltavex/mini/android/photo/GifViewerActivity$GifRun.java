/*
 * Plays a decoded Gif on the activity's image view. Each run() draws one frame into a reused
 * bitmap, shows it, and then posts itself back on the activity's mHandler after that frame's
 * delay. start() and stop() set the running flag that controls this rescheduling, and
 * recycleBitmap() frees the frame buffer.
 */
package com.meltavex.mini.android.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.meltavex.mini.android.utils.gif.Gif;

public class GifViewerActivity$GifRun
  implements Runnable
{
  private GifViewerActivity activity;
  private boolean running;
  private Activity host;
  private Gif mGif;
  private int index;
  private Bitmap frameBitmap;
  private Rect srcRect;
  private Rect dstRect;

  public GifViewerActivity$GifRun(GifViewerActivity activity, Gif gif, Activity host)
  {
    this.activity = activity;
    running = true;
    this.host = host;
    mGif = activity.gif;
    index = 0;
    int width = gif.getWidth();
    int height = gif.getHeight();
    // If the bitmap allocation runs out of memory, srcRect and dstRect stay null, so run() returns
    // at once and draws nothing.
    try
    {
      frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      srcRect = new Rect(0, 0, width, height);
      dstRect = new Rect(0, 0, width, height);
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
      activity.showStatusImage(1);
    }
  }

  public final boolean isRunning()
  {
    return running;
  }

  @Override
  public void run()
  {
    if ((mGif != null) && (srcRect != null) && (dstRect != null) && (running) && (!host.isFinishing()))
    {
      // The current index is drawn, then the index wraps to 0 past the last frame, so with 3
      // frames the order is 0, 1, 2, 0.
      int frame = index;
      index = (frame + 1);
      if (index >= mGif.getFrameCount())
        index = 0;
      mGif.seekToFrame(frame);
      mGif.drawFrame(frameBitmap, false, srcRect, dstRect);
      assert (activity.gifImageView != null);
      assert ((frameBitmap != null) && (!frameBitmap.isRecycled()));
      activity.gifImageView.setImageBitmap(frameBitmap);
      // Clamp the frame delay to 100..300 ms
      int delay = mGif.getFrameDelay(frame);
      if (delay < 100)
        delay = 100;
      else if (delay > 300)
        delay = 300;
      activity.mHandler.postDelayed(this, delay);
    }
  }

  public final void recycleBitmap()
  {
    if ((frameBitmap != null) && (!frameBitmap.isRecycled()))
    {
      frameBitmap.recycle();
      frameBitmap = null;
    }
  }

  public final void start()
  {
    running = true;
    // Pending posts are removed first so that repeated start() calls never run two frame loops at
    // once.
    activity.mHandler.removeCallbacks(this);
    activity.mHandler.post(this);
  }

  public final void stop()
  {
    running = false;
  }
}
