/*
 * Downloads a URL into a file or a binary response handler, using Apache HttpClient or, from API 9
 * on, HttpUrlConnectionUtils. The file paths funnel into writeResponse. It checks the status with
 * the handler, then streams the body into a RandomAccessFile, appending when the server answers
 * 206 to a RANGE request and truncating otherwise. It reports progress for each chunk of up to 1
 * KB and checks the host and handler for cancellation between chunks. downloadAsync runs the
 * non-resuming file download on an AsyncTask; the other public entry points block the caller. File
 * callbacks are mostly called directly; only start and the error-status failure go through the
 * handler's message methods.
 */
package com.meltavex.newnet.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.meltavex.newnet.BinaryHttpResponseHandler;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper$HttpType;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 文件下载器
 *
 */
public class FileDownloader {

	/**
	 * 下载二进制流
	 *
	 * @param url 下载Url
	 * @param responseHandler 响应处理类
	 */
	private static void downloadBinary(String url, final BinaryHttpResponseHandler responseHandler) {
		// An empty URL or a null handler returns silently, with no start or finish callback.
		if (TextUtils.isEmpty(url) || responseHandler == null) {
			return;
		}

		try {
			// Start is sent before any network work, so every later path, including an exception
			// from execute, is paired with the finish sent in finally.
			responseHandler.sendStartMessage();
			// create a HTTP GET request
			HttpGet httpGet = new HttpGet(url);
			HttpClient client = createHttpClient();
			// execute the request
			HttpResponse response = client.execute(httpGet);
			// If the worker was interrupted during execute, the response is not delivered and its
			// content is consumed instead.
			if (!Thread.currentThread().isInterrupted()) {
				responseHandler.sendResponseMessage(response);
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			// on failure call error callback
			e.printStackTrace();
			responseHandler.sendFailureMessage(e, null);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			responseHandler.sendFailureMessage(e, null);
		} finally {
			responseHandler.sendFinishMessage();
		}
	}

	/**
	 * Downloads from a URL to the given path, replacing an existing file
	 * instead of resuming it.
	 *
	 * @param url
	 *            URL to download.
	 * @param destinationPath
	 *            Destination file's path on the file system.
	 * @param responseHandler
	 *            Response handler for the request.
	 */
	public static void download(String url, String destinationPath,
			FileHttpResponseHandler responseHandler) {
		// With a null host, cancellation can only come from the handler's isCancelled check inside
		// writeResponse.
		downloadFile(url, destinationPath, responseHandler, null);
	}

	public static void download(String url, String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host) {
		downloadFile(url, destinationPath, responseHandler, host);
	}

	public static void downloadWithResume(String url, String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host,
			boolean resume) {
		// From API 9 on, the HttpUrlConnectionUtils path handles the download and the HttpClient
		// code below is skipped.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
    		downloadUrlConnection(url, destinationPath, responseHandler, host, resume);
    		return;
    	}
		new StringBuilder("FileDownloader(), url:").append(url);
		try {
			File file = new File(destinationPath);
			HttpClient client = createHttpClient();
			// This is checked before the request is built, so an inactive host cancels without any
			// network traffic; onFinish from finally still follows onCancel.
			if (null != host && !host.isActive()) {
				responseHandler.onCancel();
				return;
			}
			HttpGet httpGet = new HttpGet(url);
			// An existing file is either resumed with a RANGE header from its current length, so
			// 5000 bytes asks for bytes=5000-, or deleted to start fresh.
			if (file.exists()) {
				if (resume) {
					httpGet.addHeader("RANGE", "bytes=" + file.length() + "-");
				} else {
					file.delete();
				}
			}
			HttpResponse response = client.execute(httpGet);
			writeResponse(response, destinationPath, responseHandler, host);
		} catch (Exception e) {
			e.printStackTrace();
			// Failures here call onFailure directly, bypassing the handler's message state, and
			// onFinish always follows.
			responseHandler.onFailure(e, null);
		} finally {
			responseHandler.onFinish();
		}
	}

