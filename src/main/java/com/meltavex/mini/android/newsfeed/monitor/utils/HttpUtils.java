package com.meltavex.mini.android.newsfeed.monitor.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one report URL as a GET and hands back the reply body, or null when the request fails or
 * the server answers other than 200.
 */
public class HttpUtils {

	private static final int TIMEOUT_MS = 20000;

	public static InputStream openStream(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return null;
			}
			return connection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
