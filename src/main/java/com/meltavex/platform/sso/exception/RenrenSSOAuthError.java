/*
 * Runtime exception carrying an error code, description and URI, with the description used as its
 * message. buildJson turns the three values into a JSON object under the keys error, error_uri and
 * error_description.
 */
package com.meltavex.platform.sso.exception;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SSO认证异常
 */
public class RenrenSSOAuthError extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private String error;
	private String errorDescription;
	private String errorUri;

	/**
	 * The description is passed to super, so getMessage returns the same text as errorDescription.
	 */
	private RenrenSSOAuthError(final String error, final String errorDescription, final String errorUri) {
		super(errorDescription);
		this.error = error;
		this.errorDescription = errorDescription;
		this.errorUri = errorUri;
	}

	private static JSONObject buildJson(String error, String errorUri, String errorDescription) {
		// Nulls become empty strings so all three keys end up in the object. org.json's put
		// removes a key when given a null value.
		if (error == null) {
			error = "";
		}
		if (errorUri == null) {
			errorUri = "";
		}
		if (errorDescription == null) {
			errorDescription = "";
		}
		JSONObject json = new JSONObject();
		try {
			json.put("error", error);
			json.put("error_uri", errorUri);
			json.put("error_description", errorDescription);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private JSONObject toJson() {
		return buildJson(this.error, this.errorUri, this.errorDescription);
	}

	private String getError() {
		return this.error;
	}

	private String getErrorUri() {
		return this.errorUri;
	}

	private String getErrorDescription() {
		return this.errorDescription;
	}
}
