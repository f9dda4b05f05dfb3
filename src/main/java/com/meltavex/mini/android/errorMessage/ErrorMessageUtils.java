/*
 * Deprecated helper whose only lookup passes the context and error code straight to
 * ErrorMessageDAO and returns its message.
 */
package com.meltavex.mini.android.errorMessage;

import android.content.Context;

import com.meltavex.mini.android.dao.ErrorMessageDAO;

import java.util.HashMap;

@Deprecated
public class ErrorMessageUtils {
	private static HashMap errorCache = null;

	public static String getErrorMessage(Context context, long errorCode) {
		return ErrorMessageDAO.getErrorMessage(context, errorCode);
	}
}
