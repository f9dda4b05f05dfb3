/*
 * Shows the first available of several candidate URIs in one view. load checks the memory cache
 * for each non-empty URI and reports the first hit at once. Otherwise it builds a loader that asks
 * the image loader for each URI in turn with downloading off, moving on after each failure. When
 * the list runs out and downloading is allowed, the first HTTP or HTTPS URI is fetched with the
 * original options; otherwise a failure is reported. The listener callbacks write the
 * package-visible result fields before calling notifyResult.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.FailReason.FailType;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

public class RecyclingMultiImageLoader {
	private RecyclingImageView imageView;
	private String[] uris;
	/**
	 * -1 means no attempt yet; tryNextUri increments before reading, so its first call tries index
	 * 0.
	 */
	private int uriIndex = -1;
	private LoadOptions options;
	ImageLoadingListener listener;
	private Handler handler;

	String loadedUri;
	Drawable loadedDrawable = null;
	FailReason failReason;

	private RecyclingMultiImageLoader() {
	}

	final void tryNextUri() {
		// Attempts use this separate options object with downloading off, while options keeps
		// allowDownload for the final network step.
		LoadOptions tempOptions = new LoadOptions(options);
		tempOptions.allowDownload = false;

		uriIndex++;
		if (uriIndex < uris.length) {
			String tempUri = uris[uriIndex];
			RecyclingImageLoader.displayImage(imageView, tempUri, tempOptions,
					new NextUriLoadingListener(this));

		} else {
			// For example, with three URIs the fourth call sees index 3, resets to -1 and falls
			// back to the first HTTP or HTTPS URI in the array.
			uriIndex = -1;
			if (options.allowDownload == true) {
				for (String uri : uris) {
					RecyclingUtils$Scheme scheme = RecyclingUtils$Scheme.ofUri(uri);
					if (scheme == RecyclingUtils$Scheme.HTTP || scheme == RecyclingUtils$Scheme.HTTPS) {
						RecyclingImageLoader.displayImage(imageView, uri,
								options, new DownloadLoadingListener(this));
						return;
					}
				}
				failReason = new FailReason(FailType.UNKNOWN, null);
				notifyResult();
				
			} else {
				failReason = new FailReason(FailType.UNKNOWN, null);
				notifyResult();

			}
		}

	}

	private void tryDownloadUris() {
		if (options.allowDownload == true) {
			for (String uri : uris) {
				RecyclingUtils$Scheme scheme = RecyclingUtils$Scheme.ofUri(uri);
				if (scheme == RecyclingUtils$Scheme.HTTP || scheme == RecyclingUtils$Scheme.HTTPS) {
					RecyclingImageLoader.displayImage(imageView, uri, options,
							new DownloadLoadingListener(this));
					return;
				}
			}
			failReason = new FailReason(FailType.UNKNOWN, null);
			notifyResult();
		} else {
			failReason = new FailReason(FailType.UNKNOWN, null);
			notifyResult();
		}
	}

	final void notifyResult() {
		// Success depends only on loadedDrawable; the failure callback gets a null URI, since no
		// single URI is to blame.
		if (loadedDrawable != null) {
			listener.onLoadingComplete(loadedUri, imageView, options,
					loadedDrawable, options.syncFlag);
		} else {
			listener.onLoadingFailed(null, imageView, options, failReason);
		}
	}

	public static void load(RecyclingImageView imageView, String[] uris,
			LoadOptions options, ImageLoadingListener listener) {
		// A null or empty array is rejected; null options and listener are replaced with defaults.
		if (uris == null || uris.length <= 0) {
			throw new IllegalArgumentException("参数异常");
		}
		if (options == null) {
			options = new LoadOptions();
		}
		if (listener == null) {
			listener = RecyclingImageLoader.defaultListener;
		}
		RecyclingLoadImageEngine.setViewUrl(imageView, "");
		for (String uri : uris) {
			if (!TextUtils.isEmpty(uri)) {
				listener.onLoadingStarted(uri, imageView, options);
				// onLoadingStarted fires for each non-empty URI checked up to the first cache hit,
				// and that hit ends load without any disk or network work.
				String key = RecyclingUtils.buildCacheKey(uri, options);
				Drawable loadedDrawable = RecyclingImageLoader
						.getCachedDrawable(key);
				if (loadedDrawable != null) {
					listener.onLoadingComplete(uri, imageView, options,
							loadedDrawable, true);
					return;
				}
			}
		}
		RecyclingMultiImageLoader multiImageLoader = new RecyclingMultiImageLoader();
		// Constructing a Handler here ties the loader to the calling thread's looper, so load must
		// run on a thread that has one.
		multiImageLoader.handler = new Handler();
		multiImageLoader.imageView = imageView;
		multiImageLoader.uris = uris;
		multiImageLoader.options = options;
		multiImageLoader.listener = listener;
		multiImageLoader.tryNextUri();
	}

}
