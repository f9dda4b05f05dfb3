/*
 * Connects the WebView inside an AppActivity to its host. Links whose URL does not begin with
 * "http" go to another app through an ACTION_VIEW intent, and http or https links load in the same
 * view. When a page finishes, the client removes the loading view and can trigger autoplay. For
 * SSL errors, the sslPrompted and sslAccepted flags are shared between the callback and the dialog
 * buttons, so the user is asked once and that answer governs every later error.
 */
package com.lorletec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorletec.AppActivity;

/**
 * Used by the inner WebView of a hosting AppActivity. Handles URI loading override, web page loading and
 * SSL errors.
 */
public final class AppWebViewClient extends WebViewClient {
	AppActivity activity;
	/**
	 * Only the dialog's continue button sets this to true. After that, every later SSL error
	 * proceeds without a prompt.
	 */
	boolean sslAccepted = false;
	private boolean sslPrompted = false;

	public AppWebViewClient(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The view is removed on every finished page, including pages loaded from later link
		// clicks.
		this.activity.removeLoadingView();
		this.activity.webView.requestFocus();

		if (this.activity.autoPlay) {
			// Runs the page's own autoplay() function, so the loaded page has to define it.
			view.loadUrl("javascript:autoplay();");
		}
	}

	@Override
	public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
		// After the first prompt, errors are cancelled at once until the user accepts. This
		// includes errors that arrive while the dialog is still open.
		if (sslPrompted && !sslAccepted) {
			handler.cancel();
			return;
		}
		sslPrompted = true;

		if (!sslAccepted) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage("ssl证书验证失败，是否继续访问该网页？");
			builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					handler.proceed();
					sslAccepted = true;
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					// Cancel loading the page
					handler.cancel();
					// Cancelling also closes the hosting activity, so no further errors reach this
					// client.
					activity.finish();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();

		} else {
			handler.proceed();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// "https" also starts with "http", so both schemes load here, and any other scheme is
		// treated as an external link.
		if (!url.startsWith("http")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// If no app can handle the URI, nothing happens and the current page stays put.
				// Any exception while building or starting the intent is swallowed the same way.
				if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
					this.activity.startActivity(intent);
					this.activity.finish();
				}
			} catch (Exception e) {
			}
		} else {
			view.loadUrl(url);
		}
		// Always returning true stops the WebView's default handling, because this method has
		// already dealt with every URL.
		return true;
	}
}
