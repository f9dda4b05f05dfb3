/*
 * Declares two constants, VIDEORECORD and VIDEOCUTTER, which are passed to
 * VideoEncodeProxy.setFromType.
 */
package com.meltavex.mini.android.shortvideo.utils;

public enum VideoEncodeFromType
{
  VIDEORECORD, VIDEOCUTTER;
}
