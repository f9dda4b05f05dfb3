/*
 * Image-load listener used by BlurUtil.loadThumbnailBlur, working like BlurUtil$1 but with radius
 * 6. The loaded bitmap, or the default image on failure or a missing bitmap, is blurred and posted
 * onto the target view through BitmapRunnable. Only the complete and failed callbacks do anything.
 */
package com.meltavex.mini.android.live.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class BlurUtil$2 implements ImageLoadingListener {
    private BlurUtil owner;
    private View targetView;

    BlurUtil$2(BlurUtil ownerv, View view) {
        owner = ownerv;
        targetView = view;
    }
    
    @Override
    public void onLoadingCancelled(String url, RecyclingImageView view,
            LoadOptions options) {
        
    }
    
    @Override
    public void onLoadingComplete(String url, RecyclingImageView view,
            LoadOptions options, Drawable drawable, boolean fromCache) {
        // Throws ClassCastException unless the loader delivers a BitmapDrawable. A null bitmap is
        // replaced by the bundled default image.
        Bitmap mNewBGBitmap = ((BitmapDrawable) drawable).getBitmap();
        if(mNewBGBitmap == null){
        	mNewBGBitmap = BitmapFactory.decodeResource(owner.mActivity.getResources(), R.drawable.common_default_image);
        }
        
        // On OutOfMemoryError the blurred result was never assigned, so the original bitmap is
        // posted unblurred.
        try {  
        	mNewBGBitmap = FastBlur.blur(mNewBGBitmap, 6, false);
			new BitmapRunnable(mNewBGBitmap, targetView, owner.mActivity).run();
		} catch (OutOfMemoryError e) {
			new BitmapRunnable(mNewBGBitmap, targetView, owner.mActivity).run();
		}
    }
    
    @Override
    public void onLoadingFailed(String url, RecyclingImageView view,
            LoadOptions options, FailReason failReason) {
        // Failure path: the default image is decoded fresh and blurred the same way as a loaded
        // one.
        Bitmap mDefaultBitmap = BitmapFactory.decodeResource(owner.mActivity.getResources(), R.drawable.common_default_image);
        
        try {  
        	mDefaultBitmap = FastBlur.blur(mDefaultBitmap, 6, false);
			new BitmapRunnable(mDefaultBitmap, targetView, owner.mActivity).run();
		} catch (OutOfMemoryError e) {
			new BitmapRunnable(mDefaultBitmap, targetView, owner.mActivity).run();
		}
    }
    
    @Override
    public void onLoadingProgress(int current, int total) {
        
    }
    
    @Override
    public void onLoadingStarted(String url, RecyclingImageView view,
            LoadOptions options) {
        
    }
    
    @Override
    public boolean onNeedProgress() {
        return false;
    }

}
