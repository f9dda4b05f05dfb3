/*
 * Android Handler that passes each message it receives to the owning response handler, so
 * callbacks run on this Handler's looper thread.
 */
package com.meltavex.newnet.http;

import android.os.Handler;
import android.os.Message;

class BaseHttpResponseHandler$1 extends Handler {

	private BaseHttpResponseHandler responseHandler;

	BaseHttpResponseHandler$1(BaseHttpResponseHandler baseHttpResponseHandler) {
		responseHandler = baseHttpResponseHandler;
	}
	public void handleMessage(Message msg) {
		responseHandler.handleMessage(msg);
	}
}
