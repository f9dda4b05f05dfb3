/*
 * Draws a small square avatar tile with rounded corners, fills it through a BitmapShader so the
 * image takes the round-rect shape, and can add a corner badge, centred label text and a rank bar
 * underneath. setData stores the label, badge flag and rank, then setHeadUrl shows the shared
 * default bitmap at once and starts an asynchronous load. The loaded image is applied only if its
 * URL still matches. applyShader is where a bitmap becomes the paint's shader, and onDraw reads
 * that paint together with the stored fields.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.concurrent.Future;

import pl.droidsonroids.gif.GifDrawable;

public class NewsfeedLikeItemView extends View {
    private static int viewSize = Methods.dpToPx(24);
    private static int cornerRadius = Methods.dpToPx(2);
    private static int rankHeight = Methods.dpToPx(2);
    private static int rankMargin = Methods.dpToPx(2);
    /**
     * Static, so each resource is decoded on the first construction and shared by every later
     * instance; the shared Drawables get their bounds set just before each draw.
     */
    private static Bitmap defaultBitmap;
    private static Drawable overlayDrawable;
    private static Drawable badgeDrawable;
    private static Drawable firstRankDrawable;
    private static Drawable secondRankDrawable;
    private static Drawable thirdRankDrawable;
    private Paint paint;

    private RectF bounds = new RectF();
    /**
     * Latest requested URL; the load callback compares against it to discard results from an
     * earlier binding.
     */
    String headUrl = null;
    /**
     * Loads started by setHeadUrl, kept so clearImage can cancel them.
     */
    private ArrayList<Future<?>> pendingLoads = new ArrayList<Future<?>>();
    private TextPaint textPaint;
    private Rect textBounds = new Rect();
    private TextSize textSize = new TextSize();
    private String text = null;
    Bitmap bitmap;
    private boolean showBadge = false;
    /**
     * Rank index: 0, 1 and 2 each select a rank bar; -1 and any other value draw none.
     */
    private int mPosition = -1;


    public NewsfeedLikeItemView(Context context) {
        this(context, null);
    }

    public NewsfeedLikeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsfeedLikeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    private void initResources(Context context) {

        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.like_default_bg);
        }

        if (overlayDrawable == null) {
            overlayDrawable = context.getResources().getDrawable(R.drawable.like_overlay);
        }

        if (badgeDrawable == null) {
            badgeDrawable = context.getResources().getDrawable(R.drawable.like_img_shape);
        }

        if (firstRankDrawable == null) {
            firstRankDrawable = context.getResources().getDrawable(R.drawable.like_first_rank);
        }
        if (secondRankDrawable == null) {
            secondRankDrawable = context.getResources().getDrawable(R.drawable.like_second_rank);
        }
        if (thirdRankDrawable == null) {
            thirdRankDrawable = context.getResources().getDrawable(R.drawable.like_third_rank);
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint
                .setTextSize(getContext().getResources().getDimension(R.dimen.richtext_image_peoplename_font_size));
        textPaint.setColor(getContext().getResources().getColor(R.color.white));

        // bounds is fixed at the tile size, so the shader mapping and the round rect use viewSize
        // whatever size the view is measured to.
        bounds.set(0, 0, viewSize, viewSize);
    }

    /**
     * A null or recycled bitmap leaves the current shader untouched. When a label is set, the
     * overlay is drawn onto an ARGB_8888 copy, so the source bitmap itself is not drawn on.
     */
    final void applyShader(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        if (overlayDrawable != null && !TextUtils.isEmpty(text)) {
            Bitmap dst = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            try {
                Canvas lastCanvas = new Canvas(dst);
                lastCanvas.drawBitmap(bitmap, 0, 0, null);
                overlayDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                overlayDrawable.draw(lastCanvas);
                lastCanvas.save(Canvas.ALL_SAVE_FLAG);
                lastCanvas.restore();
                bitmap = dst;
            } catch (Exception e) {
                e.getStackTrace();
            }

        }
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The largest top-left square is mapped onto bounds, so a non-square image is cropped
        // rather than stretched: for 100x80, the 80x80 square is scaled by viewSize/80 and the
        // right 20 columns fall outside. setRectToRect replaces the earlier setScale.
        final int smallDimension = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scaleFactor = smallDimension;
        float scale = viewSize * 1f / scaleFactor;

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.setRectToRect(new RectF(0, 0, smallDimension, smallDimension), bounds,
                Matrix.ScaleToFit.FILL);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
    }

    /**
     * With the shader removed, onDraw fills the round rect with a plain paint until a new shader
     * is applied; in-flight loads are cancelled with interruption.
     */
    public final void clearImage() {
        bitmap = null;
        paint.setShader(null);
        for (Future<?> pending : pendingLoads) {
            if (pending != null) {
                pending.cancel(true);
            }
        }
        pendingLoads.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        // The badge is pinned to the tile's bottom-right corner at its intrinsic size.
        if (badgeDrawable != null && showBadge) {
            int boundsLeft = viewSize - badgeDrawable.getIntrinsicWidth();
            int boundsRight = viewSize;
            int boundsTop = viewSize - badgeDrawable.getIntrinsicHeight();
            int boundsBottom = viewSize;
            badgeDrawable.setBounds(boundsLeft, boundsTop, boundsRight, boundsBottom);
            badgeDrawable.draw(canvas);
        }

        if (!TextUtils.isEmpty(text)) {
            // Height is the ascent only and the baseline is textBounds.bottom, so the part above
            // the baseline is centred: with viewSize 48 px, width 20 and ascent 12, x is 14 and
            // the baseline is 30.
            textSize.width = (int) textPaint.measureText(text, 0, text.length());
            textSize.height = (int) -textPaint.ascent();
            textBounds
                    .set((viewSize - textSize.width) / 2, (viewSize - textSize.height) / 2,
                            (viewSize + textSize.width) / 2, (viewSize + textSize.height) / 2);
            canvas.drawText(text, 0, text.length(), textBounds.left, textBounds.bottom, textPaint);
        }

        // Rank bars lie below the square, from viewSize + rankMargin down by rankHeight, inset by
        // rankMargin on each side.
        if (mPosition != -1) {
            if (mPosition == 0) {
                firstRankDrawable.setBounds(rankMargin, viewSize + rankMargin,
                        viewSize - rankMargin, viewSize + rankMargin + rankHeight);
                firstRankDrawable.draw(canvas);
            }
            if (mPosition == 1) {
                secondRankDrawable.setBounds(rankMargin, viewSize + rankMargin,
                        viewSize - rankMargin, viewSize + rankMargin + rankHeight);
                secondRankDrawable.draw(canvas);
            }
            if (mPosition == 2) {
                thirdRankDrawable.setBounds(rankMargin, viewSize + rankMargin,
                        viewSize - rankMargin, viewSize + rankMargin + rankHeight);
                thirdRankDrawable.draw(canvas);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * text must be set before setHeadUrl, because applyShader reads it to decide whether to add
     * the overlay.
     */
    public void setData(String url, String text, boolean showBadge, int position) {
        this.text = text;
        this.showBadge = showBadge;
        this.mPosition = position;
        pendingLoads.clear();
        setHeadUrl(url);
        requestLayout();
        invalidate();
    }

    /**
     * Applying the default bitmap first replaces the previous image while the new one loads.
     */
    public void setHeadUrl(String url) {
        headUrl = url;
        applyShader(defaultBitmap);

        Future<?> fu = RecyclingImageLoader.displayImage(null, url, null,
                new BaseImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, RecyclingImageView view,
                            LoadOptions options, Drawable drawable, boolean fromCache) {
                        if (imageUri.equals(headUrl)) {
                            // A GIF gives only its first frame; any other drawable is cast to
                            // BitmapDrawable.
                            if (drawable instanceof GifDrawable) {
                                GifDrawable gd = (GifDrawable) drawable;
                                bitmap = gd.seekToFrameAndGet(0);
                            } else {
                                BitmapDrawable bd = (BitmapDrawable) drawable;
                                bitmap = bd.getBitmap();
                            }
                            applyShader(bitmap);
                            invalidate();
                        }
                    }
                });
        pendingLoads.add(fu);
    }

    private static class TextSize {
        public int width;
        public int height;
    }
}
