/*
 * Draws a row of thumbnails straight onto the canvas instead of through child views. onMeasure
 * sets the slot size: the width minus 11 dp split into 17, and 30 dp high. It then posts a loader
 * to run 100 ms later. Once the loader has run and set loaded, onDraw moves down by 19.5 dp and
 * draws each bitmap scaled to fit its slot and placed by its index. Every measure pass posts
 * another loader, which replaces the one before.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.Iterator;

/*底栏的view。主要用于缩略图的显示*/
public class CropControlBottomView extends View {

    private static final String TAG = CropControlBottomView.class.getSimpleName();
    private Paint paint;
    /**
     * These initializers call getResources(). That works because field initializers run after the
     * View constructor has stored the context.
     */
    private int defaultHeight = dpToPx(30);
    private int top = dpToPx(19.5f);
    private int left = 0;
    private int measuredWidth;
    private int screenWidth;
    private int screenHeight;

    private int unusedValue;
    private int unusedOffsetA;
    private int unusedOffsetB;
    /**
     * Package-private so CropControlBottomView$1 can read the slot size.
     */
    int itemWidth ;
    int itemHeight;
    // 加载一个图像加载器的类
    CropControlBottomView$ImageLoader imageLoader;
    /**
     * Set only by the posted loader. It keeps onDraw from touching imageLoader before it exists.
     */
    boolean loaded = false;

    public CropControlBottomView(Context context) {
        super(context);
        init();

    }

    public CropControlBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropControlBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Example: a 100x60 bitmap in a 56x30 slot gets scale min(0.56, 0.5) = 0.5 and is drawn at
     * 50x30. At index 3 it goes to x = 150, y = (30 - 30) >> 1 = 0. x steps by the drawn width,
     * not the slot width.
     */
    private void drawModel(BitmapModel model,Canvas canvas) {
        Matrix matrix = new Matrix();
        // 计算按比例显示图片的缩放scale
        float scale = Math.min((float) itemWidth / model.bitmap.getWidth(), (float) itemHeight / model.bitmap.getHeight());
        // 缩放
        matrix.setScale(scale, scale);
        // 加载图片
        int drawedWidth = (int) (model.bitmap.getWidth() * scale);
        int drawedHeight = (int) (model.bitmap.getHeight() * scale);
        // 计算移动
        model.amount = drawedWidth * model.index;
        model.extraAmount = (itemHeight - drawedHeight) >> 1;
        matrix.postTranslate(model.amount, model.extraAmount);
        // 图片绘制
        canvas.drawBitmap(model.bitmap, matrix, paint);
    }

    /**
     * Same placement as drawModel without drawing: it fills the matrix and writes amount and
     * extraAmount into the model.
     */
    private void computeMatrix(BitmapModel model, Matrix matrix) {
        float scale = Math.min((float) itemWidth / model.bitmap.getWidth(), (float) itemHeight / model.bitmap.getHeight());
        matrix.setScale(scale, scale);
        int drawedWidth = (int) (model.bitmap.getWidth() * scale);
        int drawedHeight = (int) (model.bitmap.getHeight() * scale);
        model.amount = drawedWidth * model.index;
        model.extraAmount = (itemHeight - drawedHeight) >> 1;
        matrix.postTranslate(model.amount, model.extraAmount);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Same slot sizing that onMeasure does inline.
     */
    private void updateItemSize() {
        itemWidth = measuredWidth/17;
        itemHeight =defaultHeight;

    }

    /**
     * Sets up the fill paint that every drawBitmap call uses.
     */
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
    }

    /**
     * Needs imageLoader to be set, which the loaded check in onDraw ensures.
     */
    private void drawImages(Canvas canvas) {
        Iterator iterator = imageLoader.bitmapModels.iterator();
        while (iterator.hasNext()) {
            BitmapModel model = (BitmapModel) iterator.next();
            Matrix matrix = new Matrix();
            // 计算按比例显示图片的缩放scale
            float scale = Math.min((float) itemWidth / model.bitmap.getWidth(), (float) itemHeight / model.bitmap.getHeight());
            // 缩放
            matrix.setScale(scale, scale);
            // 加载图片
            int drawedWidth = (int) (model.bitmap.getWidth() * scale);
            int drawedHeight = (int) (model.bitmap.getHeight() * scale);
            // 计算移动
            model.amount = drawedWidth * model.index;
            model.extraAmount = (itemHeight - drawedHeight) >> 1;
            matrix.postTranslate(model.amount, model.extraAmount);
            // 图片绘制
            canvas.drawBitmap(model.bitmap, matrix, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (loaded) {
            long drawStartTime = System.currentTimeMillis();
            // Shifts every thumbnail down by top (19.5 dp) for this draw.
            canvas.translate(0f, top);
            drawImages(canvas);
            long drawEndTime = System.currentTimeMillis();
            new StringBuilder().append(drawEndTime - drawStartTime);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 1080 px minus 11 dp at density 3 (33 px) gives 1047, and 1047 / 17 = 61 px per
        // slot.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - dpToPx(11.0f);
        itemWidth = measuredWidth/17;
        itemHeight =defaultHeight;
        // Each measure pass queues a new load, which rebuilds all bitmaps with whatever slot size
        // is current when it runs.
        postDelayed(new CropControlBottomView$1(this), 100);
    }

}
