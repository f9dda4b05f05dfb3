/*
 * Plays an APNG file as a Drawable. loadPath opens an ApngReader, keeps the first frame, prepares
 * frameRenderer and schedules frameTicker. Each tick reads the next frame through readNextFrame
 * and reschedules after that frame's delay. draw decodes the current frame's image, composes it
 * through frameRenderer and scales it to the canvas by scaleMode. remainingFrames counts passes
 * left: at end of stream it is decremented, and the reader rewinds only while it stays positive.
 */
package com.meltavex.library.apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;

public class AngDrawable
  extends Drawable
{
  private static final float MILLIS_PER_SECOND = 1000.0F;
  /**
   * Scale modes: SCALE_WIDTH fits the canvas width, SCALE_HEIGHT fits the canvas height, and
   * defaultScaleType fits inside both; any other value draws at scale 1.
   */
  private static int SCALE_HEIGHT = 16;
  private static int SCALE_WIDTH = 1;
  private static int defaultScaleType = 256;
  /**
   * Package-private so the ticker can replace it; null means there is nothing to draw.
   */
  ApngFrame currentFrame;
  private ApngFrameRender frameRenderer;
  Runnable frameTicker = new AngDrawable$1(this);
  private Paint mPaint;
  private int playCount;
  private ApngReader reader;
  /**
   * Stays -1 until loadPath or start sets it.
   */
  private int remainingFrames = -1;
  private int repeatCount;
  private int scaleMode = 256;
  private String sourcePath;
  
  public AngDrawable()
  {
    this.mPaint = new Paint();
    this.frameRenderer = new ApngFrameRender();
  }
  
  /**
   * Same steps as draw: nothing is drawn when the image can't be decoded or frameRenderer returns
   * null, and the image lands at the top-left corner.
   */
  private void drawFrame(ApngFrame frame, Canvas canvas)
  {
    Bitmap decoded = BitmapFactory.decodeStream(frame.getImageStream());
    if (decoded == null) {
      return;
    }
    Bitmap rendered = this.frameRenderer.render(frame, decoded);
    if (rendered == null) {
      return;
    }
    int bitmapWidth = rendered.getWidth();
    int bitmapHeight = rendered.getHeight();
    int canvasWidth = canvas.getWidth();
    int canvasHeight = canvas.getHeight();
    float scale;
    if (this.scaleMode == SCALE_WIDTH) {
      scale = (float) canvasWidth / bitmapWidth;
    } else if (this.scaleMode == SCALE_HEIGHT) {
      scale = (float) canvasHeight / bitmapHeight;
    } else if (this.scaleMode == defaultScaleType)
    {
      // Fit-inside takes the smaller ratio: a 200x100 bitmap on a 400x400 canvas gives 2.0 and
      // 4.0, so the scale is 2.0 and the result is 400x200.
      float widthScale = (float) canvasWidth / bitmapWidth;
      float heightScale = (float) canvasHeight / bitmapHeight;
      scale = widthScale;
      if (widthScale > heightScale) {
        scale = heightScale;
      }
    }
    else
    {
      scale = 1.0F;
    }
    float width = rendered.getWidth();
    float height = rendered.getHeight();
    canvas.drawBitmap(rendered, null, new RectF(0.0F, 0.0F, width * scale, height * scale), this.mPaint);
    // Only the decoded source is recycled; the bitmap from frameRenderer is left as is.
    decoded.recycle();
  }
  
  private void setScaleMode(int scaleMode)
  {
    this.scaleMode = scaleMode;
  }
  
  /**
   * Returns the same scale that draw computes inline, and 1.0 for unrecognized modes.
   */
  private float computeScale(int bitmapWidth, int bitmapHeight, int canvasWidth, int canvasHeight)
  {
    if (this.scaleMode == SCALE_WIDTH) {
      return (float) canvasWidth / bitmapWidth;
    }
    if (this.scaleMode == SCALE_HEIGHT) {
      return (float) canvasHeight / bitmapHeight;
    }
    if (this.scaleMode == defaultScaleType)
    {
      float widthScale = (float) canvasWidth / bitmapWidth;
      float heightScale = (float) canvasHeight / bitmapHeight;
      if (widthScale <= heightScale) {
        return widthScale;
      }
      return heightScale;
    }
    return 1.0F;
  }
  
  private void start()
  {
    if ((this.reader == null) && (this.currentFrame == null)) {
      return;
    }
    // With repeatCount 0 the file's play count decides, and 0 means endless (Integer.MAX_VALUE).
    if (this.repeatCount == 0) {
      int loops;
      if (this.playCount == 0) {
        loops = Integer.MAX_VALUE;
      } else {
        loops = this.playCount;
      }
      this.remainingFrames = loops;
    } else if (this.playCount != 0) {
      // Multiplied in long and then capped: repeatCount 3 and playCount 2 give 6 passes, while
      // Integer.MAX_VALUE times 2 is capped at Integer.MAX_VALUE.
      this.remainingFrames = (int) Math.min((long) this.repeatCount * this.playCount, Integer.MAX_VALUE);
    } else {
      this.remainingFrames = this.repeatCount;
    }
    // The frame delay is delayNum/delayDen seconds: 1/25 gives 40 ms before the next tick.
    long delay = Math.round(1000.0F * this.currentFrame.getDelayNum() / this.currentFrame.getDelayDen());
    scheduleSelf(this.frameTicker, SystemClock.uptimeMillis() + delay);
    invalidateSelf();
  }
  
  private int getScaleMode()
  {
    return this.scaleMode;
  }
  
  /**
   * Returns null when remainingFrames runs out or the reader throws a RuntimeException;
   * AngDrawable$1 stops ticking on null.
   */
  final ApngFrame readNextFrame()
  {
    try
    {
      ApngFrame frame = this.reader.nextFrame();
      if (frame == null)
      {
        // End of the animation: rewind while loops remain.
        this.remainingFrames -= 1;
        // Passes left: with remainingFrames 2, the first end of stream rewinds (2 to 1) and the
        // second stops (1 to 0).
        if (this.remainingFrames > 0)
        {
          this.reader.reset();
          frame = this.reader.nextFrame();
        }
      }
      return frame;
    }
    catch (RuntimeException e) {}
    return null;
  }
  
  @Override
  public void draw(Canvas canvas)
  {
    if (this.currentFrame != null)
    {
      ApngFrame frame = this.currentFrame;
      Bitmap decoded = BitmapFactory.decodeStream(frame.getImageStream());
      if (decoded == null) {
        return;
      }
      Bitmap rendered = this.frameRenderer.render(frame, decoded);
      if (rendered == null) {
        return;
      }
      int bitmapWidth = rendered.getWidth();
      int bitmapHeight = rendered.getHeight();
      int canvasWidth = canvas.getWidth();
      int canvasHeight = canvas.getHeight();
      float scale;
      if (this.scaleMode == SCALE_WIDTH) {
        scale = (float) canvasWidth / bitmapWidth;
      } else if (this.scaleMode == SCALE_HEIGHT) {
        scale = (float) canvasHeight / bitmapHeight;
      } else if (this.scaleMode == defaultScaleType)
      {
        float widthScale = (float) canvasWidth / bitmapWidth;
        float heightScale = (float) canvasHeight / bitmapHeight;
        scale = widthScale;
        if (widthScale > heightScale) {
          scale = heightScale;
        }
      }
      else
      {
        scale = 1.0F;
      }
      float width = rendered.getWidth();
      float height = rendered.getHeight();
      canvas.drawBitmap(rendered, null, new RectF(0.0F, 0.0F, width * scale, height * scale), this.mPaint);
      decoded.recycle();
      return;
    }
    // With no frame, clears the canvas to transparent.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
  }
  
  /**
   * Opens path, reads the play count from the acTL chunk and takes the first frame; with no frame
   * the reader is dropped and nothing is scheduled.
   */
  public final void loadPath(String path, int options)
  {
    try
    {
      this.reader = new ApngReader(path);
      this.playCount = this.reader.getActlChunk().getPlayCount();
      this.currentFrame = this.reader.nextFrame();
      if (this.currentFrame == null)
      {
        this.reader = null;
        return;
      }
      // frameRenderer is sized from the first frame's getLength() and getHeight() values.
      this.frameRenderer.prepare(this.currentFrame.getLength(), this.currentFrame.getHeight());
      // With repeatCount at Integer.MAX_VALUE, remainingFrames ends up Integer.MAX_VALUE for a
      // zero or positive play count, so the animation loops for practical purposes.
      this.repeatCount = Integer.MAX_VALUE;
      if ((this.reader != null) || (this.currentFrame != null))
      {
        if (this.repeatCount == 0)
        {
          int loops;
          if (this.playCount == 0) {
            loops = Integer.MAX_VALUE;
          } else {
            loops = this.playCount;
          }
          this.remainingFrames = loops;
        }
        else if (this.playCount != 0)
        {
          this.remainingFrames = (int) Math.min((long) this.repeatCount * this.playCount, Integer.MAX_VALUE);
        }
        else
        {
          this.remainingFrames = this.repeatCount;
        }
        long delay = Math.round(1000.0F * this.currentFrame.getDelayNum() / this.currentFrame.getDelayDen());
        scheduleSelf(this.frameTicker, SystemClock.uptimeMillis() + delay);
        invalidateSelf();
        return;
      }
    }
    catch (Exception e)
    {
      // Any exception while opening or reading drops the reader and is swallowed.
      this.reader = null;
    }
  }
  
  @Override
  public int getOpacity()
  {
    // -3 is PixelFormat.TRANSLUCENT.
    return -3;
  }
  
  @Override
  public void setAlpha(int alpha)
  {
    // Alpha and color filter act through mPaint on every later draw.
    this.mPaint.setAlpha(alpha);
  }
  
  @Override
  public void setColorFilter(ColorFilter colorFilter)
  {
    this.mPaint.setColorFilter(colorFilter);
  }
}
