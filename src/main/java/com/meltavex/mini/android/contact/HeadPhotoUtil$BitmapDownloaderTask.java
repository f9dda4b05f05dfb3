/*
 * Downloads one head photo on a background thread with Apache HttpClient and hands it to the UI
 * thread. doInBackground expects a URL and a cookie, which may be null, and decodes the fetched
 * bytes into a Bitmap. It returns null on a non-200 status, a missing body or any exception.
 * onPostExecute stores a successful bitmap in the owning HeadPhotoUtil's memoryCache. It shows the
 * bitmap only if the target ImageView still points back at this task through its
 * DownloadedDrawable.
 */
package com.meltavex.mini.android.contact;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

class HeadPhotoUtil$BitmapDownloaderTask extends AsyncTask {
	private String url;
	private HeadPhotoUtil photoUtil;
	/**
	 * Weak, so a pending download does not keep a discarded ImageView alive.
	 */
	private WeakReference imageViewRef;

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadBitmap((String[]) params);
	}

	/**
	 * params[0] is the URL and params[1] the cookie, so at least two values must be passed; url is
	 * stored for the cache key used in onPostExecute.
	 */
	private Bitmap downloadBitmap(String... params) {
		// Apache HttpClient 负责 HTTP 连接，User-Agent 为 "Android"
		CloseableHttpClient client = HttpClientBuilder.create().setUserAgent("Android").build();
		// HTTP Get 请求
		url = params[0];
		HttpGet httpGet = new HttpGet(url);
		String cookie = params[1];
		if (cookie != null) {
			httpGet.setHeader("cookie", cookie);
		}
		// client客户端执行httpGet请求
		// ================== 获得图片流=====================
		try {
			// 获取响应
			HttpResponse response = client.execute(httpGet);
			// 检测状态码
			final int statusCode = response.getStatusLine().getStatusCode();
			// 查看是否正确的执行
			if (statusCode != HttpStatus.SC_OK) {
				String err = "Error " + statusCode
						+ " while retrieving bitmap from " + url;
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				OutputStream outputStream = null;
				try {
					// inputStream得到响应的流信息（图片）
					inputStream = entity.getContent();
					// inputStream转换为bitmap
					final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
					outputStream = new BufferedOutputStream(dataStream,
							4 * 1024);
					copyStream(inputStream, outputStream);
					// Flushing moves the last buffered bytes into dataStream; without it,
					// toByteArray could miss up to 4 KB of the image.
					outputStream.flush();
					final byte[] data = dataStream.toByteArray();
					// BitmapFactory returns null when the bytes are not a decodable image, and
					// that null is returned as the result.
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length);
					return bitmap;
				} finally {
					// Streams are closed and the entity consumed even when copying or decoding
					// throws, so the connection is released.
					if (inputStream != null) {
						inputStream.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (IOException e) {
			// On failure the request is aborted and control falls through to return null.
			httpGet.abort();
		} catch (IllegalStateException e) {
			httpGet.abort();
		} catch (Exception e) {
			httpGet.abort();
		} finally {
			// The client is closed on every path, including the successful return from inside the
			// try.
			if (client != null) {
				try {
					client.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached when the response has no entity or an exception was caught.
		return null;
	}

	private static void copyStream(InputStream inputStream,
			OutputStream outputStream) throws IOException {
		// Reads in 4096-byte chunks until read returns -1, writing only the bytes actually read
		// each time.
		final byte[] bytes = new byte[4096];
		int bytesRead;
		while (true) {
			bytesRead = inputStream.read(bytes);
			if (bytesRead == -1)
				break;
			outputStream.write(bytes, 0, bytesRead);
		}
	}

	/*
	 * Once the image is downloaded, associates it to the imageView
	 */
	@Override
	protected void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		// A cancelled task neither caches nor shows its result.
		if (isCancelled()) {
			bitmap = null;
		}
		if (bitmap != null && photoUtil != null) {
			// Locked on the cache itself because it is an access-ordered map shared by all tasks
			// of one HeadPhotoUtil.
			synchronized (photoUtil.memoryCache) {
				photoUtil.memoryCache.put(url, bitmap);
			}
		}
		if (imageViewRef != null) {
			ImageView imageView = (ImageView) imageViewRef.get();
			// A recycled view may now belong to a newer task; only the task it still references
			// may set the image. If the view was collected, getDownloaderTask returns null and
			// nothing is set.
			if (this == HeadPhotoUtil.getDownloaderTask(imageView)) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
