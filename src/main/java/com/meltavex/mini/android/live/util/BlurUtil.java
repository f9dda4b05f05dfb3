/*
 * Builds blurred backgrounds for views, either from an image URL fetched through the image loader
 * or from a snapshot of another view. URL loads create a throwaway AutoAttachRecyclingImageView
 * with a fixed target size and let BlurUtil$1 or BlurUtil$2 blur the result. Snapshots are drawn,
 * shrunk and blurred here. Every path ends in BitmapRunnable, which posts the bitmap onto the
 * target view, while the activity supplies resources and the window used for measurements.
 */
package com.meltavex.mini.android.live.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class BlurUtil {
    Activity mActivity = null;
    
    public BlurUtil(Activity activity) {
        mActivity = activity;
    }
    /**
     * Draws the view into a new RGB_565 bitmap of its current size. The view must be laid out with
     * nonzero width and height, since createBitmap rejects zero. The white fill shows through any
     * transparent parts.
     */
    private static Bitmap captureView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.RGB_565);
        screenshot.eraseColor(0xFFFFFFFF);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

    /**
     * Crops the decor view's drawing cache below the status and title bars. For example, a
     * 1920-pixel-tall cache with a content top of 170 gives a bitmap 1750 pixels tall starting at
     * row 170.
     */
    private void captureDecorView() {
        View dv = mActivity.getWindow().getDecorView();
        dv.setDrawingCacheEnabled(true);
        dv.buildDrawingCache(true);
        Bitmap b = dv.getDrawingCache();
        Rect frame = new Rect(); 
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
        int statusBarHeight = frame.top;
        int contenttop = mActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop(); 
        int titleBarHeight = contenttop - statusBarHeight;
        // statusBarHeight是上面所求的状态栏的高度
        
        Bitmap finalBitmap = Bitmap.createBitmap(b, 0, statusBarHeight+titleBarHeight, b.getWidth(), b.getHeight()-titleBarHeight-statusBarHeight);
    }

    /**
     * Status bar height plus title bar height, which adds up to the content view's top. For
     * example, frame top 60 and content top 170 give 60 + 110 = 170.
     */
    private int getContentOffsetTop() {
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int contenttop = mActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = contenttop - statusBarHeight;
        return statusBarHeight + titleBarHeight;
    }
    @SuppressLint("NewApi")
    public final void loadBlurredImage(final String headUlr, final View decorView){
        AutoAttachRecyclingImageView headImg = new AutoAttachRecyclingImageView(mActivity);
        LoadOptions lo = new LoadOptions();
        lo.setSize(200, 200);
        lo.imageOnFail = R.drawable.common_default_image;
        // headUlr must not be null. The check is case-sensitive, so only URLs ending in lower-case
        // gif are swapped for an empty string; all others are requested at 200x200.
        final boolean isGif = headUlr.endsWith("gif");
        headImg.loadImage(isGif ? "" : headUlr, lo, new BlurUtil$1(this, decorView));
    }

    public final void loadThumbnailBlur(final String headUlr, final View targetView) {
        AutoAttachRecyclingImageView headImg = new AutoAttachRecyclingImageView(mActivity);
        LoadOptions lo = new LoadOptions();
        // Half the size of loadBlurredImage's request, and BlurUtil$2 blurs with radius 6 instead
        // of 5.
        lo.setSize(100, 100);
        lo.imageOnFail = R.drawable.common_default_image;
        final boolean isGif = headUlr.endsWith("gif");
        headImg.loadImage(isGif ? "" : headUlr, lo, new BlurUtil$2(this, targetView));
    }
    
    public final void blurBackground(final View decorView, View capture) {
        Bitmap mBGBitmap;
        try {
            mBGBitmap = captureView(capture);
        } catch (OutOfMemoryError e) {
        	mBGBitmap = Bitmap.createBitmap(decorView.getWidth()/4, decorView.getHeight()/4, Bitmap.Config.RGB_565);
   	        mBGBitmap.eraseColor(Color.GRAY);
        }
        // Shrinks to a thirtieth per side before blurring, so 1080x1920 becomes 36x64. The source
        // must be at least 30 pixels each way; otherwise a target dimension is zero and
        // createScaledBitmap throws.
        Bitmap mNewBGBitmap = Bitmap.createScaledBitmap(mBGBitmap, mBGBitmap.getWidth()/30, mBGBitmap.getHeight()/30,false);
        try {  
			mNewBGBitmap = FastBlur.blur(mNewBGBitmap, 5, false);
			new BitmapRunnable(mNewBGBitmap, decorView, mActivity).run();
		} catch (OutOfMemoryError e) {
			new BitmapRunnable(mNewBGBitmap, decorView, mActivity).run();
		}
    }

}
