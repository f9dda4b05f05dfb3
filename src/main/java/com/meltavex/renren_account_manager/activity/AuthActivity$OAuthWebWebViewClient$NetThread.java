/*
 * Downloads the page at a URL on its own thread, reading it line by line, and sets the owner's
 * netErrorFound flag as soon as a line contains "error". A malformed URL shows the auth error
 * dialog through the UI thread. Other I/O failures only raise the activity's retryCount and
 * totalErrorCount.
 */
package com.meltavex.renren_account_manager.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

class AuthActivity$OAuthWebWebViewClient$NetThread extends Thread
{
	final AuthActivity$OAuthWebWebViewClient owner;
	private String url;

	public AuthActivity$OAuthWebWebViewClient$NetThread(AuthActivity$OAuthWebWebViewClient owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run()
	{
		InputStream is = null;
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		try
		{
			URL u = new URL(this.url);
			is = u.openStream();

			br = new BufferedReader(new InputStreamReader(is));
			for (String line; (line = br.readLine()) != null; ) {
				sb.append(line + "\n");
				// This is a plain substring match, so any line containing "error", whether in
				// markup or in text, counts and stops the read.
				if (line.contains("error")) {
					br.close();
					this.owner.netErrorFound = true;
					break;
				}
			}
			br.close();
		}
		catch (MalformedURLException e)
		{
			owner.activity.runOnUiThread(new AuthActivity$OAuthWebWebViewClient$NetThread$1(this));
			return;
		}
		catch (IOException e) {
			owner.activity.retryCount += 1;
			owner.activity.totalErrorCount += 1;
		}
		finally {
			try {
				if (br != null) br.close();
				else if (is != null) is.close();
			} catch (IOException e) {
			}
		}
	}
}
