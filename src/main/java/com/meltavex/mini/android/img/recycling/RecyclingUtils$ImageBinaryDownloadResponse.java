package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;

import com.meltavex.newnet.BinaryHttpResponseHandler;

/**
 * An image downloaded into memory: when the download is over, drawable holds the decoded image,
 * or error what went wrong.
 */
abstract class RecyclingUtils$ImageBinaryDownloadResponse extends BinaryHttpResponseHandler {
    volatile Drawable drawable;
    volatile Throwable error;
}
