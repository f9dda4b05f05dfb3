/*
 * Downloads an image from a URL and decodes it into a Drawable, which call() hands back to
 * whatever runs this Callable. Decoding failures give null rather than an exception.
 */
package com.meltavex.mini.android.live.downLoad;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.utils.Methods;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public class ImageDownloadTask implements Callable<Object> {
	private String mUrl;
	public ImageDownloadTask(String url) {
		this.mUrl = url;
	}
	
	private Drawable loadDrawable(){
		
		URL aURL;
		Drawable drawable = null;
		try {
			aURL = new URL(mUrl);
			// The try-with-resources closes the stream even when decoding throws.
			try (InputStream in = aURL.openStream()) {
				drawable = Drawable.createFromStream(in, "");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The value Methods.dpToPx returns for 20 is used as both width and height.
		int size = Methods.dpToPx(20);
		if (drawable != null) {
			drawable.setBounds(0, 0, size, size);
		}
		return drawable;
	}
	@Override
	public Object call()  {
		return loadDrawable();
	}

}
