/*
 * Runtime exception for failed sign-on requests. Beside the message it carries an optional error
 * code and the raw server response, and toString prints all three on separate lines.
 */
package com.meltavex.platform.sso.exception;

/**
 * SSO异常
 */
public class RenrenSSOError extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private String orgResponse;
	private String errorCode;

	/**
	 * This form leaves the code and response null, which toString prints as the text null.
	 */
	public RenrenSSOError(String message) {
		super(message);
	}

	public RenrenSSOError(String error_code, String error_message, String response) {
		super(error_message);
		this.errorCode = error_code;
		this.orgResponse = response;
	}

	private String getOrgResponse() {
		return this.orgResponse;
	}

	private String getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		String buffer = "errorCode:" + errorCode + "\n" + "errorMessage:" + this.getMessage() + "\n"
		        + "orgResponse:" + orgResponse;
		return buffer;
	}
}
