package com.meltavex.mini.android.dao;

import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.errorMessage.ErrorMessageModel;

/**
 * Registered under ERROR_MESSAGE; reads the message text kept for an error code.
 */
public class ErrorMessageDAO implements DAO {

    /** The message stored for errorCode, or null when there is none. */
    public static String getErrorMessage(Context context, long errorCode) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ErrorMessageModel.getInstance().getUri(), new String[]{"errormessage"},
                    "errorcode = ?", new String[]{String.valueOf(errorCode)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
