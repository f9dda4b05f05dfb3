/*
 * Column names for the emonticons table that EmonticonsModel creates. The emotion text is the
 * unique key, and img holds the image bytes as a BLOB.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

/**
 * 表情信息表
 * 
 */
public final class EmonticonsModel$Emonticons implements BaseColumns {
  public final static String URL = "url";
  public final static String EMOTION = "emotion";
  public final static String IMG = "img";
  public final static String SIZE = "size";
  public final static String _DATA = "_data";
  public final static String SHOWSTATUS = "showstatus";
}
