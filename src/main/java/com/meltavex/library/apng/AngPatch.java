/*
 * One parsed patch record, plus a static helper that scrambles an int with shifts, subtractions
 * and xors.
 */
package com.meltavex.library.apng;

public class AngPatch
{
  protected AngPatchItem[] items;
  protected byte patchFlag;
  protected int patchOffset;
  
  public static int[] splitHashFields(int value)
  {
    int[] fields = new int[4];
    int hash = hashMix(value);
    // The four fields are the low 7, 14, 21 and 29 bits of one mixed value.
    fields[0] = (hash & 0x7F);
    fields[1] = (hash & 0x3FFF);
    fields[2] = (hash & 0x1FFFFF);
    fields[3] = (hash & 0x1FFFFFFF);
    return fields;
  }
  
  private static int hashMix(int value)
  {
    int mixed = value - (value << 6);
    mixed ^= mixed >> 17;
    mixed -= mixed << 9;
    mixed ^= mixed << 4;
    mixed -= mixed << 3;
    mixed ^= mixed << 10;
    return mixed ^ mixed >> 15;
  }
}
