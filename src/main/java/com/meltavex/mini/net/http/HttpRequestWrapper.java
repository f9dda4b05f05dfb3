/*
 * Holds the settings of one outgoing network request and turns its JSON params into what is sent.
 * getBaseUrl builds the payload. For types 6 and 7 that is the raw message_body. For other types
 * it is a key=value& query string ending in a sig= signature made by ServiceProvider.signParams
 * from the secret key. getBody sends that string as UTF-8, except for types 2 and 8, which send
 * the raw bytes stored under data. toString repeats getBaseUrl without URL-encoding, and
 * setCanceled forwards to the delegate given through setHttpRequest.
 */
package com.meltavex.mini.net.http;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Vector;

public class HttpRequestWrapper implements INetRequest {

	/**
	 * Caps how many characters of each value go into the signed list; the sent query still carries
	 * the full, encoded value.
	 */
	private static final int MAX_VALUE_LENGTH 	= 			50;

	private int 			id;
	private int 			priority;
	private int 			type;
	private long 			timestamp;
	private JsonObject 		params 		= 		null;
	private String 			url 		= 		null;
	private String 			secretKey;
	private String 			fileName;
	private Object 			requestData;
	private Type 			responseType;
	private INetResponse 	response 	= 		null;
	private boolean 		gzipped;

	/**
	 * Null until setHttpRequest is called, and while it is null setCanceled does nothing.
	 */
	private com.meltavex.newnet.HttpRequestWrapper delegate;

	/**
	 * @param httpRequest the delegate to set
	 */
	@Override
	public final void setHttpRequest(com.meltavex.newnet.HttpRequestWrapper httpRequest) {
		this.delegate = httpRequest;
	}

	public HttpRequestWrapper() {
		// Defaults are id 0, type 0 and priority 1.
		id = 0;
		type = 0;
		priority = 1;
		// A missing global key becomes empty, which makes getBaseUrl and toString leave out the
		// sig= part.
		secretKey = ServiceProvider.secretKey == null?"":ServiceProvider.secretKey;
	}

	@Override
	public final void setExtra(Object o) {
		requestData = o;
	}

	@Override
	public final boolean isGzipped() {

		// An explicit setGzipped(true) counts, as does the exact "gz" value "compression".
		// Otherwise null params or a missing key mean not gzipped.
		if (gzipped) {
			return true;
		}
		if (params != null) {
			String gzip = params.getString("gz");
			if (gzip != null && gzip.equals("compression")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final Type getResponseType() {
		return responseType;
	}

	@Override
	public final long getTimestamp() {
		return timestamp;
	}

	@Override
	public final JsonObject getJsonParams() {
		return params;
	}

	@Override
	public final String getBaseUrl() {
		if (params == null) {
			return "";
		}
		String value = "";
		StringBuilder b = new StringBuilder();
		// Types 6 and 7 send the message body as it is, with no key=value pairs and no signature.
		if (type == 6 || type == 7) {
			value = params.getString("message_body");
			b.append(value);
		} else {
 			String[] keys = params.getKeys();
			if (keys.length == 0) {
				return "";
			}
			String k, v;
			Vector<String> sigparams = new Vector<String>();
			for (int i = 0; i < keys.length; i++) {
				k = keys[i];
				v = params.getValue(k).toString();

				// Each pair ends with '&', so the signature follows directly, and without a secret
				// key the string keeps that trailing '&'. URLEncoder.encode with one argument uses
				// the platform default charset.
				b.append(k); b.append('='); b.append(URLEncoder.encode(v)); b.append('&');

				// Example: a 60-character value is sent whole but signed as its first 50
				// characters only.
				if (v.length() > MAX_VALUE_LENGTH) {
					v = v.substring(0, MAX_VALUE_LENGTH);
				}
				sigparams.add(k + "=" + v);
			}
			//加上API_SECRET_KEY
			String[] keyValues = new String[sigparams.size()];
			sigparams.copyInto(keyValues);

			// Example: params {method=a, id=7} with a non-empty key give "method=a&id=7&sig="
			// followed by the signature of ["method=a", "id=7"], in getKeys order.
			if (secretKey != null && secretKey.length() != 0) {
				b.append("sig="); value = ServiceProvider.signParams(keyValues, secretKey);
				b.append(value);
			}
		}
		return b.toString();
	}

	@Override
	public final Object getExtra() {
		return requestData;
	}

	@Override
	public final byte[] getBody() {
		if (params == null) {
			return null;
		}
		byte[] result = null;

		// Types 2 and 8 upload the raw bytes under the data key. Every other type sends the
		// getBaseUrl string encoded as UTF-8.
		if (2 == type || 8 == type) {
			result = params.getBytes("data");
		} else {
			try {
				result = this.getBaseUrl().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public final INetResponse getResponse() {
		return response;
	}

	@Override
	public final void setResponseType(Type responseType) {
		this.responseType = responseType;
	}

	@Override
	public final void setJsonParams(JsonObject params) {
		this.params = params;
	}

	@Override
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public final String getFileName() {
		return fileName;
	}

	@Override
	public final int getId() {
		return id;
	}

	@Override
	public final String getMethod() {
		// A plain URL request (an image, a file) has no params and so no API method.
		return params == null ? null : params.getString("method");
	}

	@Override
	public final int getPriority() {
		return priority;
	}

	@Override
	public final String getSecretKey() {
		return secretKey;
	}

	@Override
	public final int getType() {
		return type;
	}

	@Override
	public final String getUrl() {
		return url;
	}

	/**
	 * Cancels the request that is sending this one, if it has started.
	 */
	public final void setCanceled(boolean mayInterruptIfRunning) {
		if (delegate != null) {
			delegate.cancel(mayInterruptIfRunning);
		}
	}

	@Override
	public final void setGzipped(boolean isGzipped) {
		this.gzipped = isGzipped;
	}

	@Override
	public final void setId(int id) {
		this.id = id;
	}

	@Override
	public final void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public final void setResponse(INetResponse response) {
		this.response = response;
	}

	@Override
	public final void setType(int type) {
		this.type = type;
	}

	@Override
	public final void setUrl(String url) {
		this.url = url;
	}

	@Override
	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public final void setSecretKey(String key) {
		this.secretKey = key;
	}

	@Override
	public String toString() {
		// Same layout and signing as getBaseUrl, but values are appended unencoded. The text can
		// therefore differ from what getBody sends whenever a value contains characters that URL
		// encoding changes.
		if (params == null) {
			return "";
		}
		String value = "";
		StringBuilder b = new StringBuilder();
		if (type == 6 || type == 7) {
			value = params.getString("message_body");
			b.append(value);
		} else {
			String[] keys = params.getKeys();
			if (keys.length == 0) {
				return "";
			}
			String k, v;
			Vector<String> sigparams = new Vector<String>();
			for (int i = 0, size = keys.length; i < size; i++) {
				k = keys[i];
				v = params.getValue(k).toString();

				b.append(k); b.append('='); b.append(v); b.append('&');

				if (v.length() > MAX_VALUE_LENGTH) {
					v = v.substring(0, MAX_VALUE_LENGTH);
				}
				sigparams.add(k + "=" + v);
			}
			//加上API_SECRET_KEY
			String[] keyValues = new String[sigparams.size()];
			sigparams.copyInto(keyValues);
			
			if (secretKey != null && secretKey.length() != 0) {
				b.append("sig="); value = ServiceProvider.signParams(keyValues, secretKey);
				b.append(value);
			}
		}
		return b.toString();
	}

}
