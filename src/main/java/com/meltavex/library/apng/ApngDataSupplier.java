/*
 * Byte source for chunk parsing: skip, bulk read into an array, and single byte, int or short
 * reads.
 */
package com.meltavex.library.apng;

public abstract interface ApngDataSupplier
{
  public abstract void skipBytes(int count);
  
  public abstract int read(byte[] buffer, int offset, int length);
  
  public abstract byte readByte();
  
  public abstract int readInt();
  
  public abstract short readShort();
}
