/*
 * An ImageView that draws its drawable only when that drawing can succeed; the bitmap setter and
 * drawable getter pass straight through to ImageView.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RenRenImageView extends ImageView {

    public RenRenImageView(Context context) {
        super(context);
    }

    public RenRenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenRenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null drawable skips super.onDraw, so the view shows nothing but its background.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Bitmap drawables are drawn only while their bitmap exists and is not recycled, since
            // Canvas throws on a recycled bitmap; any other drawable type is drawn as usual.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null
                        && !bitmapDrawable.getBitmap().isRecycled()) {
                    super.onDraw(canvas);
                }
            } else {
                super.onDraw(canvas);
            }
        }
    }
    
    /**
     * 设置一个Bitmap，由父类维护Bitmap与ImageView之间的引用关系
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
    	super.setImageBitmap(bm);
    }
    
    /**提供获取Drawable的接口**/
    @Override
    public Drawable getDrawable() {
    	return super.getDrawable();
    }

}
