/*
 * Names the one data column, id, of the readVoiceStatus table, alongside _ID.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public class ReadVoiceModel$ReadVoiceColumns implements BaseColumns {
    public static final String ID = "id";
}
