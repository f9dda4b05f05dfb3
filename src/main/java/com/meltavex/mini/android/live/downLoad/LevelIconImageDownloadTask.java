/*
 * Fetches an image from a URL, decodes it as a BitmapDrawable, and returns its Bitmap through
 * call(). The result is null when the URL is malformed, the read fails, or decoding yields
 * nothing.
 */
package com.meltavex.mini.android.live.downLoad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public class LevelIconImageDownloadTask implements Callable<Object> {
	private String mUrl;
	private int mWidth;
	private int mHeight;
	/**
	 * This constructor leaves mWidth and mHeight at 0, so the bounds become empty.
	 */
	private LevelIconImageDownloadTask(String url) {
		this.mUrl = url;
	}
	
	private LevelIconImageDownloadTask(String url ,int width,int height) {
		this.mUrl = url;
		this.mWidth = width;
		this.mHeight = height;
	}
	
	private Bitmap loadBitmap(){
		
		URL aURL;
		BitmapDrawable drawable = null;
		InputStream in = null;
		try {
			aURL = new URL(mUrl);
			in = aURL.openStream();
			// A decoded Drawable that is not a BitmapDrawable throws ClassCastException here,
			// which escapes call().
			drawable = (BitmapDrawable) Drawable.createFromStream(in, "");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// in stays null if URL parsing or opening failed, so there is nothing to close.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Bitmap bitmap = null;
		if(drawable!= null){
			// Bounds change only how the drawable draws; the returned Bitmap keeps its decoded
			// pixel size.
			drawable.setBounds(0, 0, mWidth, mHeight);
			bitmap = drawable.getBitmap();
		}
		return bitmap;
	}
	@Override
	public Object call()  {
		return loadBitmap();
	}

}
