/*
 * Carries a bitmap, a target view and a context, and on run posts BitmapRunnable$1 to the view, so
 * the drawable is applied on the view's UI thread.
 */
package com.meltavex.mini.android.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class BitmapRunnable implements Runnable {
    public Bitmap mBitmap;
    View mView;
    Context mContext;
    
    public BitmapRunnable(Bitmap b, View view, Context context) {
        mBitmap = b;
        mView = view;
        mContext = context;
    }

    @Override
    public void run() {
        // With a null view or bitmap nothing is posted and the call just returns.
        if (mView == null || mBitmap == null) {
            return;
        }
        mView.post(new BitmapRunnable$1(this));
    }

}
