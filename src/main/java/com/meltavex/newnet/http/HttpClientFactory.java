/*
 * Maps a request priority to one of three process-wide executors and to AsyncHttpClient instances
 * set to use them. The foreground and normal pools each keep three fixed threads over a
 * LIFOLinkedBlockingDeque. On rejection, their DiscardOldestPolicy drops the task at the head of
 * the queue and retries. The background pool is a standard fixed pool of two threads. getClient
 * and getSharedClient lazily create one shared client per priority under the class lock, while
 * newAsyncClient builds a new client on every call, set to the same executor.
 */
package com.meltavex.newnet.http;

import com.meltavex.newnet.HttpRequestWrapper$HttpPriority;
import com.meltavex.newnet.deque.LIFOLinkedBlockingDeque;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

	private static final String TAG = "HttpClientFactory";

	private static final int FOREGROUND_THREADS = 3;

	private static final int NORMAL_THREADS = 3;

	private static final int BACKGROUND_THREADS = 2;

	/**
	 * Core and maximum size are equal, so this pool never grows past three threads, and the
	 * keep-alive of 0 does not apply to them.
	 */
	private static ExecutorService foregroundExecutor = new ThreadPoolExecutor(FOREGROUND_THREADS,
			FOREGROUND_THREADS, 0L, TimeUnit.MILLISECONDS,
			new LIFOLinkedBlockingDeque<Runnable>(),
			new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r);
					// Every thread in this pool gets the same name; nothing is appended after the
					// #.
					thread.setName("AsyncHttpClient Foreground Thread #");
					return thread;
				}
			}, new ThreadPoolExecutor.DiscardOldestPolicy());

	private static ExecutorService normalExecutor = new ThreadPoolExecutor(NORMAL_THREADS,
			NORMAL_THREADS, 0L, TimeUnit.MILLISECONDS,
			new LIFOLinkedBlockingDeque<Runnable>(),
			new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r);
					thread.setName("AsyncHttpClient Normal Thread #");
					return thread;
				}
			}, new ThreadPoolExecutor.DiscardOldestPolicy());

	/**
	 * Unlike the other two, this pool uses newFixedThreadPool's unbounded FIFO LinkedBlockingQueue
	 * and the default abort policy on rejection.
	 */
	private static ExecutorService backgroundExecutor = Executors.newFixedThreadPool(
			BACKGROUND_THREADS, new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r);
					thread.setName("AsyncHttpClient Background Thread #");
					return thread;
				}
			});

	public static ExecutorService getExecutor(HttpRequestWrapper$HttpPriority priority) {
		// A priority outside the three cases returns null; a null priority throws
		// NullPointerException from the enum switch.
		switch (priority) {

		case Foreground: {
			return foregroundExecutor;
		}

		case Normal: {
			return normalExecutor;
		}

		case Background: {
			return backgroundExecutor;
		}

		}
		return null;
	}

	private static AsyncHttpClient foregroundClient;

	private static AsyncHttpClient normalClient;

	private static AsyncHttpClient backgroundClient;

	public static synchronized AsyncHttpClient getClient(HttpRequestWrapper$HttpPriority httpPriority) {
		// Synchronized on the class, so concurrent callers for one priority get the same lazily
		// created client; getSharedClient uses the same fields and lock, so both return identical
		// instances.
		switch (httpPriority) {

		case Foreground: {
			if (foregroundClient == null) {
				foregroundClient = new AsyncHttpClient();
				foregroundClient.setThreadPool(foregroundExecutor);
			}
			return foregroundClient;
		}

		case Normal: {
			if (normalClient == null) {
				normalClient = new AsyncHttpClient();
				normalClient.setThreadPool(normalExecutor);
			}
			return normalClient;
		}

		case Background: {
			if (backgroundClient == null) {
				backgroundClient = new AsyncHttpClient();
				backgroundClient.setThreadPool(backgroundExecutor);
			}
			return backgroundClient;
		}

		}
		return null;
	}

	static AsyncHttpClient newAsyncClient(HttpRequestWrapper$HttpPriority httpPriority) {
		// This method is neither synchronized nor cached: each call creates a new client, set to
		// the same executor as that priority's shared client. An unknown priority yields a client
		// with no pool set here.
		AsyncHttpClient client = new AsyncHttpClient();
		switch (httpPriority) {

		case Foreground: {
			client.setThreadPool(foregroundExecutor);
			break;
		}

		case Normal: {
			client.setThreadPool(normalExecutor);
			break;
		}

		case Background: {
			client.setThreadPool(backgroundExecutor);
			break;
		}

		}
		return client;
	}

	private static synchronized AsyncHttpClient getSharedClient(HttpRequestWrapper$HttpPriority httpPriority) {
		// Same lazy creation as getClient, but callable only inside this class.
		switch (httpPriority) {

		case Foreground: {
			if (foregroundClient == null) {
				foregroundClient = new AsyncHttpClient();
				foregroundClient.setThreadPool(foregroundExecutor);
			}
			return foregroundClient;
		}

		case Normal: {
			if (normalClient == null) {
				normalClient = new AsyncHttpClient();
				normalClient.setThreadPool(normalExecutor);
			}
			return normalClient;
		}

		case Background: {
			if (backgroundClient == null) {
				backgroundClient = new AsyncHttpClient();
				backgroundClient.setThreadPool(backgroundExecutor);
			}
			return backgroundClient;
		}

		}
		return null;
	}

}
