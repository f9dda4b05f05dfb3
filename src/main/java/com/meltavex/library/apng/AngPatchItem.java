/*
 * One patch entry: an index plus size bytes at offset within data.
 */
package com.meltavex.library.apng;

public class AngPatchItem
{
  protected byte[] data;
  protected int index;
  protected int offset;
  protected int size;
}