	private static void writeResponse(HttpResponse response,
			String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host) throws IOException {
		StatusLine status = response.getStatusLine();
		int statusCode = status.getStatusCode();
		HttpEntity entity2 = response.getEntity();
		// shouldHandle sees the entity's reported length, which is negative when unknown or 0 with
		// no entity; a rejection drains the body and reports a cancel.
		if (!responseHandler.shouldHandle(statusCode, entity2 != null ? entity2
				.getContentLength() : 0)) {
			if (entity2 != null) {
				entity2.consumeContent();
			}
			responseHandler.onCancel();
			return;
		}

		// Error statuses drain the body and go through sendFailureMessage with the destination
		// File as the body, which also sets the handler's state to END.
		if (responseHandler != null && statusCode >= 300) {
			if (entity2 != null) {
				entity2.consumeContent();
			}
			responseHandler.sendFailureMessage(new HttpResponseException(statusCode,
					response.getStatusLine().getReasonPhrase()), new File(
					destinationPath));
			return;
		}

		File file = new File(destinationPath);
		// The existing length only feeds the progress percentage and is reset to 0 below unless
		// the server returned 206.
		long existingLength = 0;
		if (file.exists()) {
			existingLength = file.length();
		}
		HttpEntity entity = response.getEntity();

		// A null entity with a status below 300 returns with neither a success nor a failure
		// callback.
		if (entity != null) {
			RandomAccessFile fout = null;
			InputStream is = null;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				fout = new RandomAccessFile(destinationPath, "rw");
				is = entity.getContent();
				long contentLength = entity.getContentLength();
				// Replacing 0 with 1 avoids a zero denominator; progress only uses this value when
				// contentLength is above 0.
				long totalLength = contentLength != 0 ? contentLength : 1;
				// Any status other than 206 means the full body was sent, so the file is emptied
				// before writing.
				if (statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
					existingLength = 0;
					fout.setLength(0);
				}
				// After truncation file.length() is 0, so writing starts at offset 0; after a 206
				// it starts at the old end of the file.
				fout.seek(file.length());
				int count = 0;
				byte buf[] = new byte[1024];
				int j = 0;
				do {
					j = is.read(buf, 0, 1024);
					if (j <= 0) {
						break;
					}
					// Cancellation is checked after each read and before the write, so a cancelled
					// download keeps only the chunks already written; the stream and file are
					// still closed in finally.
					if (null != host && !host.isActive()) {
						responseHandler.onCancel();
						return;
					}
					if (responseHandler.isCancelled()) {
						responseHandler.onCancel();
						return;
					}
					fout.write(buf, 0, j);
					count += j;
					// The percentage counts resumed bytes: with 5000 existing and 2000 of 5000 new
					// bytes read, 7000*100/10000 gives 70. An unknown length reports 0; the second
					// argument is the bytes read in this session only.
					responseHandler.onProgress(
							contentLength > 0 ? (int) ((float) (count + existingLength) * 100 / (totalLength + existingLength)) : 0,
							count);
				} while (true);
				fout.close();

				// Success hands the File straight to onResponseBody rather than going through
				// sendSuccessMessage.
				responseHandler.onResponseBody(statusCode, file);
			} catch (Exception e) {
				e.printStackTrace();
				responseHandler.onFailure(e, null);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				responseHandler.onFailure(e, null);
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return;
		}
	}
	
	/**
	 * 使用{@link HttpUrlConnectionUtils} 下载二进制流
	 * @param url
	 * @param responseHandler
	 */
	public static void downloadBinaryUrlConnection(String url, final BinaryHttpResponseHandler responseHandler) {
		// An empty URL returns with no callbacks at all.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			responseHandler.sendStartMessage();
			// create a HTTP GET request
			HttpResponse response = HttpUrlConnectionUtils.sendRequest(url, HttpRequestWrapper$HttpType.Get);
			if (!Thread.currentThread().isInterrupted()) {
				responseHandler.sendResponseMessage(response);
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			// on failure call error callback
			e.printStackTrace();
			responseHandler.sendFailureMessage(e, null);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			responseHandler.sendFailureMessage(e, null);
		} finally {
			responseHandler.sendFinishMessage();
		}
	}
	
