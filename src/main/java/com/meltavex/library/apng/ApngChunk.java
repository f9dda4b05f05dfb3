/*
 * Base chunk holding the length, type and CRC read from the stream; the copy constructor takes all
 * three from another chunk.
 */
package com.meltavex.library.apng;

abstract class ApngChunk
{
  protected int chunkCrc;
  protected int length;
  protected int chunkType;
  
  ApngChunk() {}
  
  ApngChunk(ApngChunk other)
  {
    this.length = other.length;
    this.chunkType = other.chunkType;
    this.chunkCrc = other.chunkCrc;
  }
  
  public int getLength()
  {
    return this.length;
  }
  
  public int getType()
  {
    return this.chunkType;
  }
  
  public int getCrc()
  {
    return this.chunkCrc;
  }
}
