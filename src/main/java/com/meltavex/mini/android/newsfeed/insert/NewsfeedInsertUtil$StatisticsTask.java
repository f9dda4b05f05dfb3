/*
 * Sends one HTTP GET for a statistics URL on a background thread and does not wait for any result:
 * redirects are not followed, the connect timeout is 5 seconds, the response is opened but never
 * read, and failures are only printed.
 */
package com.meltavex.mini.android.newsfeed.insert;

import android.os.AsyncTask;

import com.meltavex.mini.android.utils.Methods;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

 class NewsfeedInsertUtil$StatisticsTask extends AsyncTask {
		
		private String url;

		public NewsfeedInsertUtil$StatisticsTask(String url) {
			this.url = url;
		}

		private Void requestUrl() {
			 Methods.log("send Statistics " + url);
			InputStream in = null;
			HttpURLConnection conn = null;
			try {
				URL myurl = new URL(url);
				conn = (HttpURLConnection) myurl
						.openConnection();
				// 不允许httpURLConnection自动跳转
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(5 * 1000);
				in = conn.getInputStream();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (Exception ex) {
				}
				if (conn != null) {
					try {
						// The error stream is closed as well, because an error status makes
						// getInputStream throw, and the reply is then held in that stream.
						InputStream err = conn.getErrorStream();
						if (err != null) {
							err.close();
						}
					} catch (Exception ex) {
					}
					conn.disconnect();
				}
			}
			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestUrl();
		}

	}
