/*
 * Reads one chunk in stream order: length, type, body, then CRC. The default body skips length
 * bytes, and subclasses override readBody to parse it.
 */
package com.meltavex.library.apng;

public abstract class ApngDataChunk
  extends ApngChunk
{
  protected void readBody(ApngDataSupplier supplier)
  {
    supplier.skipBytes(this.length);
  }
  
  public final void readChunk(ApngDataSupplier supplier)
  {
    this.length = supplier.readInt();
    this.chunkType = supplier.readInt();
    readBody(supplier);
    this.chunkCrc = supplier.readInt();
  }
}
