/*
 * Draws up to four shared images in a square tile of fixed width, with a badge showing the total
 * picture count, and routes short taps on each cell to a per-image click listener. setImages
 * stores the URLs and listeners, builds one rectangle per visible image plus the badge geometry,
 * then starts asynchronous loads whose callbacks fill the bitmaps list and invalidate the view.
 * onDraw walks bitmaps by index against imageRects, so both must be rebuilt together from the same
 * list, and images that have not arrived are painted as grey blocks.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedShareMultiImageView extends View {
    /**
     * Shared by every instance and decoded from the default badge drawable the first time a view
     * lacks its own icon attribute.
     */
    private static Bitmap defaultBitmap = null;
    private int MAX_COUNT;
    /**
     * One slot per drawn image, at most four, holding null until its load completes; its size
     * decides how onDraw crops.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private Bitmap countIcon;
    private Rect countRect;
    private ArrayList<RectF> imageRects;
    List<String> imageUrls;
    private int mWidth;
    private List<OnClickListener> mListeners;
    private TextPaint mTextPaint;
    /**
     * Badge text; null or empty hides the badge.
     */
    private String mCount;
    private Paint bgPaint;
    private int gap;
    /**
     * Multiplier applied to the badge icon size and to its 10dp top offset.
     */
    private float scale;
    private Rect srcRect;
    private float textX;
    private float textY;
    /**
     * Time and position of the last ACTION_DOWN, read when the finger lifts.
     */
    private long pressTime;
    private int x;
    private int y;

    public NewsfeedShareMultiImageView(Context context) {
        this(context, null, 0);
    }

    public NewsfeedShareMultiImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NewsfeedShareMultiImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.imageRects = new ArrayList<>();
        this.countRect = new Rect();
        this.srcRect = new Rect();
        this.scale = 1.0F;
        // Attribute indexes used below: 0 badge text size, 1 badge scale, 2 badge icon resource, 3
        // tile width in pixels.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MultiImageView);
        int resourceId = obtainStyledAttributes.getResourceId(2, 0);
        if (resourceId != 0) {
            this.countIcon = BitmapFactory.decodeResource(context.getResources(), resourceId);
        } else {
            if (defaultBitmap == null) {
                defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.news_feed_multi_image_view_count);
            }
            this.countIcon = defaultBitmap;
        }
        this.scale = obtainStyledAttributes.getFloat(1, 1.0F);
        // Without the width attribute the tile width comes from the multi_image_view_width
        // dimension.
        this.mWidth = obtainStyledAttributes.getDimensionPixelSize(3, (int) context.getResources().getDimension(R.dimen.multi_image_view_width));
        this.bgPaint = new Paint();
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setColor(Color.argb(255, 204, 204, 204));
        // A 1dp gap separates neighbouring cells.
        this.gap = Methods.dpToPx(1);
        this.mTextPaint = new TextPaint();
        this.mTextPaint.setAntiAlias(true);
        resourceId = obtainStyledAttributes.getDimensionPixelSize(0, Methods.spToPx(10));
        this.mTextPaint.setTextSize((float) resourceId);
        this.mTextPaint.setColor(Color.WHITE);
        this.mTextPaint.setTextAlign(Paint.Align.CENTER);
        obtainStyledAttributes.recycle();
    }

    /**
     * Rebuilds the cell rectangles and badge geometry from imageUrls, the same computation
     * setImages performs inline, so imageUrls must already be set. With mWidth 201 and gap 1, f is
     * 100: one image fills the 0..201 square, two split into 0..100 and 101..201 full-height
     * columns, three give two 100-pixel squares above a full-width strip from 101 to 201, and four
     * or more give a 2x2 grid.
     */
    private void computeLayout() {
        this.imageRects.clear();
        float f = ((float) (this.mWidth - this.gap)) / 2.0f;
        if (this.imageUrls.size() == 1) {
            this.imageRects.add(new RectF(0.0f, 0.0f, (float) this.mWidth, (float) this.mWidth));
        } else {
            RectF rectF;
            if (this.imageUrls.size() == 2) {
                this.imageRects.add(new RectF(0.0f, 0.0f, f, (float) this.mWidth));
                rectF = new RectF(((float) this.gap) + f, 0.0f, (float) this.mWidth, (float) this.mWidth);
                this.imageRects.add(rectF);
            } else if (this.imageUrls.size() == 3) {
                this.imageRects.add(new RectF(0.0f, 0.0f, f, f));
                rectF = new RectF(((float) this.gap) + f, 0.0f, (float) this.mWidth, f);
                this.imageRects.add(rectF);
                rectF = new RectF(0.0f, ((float) this.gap) + f, (float) this.mWidth, (float) this.mWidth);
                this.imageRects.add(rectF);
            } else if (this.imageUrls.size() >= 4) {
                this.imageRects.add(new RectF(0.0f, 0.0f, f, f));
                rectF = new RectF(((float) this.gap) + f, 0.0f, (float) this.mWidth, f);
                this.imageRects.add(rectF);
                rectF = new RectF(0.0f, f + ((float) this.gap), f, (float) this.mWidth);
                this.imageRects.add(rectF);
                rectF = new RectF(f + ((float) this.gap), ((float) this.gap) + f, (float) this.mWidth, (float) this.mWidth);
                this.imageRects.add(rectF);
            }
        }
        // The badge is the icon scaled by scale, pinned to the right edge and pushed down by 10dp
        // times scale.
        int height = (int) (((float) this.countIcon.getHeight()) * this.scale);
        int width = (int) (((float) this.countIcon.getWidth()) * this.scale);
        int dpToPx = (int) (this.scale * ((float) Methods.dpToPx(10)));
        this.countRect.set(this.mWidth - width, dpToPx, this.mWidth, height + dpToPx);
        Paint.FontMetrics fontMetrics = this.mTextPaint.getFontMetrics();
        float f2 = fontMetrics.bottom - fontMetrics.top;
        // Places the text baseline so the glyph box is centred in the badge: top 30, height 40,
        // font top -20 and bottom 5 give 30+20+12.5-5 = 57.5.
        this.textY = ((((float) this.countRect.top) + (((float) this.countRect.height()) / 2.0f)) + (f2 / 2.0f)) - fontMetrics.bottom;
        this.textX = (float) this.countRect.centerX();
    }

    /**
     * Sizes bitmaps to the visible count with null placeholders before any load starts, so each
     * callback can set its own index.
     */
    private void loadImages(final List<String> list) {
        this.bitmaps.clear();
        int min = Math.min(4, list.size());
        for (int i = 0; i < min; i++) {
            this.bitmaps.add(null);
            final int index = i;
            final String str = list.get(i);
            // An empty URL leaves its slot null, which onDraw paints grey.
            if (!TextUtils.isEmpty(str)) {
                BaseImageLoadingListener listener = new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                        // Ignore results that arrive after the image list was replaced
                        if (list == NewsfeedShareMultiImageView.this.imageUrls && (drawable instanceof BitmapDrawable) && index >= 0 && index < NewsfeedShareMultiImageView.this.bitmaps.size()) {
                            NewsfeedShareMultiImageView.this.bitmaps.set(index, ((BitmapDrawable) drawable).getBitmap());
                            // invalidate schedules onDraw so the new bitmap replaces the grey
                            // block.
                            NewsfeedShareMultiImageView.this.invalidate();
                        }
                    }
                };
                RecyclingImageLoader.displayImage(null, str, null, listener);
            }
        }
    }

    /**
     * Repeats the constructor's attribute reading and paint setup, reusing the shared default
     * badge icon when no icon attribute is given.
     */
    private void initFromAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MultiImageView);
        int resourceId = obtainStyledAttributes.getResourceId(2, 0);
        if (resourceId != 0) {
            this.countIcon = BitmapFactory.decodeResource(context.getResources(), resourceId);
        } else {
            if (defaultBitmap == null) {
                defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.news_feed_multi_image_view_count);
            }
            this.countIcon = defaultBitmap;
        }
        this.scale = obtainStyledAttributes.getFloat(1, 1.0f);
        this.mWidth = obtainStyledAttributes.getDimensionPixelSize(3, (int) context.getResources().getDimension(R.dimen.multi_image_view_width));
        this.bgPaint = new Paint();
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setColor(Color.argb(255, 204, 204, 204));
        this.gap = Methods.dpToPx(1);
        this.mTextPaint = new TextPaint();
        this.mTextPaint.setAntiAlias(true);
        resourceId = obtainStyledAttributes.getDimensionPixelSize(0, Methods.spToPx(10));
        this.mTextPaint.setTextSize((float) resourceId);
        this.mTextPaint.setColor(Color.WHITE);
        this.mTextPaint.setTextAlign(Paint.Align.CENTER);
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Iterates bitmaps rather than imageRects; each index needs a rectangle, which holds
        // because both come from the same list capped at four.
        int size = this.bitmaps.size();
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = this.bitmaps.get(i);
            // Missing or recycled bitmaps are replaced by a grey rectangle so the cell keeps its
            // place.
            if (bitmap == null || bitmap.isRecycled()) {
                canvas.drawRect(this.imageRects.get(i), this.bgPaint);
            } else {
                // Two images sit in tall half-width columns, so the middle half of each bitmap's
                // width is drawn: a 400-pixel-wide bitmap uses x 100 to 300 at full height.
                if (size == 2) {
                    this.srcRect.set((int) (((float) bitmap.getWidth()) / 4.0f), 0, (int) ((((float) (bitmap.getWidth() * 3)) / 4.0f) + 0.0f), bitmap.getHeight());
                } else if (size == 3 && i == 2) {
                    this.srcRect.set(0, (int) (((float) bitmap.getHeight()) / 4.0f), bitmap.getWidth(), (int) ((((float) (bitmap.getHeight() * 3)) / 4.0f) + 0.0f));
                } else {
                    // Other cells scale the whole bitmap into their rectangle.
                    canvas.drawBitmap(this.bitmaps.get(i), null, this.imageRects.get(i), this.bgPaint);
                    continue;
                }
                canvas.drawBitmap(this.bitmaps.get(i), this.srcRect, this.imageRects.get(i), this.bgPaint);
            }
        }
        // The badge icon is drawn first so the count text lies on top of it.
        if (!TextUtils.isEmpty(this.mCount)) {
            canvas.drawBitmap(this.countIcon, null, this.countRect, this.mTextPaint);
            canvas.drawText(this.mCount, this.textX, this.textY, this.mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Without listeners, touches go to the default View handling.
        if (this.mListeners == null || this.mListeners.isEmpty()) {
            return super.onTouchEvent(motionEvent);
        }
        switch (motionEvent.getAction()) {
            // 0 is ACTION_DOWN: remember when and where the press started.
            case 0:
                this.pressTime = System.currentTimeMillis();
                this.x = (int) motionEvent.getX();
                this.y = (int) motionEvent.getY();
                break;
            default:
                break;
            // 1 is ACTION_UP; the down coordinates, not the lift point, pick the cell, and only
            // the first matching cell whose listener index exists fires.
            case 1:
                // Only a short press counts as a click on the touched image
                if (System.currentTimeMillis() - this.pressTime < 128) {
                    for (int i = 0; i < this.imageRects.size(); i++) {
                        RectF rectF = this.imageRects.get(i);
                        if (i < this.mListeners.size()) {
                            OnClickListener onClickListener = this.mListeners.get(i);
                            if (rectF != null && onClickListener != null && rectF.contains((float) this.x, (float) this.y)) {
                                onClickListener.onClick(this);
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // Consuming every event keeps both the down and the up of a gesture coming to this view.
        return true;
    }

    /**
     * Does nothing for a null list; otherwise replaces URLs and listeners, sets the badge text
     * from i, rebuilds the geometry and reloads images. Listeners are matched to cells by index.
     */
    public void setImages(List<String> list, List<OnClickListener> listeners, int i) {
        if (list != null) {
            this.imageUrls = list;
            this.mListeners = listeners;
            // Counts above 999 show a capped label squeezed to 80% width; 1 or less hides the
            // badge; other counts show the number with the suffix at normal width.
            if (i > 999) {
                this.mCount = "999+张";
                this.mTextPaint.setTextScaleX(0.8f);
            } else if (i <= 1) {
                this.mCount = "";
            } else {
                this.mCount = i + "张";
                this.mTextPaint.setTextScaleX(1.0f);
            }
            // Same layout as computeLayout; imageUrls was assigned above, so its size drives the
            // cells.
            this.imageRects.clear();
            float f = ((float) (this.mWidth - this.gap)) / 2.0f;
            RectF rectF;
            if (this.imageUrls.size() == 1) {
                this.imageRects.add(new RectF(0.0f, 0.0f, (float) this.mWidth, (float) this.mWidth));
            } else if (this.imageUrls.size() == 2) {
                this.imageRects.add(new RectF(0.0f, 0.0f, f, (float) this.mWidth));
                rectF = new RectF(((float) this.gap) + f, 0.0f, (float) this.mWidth, (float) this.mWidth);
                this.imageRects.add(rectF);
            } else if (this.imageUrls.size() == 3) {
                this.imageRects.add(new RectF(0.0f, 0.0f, f, f));
                rectF = new RectF(((float) this.gap) + f, 0.0f, (float) this.mWidth, f);
                this.imageRects.add(rectF);
                rectF = new RectF(0.0f, ((float) this.gap) + f, (float) this.mWidth, (float) this.mWidth);
                this.imageRects.add(rectF);
            } else if (this.imageUrls.size() >= 4) {
                this.imageRects.add(new RectF(0.0f, 0.0f, f, f));
                rectF = new RectF(((float) this.gap) + f, 0.0f, (float) this.mWidth, f);
                this.imageRects.add(rectF);
                rectF = new RectF(0.0f, f + ((float) this.gap), f, (float) this.mWidth);
                this.imageRects.add(rectF);
                rectF = new RectF(f + ((float) this.gap), ((float) this.gap) + f, (float) this.mWidth, (float) this.mWidth);
                this.imageRects.add(rectF);
            }
            // Badge rectangle and centred text baseline, computed as in computeLayout.
            int height = (int) (((float) this.countIcon.getHeight()) * this.scale);
            int width = (int) (((float) this.countIcon.getWidth()) * this.scale);
            int dpToPx = (int) (this.scale * ((float) Methods.dpToPx(10)));
            this.countRect.set(this.mWidth - width, dpToPx, this.mWidth, height + dpToPx);
            Paint.FontMetrics fontMetrics = this.mTextPaint.getFontMetrics();
            float f2 = fontMetrics.bottom - fontMetrics.top;
            this.textY = ((((float) this.countRect.top) + (((float) this.countRect.height()) / 2.0f)) + (f2 / 2.0f)) - fontMetrics.bottom;
            this.textX = (float) this.countRect.centerX();
            // Loading last, after imageUrls holds this list, lets the listeners' identity check
            // accept these results.
            loadImages(list);
        }
    }
}
