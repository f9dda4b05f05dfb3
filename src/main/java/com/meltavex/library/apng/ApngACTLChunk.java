/*
 * Reads an animation-control body as two ints, frame count then play count; AngDrawable reads only
 * the play count.
 */
package com.meltavex.library.apng;

public class ApngACTLChunk
  extends ApngDataChunk
{
  private int frameCount;
  private int playCount;
  
  @Override
  protected final void readBody(ApngDataSupplier supplier)
  {
    this.frameCount = supplier.readInt();
    this.playCount = supplier.readInt();
  }
  
  public final int getFrameCount()
  {
    return this.frameCount;
  }
  
  public final int getPlayCount()
  {
    return this.playCount;
  }
}