	private static void downloadHttpClient(String url, String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host,
			boolean resume) {
		// This follows the same HttpClient flow as the pre-API-9 branch of downloadWithResume,
		// whatever the API level.
		new StringBuilder("FileDownloader(), url:").append(url);
		try {
			File file = new File(destinationPath);
			HttpClient client = createHttpClient();
			if (null != host && !host.isActive()) {
				responseHandler.onCancel();
				return;
			}
			HttpGet httpGet = new HttpGet(url);
			if (file.exists()) {
				if (resume) {
					httpGet.addHeader("RANGE", "bytes=" + file.length() + "-");
				} else {
					file.delete();
				}
			}
			HttpResponse response = client.execute(httpGet);
			writeResponse(response, destinationPath, responseHandler, host);
		} catch (Exception e) {
			e.printStackTrace();
			responseHandler.onFailure(e, null);
		} finally {
			responseHandler.onFinish();
		}
	}
	
	private static HttpClient createHttpClient()  {
		// Builds a new DefaultHttpClient on each call, with 30-second pool, connect and read
		// timeouts, at most 10 connections, 8 KB socket buffers and HTTP/1.1.
		BasicHttpParams params = new BasicHttpParams();
		//设置连接超时和 Socket 超时
		ConnManagerParams.setTimeout(params, 30 * 1000);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(10));
		// 设置最大连接数
		ConnManagerParams.setMaxTotalConnections(params, 10);
		
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1); 
		DefaultHttpClient client = new DefaultHttpClient(params);
		// When a Context is available and the active network is not Wi-Fi, the system default
		// proxy becomes the default route, but only if both its host and port are set; otherwise
		// the connection is direct.
		Context context = HttpManager.getContext();
		if(context != null){
			ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetwork = connManager.getActiveNetworkInfo();
			if(mNetwork != null) {
				int type = mNetwork.getType();
				//若所处网络不是WIFI网络设置代理
				if(type != ConnectivityManager.TYPE_WIFI){
					String proxy = Proxy.getDefaultHost();
					int port = Proxy.getDefaultPort();
					if(!TextUtils.isEmpty(proxy) && port > 0){
						HttpHost httpHost = new HttpHost (proxy, port);
						client.getParams().setParameter("http.route.default-proxy", httpHost);
					}
				}
			}
		}

		return client;
	}
	
	public static void downloadAsync(String url,
			String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host) {
		// The task object is not kept, so cancellation works only through the host or the
		// handler's isCancelled check.
		new FileDownloader$DownloadTask(url, destinationPath, responseHandler, host)
				.execute();
	}

	private static void downloadUrlConnection(String url, String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host, boolean resume){
		new StringBuilder("FileDownloader(), url:").append(url);
		try {
			// Unlike the HttpClient branch, this path sends a start message before it checks the
			// host.
			responseHandler.sendStartMessage();
			File file = new File(destinationPath);
			if (null != host && !host.isActive()) {
				responseHandler.onCancel();
				return;
			}
			// The map stays null when there is nothing to resume, so no RANGE header is sent.
			Map<String, String> headers = null;
			if (file.exists()) {
				if (resume) {
					long existingLength = file.length();
					headers = new HashMap<String, String>();
					headers.put("RANGE", "bytes=" + existingLength + "-");
				} else {
					file.delete();
				}
			}
			HttpResponse response = HttpUrlConnectionUtils.sendRequest(url, HttpRequestWrapper$HttpType.Get, headers);
			writeResponse(response, destinationPath, responseHandler, host);
		} catch (Exception e) {
			e.printStackTrace();
			responseHandler.onFailure(e, null);
		} finally {
			responseHandler.onFinish();
		}
	
	}
	
	public static void downloadFile(String url,
			String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host) {
		// resume is false, so any existing file at the path is deleted before the request and the
		// download restarts from zero.
		downloadWithResume(url, destinationPath, responseHandler, host, false);
	}

	/**
	 * Another name the callers use for downloadAsync.
	 */
	public static void downloadToFile(String url, String destinationPath,
			FileHttpResponseHandler responseHandler, IRequestHost host) {
		downloadAsync(url, destinationPath, responseHandler, host);
	}
}
