package com.meltavex.library.apng;

abstract class ApngChunk
{
  protected int crc;
  protected int length;
  protected int type;
  
  ApngChunk() {}
  
  /**
   * Copies only the header fields length, type and crc.
   */
  ApngChunk(ApngChunk other)
  {
    this.length = other.length;
    this.type = other.type;
    this.crc = other.crc;
  }
  
  public int getLength()
  {
    return this.length;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public int getCrc()
  {
    return this.crc;
  }
}
