/*
 * Outcome categories that checkResult pairs with a response object.
 */
package com.meltavex.mini.android.utils;

public enum CampusMethods$NoErrorResult {
	NOERROR, NETWORKERROR, NULLVALUE, NOTJSONOBJECT, OTHERERROR
}
