/*
 * Outcome codes returned by checkResponse: success, general error, null response, non-object
 * response or any other failure.
 */
package com.meltavex.mini.android.friends.nearby;

public enum BaseNearbyUserFragment$NoErrorResult
{
	NOERROR,
	NETWORKERROR,
	NULLVALUE,
	NOTJSONOBJECT,
	OTHERERROR
}
