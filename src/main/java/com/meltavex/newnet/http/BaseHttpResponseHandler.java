/*
 * Drives one HTTP response through its lifecycle. Callers use the send*Message methods, which pack
 * their arguments into a Message and hand it to sendMessage; that posts it to a Handler or, when
 * none exists, handles it at once on the calling thread. handleMessage unpacks the Message by its
 * what code and calls the matching handle* method, which updates responseState and fires the
 * overridable on* callback. Subclasses supply parseResponse and the lifecycle callbacks; on
 * success the call chain is onResponse, then onResponseBody, then onResult.
 */
package com.meltavex.newnet.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.IRequestHost;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * HTTP请求的响应处理，统一处理请求的各个不同阶段
 *         包括请求开始,请求结束,请求结果处理,请求出错处理
 *
 * @param <T> 根据不同的需求，将返回结果转换成不同的类型
 */
public abstract class BaseHttpResponseHandler<T> {

	private static final int FAILURE_MESSAGE = 1;

	private static final int FINISH_MESSAGE = 3;

	private static final int PROGRESS_MESSAGE = 4;

	protected HttpRequestWrapper request;

	private static final int SUCCESS_MESSAGE = 0;

	private static final int START_MESSAGE = 2;

	private static final int CANCEL_MESSAGE = 5;

	private Handler handler;

	private Object data;

	private boolean useHandler = false;

	/**
	 * Moves from INIT to END on success, failure or cancel, then to FINISHED in handleFinish,
	 * which uses it to detect a request that ended without any result.
	 */
	private BaseHttpResponseHandler$ResponseState responseState = BaseHttpResponseHandler$ResponseState.INIT;

	public BaseHttpResponseHandler() {
		this(false);
	}

	private BaseHttpResponseHandler(boolean useHandler) {
		// 检查的是字段而非参数；字段始终为false，消息在发送线程直接处理
		if (this.useHandler) {
			if (Looper.myLooper() != null) {
				handler = new BaseHttpResponseHandler$1(this);
			}
		}
	}

	private void handleStart() {
		onStart();
	}

	private void handleCancel() {
		responseState = BaseHttpResponseHandler$ResponseState.END;
		onCancel();
	}

	private void handleFinish() {
		// For example, a start followed directly by a finish leaves the state at INIT, so
		// onFailure(null, null) fires before onFinish.
		if (responseState != BaseHttpResponseHandler$ResponseState.END) {
			handleFailure(null, null);
		}
		responseState = BaseHttpResponseHandler$ResponseState.FINISHED;
		onFinish();
	}

	protected void handleSuccess(int statusCode, Header[] headers, T body) {
		responseState = BaseHttpResponseHandler$ResponseState.END;
		onResponse(statusCode, body);
	}

	private void handleProgress(int percent, int total) {
		onProgress(percent, total);
	}

	protected abstract T parseResponse(int statusCode, HttpEntity httpEntity);

	public void onFailure(Throwable error, T body) {

	}

	/**
	 * The array layout [Integer status, Header[] headers, body] must match the indices read in the
	 * SUCCESS_MESSAGE branch of handleMessage.
	 */
	protected void sendSuccessMessage(int statusCode, Header[] headers, T body) {
		Object[] response = new Object[] { new Integer(statusCode), headers,
				body };
		sendMessage(obtainMessage(SUCCESS_MESSAGE, response));
	}

	protected void handleFailure(Throwable error, T body) {
		responseState = BaseHttpResponseHandler$ResponseState.END;
		onFailure(error, body);
	}

	/**
	 * The default accepts every response; subclasses can override it to reject by status code or
	 * by content length, which is 0 when there is no entity.
	 */
	public boolean shouldHandle(int statusCode, long contentLength) {
		return true;
	}

	@Deprecated
	public abstract void onPrepare();

	public final HttpRequestWrapper getRequest() {
		return request;
	}

