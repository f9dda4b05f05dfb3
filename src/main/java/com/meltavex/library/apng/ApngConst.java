/*
 * Twenty private, non-final static int values named as chunk types; nothing in this class reads
 * them.
 */
package com.meltavex.library.apng;

public class ApngConst
{
  private static int chunkType01 = -1991225785;
  private static int chunkType02 = 218765834;
  private static int chunkType03 = 1229472850;
  /**
   * Holds the same number as chunkType09.
   */
  private static int chunkType04 = 1347179589;
  private static int chunkType05 = 1934772034;
  private static int chunkType06 = 1933723988;
  private static int chunkType07 = 1732332865;
  private static int chunkType08 = 1665684045;
  private static int chunkType09 = 1347179589;
  private static int chunkType10 = 1951551059;
  private static int chunkType11 = 1749635924;
  private static int chunkType12 = 1649100612;
  private static int chunkType13 = 1883789683;
  private static int chunkType14 = 1934642260;
  private static int chunkType15 = 1633899596;
  private static int chunkType16 = 1717785676;
  private static int chunkType17 = 1229209940;
  private static int chunkType18 = 1717846356;
  private static int chunkType19 = 1229278788;
  private static int chunkType20 = 1885422408;
}
