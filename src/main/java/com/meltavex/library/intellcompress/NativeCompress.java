/*
 * Declares the native entry point for compressing images between Bitmaps; the library that
 * implements it is loaded once, when the class initialises.
 */
package com.meltavex.library.intellcompress;

import android.graphics.Bitmap;

public class NativeCompress {

	static {
		System.loadLibrary("compress-library-v7a");
	}
	
	public static native int IntelligentCompress(Bitmap inBitmap, Bitmap targetBitmap, Bitmap outBitmap, int quality, int transpose);

}
