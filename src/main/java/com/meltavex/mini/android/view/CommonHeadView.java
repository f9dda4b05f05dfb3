/*
 * Draws a round avatar by filling a circle with a BitmapShader built from a shared placeholder
 * bitmap or from a bitmap loaded by URL. init reads the size attribute, sets up the square drawing
 * bounds and installs the placeholder shader. loadUrl cancels earlier loads, shows the placeholder
 * again and starts an asynchronous load; its callback swaps in the loaded bitmap's shader and
 * invalidates. setupShader maps the centered square of a bitmap onto the bounds, and onDraw paints
 * the circle inscribed in those bounds.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class CommonHeadView extends View {
	private String TAG;
    private Context mContext;

    private Paint paint;
    /**
     * Static, so it is decoded once by the first instance's init and then shared by every
     * instance.
     */
    private static Bitmap placeholderBitmap;
    Bitmap loadedBitmap;
    
    private float headSize;
    private RectF bounds;
    /**
     * Holds the futures of loads started by loadUrl until cancelLoading cancels and clears them.
     */
    private ArrayList<Future<?>> pendingFutures = new ArrayList<Future<?>>();
    
	public CommonHeadView(Context context) {
		super(context);
		init(null);
	}

    public CommonHeadView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	init(attrs);
    }
    
    public CommonHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
    
    private void init(AttributeSet attrs) {
        paint = new Paint();
        mContext = RenrenApplication.getContext();

    	TypedArray arr = getContext().obtainStyledAttributes(attrs,R.styleable.CommonHeadView);
        // Reads styleable index 0 and falls back to 40 pixels; the bounds and circle use this
        // size, not the measured view size.
        headSize = arr.getDimensionPixelSize(0, 40);
        arr.recycle();
		
    	bounds = new RectF();
		bounds.set(0.0f, 0.0f, headSize, headSize);
		
        paint.setAntiAlias(true);
        
        if (placeholderBitmap == null) {
            placeholderBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.common_default_head);
        }
        
        setupShader(placeholderBitmap);
    }
    
    final void setupShader(Bitmap bitmap) {
    	// A null or recycled bitmap leaves the current shader as it is.
    	if (bitmap == null) return ;
    	if (bitmap.isRecycled()) return ;
    	
        BitmapShader bgShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = headSize * 1.0f / bitmap.getWidth();
        Matrix bgMatrix = new Matrix();
        bgMatrix.setScale(scale, scale);
        
        // Picks the centered square of the bitmap: a 100x160 bitmap gives y=30 and b=130, so the
        // rect is (0,30,100,130); a 200x100 bitmap gives x=50, r=150 and b=100.
        int x = 0, y = 0, r = bitmap.getWidth(), b = bitmap.getWidth();
        if (bitmap.getHeight() > bitmap.getWidth()) {
        	y = (bitmap.getHeight() - bitmap.getWidth()) / 2;
        	b = bitmap.getHeight() - (bitmap.getHeight() - bitmap.getWidth()) / 2;
        } else if (bitmap.getWidth() > bitmap.getHeight()) {
        	x = (bitmap.getWidth() - bitmap.getHeight()) / 2;
        	r = bitmap.getHeight() + x;
        	b = bitmap.getHeight();
        }
        
        // FILL stretches that square source rect exactly onto the square bounds, so the image is
        // not distorted.
        bgMatrix.setRectToRect(new RectF(x, y, r, b) , bounds, Matrix.ScaleToFit.FILL);
        bgShader.setLocalMatrix(bgMatrix);
        paint.setShader(bgShader);
    }

    public final void cancelLoading() {
        loadedBitmap = null;
        // Clearing the shader drops the old image; loadUrl installs the placeholder again right
        // after this call.
        paint.setShader(null);

        for (Future<?> future : pendingFutures) {
            if (future != null) {
                // cancel(true) lets a running load be interrupted as well as a queued one.
                future.cancel(true);
            }
        }
        pendingFutures.clear();
    }	
    
    public final void loadUrl(final String url) {
        cancelLoading();
        // The placeholder stays visible while loading and also when the URL is empty.
        setupShader(placeholderBitmap);

        if (TextUtils.isEmpty(url)) {
            return ;
        }
        
        final Future<?> future = RecyclingImageLoader.displayImage(null, url, null, new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, RecyclingImageView view,
                    LoadOptions options, Drawable d, boolean isUseLoaded) {
                // Only applies the result when the delivered URI equals the URL this call
                // requested.
                if (imageUri != null && imageUri.equals(url)) {
                    // The drawable is cast to BitmapDrawable so that its bitmap can feed
                    // setupShader.
                    loadedBitmap = ((BitmapDrawable) d).getBitmap();
                    setupShader(loadedBitmap);
                    invalidate();
                }
            }
        });
        
        pendingFutures.add(future);
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
    	if (bounds == null) return ;
    	// The circle is centered in the bounds with radius headSize/2, so it touches all four
    	// edges of the square.
    	canvas.drawCircle(bounds.left + bounds.width()/2.0f, bounds.top + bounds.height()/2.0f, headSize/2.0f, paint);
    }
}
