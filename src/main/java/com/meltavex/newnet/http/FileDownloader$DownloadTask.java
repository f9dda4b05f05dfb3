/*
 * AsyncTask that runs FileDownloader.downloadFile off the calling thread with the captured URL,
 * save path, handler and host. It returns null and has no onPostExecute, so all results arrive
 * through the handler's callbacks.
 */
package com.meltavex.newnet.http;

import android.os.AsyncTask;

import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

class FileDownloader$DownloadTask extends AsyncTask {
	private String url;

	private String savePath;

	private FileHttpResponseHandler responseHandler;

	private IRequestHost host;

	public FileDownloader$DownloadTask(String url, String savePath,
			FileHttpResponseHandler responseHandler, IRequestHost host) {
		this.url = url;
		this.responseHandler = responseHandler;
		this.savePath = savePath;
		this.host = host;
	}

	protected Object doInBackground(Object params[]) {
		FileDownloader.downloadFile(url, savePath, responseHandler, host);
		return null;
	}

}
