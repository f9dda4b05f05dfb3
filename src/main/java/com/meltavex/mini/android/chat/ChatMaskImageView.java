/*
 * Recycling image view that draws its bitmap clipped to the shape of a chat-bubble nine-patch. On
 * each draw it center-crops the bitmap into the view bounds through the image matrix and paints
 * the bubble into an offscreen layer. It then draws the bitmap with SRC_IN, so only pixels inside
 * the bubble remain. The boolean styled attribute at index 0 of ImImageView chooses between the
 * full bubble background and the triangle-only variant as the mask.
 */
package com.meltavex.mini.android.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ChatMaskImageView extends AutoAttachRecyclingImageView {
    /**
     * Despite its name, this holds the displayed image bitmap, taken again from the drawable on
     * each onDraw.
     */
    private Bitmap maskBitmap = null;
    private int maskResId = 0;
    private boolean rounded = false;

    public ChatMaskImageView(Context context) {
        super(context);
    }

    public ChatMaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImImageView, 0, 0);
        // Index 0 is the first attribute of the ImImageView styleable. It defaults to false, which
        // selects the triangle-only mask.
        this.rounded = a.getBoolean(0, false);
        a.recycle();
    }

    private void updateMaskResId() {
        this.maskResId = this.rounded ? R.drawable.chat_message_pop_bg_others : R.drawable.chat_message_pop_bg_others_just_triangle;
    }

    /**
     * Center-crop: scale the bitmap so it covers the view, then center the overflow. For a 100x100
     * view and a 200x100 bitmap, 200*100 > 100*100, so scale = 100/100 = 1 and dx = (100-200)/2 =
     * -50, shifting the image left so its middle half shows. onDraw repeats this computation
     * inline.
     */
    private Matrix centerCropMatrix() {
        float scale;
        float dy = 0.0f;
        float dx = 0.0f;
        Matrix m = getImageMatrix();
        int w = getWidth();
        int h = getHeight();
        int bWidth = getDrawable().getIntrinsicWidth();
        int bHeight = getDrawable().getIntrinsicHeight();
        // Comparing cross products compares aspect ratios without dividing. When the bitmap is
        // relatively wider than the view, the height sets the scale and the width overflows.
        if (bWidth * h > w * bHeight) {
            scale = ((float) h) / ((float) bHeight);
            dx = (((float) w) - (((float) bWidth) * scale)) * 0.5f;
        } else {
            scale = ((float) w) / ((float) bWidth);
            dy = (((float) h) - (((float) bHeight) * scale)) * 0.5f;
        }
        m.setScale(scale, scale);
        // Offsets become whole pixels by adding 0.5 and casting to int, which truncates toward
        // zero; -50 + 0.5 = -49.5 becomes -49.
        m.postTranslate((float) ((int) (0.5f + dx)), (float) ((int) (0.5f + dy)));
        setImageMatrix(m);
        return m;
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A null or non-bitmap drawable draws nothing at all, since super.onDraw is never called.
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            this.maskBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (this.maskBitmap != null) {
                float scale;
                float dx = 0.0f;
                float dy = 0.0f;
                Matrix m = getImageMatrix();
                int w = getWidth();
                int h = getHeight();
                int bWidth = getDrawable().getIntrinsicWidth();
                int bHeight = getDrawable().getIntrinsicHeight();
                if (bWidth * h > w * bHeight) {
                    scale = ((float) h) / ((float) bHeight);
                    dx = (((float) w) - (((float) bWidth) * scale)) * 0.5f;
                } else {
                    scale = ((float) w) / ((float) bWidth);
                    dy = (((float) h) - (((float) bHeight) * scale)) * 0.5f;
                }
                m.setScale(scale, scale);
                m.postTranslate((float) ((int) (0.5f + dx)), (float) ((int) (0.5f + dy)));
                setImageMatrix(m);
                // Flag 31 is Canvas.ALL_SAVE_FLAG. The separate layer lets SRC_IN combine with the
                // bubble alone instead of with whatever is already under the view.
                int sc = canvas.saveLayer(0.0f, 0.0f, (float) (getWidth() + 0), (float) (getHeight() + 0), null, 31);
                Rect bl = new Rect(0, 0, getWidth(), getHeight());
                this.maskResId = this.rounded ? R.drawable.chat_message_pop_bg_others : R.drawable.chat_message_pop_bg_others_just_triangle;
                // The mask resource must be a nine-patch; any other drawable type fails this cast
                // with ClassCastException.
                NinePatchDrawable ninco = (NinePatchDrawable) getResources().getDrawable(this.maskResId);
                ninco.setBounds(bl);
                ninco.draw(canvas);
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. With SRC_IN, bitmap pixels are kept only where
                // the bubble already painted alpha.
                Paint paint = new Paint(1);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                if (getImageMatrix() != null) {
                    // Concatenating the image matrix makes the bitmap, drawn at 0,0, land scaled
                    // and centered like the crop computed above.
                    canvas.concat(getImageMatrix());
                }
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
                // Restoring to the saved count merges the masked layer onto the view's canvas and
                // drops the matrix concat.
                canvas.restoreToCount(sc);
            }
        }
    }
}
