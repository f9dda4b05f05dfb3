/*
 * Names the emotions table and its columns and holds the SQL that EmotionDb runs to create it.
 */
package com.meltavex.mini.android.ui.emotion.common;

public class EmotionColunms {
    private static String tableName = "emotions";
    private static String _ID = "_id";
    /**
     * UNIQUE ON CONFLICT REPLACE on emotion makes inserting an existing key replace that row.
     */
    public static String createTableSql = "CREATE TABLE IF NOT EXISTS emotions (_id INTEGER PRIMARY KEY autoincrement,url TEXT,emotion TEXT  UNIQUE ON CONFLICT REPLACE,img BLOB,size INTEGER,_data TEXT,time LONG);";
    private static String EMOTION = "emotion";
    private static String IMG = "img";
    private static String SIZE = "size";
    private static String _DATA = "_data";
    private static String TIME = "time";
    private static String URL = "url";
}
