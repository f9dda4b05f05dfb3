/*
 * Names the errorcode and errormessage columns; BaseColumns adds the standard _id and _count
 * names.
 */
package com.meltavex.mini.android.errorMessage;

import android.provider.BaseColumns;

public final class ErrorMessageModel$ErrorMessages implements BaseColumns {
    private static String errorCode = "errorcode";
    private static String errorMessage = "errormessage";
}