	protected final void sendFailureMessage(Throwable error, T body) {
		sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] { error, body }));
	}

	public void onResponse(int statusCode, T body) {
		onResponseBody(statusCode, body);
	}

	public void onResponseBody(int statusCode, T body) {
		onResult(body);
	}

	public final Object getData() {
		return data;
	}

	protected void handleMessage(Message msg) {
		Object[] response;
		// Each branch casts msg.obj using the array layout that its send* method built; an unknown
		// what code is ignored.
		switch (msg.what) {
		case SUCCESS_MESSAGE:
			response = (Object[]) msg.obj;
			handleSuccess(((Integer) response[0]).intValue(),
					(Header[]) response[1], (T) response[2]);
			break;
		case FAILURE_MESSAGE:
			response = (Object[]) msg.obj;
			handleFailure((Throwable) response[0], (T) response[1]);
			break;
		case START_MESSAGE:
			handleStart();
			break;
		case FINISH_MESSAGE:
			handleFinish();
			break;
		case PROGRESS_MESSAGE:
			response = (Object[]) msg.obj;
			handleProgress(((Integer) response[0]).intValue(),
					((Integer) response[1]).intValue());
			break;
		case CANCEL_MESSAGE:
			handleCancel();
			break;
		}
	}

	protected final boolean isCancelled() {
		// Counts as cancelled when the current thread is interrupted or the request's host reports
		// inactive; a null request or null host counts as not cancelled.
		if (Thread.currentThread().isInterrupted()) {
			return true;
		}
		if (request != null) {
			IRequestHost host = request.getHost();
			if (host != null && !host.isActive()) {
				return true;
			}
		}
		return false;
	}

	protected final Message obtainMessage(int responseMessageId,
			Object responseMessageData) {
		if (handler != null) {
			return handler
					.obtainMessage(responseMessageId, responseMessageData);
		} else {
			Message msg =  Message.obtain();
			msg.what = responseMessageId;
			msg.obj = responseMessageData;
			return msg;
		}
	}

	public abstract void onCancel();

	public abstract void onFinish();

	public abstract void onProgress(int percent, int total);

	public abstract void onStart();

	protected final void sendCancelMessage() {
		sendMessage(obtainMessage(CANCEL_MESSAGE, null));
	}

	protected final void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}

	protected final void sendMessage(Message msg) {
		if (handler != null) {
			handler.sendMessage(msg);
		} else {
			handleMessage(msg);
		}
	}

	public final void sendProgressMessage(int percent, int total) {
		sendMessage(obtainMessage(PROGRESS_MESSAGE, new Object[] {
				new Integer(percent), new Integer(total) }));
	}

	protected final void sendResponseMessage(HttpResponse response) {
		StatusLine status = response.getStatusLine();
		// When the request is send-only and has a body, the entity is swapped for the
		// gzip-inflating wrapper, so parseResponse reads decompressed bytes and sees a length of
		// -1.
		if (response != null && null != request && request.isSendOnly() && response.getEntity() != null) {
			response.setEntity(new BaseHttpResponseHandler$InflatingEntity(response.getEntity()));
		}
		int statusCode = status.getStatusCode();

		HttpEntity entity = response.getEntity();
		long contentLength = 0L;
		if (entity != null) {
			contentLength = entity.getContentLength();
		}

		/**
		 * 支持是否应该处理Response
		 */
		if (!shouldHandle(statusCode, contentLength)) {
			// A rejected response is reported as a cancel, not a failure, and its body is neither
			// parsed nor consumed here.
			sendCancelMessage();
			return;
		}

		T body = null;
		// The body is parsed even for error statuses, so the failure callback receives the error
		// body.
		body = parseResponse(statusCode, entity);

		// Any status of 300 or above, redirects included, becomes a failure carrying the code and
		// reason phrase; for example, 304 fails while 204 succeeds.
		if (statusCode >= 300) {
			sendFailureMessage(new HttpResponseException(status
					.getStatusCode(), status.getReasonPhrase()), body);
		} else {
			sendSuccessMessage(status.getStatusCode(), response
					.getAllHeaders(), body);
		}
	}

	protected final void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}

	/**
	 * 请求结果成功的回调
	 *
	 * @param body 返回结果
	 */
	public abstract void onResult(T body);

	public final void setData(Object data) {
		this.data = data;
	}
}
